package com.tencent.map.lsdriver.protocol;

import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.map.lsdriver.lsd.listener.DriDataListener;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.protocol.OrderManager;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;

import java.util.List;

/**
 * Driver-side entry point that combines the navigation and sync protocols. The interval setter
 * takes seconds. Passing true to fetchPassengerPositionsEnabled starts periodic pulls of passenger
 * positions and false stops them. requestBestSortedWayPoints has overloads with and without a
 * start point. searchCarRoutes has a variant with no end point. searchRelayRoutes has a variant
 * with no way points. getTLSBOrder hands back an editor for the shared order data rather than a
 * copy of the order.
 */
public interface DriverProtocol extends NaviProtocol, SyncProtocol {

    /**
     * 获取订单信息公共数据类
     *
     * @return order editor instance
     */
    OrderManager.Editor getTLSBOrder();

    /**
     * 设置SDK更新司机数据的时间间隔
     *
     * @param seconds second
     */
    void setDriverPullTimenterval(int seconds);

    /**
     * 设置司机拉取乘客数据的方式 1、true -- 开始主动定时拉取乘客位置数据 2、false -- 停止主动定时拉取乘客位置数据
     *
     * @param async -- true:主动拉取  false:停止拉取
     */
    void fetchPassengerPositionsEnabled(boolean async);

    /**
     * 1、乘客上车到达起点 2、乘客下车到达终点
     */
    void arrivedPassengerStartPoint(String orderId);

    /**
     * Shares the comment above. The start point is where the passenger boards and the end point is
     * where the passenger alights. Both take the order id.
     */
    void arrivedPassengerEndPoint(String orderId);

    /**
     * 注册Driver数据监听回调
     * <p>
     *
     * @param listener Driver callback
     */
    void addTLSDriverListener(DriDataListener.ITLSDriverListener listener);

    /**
     * 删除Driver数据监听回调
     * <p>
     *
     * @param listener Driver callback
     */
    void removeTLSDriverListener(DriDataListener.ITLSDriverListener listener);


    /**
     * 向路线规划发起路线排线请求
     *
     * @param endPoint  终点坐标
     * @param listener callback
     */
    void requestBestSortedWayPoints(NavSearchPoint startPoint, NavSearchPoint endPoint,
                                               List<TLSDWayPointInfo> wayPointInfos, DriDataListener
                                                       .ISortedWayPointsCallBack listener);


    /**
     *
     * @param endPoint  终点坐标
     * @param listener callback
     */
    void requestBestSortedWayPoints(NavSearchPoint endPoint,
                                               List<TLSDWayPointInfo> wayPointInfos, DriDataListener
            .ISortedWayPointsCallBack listener);

    /**
     * 路线规划时主动调用
     */
    void searchCarRoutes(String key, NavSearchPoint start, NavSearchPoint end, List<TLSDWayPointInfo> wayPointList,
                                        DriveRoutePlanOptions drivingParam, DriDataListener.ISearchCallBack searchResultListener);


    /**
     * 路线规划时主动调用，无需传入终点
     */
    void searchCarRoutes(String key, NavSearchPoint start, List<TLSDWayPointInfo> wayPointList,
                                        DriveRoutePlanOptions options, DriDataListener.ISearchCallBack callBack);

    /**
     * 接力路线规划
     * <p>
     *
     * @param start                  起点
     * @param destination            终点
     * @param drivingPolicy          策略
     * @param preferences            偏好
     * @param onSearchResultListener 规划结果回调
     */
    void searchRelayRoutes(String key, TLSLatlng start, TLSLatlng destination, DrivingParam.Policy
            drivingPolicy, DrivingParam.Preference[] preferences, OnSearchResultListener onSearchResultListener);

    /**
     * 接力路线规划
     * <p>
     *
     * @param start                  起点
     * @param destination            终点
     * @param wayPointInfoList       途经点
     * @param drivingPolicy          策略
     * @param preferences            偏好
     * @param onSearchResultListener 规划结果回调
     */
    void searchRelayRoutes(String key, TLSLatlng start, TLSLatlng destination, List<TLSDWayPointInfo>
            wayPointInfoList, DrivingParam.Policy drivingPolicy, DrivingParam.Preference[] preferences,
                           OnSearchResultListener onSearchResultListener);


    /**
     * 设置位置扩展字段信息
     *
     * @param info 扩展信息
     */
    void setPositionExtraInfo(String info);

    /**
     * 用户删除途经点回调
     */
    void addRemoveWayPointCallBack(DriDataListener.IRemoveWayByUserCallBack callBack);

    /**
     * 删除公共数据中的接力订单
     * <p>
     */
    void removeRelayOrder();

}
