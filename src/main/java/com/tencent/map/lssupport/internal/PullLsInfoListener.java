/*
 * Handles each pull response. It always reschedules the next pull first, then hands the raw
 * content to listeners and parses the order, positions, routes and messages from it for the
 * detailed listeners. Recent destination changes from the other party are announced, and on a
 * driver account an older change is written into the route in use and uploaded.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.util.List;

final class PullLsInfoListener implements SyncProtocol.IPullLsInfoListener {

    final LsSyncManager syncManager;

    public PullLsInfoListener(LsSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void onPullLsInfoFail(final int errCode, final String errStr) {
        // A timeout passes nice as true, which asks scheduleNextPull for an immediate retry. Other
        // errors use the normal pacing.
        LsSyncManager.scheduleNextPull(syncManager, errCode == ErrorCode.NETWORK_TIMEOUT.getCode());
        final SyncDelegateImpl lsManager = LsSyncManager.getLsManager(syncManager);
        Logger.errLog(lsManager.account, "notifyPullInfoFail：[" + errCode + "]" + errStr);
        final List<SyncProtocol.IPullLsInfoListener> listeners = lsManager.getListeners(SyncProtocol.IPullLsInfoListener.class);
        for (final SyncProtocol.IPullLsInfoListener listener : listeners) {
            listener.onPullLsInfoFail(errCode, errStr);
        }
    }

    @Override
    public void onPullLsInfoSuc(final String content) {
        // Rescheduling comes before parsing, so the pull loop continues even if parsing fails
        // below.
        LsSyncManager.scheduleNextPull(syncManager, false);
        SyncDelegateImpl lsManager = LsSyncManager.getLsManager(syncManager);
        List<SyncProtocol.IPullLsInfoListener> listeners = lsManager.getListeners(SyncProtocol.IPullLsInfoListener.class);
        Logger.usrLog(lsManager.account, "notifyPullInfoSuccess:" + listeners);
        for (SyncProtocol.IPullLsInfoListener listener : listeners) {
            listener.onPullLsInfoSuc(content);
        }
        final TLSBOrder order = JsonHelper.parseOrder(LsSyncManager.getAccountStatic(syncManager), content);
        if (order == null) {
            // A response whose order cannot be parsed goes through the failure path with code
            // 1003, which also reschedules and notifies the failure listeners.
            onPullLsInfoFail(1003, "json解析异常!!");
            return;
        }
        List driverPositions = null;
        TLSAccount account = LsSyncManager.getAccountStatic(syncManager);
        // A driver account reads its own positions and a passenger reads the driver's. If that
        // yields none, positions are taken from the route instead.
        if (account == TLSAccount.DRIVER) {
            driverPositions = JsonHelper.parsePositions(account, content);
        } else if (account == TLSAccount.PASSENGER) {
            driverPositions = JsonHelper.parseDriverPositions(account, content);
        }
        if (driverPositions == null || driverPositions.isEmpty()) {
            // fallback
            driverPositions = JsonHelper.parseRoutePosition(LsSyncManager.getAccountStatic(syncManager), content);
        }
        RouteManager routeManager = JsonHelper.parseRouteManager(LsSyncManager.getAccountStatic(syncManager), order, content);
        List appMessages = JsonHelper.parseMessages(LsSyncManager.getAccountStatic(syncManager), content);
        {
            SyncDelegateImpl notifier = LsSyncManager.getLsManager(syncManager);
            List<SyncProtocol.PullInfoListener> listeners2 = notifier.getListeners(SyncProtocol.PullInfoListener.class);
            Logger.usrLog(notifier.account, "notifyPullInfo:[" + order + "][" + routeManager + "]["
                    + driverPositions + "][" + listeners2 + "][" + appMessages + "]");
            for (SyncProtocol.PullInfoListener listener : listeners2) {
                listener.onPullInfoWith(order, routeManager, driverPositions, appMessages);
            }
        }
        // Destination times are in seconds. A change made by the other party within the last 15 s
        // is announced.
        if (order.getDestChangedLatLng() != null) {
            if (order.getDestChangedSource() != LsSyncManager.getAccountStatic(syncManager)
                    && (System.currentTimeMillis() / 1000 - order.getDestChangedTime()) < 15) {
                Logger.devLog(LsSyncManager.getAccountStatic(syncManager), "目的地修改之后, 通知对方");
                SyncDelegateImpl notifier = LsSyncManager.getLsManager(syncManager);
                notifier.notifyDestChanged(order.getDestChangedLatLng(), order.getDestChangedTime());
            }
            // On a driver account, a change older than 15 s sets the destination on the route in
            // use, flags it as changed with recalculate type 4, refreshes the routes and uploads
            // them all.
            if (LsSyncManager.getAccountStatic(syncManager) == TLSAccount.DRIVER
                    && (System.currentTimeMillis() / 1000 - order.getDestChangedTime()) > 15) {
                Logger.devLog(LsSyncManager.getAccountStatic(syncManager), "目的地修改之后，兜底标记并上报路线");
                RouteManager.Editor usingRoute = syncManager.getRouteManager().editCurrent();
                usingRoute.setDestPosition(order.getDestChangedLatLng())
                        .setDestPositionChanged(true)
                        .setRecalculateType(4);
                syncManager.getRouteManager().refreshRoutes();
                syncManager.uploadRoutes();
            }
        }
    }
}
