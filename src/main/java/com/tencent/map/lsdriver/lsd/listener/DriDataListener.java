/*
 * Groups the driver-side callback interfaces: waypoint sorting, route planning with an extra
 * internal-error hook, route upload, a combined driver listener, and a callback for waypoints the
 * user removed. The combined listener merges several SyncProtocol listeners into one type, so a
 * single object can be registered for pull, push, destination-change and selected-route events. It
 * also adds a pull-success callback that carries a list of positions.
 */
package com.tencent.map.lsdriver.lsd.listener;

import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.navix.api.plan.RoutePlanRequestCallback;

import java.util.List;

/**
 * Has no members of its own and only serves as the enclosing namespace for the nested callback
 * interfaces.
 */
public class DriDataListener {

    /**
     * 排线回调
     */
    public interface ISortedWayPointsCallBack extends SyncProtocol.ISortedWayPointsListener {

    }

    /**
     * 路线规划回调
     */
    public interface ISearchCallBack extends RoutePlanRequestCallback {
        /**
         * 内部错误
         * @param errorCode error code
         * @param message message
         */
        void onInternalError(int errorCode, String message);
    }

    /**
     * 路线上传监听
     */
    public interface IPushRouteToServiceListener extends SyncProtocol.IPushRouteListener {
    }

    /**
     * 司机数据监听
     */
    public interface ITLSDriverListener extends IPushRouteToServiceListener, SyncProtocol.IPullLsInfoListener,
            SyncProtocol.IPushPositionsListener, SyncProtocol.OnChangedDestinationNotifyListener,
            SyncProtocol.OnDestinationChangeResultListener,
            SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener {

        /**
         * 位置拉取成功
         * @param bPositionList 位置集合
         */
        void onPullLsInfoSuc(List<TLSBPosition> bPositionList);
    }

    /**
     *  删除途经点回调
     */
    public interface IRemoveWayByUserCallBack {
        /**
         * @param wayPointInfoList 用户删除的途径点
         */
        void onRemoveWayPoint(List<TLSDWayPointInfo> wayPointInfoList);
    }
    
}
