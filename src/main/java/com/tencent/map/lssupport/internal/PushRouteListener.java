/*
 * Passes route upload results on to the request delegate. A failure goes through its notify
 * method, and a success is delivered to each registered route listener.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

final class PushRouteListener implements SyncProtocol.IPushRouteListener {

    final LsSyncManager syncManager;

    public PushRouteListener(LsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void onPushRouteFail(final int code, final String msg) {
        LsSyncManager.getLsManager(syncManager).notifyPushRouteFail(code, msg);
    }

    @Override
    public void onPushRouteSuc() {
        SyncDelegateImpl delegate = LsSyncManager.getLsManager(syncManager);
        Logger.usrLog(delegate.account, "notifyPushRouteSuccess");
        for (SyncProtocol.IPushRouteListener listener : delegate.getListeners(SyncProtocol.IPushRouteListener.class)) {
            listener.onPushRouteSuc();
        }
    }
}
