/*
 * Receives the config pull result. On success it stores the push interval for the account's role
 * and the server time offset in the manager before telling the request delegate's listeners; on
 * failure it only logs and forwards the error.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

final class PullConfigListener implements SyncProtocol.IConfigOfServiceListener {

    final LsSyncManager syncManager;

    public PullConfigListener(LsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void onPullConfigFail(int errCode, String errStr) {
        Logger.devLog(LsSyncManager.getAccountStatic(syncManager), "[PULL_CONFIG][RES] failure: errCode: " + errCode + ", errStr: " + errStr);
        LsSyncManager.getLsManager(syncManager).notifyConfigFail(errCode, errStr);
    }

    @Override
    public void onPullConfigSuccess(final long time1, final long time2, final long deltaTime) {
        LsSyncManager.setPushInterval(syncManager,
                LsSyncManager.getLsManager(syncManager).account.getType() == 1 ? time1 : time2);
        LsSyncManager.setTimeOffset(syncManager, deltaTime);
        Logger.devLog(LsSyncManager.getAccountStatic(syncManager), "[PULL_CONFIG][RES] success: mPushTime: "
                + LsSyncManager.getPushIntervalMs(syncManager) + ", mDeltaTime: " + LsSyncManager.getTimeDeltaMs(syncManager));
        LsSyncManager.getLsManager(syncManager).notifyConfigSuccess(time1, time2, deltaTime);
    }
}
