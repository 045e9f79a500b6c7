/*
 * Combines the location, network, order and route protocols into one sync service with a lifecycle
 * (init with a context and preferences, start, stop, destroy and a running check), plus integer
 * flags for its request kinds. The nested interfaces are result callbacks for route and position
 * uploads, config and info pulls, way point sorting, destination changes and route selection.
 * Every callback here except OnSearchResultListener extends SyncDelegate.Listener, so those
 * callbacks can be registered through the delegate and fetched by type.
 */
package com.tencent.map.lssupport.protocol;

import android.content.Context;

import com.tencent.map.lssupport.bean.MessageModel;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSConfigPreference;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;

import java.util.List;

public interface SyncProtocol extends LocationProtocol, NetworkProtocol, OrderProtocol, RouteProtocol {

    /**
     * 获取配置标志
     */
    int PULL_CONFIG = 0;

    /**
     * 上传路线标志
     */
    int PUSH_ROUTE = 1;

    /**
     * 上传位置标志
     */
    int PUSH_POSITION = 2;

    /**
     * 上传单条位置标志
     */
    int PUSH_POSITION_ONCE = 3;
    /**
     * 拉位置标志
     */
    int PULL_POSITION = 4;

    void init(final Context context, final TLSConfigPreference preference);
    boolean isRuning();
    void start();
    void stop();
    void destroy();

    /**
     * Reports only a code and a message, with no separate success and failure methods as the
     * upload listeners have.
     */
    interface OrderResultListener extends SyncDelegate.Listener {
        void onResult(int code, String msg);
    }

    /**
     * 途经点排序结果监听器
     */
    interface ISortedWayPointsListener extends SyncDelegate.Listener {
        void onSortedWaysSuc(List<TLSDWayPointInfo> list);

        void onSortedWayFail(int errorCode, String errorMsg);
    }

    /**
     * 路线上传结果监听器
     */
    interface IPushRouteListener extends SyncDelegate.Listener {
        void onPushRouteSuc();

        void onPushRouteFail(int errorCode, String errorMsg);
    }


    /**
     * 位置上传结果监听器
     */
    interface IPushPositionsListener extends SyncDelegate.Listener {
        void onPushPositionSuc();
        void onPushPositionFail(int errorCode, String errorMsg);
    }

    interface IPullLsInfoListener extends SyncDelegate.Listener {
        void onPullLsInfoSuc(String lsJsonResponse);
        void onPullLsInfoFail(int errorCode, String errorMsg);
    }


    /**
     * 获取配置监听器
     *
     */
    interface IConfigOfServiceListener extends SyncDelegate.Listener {
        /**
         * Success carries the config version, a last-modified value and a sample interval, all as
         * longs.
         */
        void onPullConfigSuccess(long version, long lastModified, long sampleInterval);
        void onPullConfigFail(int errorCode, String errorMsg);
    }


    /**
     * 拉取信息监听器
     *
     */
    interface PullInfoListener extends SyncDelegate.Listener {
        /**
         * Delivers one pull's order, route manager, positions and messages together in a single
         * call.
         */
        void onPullInfoWith(TLSBOrder order, RouteManager routeManager, List<TLSBPosition> positions, List<MessageModel> messages);
    }
    /**
     * 目的地变更推送监听器
     *
     */
    interface OnChangedDestinationNotifyListener extends SyncDelegate.Listener {
        /**
         *  目的地变更监听器
         * @param latlng
         * @param radius
         */
        void onNewDestinationNotify(TLSLatlng latlng, long radius);
    }
    /**
     * 检索结果监听器
     *
     */
    interface OnSearchResultListener {
        void onSuccess(List<TLSBRoute> routes);
        void onFail(int code, String reason);
    }
    interface OnDestinationChangeResultListener extends SyncDelegate.Listener {
        void onDestinationChangeResult(int code, String reason);
    }
    /**
     * One method hands over the route itself, the other only a route id for the not-found case.
     */
    interface OnSelectedRouteExecuteBeforeNotifyListener extends SyncDelegate.Listener {

        void onSelectedRouteWantToChangeNotify(TLSBRoute tlsbRoute);
        void onSelectedRouteNotFoundNotify(String routeId);
    }
    interface OnRouteSelectResultListener extends SyncDelegate.Listener {
        /**
         * 选路成功
         */
        void onRouteSelectSuccess();
        void onRouteSelectFail(int code, String reason);
    }

}
