/*
 * Static helpers around the AMap navigation and search SDKs for the driver's current order. They
 * measure the distance from the driver's position to a point, request drive routes to either the
 * order's origin or its destination depending on order status, and rank the routes that AMapNavi
 * has computed. Every ranking method reads mAMapNavi.getNaviPaths(), so it only means something
 * after a route calculation has produced paths for the given ids. executeRouteOptions and
 * executeDefaultRoute turn ranked ids into labelled RouteProfileEntity rows with formatted time
 * and distance, and hand them, with the path map, to an OnExecuteRouteListener.
 */
package com.briletia.car.driver.order.route;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceSearch;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.RouteProfileEntity;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.route.OnExecuteRouteListener;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.TLogExtKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 工具类
 */
public class AMapNaviUtil {

    private static final String TAG = "AMapNaviUtil";

    /**
     * Not instantiable; every member is static.
     */
    private AMapNaviUtil() {
    }

    /**
     * 计算当前位置与终点的距离
     */
    public static void calculateCurToEndPointDistance(Context context, AMapManager mAMapManager, LatLonPoint latLonPoint, DistanceSearch.OnDistanceSearchListener listener) {
        AMapLocation location = null;

        // Without a manager there is no position source, so the listener is called at once with a
        // null result and code 9998. This keeps it apart from the 9999 used when no location is
        // known.
        if (mAMapManager==null){
            TLogExtKt.logWarn(TAG,"calculateCurToEndPointDistance, mAMapManager==null");
            listener.onDistanceSearched(null,9998);
            return;
        }

        // The location used for track reporting is preferred; the last known fix is only the
        // fallback.
        location = mAMapManager.getTrackReportLocation();
        if (location == null){
            TLogExtKt.logWarn(TAG,"calculateCurToEndPointDistance, TrackReportLocation==null");
            location = mAMapManager.getLastLocation();
        }
        if (location==null){
            TLogExtKt.logWarn(TAG,"calculateCurToEndPointDistance, lastLocation==null");
            listener.onDistanceSearched(null,9999);
            return;
        }

        LatLonPoint driverLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        TLogExtKt.logInfo(TAG, "司机当前位置经度：" + driverLatLonPoint.getLongitude() + ", 纬度：" + driverLatLonPoint.getLatitude());
        TLogExtKt.logInfo(TAG, "订单起点经度：" + latLonPoint.getLongitude() + ", 纬度：" + latLonPoint.getLatitude());
        DistanceSearch search;
        try {
            // Constructing DistanceSearch can throw AMapException, and its error code is passed to
            // the listener in place of a result. Callers therefore see every failure through
            // onDistanceSearched.
            search = new DistanceSearch(context);
        } catch (AMapException e) {
            listener.onDistanceSearched(null, e.getErrorCode());
            return;
        }
        search.setDistanceSearchListener(listener);

        // The query has one origin, the driver, and the given point as destination. The result
        // arrives later on the listener set above, because calculateRouteDistanceAsyn does not
        // wait for it.
        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(driverLatLonPoint);
        query.setOrigins(latLonPoints); // 设置起点
        query.setDestination(latLonPoint);// 设置终点
        query.setType(1); // 设置类型
        search.calculateRouteDistanceAsyn(query);

    }

    /**
     * 计算拼车线路
     */
    public static void calculateCarpoolRoute(AMapManager mAMapManager, OrderBean orderBean, AMapNavi mAMapNavi) {
        // Starts at the manager's last latitude and longitude and routes to one order endpoint
        // with no waypoints; unlike planDriveRoute it takes no callback.
        TLogExtKt.logInfo(TAG, "calculateDriveRoute : 拼车规划路径");

        NaviPoi startNP = new NaviPoi(null, new LatLng(mAMapManager.getLastLatitude(), mAMapManager.getLastLongitude()), null);
        NaviPoi endNP = null;

        //订单状态 300、310 导航至终点，其余导航至起点
        int orderStatus = orderBean.orderStatus;
        // Any status other than 300 or 310 counts as pickup, so the target is the order's origin;
        // 300 and 310 route to the destination. The hailing type set on mAMapNavi applies to the
        // calculation requested below.
        if (orderStatus != 300 && orderStatus != 310) {
            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
            endNP = new NaviPoi(orderBean.originAddress, new LatLng(orderBean.originLat, orderBean.originLng), orderBean.originPoiId);
        } else {
            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
            endNP = new NaviPoi(orderBean.destAddress, new LatLng(orderBean.destLat, orderBean.destLng), orderBean.destPoiId);
        }

        TLogExtKt.logDebug("TAG","startNP:" + GsonUtils.toJson(startNP));
        TLogExtKt.logDebug("TAG","endNP:" + GsonUtils.toJson(endNP));

        //计算驾车规划路径
        mAMapNavi.calculateDriveRoute(startNP, endNP, null, 10);
    }

    /**
     * 计算线路
     */
    public static void planDriveRoute(AMapManager mAMapManager,OrderBean orderBean, AMapNavi mAMapNavi, OnCalculateListener onCalculateListener) {
        TLogExtKt.logInfo(TAG, "calculateDriveRoute : 规划路径");

        NaviPoi startNP = new NaviPoi(null, new LatLng(mAMapManager.getLastLatitude(), mAMapManager.getLastLongitude()), null);
        NaviPoi endNP = null;
        // Stays empty in the pickup branch, so pickup routes never have waypoints.
        List<NaviPoi> paths = new ArrayList<NaviPoi>();

        //订单状态 300、310 导航至终点，其余导航至起点
        int orderStatus = orderBean.orderStatus;
        if (orderStatus != 300 && orderStatus != 310) {
            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
            endNP = new NaviPoi(orderBean.originAddress, new LatLng(orderBean.originLat, orderBean.originLng), orderBean.originPoiId);
        } else {
            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
            endNP = new NaviPoi(orderBean.destAddress, new LatLng(orderBean.destLat, orderBean.destLng), orderBean.destPoiId);
            //起点-》途经点-》终点
            if (orderBean.passingPoints != null && orderBean.passingPoints.size() != 0){
                for(PassingPointsEntity passingPoint : orderBean.passingPoints){
                    // Only passing points whose status is 1 are kept, in list order; a null or
                    // empty list adds nothing.
                    if ( passingPoint.status == 1){
                        paths.add(new NaviPoi(passingPoint.address, new LatLng(passingPoint.lat, passingPoint.lon), passingPoint.poiId));
                    }
                }
            }
        }

        TLogExtKt.logDebug("TAG",GsonUtils.toJson(startNP));
        TLogExtKt.logDebug("TAG",GsonUtils.toJson(endNP));
        TLogExtKt.logDebug("TAG",GsonUtils.toJson(paths));

        //计算驾车规划路径
        mAMapNavi.calculateDriveRoute(startNP, endNP, paths, 10);

        // The callback fires as soon as calculateDriveRoute returns, whatever it returned;
        // onCalculateStart and onCalculateError are never called here.
        if (onCalculateListener != null){
            onCalculateListener.onRouteCalculated();
        }
    }

    /**
     * Sorts the ids so the least congested path comes first, breaking ties by shorter total time
     * and then shorter total length, and returns the first id. For example, paths with 800 and 0
     * congested metres put the 0 one first whatever their times. An empty ids array makes get(0)
     * throw, and ids with no entry in getNaviPaths() compare as equal to any other id.
     */
    public static int getBestRouteId(final int[] ids, AMapNavi mAMapNavi) {
        final HashMap<Integer, AMapNaviPath> aMapNaviPathHashMap = mAMapNavi.getNaviPaths();
        ArrayList<Integer> naviPathList = new ArrayList<>();
        for (int id : ids) {
            naviPathList.add(id);
        }
        Collections.sort(naviPathList,
                (o1,o2)->{
                AMapNaviPath aMapNaviPath1 = aMapNaviPathHashMap.get(o1);
                AMapNaviPath aMapNaviPath2 = aMapNaviPathHashMap.get(o2);
                int result = 0;
                if (aMapNaviPath1 != null && aMapNaviPath2 != null) {
                    int o1CongestionLength = getCongestionLength(aMapNaviPath1);
                    int o2CongestionLength = getCongestionLength(aMapNaviPath2);
                    if (o1CongestionLength > o2CongestionLength) {
                        result = 1;
                    } else if (o1CongestionLength < o2CongestionLength) {
                        result = -1;
                    } else {
                        if (aMapNaviPath1.getAllTime() > aMapNaviPath2.getAllTime()) {
                            result = 1;
                        } else if (aMapNaviPath1.getAllTime() < (aMapNaviPath2.getAllTime())) {
                            result = -1;
                        } else {
                            result = (Integer.compare(aMapNaviPath1.getAllLength(), aMapNaviPath2.getAllLength()));
                        }
                    }
                }
                return result;
        });

        return naviPathList.get(0);
    }

    /**
     * Sums the lengths of traffic segments whose status is above 1. A null path, or a missing or
     * empty status list, yields 0, so such a path ranks as uncongested. For example, segments (1,
     * 500), (3, 200) and (2, 100) give 300.
     */
    private static int getCongestionLength(AMapNaviPath aMapNaviPath) {
        int congestionLength = 0;
        if (aMapNaviPath == null) {
            return 0;
        }

        List<AMapTrafficStatus> trafficStatuses = aMapNaviPath.getTrafficStatuses();
        if (trafficStatuses == null || trafficStatuses.size() == 0) {
            return 0;
        }
        for (AMapTrafficStatus trafficStatus : trafficStatuses) {
            if (trafficStatus.getStatus() > 1) {
                congestionLength = congestionLength + trafficStatus.getLength();
            }
        }
        return congestionLength;
    }

    /**
     * Returns the total length of the best-ranked path, or 0 when that id has no path; the
     * shortest-time and shortest-distance ids are computed only for the log line.
     */
    public static int getBestRouteLength(AMapNavi mAMapNavi, int[] routeIds) {
        HashMap<Integer, AMapNaviPath> naviPaths = mAMapNavi.getNaviPaths();
        int bestId = getBestRouteId(routeIds,mAMapNavi);
        int timeLestId = getShortestRouteId(routeIds, true,mAMapNavi);
        int distanceLestId = getShortestRouteId(routeIds, false,mAMapNavi);
        TLogExtKt.logInfo("AMapNaviUtil:路径列表 : ", "bestId : " + bestId + " ; timeLestId : " + timeLestId + " ; distanceLestId : " + distanceLestId);

        int length = 0;
        AMapNaviPath path = naviPaths.get(bestId);
        if (path != null) {
            length = naviPaths.get(bestId).getAllLength();
        }
        return length;
    }

    /**
     * Offers only routeIds[0] as the default route, without ranking. routeIds must be non-empty
     * and its first id must be present in getNaviPaths(), since both formatters dereference the
     * path.
     */
    public static void executeDefaultRoute(AMapNavi mAMapNavi, int[] routeIds, OnExecuteRouteListener onExecuteRouteListener) {
        HashMap<Integer, AMapNaviPath> naviPaths = mAMapNavi.getNaviPaths();
        int defaultId = routeIds[0];
        TLogExtKt.logInfo("AMapNaviUtil:路径列表 : ", "DefaultId : " + defaultId);

        List<Integer> ids = new ArrayList<>();
        ArrayList<RouteProfileEntity> routeProfileList = new ArrayList<RouteProfileEntity>();
        ids.add(defaultId);
        AMapNaviPath defaultPath = naviPaths.get(defaultId);
        RouteProfileEntity defaultProfile = new RouteProfileEntity("默认线路", AMapNaviUtil.formatTime(defaultPath), AMapNaviUtil.formatDistanceText(defaultPath), defaultId);
        routeProfileList.add(defaultProfile);
        onExecuteRouteListener.onExecuteRoute(naviPaths, ids, routeProfileList);
    }

    /**
     * Sorts ids by total time when isTime is true, otherwise by total length, and returns the
     * cheapest. On equal cost the path with more congestion sorts first, the opposite of
     * getBestRouteId's congestion order. With equal congestion as well, the stable sort keeps
     * input order.
     */
    public static int getShortestRouteId(final int[] ids, final boolean isTime, AMapNavi mAMapNavi) {
        HashMap<Integer, AMapNaviPath> naviPathHashMap = mAMapNavi.getNaviPaths();
        ArrayList<Integer> routeList = new ArrayList<>();
        for (int id : ids) {
            routeList.add(id);
        }
        Collections.sort(routeList,
                (o1,o2)->{
                    AMapNaviPath aMapNaviPath1 = naviPathHashMap.get(o1);
                    AMapNaviPath aMapNaviPath2 = naviPathHashMap.get(o2);
                    int result = 0;
                    if (aMapNaviPath1 != null && aMapNaviPath2 != null) {
                        if (getRouteCost(aMapNaviPath1, isTime) > getRouteCost(aMapNaviPath2, isTime)) {
                            result = 1;
                        } else if (getRouteCost(aMapNaviPath1, isTime) < getRouteCost(aMapNaviPath2, isTime)) {
                            result = -1;
                        } else {
                            int RoutePath1CongestionLength = getCongestionLength(aMapNaviPath1);
                            int RoutePath2CongestionLength = getCongestionLength(aMapNaviPath2);
                            if (RoutePath1CongestionLength > RoutePath2CongestionLength) {
                                result = -1;
                            } else if (RoutePath1CongestionLength < RoutePath2CongestionLength) {
                                result = 1;
                            } else {
                                result = 0;
                            }
                        }
                    }
                    return result;
                });

        return routeList.get(0);
    }

    private static int getRouteCost(AMapNaviPath aMapNaviPath, boolean isTime) {
        if (isTime) {
            return aMapNaviPath.getAllTime();
        } else {
            return aMapNaviPath.getAllLength();
        }
    }


    public static void executeRouteOptions(AMapNavi mAMapNavi, int[] routeIds, OnExecuteRouteListener onExecuteRouteListener) {
        HashMap<Integer, AMapNaviPath> naviPaths = mAMapNavi.getNaviPaths();
        int bestId = getBestRouteId(routeIds, mAMapNavi);
        int timeLestId = getShortestRouteId(routeIds, true, mAMapNavi);
        int distanceLestId = getShortestRouteId(routeIds, false, mAMapNavi);
        TLogExtKt.logInfo(TAG, "AMapNaviUtil:路径列表 : " + "bestId : " + bestId + " ; timeLestId : " + timeLestId + " ; distanceLestId : " + distanceLestId);

        List<Integer> ids = new ArrayList<>(); //相同的线路只显示一种
        ArrayList<RouteProfileEntity> routeProfileList = new ArrayList<RouteProfileEntity>();
        // The four branches reduce the three winners so that each distinct id appears once, always
        // ending with the best route. For example, best=A, time=A, distance=B gives [B, A],
        // labelled shortest distance then best. Best=A, time=B, distance=B reaches the third
        // branch and gives [B, A], labelled shortest time then best. Three distinct ids give
        // [time, distance, best].
        if (bestId == timeLestId
                && bestId == distanceLestId) {
            ids.add(bestId);
            AMapNaviPath bestIdPath = naviPaths.get(bestId);
            RouteProfileEntity bestIdProfile = new RouteProfileEntity("最优", formatTime(bestIdPath), formatDistanceText(bestIdPath), bestId);
            routeProfileList.add(bestIdProfile);
        } else if (timeLestId == bestId) {
            ids.add(distanceLestId);
            ids.add(bestId);
            AMapNaviPath timeLestIdPath = naviPaths.get(distanceLestId);
            AMapNaviPath bestIdPath = naviPaths.get(bestId);
            RouteProfileEntity timeLestIdProfile = new RouteProfileEntity("距离最短", formatTime(timeLestIdPath), formatDistanceText(timeLestIdPath), distanceLestId);
            RouteProfileEntity bestIdProfile = new RouteProfileEntity("最优", formatTime(bestIdPath), formatDistanceText(bestIdPath), bestId);
            routeProfileList.add(timeLestIdProfile);
            routeProfileList.add(bestIdProfile);
        } else if (distanceLestId == bestId
                || timeLestId == distanceLestId) {
            ids.add(timeLestId);
            ids.add(bestId);
            AMapNaviPath timeLestIdPath = naviPaths.get(timeLestId);
            AMapNaviPath bestIdPath = naviPaths.get(bestId);
            RouteProfileEntity bestIdProfile = new RouteProfileEntity("时间最短", formatTime(timeLestIdPath), formatDistanceText(timeLestIdPath), timeLestId);
            RouteProfileEntity timeLestIdProfile = new RouteProfileEntity("最优", formatTime(bestIdPath), formatDistanceText(bestIdPath), bestId);
            routeProfileList.add(bestIdProfile);
            routeProfileList.add(timeLestIdProfile);
        } else {
            ids.add(timeLestId);
            ids.add(distanceLestId);
            ids.add(bestId);
            AMapNaviPath timeLestIdPath = naviPaths.get(timeLestId);
            AMapNaviPath distanceLestIdPath = naviPaths.get(distanceLestId);
            AMapNaviPath bestIdPath = naviPaths.get(bestId);
            RouteProfileEntity timeLestIdProfile = new RouteProfileEntity("时间最短", formatTime(timeLestIdPath), formatDistanceText(timeLestIdPath), timeLestId);
            RouteProfileEntity distanceLestIdProfile = new RouteProfileEntity("距离最短", formatTime(distanceLestIdPath), formatDistanceText(distanceLestIdPath), distanceLestId);
            RouteProfileEntity bestIdProfile = new RouteProfileEntity("最优", formatTime(bestIdPath), formatDistanceText(bestIdPath), bestId);
            routeProfileList.add(timeLestIdProfile);
            routeProfileList.add(distanceLestIdProfile);
            routeProfileList.add(bestIdProfile);
        }
        // The listener gets the whole path map, the ids in display order and a profile list in the
        // same order as ids.
        onExecuteRouteListener.onExecuteRoute(naviPaths, ids, routeProfileList);
    }

    /**
     * Lengths under 1000 read as less than 1 km; otherwise the value is divided by 1000 and shown
     * with one decimal, so 1500 gives "1.5km".
     */
    private static String formatDistanceText(AMapNaviPath path) {
        return path.getAllLength() < 1000 ? "小于1km" : formatDistance(path.getAllLength()) + "km";
    }

    /**
     * Seconds are truncated to whole minutes: 59 gives the less-than-one-minute text and 125 gives
     * "2分钟".
     */
    private static String formatTime(AMapNaviPath path) {
        return path.getAllTime() < 60 ? "小于1分钟" : (path.getAllTime()) / 60 + "分钟";
    }

    /**
     * DecimalFormat rounds half-even by default, so 1250 renders as "1.2" rather than "1.3".
     */
    private static String formatDistance(float length) {
        return new DecimalFormat("0.0").format(length / 1000f);
    }
}
