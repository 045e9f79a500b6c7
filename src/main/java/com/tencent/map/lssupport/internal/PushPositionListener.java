/*
 * Handles the outcome of a batched position push. On a failure with code 1001 it puts the sent
 * points into the manager's retry cache and drops those older than 30 minutes; in both cases it
 * clears the sent list and notifies the push listeners.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.util.List;

final class PushPositionListener implements LsSyncManager.PushPositionCallback {

    final LsSyncManager syncManager;

    public PushPositionListener(LsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void onPushSucceeded(List<OrderPositions> processedBatches) {
        Logger.devLog(LsSyncManager.getAccountStatic(syncManager), "push pos success");
        final SyncDelegateImpl lsManager = LsSyncManager.getLsManager(syncManager);
        List<SyncProtocol.IPushPositionsListener> listeners = lsManager.getListeners(SyncProtocol.IPushPositionsListener.class);
        Logger.usrLog(lsManager.account, "notifyPushPositionSuccess:" + listeners);
        for (SyncProtocol.IPushPositionsListener listener : listeners) {
            listener.onPushPositionSuc();
        }
        processedBatches.clear();
    }

    @Override
    public void onPushFailed(int code, String msg, List<OrderPositions> processedBatches) {
        // Points are put back only for code 1001. Any other failure code discards them.
        if (code == 1001 && processedBatches.size() != 0) {
            // 上传失败，将点放回到cache
            LsSyncManager.getPendingCache(syncManager).mergeFrom(processedBatches, LsSyncManager.getAccountStatic(syncManager));
            LsSyncManager.removeExpiredStatic(syncManager, LsSyncManager.getPendingCache(syncManager), LsSyncManager.getAccountStatic(syncManager));
            Logger.devLog(LsSyncManager.getAccountStatic(syncManager), "network error, add failure points");
        }
        processedBatches.clear();
        Logger.devLog(LsSyncManager.getAccountStatic(syncManager), "push pos fail");
        final SyncDelegateImpl lsManager = LsSyncManager.getLsManager(syncManager);
        Logger.errLog(lsManager.account, "notifyPushPositionFail：[" + code + "]" + msg);
        final List<SyncProtocol.IPushPositionsListener> listeners = lsManager.getListeners(SyncProtocol.IPushPositionsListener.class);
        for (final SyncProtocol.IPushPositionsListener listener : listeners) {
            listener.onPushPositionFail(code, msg);
        }
    }
}
