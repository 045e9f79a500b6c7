// Stand-in for the Tencent sync SDK's way-point sorter, which no file holds. The real one asks the sync
// server for the best visiting order; that server cannot be had, so this plain stand-in answers on the
// main thread with the way points in the order given (not re-sorted).
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public final class WayPointSorter {

    public void requestSortedWays(SyncDelegateImpl delegate, TLSAccount account, TLSLatlng from, TLSLatlng to,
                                  List<TLSDWayPointInfo> wayPoints,
                                  final SyncProtocol.ISortedWayPointsListener listener) {
        if (listener == null) {
            return;
        }
        Logger.usrLog(account, "requestSortedWays: no sort server, way points keep their order");
        final List<TLSDWayPointInfo> result = wayPoints == null
                ? new ArrayList<TLSDWayPointInfo>() : new ArrayList<>(wayPoints);
        SyncDelegateImpl.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onSortedWaysSuc(result);
            }
        });
    }
}
