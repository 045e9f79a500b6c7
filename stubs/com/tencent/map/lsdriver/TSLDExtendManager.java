// Stand-in for the Tencent driver-side passenger/driver sync SDK's TSLDExtendManager (not served). The SDK copy
// under src/main/java needs the sync service internals (LsSyncManager, the gaya component framework, its net
// and job layers) that are not in the tree, so it stays out of the build. This plain manager keeps the order
// and route state the app edits (the real OrderManager/RouteManager), hands route searches to the navigator
// and relay-route searches to the served TencentSearch web service, and has no sync server to talk to:
// uploads are only logged and pulls answer empty.
package com.tencent.map.lsdriver;

import android.content.Context;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.lsdriver.lsd.listener.DriDataListener;
import com.tencent.map.lsdriver.protocol.NaviProtocol;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSConfigPreference;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.protocol.OrderManager;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TSLDExtendManager {

    private final OrderManager orderManager = new OrderManager(TLSAccount.DRIVER);
    private final RouteManager routeManager = new RouteManager(TLSAccount.DRIVER);
    private final List<DriDataListener.ITLSDriverListener> driverListeners = new CopyOnWriteArrayList<>();
    private TencentSearch tencentSearch;
    private NavigatorDrive naviManager;
    private boolean running;
    private TLSBPosition lastPosition;

    private TSLDExtendManager() {
    }

    public static TSLDExtendManager newInstance() {
        return new TSLDExtendManager();
    }

    public void switchToNetConfig(boolean isRelease) {
        // Picks the sync server's release or test address; there is no sync server here.
    }

    public void init(Context context, TLSConfigPreference preference) {
        this.tencentSearch = context == null ? null : new TencentSearch(context);
    }

    public void setNaviManager(NavigatorDrive navigator) {
        naviManager = navigator;
    }

    public void fetchPassengerPositionsEnabled(boolean enabled) {
        // Turns on pulling the passenger's positions from the sync server; there is none here.
    }

    public void addTLSDriverListener(DriDataListener.ITLSDriverListener listener) {
        if (listener != null && !driverListeners.contains(listener)) {
            driverListeners.add(listener);
        }
    }

    public void removeTLSDriverListener(DriDataListener.ITLSDriverListener listener) {
        driverListeners.remove(listener);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void destroy() {
        running = false;
        driverListeners.clear();
        naviManager = null;
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    public RouteManager getRouteManager() {
        return routeManager;
    }

    public OrderManager.Editor getTLSBOrder() {
        return orderManager.editCurrent();
    }

    public void removeRelayOrder() {
        orderManager.removeRelayOrder();
    }

    public void searchCarRoutes(String orderId, NavSearchPoint start, List<TLSDWayPointInfo> wayPoints,
                                DriveRoutePlanOptions options, DriDataListener.ISearchCallBack callBack) {
        if (wayPoints == null || wayPoints.size() == 0 || wayPoints.get(wayPoints.size() - 1) == null) {
            callBack.onInternalError(1005, "参数无效!!");
            return;
        }
        // The last way point is the destination; the full list is still sent as way points.
        TLSDWayPointInfo wpInfo = wayPoints.get(wayPoints.size() - 1);
        NavSearchPoint poiDest = new NavSearchPoint(wpInfo.getLat(), wpInfo.getLng());
        poiDest.setPoiId(wpInfo.getPoiId());
        searchCarRoutes(orderId, start, poiDest, wayPoints, options, callBack);
    }

    @SuppressWarnings("unchecked")
    public void searchCarRoutes(String orderId, NavSearchPoint start, NavSearchPoint dest,
                                List<TLSDWayPointInfo> wayPoints, DriveRoutePlanOptions options,
                                final DriDataListener.ISearchCallBack callBack) {
        Logger.usrLog(TLSAccount.DRIVER, "searchCarRoutes id: " + orderId + ", from:" + start + " to:" + dest);
        if (callBack == null) {
            return;
        }
        if (naviManager == null) {
            callBack.onInternalError(1001, "导航未初始化");
            return;
        }
        if (start == null || dest == null || wayPoints == null || options == null) {
            callBack.onInternalError(1005, "参数无效!!");
            return;
        }
        List<NavSearchPoint> searchPoints = new ArrayList<>();
        for (TLSDWayPointInfo info : wayPoints) {
            NavSearchPoint searchPoint = null;
            if (info != null) {
                searchPoint = new NavSearchPoint(info.getLat(), info.getLng());
                searchPoint.setPoiId(info.getPoiId());
            }
            searchPoints.add(searchPoint);
        }
        naviManager.searchRoute(RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                        .start(start).end(dest).wayPoints(searchPoints).options(options).build(),
                new DriveRoutePlanRequestCallback() {
                    @Override
                    public void onResultCallback(NavRoutePlan<NavDriveRoute> plan, NavError error) {
                        callBack.onResultCallback(plan, error);
                    }
                });
    }

    public void searchRelayRoutes(final String orderId, final TLSLatlng startPoint, final TLSLatlng endPoint,
                                  DrivingParam.Policy policy, DrivingParam.Preference[] preferences,
                                  final SyncProtocol.OnSearchResultListener callback) {
        Logger.usrLog(TLSAccount.DRIVER, "searchRelayRoutes, orderId: " + orderId + ", from: " + startPoint + ", to: " + endPoint);
        if (tencentSearch == null) {
            return;
        }
        // A mismatched order id or missing arguments return silently, without calling back.
        if (orderId == null || orderManager.getRelayOrder() == null || !orderId.equals(orderManager.getRelayOrder().getOrderId())) {
            Logger.errLog(TLSAccount.DRIVER, "illegal order id.");
            return;
        }
        if (startPoint == null || endPoint == null || callback == null) {
            Logger.errLog(TLSAccount.DRIVER, "illegal params.");
            return;
        }
        DrivingParam drivingParam = new DrivingParam(toLatLng(startPoint), toLatLng(endPoint))
                .policy(policy, preferences == null ? new DrivingParam.Preference[0] : preferences);
        tencentSearch.getRoutePlan(drivingParam, new HttpResponseListener<Object>() {
            @Override
            public void onSuccess(int statusCode, Object responseObj) {
                DrivingResultObject data = (DrivingResultObject) responseObj;
                RouteManager routes = new RouteManager(TLSAccount.DRIVER);
                if (data != null && data.result != null && data.result.routes != null) {
                    for (DrivingResultObject.Route route : data.result.routes) {
                        List<TLSLatlng> points = new ArrayList<>();
                        if (route.polyline != null) {
                            for (LatLng latLng : route.polyline) {
                                points.add(new TLSLatlng(latLng.latitude, latLng.longitude));
                            }
                        }
                        routes.addNewRoute()
                                .setOrderId(orderId)
                                .setStartPosition(startPoint)
                                .setDestPosition(endPoint)
                                .setPoints(points)
                                .setRemainingDistance((int) route.distance)
                                .setRemainingTime((int) route.duration)
                                .setSourceFrom(TLSAccount.DRIVER);
                    }
                }
                routeManager.copyRelayRouteFrom(routes, true);
                callback.onSuccess(routes.getRoutes());
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable error) {
                Logger.usrLog(TLSAccount.DRIVER, "searchRelayRoutes failure, status: " + statusCode + ", message: " + message);
                callback.onFail(statusCode, message);
            }
        });
    }

    private static LatLng toLatLng(TLSLatlng latlng) {
        return new LatLng(latlng.getLatitude(), latlng.getLongitude());
    }

    public void pullNaviSession(NaviProtocol.NaviSessionDataCallback callback) {
        Logger.usrLog(TLSAccount.DRIVER, "pullNaviSession");
        // No sync server: the answer is the one a failed pull gives.
        if (callback != null) {
            callback.onResult("", "");
        }
    }

    public void uploadPosition(TLSBPosition position) {
        lastPosition = position;
    }

    public void uploadImmediately() {
        // Uploads run only between start and stop.
        if (!running) {
            return;
        }
        Logger.devLog(TLSAccount.DRIVER, "uploadImmediately: " + lastPosition);
    }

    public void uploadRoutes() {
        Logger.devLog(TLSAccount.DRIVER, "uploadRoutes: " + routeManager.getRoutes());
    }

    public void uploadUsingRoute() {
        Logger.devLog(TLSAccount.DRIVER, "uploadUsingRoute: " + routeManager.getUsingRoute());
    }
}
