/*
 * Keeps the driver's order, routes and position in sync with the shared sync service, fed by the
 * navigation SDK and the location API. onCreate stores the Context and SyncDelegate, onStart
 * registers the navigation observers, the location observer and the pull listener, and onStop
 * removes them; setNaviManager may supply the navigator before or after onStart. Route searches
 * run through the navigator, or through the web search API for relay orders, and results are
 * copied into the shared RouteManager from getRouteManager(). NaviDriveObserver then keeps that
 * manager current during navigation and uploads routes and positions. PullInfoHandler handles each
 * pulled snapshot: it resolves passenger route choices and passes positions on to the driver
 * listeners.
 */
package com.tencent.map.lsdriver;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.lsdriver.internal.RouteConverter;
import com.tencent.map.lsdriver.internal.RedLightCountdownMsg;
import com.tencent.map.lsdriver.lsd.listener.DriDataListener;
import com.tencent.map.lsdriver.protocol.DriverProtocol;
import com.tencent.map.lsdriver.protocol.NaviProtocol;
import com.tencent.map.lssupport.bean.MessageModel;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBDriverPosition;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSBRouteSegment;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.BaseSyncProtocol;
import com.tencent.map.lssupport.protocol.OrderManager;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.protocol.SyncDelegate;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.ConvertUtil;
import com.tencent.map.lssupport.utils.Logger;
import com.tencent.map.lssupport.utils.Util;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavRouteLocation;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.ext.NavigatorDriveEx;
import com.tencent.navix.ext.NavigatorRawObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Driver-side DriverProtocol built on BaseSyncProtocol. The constructor fixes the account to
 * TLSAccount.DRIVER, which is also the account for every log line and every RouteManager created
 * here.
 */
public class TSLDExtendManager extends BaseSyncProtocol implements DriverProtocol {
    /**
     * Single callback set by addRemoveWayPointCallBack; a later call replaces it. While it is
     * null, notifyRemoveWayPoint stops after its "not yet passed" check and builds no list.
     */
    private DriDataListener.IRemoveWayByUserCallBack removeWPCallback;

    /**
     * Private, so instances come only from InstanceHolder or newInstance.
     */
    private TSLDExtendManager() {
        super(TLSAccount.DRIVER);
    }

    /**
     * Lazy holder idiom: INSTANCE is built when this class is first initialized, on the first
     * get(), and JVM class initialization guarantees exactly one is built even under concurrent
     * first calls.
     */
    public static final class InstanceHolder {
        private static final TSLDExtendManager INSTANCE = new TSLDExtendManager();

        private InstanceHolder() {}

        public static TSLDExtendManager get() {
            return INSTANCE;
        }
    }

    /**
     * Returns the shared instance, unlike newInstance, which builds a separate manager with its
     * own observers, flags and relay state.
     */
    public static TSLDExtendManager getInstance() {
        return TSLDExtendManager.InstanceHolder.get();
    }

    /**
     * @return 实例
     */
    public static TSLDExtendManager newInstance() {
        // Each call yields a fresh manager; nothing ties it to the shared one, so it needs its own
        // onCreate/onStart sequence.
        return new TSLDExtendManager();
    }

    /**
     * Created once in initNaviManager and reused, so the same object can later be passed to
     * unregisterObserver in onStop and setNaviManager(null).
     */
    private NaviDriveObserver mNaviCallBack;
    /**
     * 导航中控制
     */
    private NavigatorDrive mNaviManager;
    /**
     * Raw-message observer, created once like mNaviCallBack and registered through
     * NavigatorDriveEx on the current navigator.
     */
    private NavigatorRawObserver mNavigatorRawObserver;
    /**
     * True once observers are registered on the current mNaviManager. onStop and
     * setNaviManager(null) clear it so the next initNaviManager registers again; while it is set,
     * initNaviManager does nothing.
     */
    private boolean mIsInitedNavi;

    /**
     * Final so that onStop removes exactly the instance onStart added to the delegate.
     */
    private final SyncDelegate.Listener mPullLsInfoListener = new PullInfoHandler();

    /**
     * Set in onCreate. initGeoLocation, the observers and the route-selection code call it without
     * a null check, so onCreate must run before onStart.
     */
    private SyncDelegate mSyncDelegate;

    private Context mContext;

    @Override
    public final void onCreate(Context context, SyncDelegate syncDelegate) {
        // Only stores the references; nothing is registered until onStart.
        mContext = context;
        mSyncDelegate = syncDelegate;
    }

    @Override
    public final void onStart() {
        // Navigator wiring is a no-op here if setNaviManager has not supplied one yet;
        // setNaviManager runs initNaviManager itself when it is called later.
        initNaviManager();
        initGeoLocation();
        if (mSyncDelegate != null) {
            mSyncDelegate.addListener(mPullLsInfoListener);
        }
    }

    @Override
    public final void onStop() {
        // Both navigation observers are unregistered only when a navigator exists. Clearing the
        // flag lets a later onStart register them again.
        if (mNaviManager != null) {
            mNaviManager.unregisterObserver(mNaviCallBack);
            NavigatorDriveEx.Companion.from(mNaviManager).unregisterObserver(mNavigatorRawObserver);
            mIsInitedNavi = false;
        }

        // The geo flag is reset unconditionally, but the observer is removed only when all-time
        // location is on, the same condition under which initGeoLocation added it.
        mIsInitedGeo = false;
        if (mSyncDelegate != null && mSyncDelegate.isAllTimeLocation()) {
            NavigatorZygote.with(mContext).locationApi()
                    .removeLocationObserver(mGeoLocationObserver);
        }
        if (mSyncDelegate != null) {
            mSyncDelegate.removeListener(mPullLsInfoListener);
        }
    }

    @Override
    public final void setDriverPullTimenterval(int interval) {
        Logger.usrLog(TLSAccount.DRIVER, "setDriverPullTimeInterval:" + interval);
        // Forwards to the base class pull scheduler; the value's unit is whatever
        // setPullTimeInterval expects.
        setPullTimeInterval(interval);
    }

    @Override
    public final void searchCarRoutes(
            String orderId,
            NavSearchPoint start,
            List<TLSDWayPointInfo> wayPoints,
            DriveRoutePlanOptions options,
            DriDataListener.ISearchCallBack callBack
    ) {
        Logger.usrLog(TLSAccount.DRIVER, "searchCarRoutes from:" + start);
        // A null or empty list gives error 1005 and no search. The full overload below accepts an
        // empty list, because there the destination is given separately.
        if (wayPoints == null || wayPoints.size() == 0) {
            callBack.onInternalError(1005, "参数无效!!");
            return;
        }
        // The destination is always the last element; a null there fails the same way as an empty
        // list.
        TLSDWayPointInfo wpInfo = wayPoints.get(wayPoints.size() - 1);
        if (wpInfo == null) {
            callBack.onInternalError(1005, "参数无效!!");
            return;
        }

        // Only coordinates and POI id carry over to the destination; the whole list, last element
        // included, is still passed on as way points. For [A, B, C] the destination is C and the
        // way points are A, B, C.
        NavSearchPoint poiDest = new NavSearchPoint(wpInfo.getLat(), wpInfo.getLng());
        poiDest.setPoiId(wpInfo.getPoiId());
        searchCarRoutes(orderId, start, poiDest, wayPoints, options, callBack);
    }

    @Override
    public final void searchCarRoutes(
            String orderId,
            NavSearchPoint start,
            NavSearchPoint dest,
            List<TLSDWayPointInfo> wayPoints,
            DriveRoutePlanOptions options,
            DriDataListener.ISearchCallBack callBack
    ) {
        Logger.usrLog(TLSAccount.DRIVER, "searchCarRoutes id: " + orderId + ", from:" + start + " to:" + dest
                + " ws:" + wayPoints + " options:" + options);
        // With no callback there is nobody to tell, so it only logs. With no navigator
        // (setNaviManager never called or cleared), the callback gets SDK_EXCEPTION.
        if (callBack == null || mNaviManager == null) {
            Logger.errLog(TLSAccount.DRIVER, "callback or manager null !!");
            if (callBack != null) {
                ErrorCode errorCode = ErrorCode.SDK_EXCEPTION;
                callBack.onInternalError(errorCode.getCode(), errorCode.getMessage() + "导航未初始化");
            }
            return;
        }
        // Null start, destination, list or options give error 1005. An empty way point list passes
        // and yields a direct route.
        if (start == null || dest == null || wayPoints == null || options == null) {
            callBack.onInternalError(1005, "参数无效!!");
            return;
        }
        Logger.devLog(TLSAccount.DRIVER, "from: " + start.getPoiId() + ", " + start.getPoiName() + ", "
                + start.getLatitude() + ", " + start.getLongitude() + ", " + start.getLocationType());
        Logger.devLog(TLSAccount.DRIVER, "to: " + dest.getPoiId() + ", " + dest.getPoiName() + ", "
                + dest.getLatitude() + ", " + dest.getLongitude() + ", " + dest.getLocationType());
        // Null entries are skipped in this log only; they are still passed through in the loop
        // below.
        for (TLSDWayPointInfo info : wayPoints) {
            if (info != null) {
                Logger.devLog(
                        TLSAccount.DRIVER,
                        "info: " + info.getPoiId() + ", " + info.getpOrderId() + ", " + info.getImage() + ", " + info.getWayPointType() + ", " + info.getLat() + ", " + info.getLng()
                );
            }
        }
        // Only exceptions thrown while this method is on the stack become error 1006; anything
        // thrown later inside onResultCallback is not caught here.
        try {
            // The two lists are filled in step, one entry per input way point, so index i refers
            // to the same stop in both. A null input keeps its slot as a null search point.
            ArrayList<NavSearchPoint> searchPoints = new ArrayList<NavSearchPoint>();
            final List<TLSBWayPoint> tlsWayPoints = new ArrayList<TLSBWayPoint>();
            for (TLSDWayPointInfo info : wayPoints) {
                NavSearchPoint searchPoint;
                if (info == null) {
                    searchPoint = null;
                } else {
                    searchPoint = new NavSearchPoint(info.getLat(), info.getLng());
                    searchPoint.setPoiId(info.getPoiId());
                }
                searchPoints.add(searchPoint);
                // Each converted TLS way point is later merged with the way points of every
                // returned route.
                tlsWayPoints.add(ConvertUtil.convertToTLSBWayPoint(info));
            }
            mNaviManager.searchRoute(RoutePlanRequester.Companion.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
                            .start(start).end(dest).wayPoints(searchPoints).options(options).build(),
                    new DriveRoutePlanRequestCallback() {
                        @Override
                        public void onResultCallback(NavRoutePlan plan, NavError error) {
                            Logger.usrLog(TLSAccount.DRIVER, "search result: "
                                    + (plan == null ? "null" : (Object) plan.getRoutes())
                                    + ", error: " + (error != null ? error.getMessage() : "null"));
                            // With no usable routes, the plan and error go straight to the caller
                            // and the shared RouteManager is left untouched.
                            if (plan == null || plan.getRoutes() == null || plan.getRoutes().size() <= 0) {
                                callBack.onResultCallback(plan, error);
                                return;
                            }
                            List routes = plan.getRoutes();
                            // The cast assumes a driving plan, which the TravelModeDriving request
                            // asks for. A flag value of 1 means the planner honoured the initial
                            // route id, and performBeforeTripPassengerSelectRoute uses it.
                            boolean byInitialID = ((NavDriveRoutePlan) plan).getIsSearchByRouteIDWorking() == 1;
                            // Routes collect in a throwaway RouteManager first, so the shared one
                            // is replaced in one copy and not edited route by route.
                            RouteManager searchRoutes = new RouteManager(TLSAccount.DRIVER);
                            for (NavDriveRoute route : (List<NavDriveRoute>) routes) {
                                RouteManager.Editor editor = searchRoutes.addNewRoute();
                                // Each route gets the caller's original way points, the merged way
                                // points, the order id and the current order status.
                                RouteConverter.fillRouteEditor(editor, route);
                                List<TLSBWayPoint> matchedWayPoints = RouteConverter.mergeWayPointList(tlsWayPoints, route.getWaypoints());
                                editor.setOriginalWayPoints(wayPoints)
                                        .setWayPoints(matchedWayPoints)
                                        .setSourceFrom(TLSAccount.DRIVER)
                                        .setOrderId(orderId)
                                        .setStatus(getOrderManager().getOrderStatus());
                            }
                            // The first returned route becomes the current one before the copy, so
                            // it is the one that becomes active.
                            searchRoutes.useRouteIndex(0);
                            TLSBOrder relayOrder = getOrderManager().getRelayOrder();
                            if (relayOrder != null) {
                                Logger.devLog(TLSAccount.DRIVER, "relayOrder: " + relayOrder.getOrderId() + ", "
                                        + relayOrder.getOrderStatus() + ", " + relayOrder.getOrderType());
                            }
                            // Copy rule: if the order id equals the relay order's id, the routes
                            // go to the relay slot via copyRelayRouteFrom(..., true). Otherwise
                            // copyFrom is used, with true when the current order status is 2 and
                            // false for every other status.
                            if (!TextUtils.isEmpty(orderId) && relayOrder != null && orderId.equals(relayOrder.getOrderId())) {
                                getRouteManager().copyRelayRouteFrom(searchRoutes, true);
                            } else if (getOrderManager().getOrderStatus() == 2) {
                                getRouteManager().copyFrom(searchRoutes, true);
                            } else {
                                getRouteManager().copyFrom(searchRoutes, false);
                            }
                            // Runs after the copy because it looks up the first route's id in
                            // getRouteManager(); the caller is notified only after that.
                            performBeforeTripPassengerSelectRoute(options, routes, byInitialID);
                            callBack.onResultCallback(plan, error);
                        }
                    });
        } catch (Exception e) {
            String message = "search exception e : " + e.getMessage();
            Logger.errLog(TLSAccount.DRIVER, message);
            callBack.onInternalError(1006, message);
        }
    }

    @Override
    public final void requestBestSortedWayPoints(
            NavSearchPoint start,
            List<TLSDWayPointInfo> tlsDWayPointInfoes,
            DriDataListener.ISortedWayPointsCallBack callBack
    ) {
        Logger.usrLog(TLSAccount.DRIVER, "requestBestSortedWayPoints from:" + start);
        // Same as the overload below with no end point.
        requestBestSortedWayPoints(start, null, tlsDWayPointInfoes, callBack);
    }

    @Override
    public final void requestBestSortedWayPoints(
            NavSearchPoint start,
            NavSearchPoint end,
            List<TLSDWayPointInfo> tlsDWayPointInfoes,
            DriDataListener.ISortedWayPointsCallBack callBack
    ) {
        // Both JSON objects exist only for the log line; a JSONException is printed and the
        // request still goes ahead.
        JSONObject startJson = new JSONObject();
        if (start != null) {
            try {
                startJson.put("latitude", start.getLatitude());
                startJson.put("longitude", start.getLongitude());
                startJson.put("poiId", start.getPoiId());
                startJson.put("poiName", start.getPoiName());
                startJson.put("searchNaviPoiType", start.getLocationType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject endJson = new JSONObject();
        if (end != null) {
            try {
                endJson.put("latitude", end.getLatitude());
                endJson.put("longitude", end.getLongitude());
                endJson.put("poiId", end.getPoiId());
                endJson.put("poiName", end.getPoiName());
                endJson.put("searchNaviPoiType", end.getLocationType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.usrLog(TLSAccount.DRIVER, "requestBestSortedWayPoints from: " + startJson.toString() + " to: " + endJson.toString());
        // The end point is converted only when given, so requestSortedWay gets null for the
        // single-start overload.
        TLSLatlng endLatlng = end != null ? RouteConverter.toLatlng(end) : null;
        // The base class performs the request and reports through callBack.
        requestSortedWay(TLSAccount.DRIVER, RouteConverter.toLatlng(start), endLatlng, tlsDWayPointInfoes, callBack);
    }

    @Override
    public void setPositionExtraInfo(String extraInfo) {
        // Null and empty both become "", and that value is attached to every navigation position
        // built in onNavLocationInfoUpdate.
        this.mExtraInfo = TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }

    @Override
    public void searchRelayRoutes(
            String orderId,
            TLSLatlng startPoint,
            TLSLatlng endPoint,
            DrivingParam.Policy policy,
            DrivingParam.Preference[] preferences,
            SyncProtocol.OnSearchResultListener callback
    ) {
        // Delegates with an empty way point list, so the relay search has only start and end.
        searchRelayRoutes(orderId, startPoint, endPoint, new ArrayList<TLSDWayPointInfo>(), policy,
                preferences, callback);
    }

    @Override
    public void searchRelayRoutes(
            String orderId,
            TLSLatlng startPoint,
            TLSLatlng endPoint,
            List<TLSDWayPointInfo> wayPoints,
            DrivingParam.Policy policy,
            DrivingParam.Preference[] preferences,
            SyncProtocol.OnSearchResultListener callback
    ) {
        // With no search client the call returns silently and the callback is never invoked.
        TencentSearch tencentSearch = getTencentSearch();
        if (tencentSearch == null) {
            return;
        }

        Logger.usrLog(TLSAccount.DRIVER, "searchRelayRoutes, orderId: " + orderId + ", from: " + startPoint + ", to: " + endPoint);
        if (wayPoints != null) {
            for (TLSDWayPointInfo info : wayPoints) {
                if (info != null) {
                    Logger.devLog(
                            TLSAccount.DRIVER,
                            "info: " + info.getPoiId() + ", " + info.getpOrderId() + ", " + info.getImage() + ", " + info.getWayPointType() + ", " + info.getLat() + ", " + info.getLng()
                    );
                }
            }
        }

        // check params
        TLSBOrder relayOrder = getOrderManager().getRelayOrder();
        if (relayOrder != null) {
            Logger.usrLog(TLSAccount.DRIVER, "relayOrder: " + relayOrder.getOrderId() + ", " + relayOrder.getOrderStatus() + ", " + relayOrder.getOrderType());
        }
        // Relay routes are only searched for the order recorded as the relay order; any other id
        // is logged and dropped with no callback.
        if (TextUtils.isEmpty(orderId) || relayOrder == null || !orderId.equals(relayOrder.getOrderId())) {
            Logger.errLog(TLSAccount.DRIVER, "illegal order id.");
            return;
        }
        // These checks come after the order check, so a null callback is also dropped silently.
        if (startPoint == null || endPoint == null || callback == null) {
            Logger.errLog(TLSAccount.DRIVER, "illegal params.");
            return;
        }

        // The start and end POI ids are passed along with the coordinates. The served search SDK
        // (4.3.9.9) has no traffic speed, route count, cache or extra field options, so none are asked.
        DrivingParam drivingParam = new DrivingParam()
                .policy(policy, preferences)
                .fromPOI(startPoint.getPoiId())
                .addWayPoints(ConvertUtil.convertToLatLng(wayPoints))
                .toPOI(endPoint.getPoiId());
        // In the served search SDK from/to return the base RoutePlanningParam, so they are set apart.
        drivingParam.from(ConvertUtil.toLatLng(startPoint));
        drivingParam.to(ConvertUtil.toLatLng(endPoint));

        // Asynchronous web route request; exactly one of onSuccess or onFailure reaches the
        // caller's callback.
        tencentSearch.getRoutePlan(drivingParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, Object responseObj) {
                Logger.usrLog(TLSAccount.DRIVER, "searchRelayRoutes success, status: " + statusCode);
                // A null body or missing result leaves the RouteManager empty, and the copy and
                // onSuccess below still run with an empty list.
                DrivingResultObject data = (DrivingResultObject) responseObj;

                RouteManager routes = new RouteManager(TLSAccount.DRIVER);
                if (data != null && data.result != null && data.result.routes != null) {
                    for (DrivingResultObject.Route route : data.result.routes) {
                        // Start and destination come from the request points, not from the
                        // response. Distance and duration are truncated to int, and way points are
                        // matched via ConvertUtil against the response's own way points.
                        routes.addNewRoute()
                              .setOrderId(orderId)
                              .setStartPosition(startPoint)
                              .setDestPosition(endPoint)
                              .setPoints(ConvertUtil.convertLatLngToTLS(route.polyline))
                              .setSegments(ConvertUtil.convertStepsToSegments(route.steps))
                              .setRemainingDistance((int) route.distance)
                              .setSourceFrom(TLSAccount.DRIVER)
                              .setTags(ConvertUtil.convertTagsToString(route.tags))
                              .setRemainingTime((int) route.duration)
                              .setWayPoints(ConvertUtil.convertToTLSBWayPoints(wayPoints, route.waypoints))
                              .setOriginalWayPoints(wayPoints);
                    }
                }

                // Called even when no routes were parsed, so the relay slot reflects this
                // response.
                getRouteManager().copyRelayRouteFrom(routes, true);

                callback.onSuccess(routes.getRoutes());
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable error) {
                Logger.usrLog(TLSAccount.DRIVER, "searchRelayRoutes failure, status: " + statusCode +
                        ", message: " + message);
                // On failure the shared RouteManager is not touched; status and message go to the
                // caller unchanged.
                callback.onFail(statusCode, message);
            }
        });
    }

    @Override
    public void removeRelayOrder() {
        getOrderManager().removeRelayOrder();
    }

    @Override
    public final void fetchPassengerPositionsEnabled(boolean enabled) {
        Logger.usrLog(TLSAccount.DRIVER, "fetchPassengerPositionsEnabled:" + enabled);
        // Forwards to the base class switch for pulling passenger positions.
        enablePullPosition(enabled);
    }

    @Override
    public void uploadPosition(TLSBOrder tLSBOrder, TLSBPosition position) {
        // Dropped while navigating, because NaviDriveObserver.onNavLocationInfoUpdate uploads
        // positions then, through innerUploadPosition, which skips this check.
        if (mNaviManager != null && mNaviManager.isNavigating()) {
            return;
        }
        super.uploadPosition(tLSBOrder, position);
    }

    @Override
    public void uploadPosition(TLSBPosition position) {
        // Same navigation guard as above. A position that gets through is also uploaded for an
        // active relay order via relayPositionPush.
        if (mNaviManager != null && mNaviManager.isNavigating()) {
            return;
        }
        super.uploadPosition(position);

        relayPositionPush(position);
    }

    /**
     * Path used by the navigation observer, so the isNavigating guard in the public overload does
     * not block positions coming from navigation itself.
     */
    private void innerUploadPosition(TLSBPosition position) {
        super.uploadPosition(position);
        // set order position for relay order.
        relayPositionPush(position);
    }

    @Override
    public final void arrivedPassengerStartPoint(String orderId) {
        Logger.usrLog(TLSAccount.DRIVER, "arrivedPassengerStartPoint:" + orderId);
        // Type 1 marks a pick-up stop; notifyRemoveWayPoint compares this value with each way
        // point's getWayPointType().
        notifyRemoveWayPoint(orderId, 1);
    }

    @Override
    public final void arrivedPassengerEndPoint(String orderId) {
        Logger.usrLog(TLSAccount.DRIVER, "arrivedPassengerEndPoint:" + orderId);
        // Type 2 marks a drop-off stop, matched the same way as type 1.
        notifyRemoveWayPoint(orderId, 2);
    }

    /**
     * Set once per start cycle by initGeoLocation and cleared only by onStop.
     */
    private boolean mIsInitedGeo;
    /**
     * Created lazily and reused, so add and remove always act on the same object.
     */
    private GeoLocationObserver mGeoLocationObserver;

    private void createGeoObserver() {
        if (mGeoLocationObserver == null) {
            mGeoLocationObserver = new GeoLocationObserver() {
                @Override
                public void onGeoLocationChanged(TencentGeoLocation location) {
                    // Updates without a location payload are ignored.
                    if (location == null) {
                        return;
                    }
                    final TencentLocation ll = location.getLocation();
                    if (ll == null) {
                        return;
                    }
                    // Copies the SDK fix field by field into a TLSBPosition; the provider string
                    // is mapped to a numeric type by ConvertUtil.
                    TLSBPosition innerPosition = new TLSBPosition();
                    innerPosition.setAccuracy(ll.getAccuracy());
                    innerPosition.setAltitude(ll.getAltitude());
                    innerPosition.setBearing(ll.getBearing());
                    innerPosition.setCityCode(ll.getCityCode());
                    innerPosition.setLatitude(ll.getLatitude());
                    innerPosition.setLongitude(ll.getLongitude());
                    innerPosition.setProvider(ConvertUtil.providerTypeByProvider(ll.getProvider()));
                    innerPosition.setTime(ll.getTime());
                    innerPosition.setVelocity(ll.getSpeed());
                    innerPosition.setMockGPS(ll.isMockGps());

                    Logger.devLog(TLSAccount.DRIVER, "onGeoLocationChanged");
                    // Goes through the public overload, so it is dropped while navigating and may
                    // also be pushed for a relay order.
                    uploadPosition(innerPosition);
                }
            };
        }
    }

    private void initGeoLocation() {
        // The flag is set before the all-time check, so with all-time location off repeated
        // onStart calls skip the delegate query until onStop clears it.
        if (mIsInitedGeo) {
            return;
        }
        mIsInitedGeo = true;
        if (!mSyncDelegate.isAllTimeLocation()) {
            return;
        }

        createGeoObserver();
        // Location observer registered with the argument 1000; it is removed again when navigation
        // starts and re-added when it stops.
        NavigatorZygote.with(mContext).locationApi()
                .addLocationObserver(mGeoLocationObserver, 1000);
    }

    @Override
    public final void setNaviManager(NavigatorDrive manager) {
        Logger.usrLog(TLSAccount.DRIVER, "setNaviManager manager:" + manager);
        // A non-null navigator is stored and wired. initNaviManager registers only while
        // mIsInitedNavi is false, so it registers on a new navigator only after the flag was
        // cleared by onStop or by an earlier null call.
        if (manager != null) {
            mNaviManager = manager;
            initNaviManager();
        } else {
            // Passing null detaches the drive observer, drops the navigator and clears the flag,
            // so a later navigator gets registered.
            if (mNaviManager != null) {
                mNaviManager.unregisterObserver(mNaviCallBack);
                mNaviManager = null;
                mIsInitedNavi = false;
            }
        }
    }

    private void initNaviManager() {
        // Runs at most once per navigator until the flag is cleared; without a navigator it waits
        // for setNaviManager.
        if ((mIsInitedNavi) || (mNaviManager == null)) {
            return;
        }
        mIsInitedNavi = true;
        if (mNaviCallBack == null) {
            mNaviCallBack = new NaviDriveObserver();
        }
        // The drive observer must be registered before navigation events arrive, because it
        // maintains the shared RouteManager.
        mNaviManager.registerObserver(mNaviCallBack);
        if (mNavigatorRawObserver == null) {
            mNavigatorRawObserver = new NavigatorRawObserver() {
                @Override
                public void onRawMessage(int type, byte[] bytes) {
                    Logger.devLog(TLSAccount.DRIVER, "onRawMessage: " + type + ", " + (bytes == null ? "null" : new String(bytes)));
                    // Empty payloads carry nothing to decode.
                    if (bytes == null || bytes.length == 0) {
                        return;
                    }
                    // Only type 1 (the traffic light countdown) is handled; other types are logged
                    // and ignored.
                    switch (type) {
                        // 红绿灯倒计时
                        case 1: {
                            // Decoded and published only when the delegate enables traffic light
                            // countdown; the bytes are read as a JCE-encoded RedLightCountdownMsg.
                            if (!mSyncDelegate.trafficLightCountDownEnabled()) {
                                return;
                            }
                            RedLightCountdownMsg trafficLightCountDown = new RedLightCountdownMsg();
                            trafficLightCountDown.readFrom(new JceInputStream(bytes));
                            trafficLightCountdownPublish(trafficLightCountDown);
                            break;
                        }
                    }
                }
            };
        }
        NavigatorDriveEx.Companion.from(mNaviManager).registerObserver(mNavigatorRawObserver);
    }

    /**
     * Finds the local route for a passenger-selected route. A route id decides directly by id
     * lookup, which may return null. Without an id, segment names are compared index by index, and
     * the best local route wins if at least 70% of its own segments match.
     */
    private TLSBRoute getMaxMatchRoute(RouteManager routes, TLSBRoute tlsbRoute) {
        if (!TextUtils.isEmpty(tlsbRoute.getRouteId())) {
            return routes.getRouteById(tlsbRoute.getRouteId());
        }
        List<TLSBRouteSegment> tlsSegs = tlsbRoute.getSegments();
        if (tlsSegs != null && !tlsSegs.isEmpty()) {
            // Iterates over a copy of the route list, so the loop is unaffected if the manager's
            // list changes meanwhile.
            ArrayList<TLSBRoute> routeList = new ArrayList<TLSBRoute>(routes.getRoutes());

            TLSBRoute maxMatchRoute = null;
            double maxPercent = 0;
            for (TLSBRoute tmpRoute : routeList) {
                Logger.warnLog(TLSAccount.DRIVER, "当前路线：" + tmpRoute.getRouteId());
                List<TLSBRouteSegment> segments = tmpRoute.getSegments();
                if (segments != null) {
                    // Only the first min(local, selected) indexes are compared; the walk runs
                    // backwards, but the count does not depend on order.
                    final int minSegmentsSize = Math.min(segments.size(), tlsSegs.size());
                    int newMatchedCount = 0;
                    for (int i = minSegmentsSize - 1; i >= 0; i--) {
                        TLSBRouteSegment oldSegment = segments.get(i);
                        TLSBRouteSegment newSegment = tlsSegs.get(i);
                        if (oldSegment.getName().equals(newSegment.getName())) {
                            newMatchedCount++;
                        }
                    }
                    // The percentage uses the local route's segment count. Example: 10 local
                    // segments, 8 selected, 7 of the first 8 names equal gives 70.0 and qualifies;
                    // 6 matches gives 60.0 and is rejected.
                    double newPercent = newMatchedCount * 100.0 / segments.size();
                    // Strictly greater, so on a tie the earlier route is kept, and a route with
                    // zero matches is never chosen.
                    if (maxPercent < newPercent) {
                        maxMatchRoute = tmpRoute;
                        maxPercent = newPercent;
                    }
                    Logger.warnLog(TLSAccount.DRIVER, "匹配个数:" + newMatchedCount + "|总个数:" + segments.size());
                } else {
                    Logger.warnLog(TLSAccount.DRIVER, "当前路线没有Segment");
                }
            }
            // The threshold evaluates to 70.0 percent.
            if (maxPercent >= 100d * 70 / 100) {
                return maxMatchRoute;
            }
        } else {
            Logger.warnLog(TLSAccount.DRIVER, "待匹配的路线没有Segment");
        }
        return null;
    }

    /**
     * Matching is by reference (==), not equals, so only the very same object in the array counts.
     */
    private boolean isContainOfWayPoints(TLSDWayPointInfo[] ls, TLSDWayPointInfo tlsdWayPointInfo) {
        if (null != ls && ls.length > 0) {
            for (TLSDWayPointInfo ws : ls) {
                if (ws == tlsdWayPointInfo) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports the remaining original way points after a stop is passed. The stop counts as passed
     * once no current way point has this passenger order id and type; the callback then receives,
     * in current way point order, the first original entry matching each remaining way point.
     * Example: remaining [p1/1, p2/2], arrived p3/2 gives originals of p1/1 and p2/2.
     */
    private void notifyRemoveWayPoint(String pOrderId, int wayByUserType) {
        List<TLSDWayPointInfo> psgOrdersFromUser = getRouteManager()
                .getOriginalWayPoints();
        List<TLSBWayPoint> passedWayPoints = getRouteManager()
                .getWayPoints();
        // 从SDK拿最新的途经点列表
        if (passedWayPoints == null || passedWayPoints.size() == 0) {
            return;
        }
        // 如果尚未经过当前途经点，不通知。
        int foundIndex = -1;
        // A match means navigation still lists the stop, so it has not been passed yet and the
        // user is not notified.
        for (int i = 0, size = passedWayPoints.size(); i < size; ++i) {
            TLSBWayPoint way = passedWayPoints.get(i);
            if (null != way.getPassengerOrderId()
                    && way.getPassengerOrderId().equals(pOrderId)
                    && way.getWayPointType() == wayByUserType) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex != -1) {
            Logger.usrLog(TLSAccount.DRIVER,
                    "has not passed current waypoint:" + pOrderId + ", " + wayByUserType);
            return;
        }
        //回调给用户，当前用户订单需要拿掉
        if (removeWPCallback != null) {
            ArrayList<TLSDWayPointInfo> pds = new ArrayList<TLSDWayPointInfo>();
            for (TLSBWayPoint tlsbWayPoint : passedWayPoints) {
                // The inner break keeps one original entry per remaining way point, even when
                // duplicates exist.
                for (TLSDWayPointInfo psg : psgOrdersFromUser) {
                    if (Util.isEqual(tlsbWayPoint.getPassengerOrderId(), psg.getpOrderId())
                            && tlsbWayPoint.getWayPointType() == psg.getWayPointType()) {
                        pds.add(psg);
                        break;
                    }
                }
            }
            removeWPCallback.onRemoveWayPoint(pds);
        }
    }

    @Override
    public void removeTLSDriverListener(DriDataListener.ITLSDriverListener listener) {
        if (mSyncDelegate != null) {
            mSyncDelegate.removeListener(listener);
        }
    }

    @Override
    public final void addTLSDriverListener(DriDataListener.ITLSDriverListener listener) {
        if (mSyncDelegate != null) {
            mSyncDelegate.addListener(listener);
        }
    }

    @Override
    public final void addRemoveWayPointCallBack(DriDataListener.IRemoveWayByUserCallBack callBack) {
        Logger.usrLog(TLSAccount.DRIVER, "addRemoveWayPointCallBack callBack:" + callBack);
        this.removeWPCallback = callBack;
    }

    /**
     * Decides whether a reroute fits the current trip. Order type 0 always passes; other types
     * need both lists null, or both non-null with equal sizes.
     */
    private boolean isSameCountOfWayPoints(NavDriveRoute backupRoutes) {
        List<TLSBWayPoint> tlwaypoints = getRouteManager().getWayPoints();
        List<NavWaypoint> navwaypoints = backupRoutes.getWaypoints();
        if (getOrderManager().getOrderType() == 0) {
            return true;
        }
        return (tlwaypoints == null && navwaypoints == null) || (navwaypoints != null && tlwaypoints != null && navwaypoints.size() == tlwaypoints.size());
    }

    /**
     * Relay push state: set together in onOrderNew for a relay order, so the id is non-null while
     * the flag is true.
     */
    private String mRelayOrderId;
    private boolean mRelayOrderPositionPush;
    /**
     * While the flag is on, each position uploaded through the single-argument path is also
     * uploaded against the relay order.
     */
    private void relayPositionPush(TLSBPosition position) {
        if (!mRelayOrderPositionPush) {
            return;
        }
        // Looked up each time, so once the order manager no longer has the order nothing is
        // pushed.
        TLSBOrder relayOrder = getOrderManager().getOrderById(mRelayOrderId);
        if (relayOrder == null) {
            return;
        }
        // Calls the base method directly to skip this class's isNavigating guard, so relay pushes
        // continue during navigation.
        super.uploadPosition(relayOrder, position);
    }

    @Override
    public void onOrderNew(TLSBOrder order) {
        // Base bookkeeping runs first; only relay orders switch on position pushing.
        super.onOrderNew(order);
        if (order.isRelay()) {
            Logger.devLog(TLSAccount.DRIVER, "new relay order ....");
            mRelayOrderPositionPush = true;
            mRelayOrderId = order.getOrderId();
        }
    }

    @Override
    public void onOrderChanged(TLSBOrder order) {
        super.onOrderChanged(order);
        if (mRelayOrderPositionPush) {
            // The first change reported for the relay order turns pushing off for good, until
            // another relay order arrives.
            if (mRelayOrderId.equals(order.getOrderId())) {
                Logger.devLog(TLSAccount.DRIVER, "order change ....");
                mRelayOrderPositionPush = false;
            }
        }
    }

    /**
     * Handles a pick-up route choice after a navigator search. If the planner honoured the initial
     * route id, the first returned route is marked pick-up-selected in the shared manager and
     * listeners are told it wants to be used. Otherwise they are told the id was not found.
     */
    private void performBeforeTripPassengerSelectRoute(
            DriveRoutePlanOptions options,
            List<NavDriveRoute> routes,
            boolean byInitialID) {
        // Only the pick-up phase is handled here; the trip phase goes through
        // performOnTripPassengerSelectRoute.
        if (!getOrderManager().getUsingOrder().isPickUpStatus()) {
            return;
        }

        String strSelectedRouteId = options.getInitialRouteID();
        String wsRequestId = options.getWebServiceRequestId();
        Logger.devLog(TLSAccount.DRIVER, "pick up select route, select route id: " + strSelectedRouteId
                + ", web service request id: " + wsRequestId + ", matchPsgSelect: " + byInitialID);
        // Without an initial route id there is no passenger choice to report.
        if (TextUtils.isEmpty(strSelectedRouteId) || routes.isEmpty()) {
            return;
        }
        List<SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener> listeners = mSyncDelegate
                .getListeners(SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener.class);

        if (byInitialID) {
            String routeID = routes.get(0).getRouteId();
            // This lookup relies on the copy in searchCarRoutes having run; if it finds nothing,
            // listeners receive null.
            TLSBRoute matchRoute = getRouteManager().getRouteById(routeID);
            if (matchRoute != null) {
                matchRoute.setPickUpSelected(true);
            }
            for (SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener listener : listeners) {
                listener.onSelectedRouteWantToChangeNotify(matchRoute);
            }
        } else {
            //未找到需要选择的路线
            for (SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener listener : listeners) {
                listener.onSelectedRouteNotFoundNotify(strSelectedRouteId);
            }
        }
    }

    /**
     * Last on-trip route id acted on, whether chosen by the server or switched to by
     * onMainRouteDidChange; used to avoid announcing the same route twice.
     */
    private String mLastOnTripSelectedRouteId = "";
    /**
     * Last (id, time) pair seen from the server; a pull repeating the same pair is ignored.
     */
    private String mLastOnTripSelectedRouteIdFromServer = "";
    private long mLastOnTripSelectRouteTimeFromServer;

    /**
     * Resolves the trip-phase route choice from a pulled snapshot. Example: R2 at time 100 with
     * current route R1 notifies listeners and reports success; a later pull with R2 at 100 stops
     * at the first check, and R2 at 200 stops at the second.
     */
    private void performOnTripPassengerSelectRoute(RouteManager routed) {
        // Only acts during the trip status of the order in use.
        if (!getOrderManager().getUsingOrder().isTripStatus()) {
            return;
        }
        TLSBRoute selectedRoute = routed.getOnTripSelectRoute();
        if (selectedRoute == null) {
            return;
        }
        String selectedRouteId = selectedRoute.getRouteId();
        long selectedTime = selectedRoute.getSelectedTime();

        Logger.devLog(TLSAccount.DRIVER, "selectedRouteId: " + selectedRouteId + ", selectTime: " + selectedTime);
        Logger.devLog(TLSAccount.DRIVER, "mLastOnTripSelectedRouteIdFromServer: " + mLastOnTripSelectedRouteIdFromServer +
                ", mLastOnTripSelectRouteTimeFromServer: " + mLastOnTripSelectRouteTimeFromServer);

        // Both id and time must repeat to be ignored, so the same id with a new time continues to
        // the next check.
        if (!TextUtils.isEmpty(mLastOnTripSelectedRouteIdFromServer) &&
                mLastOnTripSelectedRouteIdFromServer.equals(selectedRouteId) &&
                mLastOnTripSelectRouteTimeFromServer == selectedTime) {
            Logger.devLog(TLSAccount.DRIVER, "same select info, return.");
            return;
        }
        mLastOnTripSelectedRouteIdFromServer = selectedRouteId;
        mLastOnTripSelectRouteTimeFromServer = selectedTime;

        TLSBRoute matchRoute;
        // An empty id falls back to segment-name matching against local routes; otherwise the
        // route is looked up by id.
        if (TextUtils.isEmpty(selectedRouteId)) {
            matchRoute = getMaxMatchRoute(getRouteManager(), selectedRoute);
        } else {
            matchRoute = getRouteManager().getRouteById(selectedRouteId);
        }
        Logger.devLog(TLSAccount.DRIVER, "mLastOnTripSelectedRouteId: " + mLastOnTripSelectedRouteId);
        // Stops without reporting a result if this route was already chosen or already switched to
        // by navigation.
        if (!TextUtils.isEmpty(mLastOnTripSelectedRouteId) && mLastOnTripSelectedRouteId.equals(selectedRouteId)) {
            return;
        }
        mLastOnTripSelectedRouteId = selectedRouteId;
        List<SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener> listeners = mSyncDelegate
                .getListeners(SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener.class);
        if (matchRoute != null) {
            // A match that is already the current route triggers neither a notice nor a result
            // message.
            if (!TextUtils.isEmpty(matchRoute.getRouteId()) && !matchRoute.getRouteId().equals(getRouteManager().getRouteId())) {
                Logger.devLog(TLSAccount.DRIVER, "onSelectedRouteWantToChangeNotify");
                for (SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener listener : listeners) {
                    listener.onSelectedRouteWantToChangeNotify(matchRoute);
                }
                // Success is reported only after listeners were told about the change.
                selectRouteResult(selectedRouteId, mLastOnTripSelectRouteTimeFromServer, true);
            }
        } else {
            Logger.devLog(TLSAccount.DRIVER, "onSelectedRouteNotFoundNotify");
            for (SyncProtocol.OnSelectedRouteExecuteBeforeNotifyListener listener : listeners) {
                listener.onSelectedRouteNotFoundNotify(selectedRouteId);
            }
            selectRouteResult(selectedRouteId, mLastOnTripSelectRouteTimeFromServer, false);
        }
    }

    /**
     * Tells the sync service how a route choice ended: success is encoded 0 and failure 1, sent as
     * a "select_route_result" message on the order in use. The result listener only logs.
     */
    private void selectRouteResult(String selectedRouteId, long selectedTime, boolean success) {
        MessageModel msg = new MessageModel();
        msg.setType("select_route_result");
        msg.addElement("selected_route", selectedRouteId);
        msg.addElement("selected_time", selectedTime);
        msg.addElement("success", success ? 0 : 1);

        mSyncDelegate.orderChange(getOrderManager().getUsingOrder(), msg, new SyncProtocol.OnRouteSelectResultListener() {
            @Override
            public void onRouteSelectSuccess() {
                Logger.devLog(TLSAccount.DRIVER, "select route result notify success.");
            }

            @Override
            public void onRouteSelectFail(int code, String message) {
                Logger.devLog(TLSAccount.DRIVER, "select route result notify failure, code: " + code + ", message: " + message);
            }
        });
    }

    /**
     * Extra text attached to navigation positions; set by setPositionExtraInfo, never null.
     */
    private String mExtraInfo = "";

    /**
     * Forwards a decoded countdown as a "traffic_light_result" message: light states, end times
     * and the route point it applies to. It reuses the route-select listener type only for
     * logging.
     */
    private void trafficLightCountdownPublish(RedLightCountdownMsg trafficCountdown) {
        MessageModel msg = new MessageModel();
        msg.setType("traffic_light_result");
        msg.addElement("status", trafficCountdown.status);
        msg.addElement("end_time", trafficCountdown.endTimestamp);
        msg.addElement("next_status", trafficCountdown.nextStatus);
        msg.addElement("next_end_time", trafficCountdown.nextEndTimestamp);
        msg.addElement("lat", trafficCountdown.routePoint.latLng_.lat_);
        msg.addElement("lng", trafficCountdown.routePoint.latLng_.lon_);
        msg.addElement("point_index", trafficCountdown.routePoint.point_index_);
        msg.addElement("offset_dist", trafficCountdown.routePoint.offset_distance_);

        mSyncDelegate.orderChange(getOrderManager().getUsingOrder(), msg, new SyncProtocol.OnRouteSelectResultListener() {
            @Override
            public void onRouteSelectSuccess() {
                Logger.devLog(TLSAccount.DRIVER, "traffic light countdown publish success.");
            }

            @Override
            public void onRouteSelectFail(int code, String message) {
                Logger.devLog(TLSAccount.DRIVER, "traffic light countdown publish failure, code: " + code + ", message: " + message);
            }
        });
    }

    @Override
    public OrderManager.Editor getTLSBOrder() {
        // Editor for the current order, from the base class order manager.
        return getOrderManager().editCurrent();
    }

    @Override
    public void pullNaviSession(final NaviProtocol.NaviSessionDataCallback callback) {
        Logger.usrLog(TLSAccount.DRIVER, "pullNaviSession");
        // One-off pull with both flags false. The parsed routes are only read for the reply and
        // are never copied into the shared RouteManager.
        requestPositionInfo(false, false, new SyncProtocol.IPullLsInfoListener() {
            @Override
            public void onPullLsInfoSuc(String content) {
                TLSBOrder uOrder = Util.getOrderFromJson(TLSAccount.DRIVER, content);
                RouteManager routes = Util.getRouteFromJson(TLSAccount.DRIVER, uOrder, content);
                if (callback != null) {
                    TLSBRoute pickUpSelectRoute = routes.getPickUpSelectRoute();
                    // Returns the web service request id and route id of the pick-up-selected
                    // route, or "" for each when there is none.
                    callback.onResult(pickUpSelectRoute != null ? pickUpSelectRoute.getWebServiceRequestId() : "",
                            pickUpSelectRoute != null ? pickUpSelectRoute.getRouteId() : "");
                }
            }

            @Override
            public void onPullLsInfoFail(int code, String message) {
                if (callback != null) {
                    // Failures reply with two empty strings, so a non-null callback always gets
                    // exactly one result.
                    callback.onResult("", "");
                }
            }
        });
    }

    /**
     * Drive observer registered on the navigator by initNaviManager. Most handlers return unless
     * isRuning(), then update the shared RouteManager and upload routes or positions.
     */
    public final class NaviDriveObserver extends SimpleNavigatorDriveObserver {
        private NaviDriveObserver() {}

        @Override
        public void onDidStartNavigation() {
            // During navigation positions come from onNavLocationInfoUpdate, so the plain location
            // observer is removed to avoid double uploads.
            if (mIsInitedNavi && mNaviManager != null) {
                if (mSyncDelegate.isAllTimeLocation()) {
                    NavigatorZygote.with(mContext).locationApi()
                            .removeLocationObserver(mGeoLocationObserver);
                }
            }
        }

        @Override
        public void onDidStopNavigation() {
            if (mSyncDelegate.isAllTimeLocation()) {
                // The location observer is re-added only while the sync is running;
                // createGeoObserver makes sure an observer exists first.
                if (!isRuning()) {
                    return;
                }
                createGeoObserver();
                NavigatorZygote.with(mContext).locationApi()
                        .addLocationObserver(mGeoLocationObserver, 1000);
            }
        }

        /**
         * 路线切换回调
         * @param routeId 路线id
         * @param reason 路线切换的理由
         */
        @Override
        public void onMainRouteDidChange(String routeId, int reason) {
            // Switches the shared manager to the route navigation now follows; useRouteId fails
            // for unknown ids, and then nothing is uploaded.
            if (!isRuning() || TextUtils.isEmpty(routeId)) {
                return;
            }
            Logger.devLog(TLSAccount.DRIVER, "[onRouteDidChange]" + routeId + ", reason: " + reason);
            if (TextUtils.isEmpty(routeId)) {
                return;
            }
            boolean isSuccess = getRouteManager().useRouteId(routeId);
            if (isSuccess) {
                Logger.devLog(TLSAccount.DRIVER, "mLastOnTripSelectedRouteId: " + mLastOnTripSelectedRouteId);
                // Recording the id during the trip keeps performOnTripPassengerSelectRoute from
                // announcing this route again if the server later selects it.
                if (getOrderManager().getUsingOrder().isTripStatus() && !routeId.equals(mLastOnTripSelectedRouteId)) {
                    mLastOnTripSelectedRouteId = routeId;
                }
                // The route is tagged with recalculate type 1001 before refresh and upload.
                getRouteManager().editCurrent().setRecalculateType(1001);
                getRouteManager().refreshRoutes();
                uploadRoutes();
            } else {
                Logger.usrLog(TLSAccount.DRIVER, "route 切换路线失败");
            }
        }

        /**
         * 路线导航数据更新信息
         * @param navDriveDataInfo 路线导航数据信息
         */
        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo navDriveDataInfo) {
            // Pushes navigation progress into the shared manager without uploading.
            // onNavLocationInfoUpdate reads the remaining distance and time from there for each
            // position.
            if (!isRuning() || navDriveDataInfo == null || navDriveDataInfo.getMainRouteData() == null) {
                return;
            }
            List<NavDriveRouteData> routeDataList = navDriveDataInfo.getRouteDataList();
            if (routeDataList != null) {
                for (NavDriveRouteData routeData : routeDataList) {
                    if (routeData == null) {
                        continue;
                    }
                    String routeId = routeData.getRouteId();
                    // Data for routes the manager does not hold is skipped.
                    TLSBRoute localRoute = getRouteManager().getRouteById(routeId);
                    if (localRoute == null) {
                        continue;
                    }
                    RouteManager.Editor editor = getRouteManager().editRoute(routeId);
                    editor.setRemainingTime(routeData.getRemainingTime());
                    editor.setRemainingDistance(routeData.getRemainingDist());
                    editor.setRemainingTrafficCount(routeData.getRemainingTrafficLightCount());
                }
            }
            getRouteManager().refreshRoutes();

            List<NavWaypoint> waypointList = navDriveDataInfo.getWaypoints();
            if (waypointList == null) {
                return;
            }
            List<TLSBWayPoint> tlWayPoints = getRouteManager().getWayPoints();
            // If navigation reports more way points than the current route holds, the lists
            // disagree and the merge is skipped.
            if (tlWayPoints == null || waypointList.size() > tlWayPoints.size()) {
                Logger.errLog(TLSAccount.DRIVER, "导航面版数据跟当前行驶路线途经点数量不一致");
                return;
            }
            // The merged list replaces the current route's way points, followed by a second
            // refresh.
            List<TLSBWayPoint> result = RouteConverter.mergeWayPoints(tlWayPoints, waypointList);
            getRouteManager().editCurrent().setWayPoints(result);
            getRouteManager().refreshRoutes();
        }

        @Override
        public void onNavLocationInfoUpdate(NavLocationInfo navLocationInfo) {
            if (!isRuning() || navLocationInfo == null) {
                return;
            }
            // Builds the driver position: raw coordinates from the original fix, attach point,
            // heading, speed, time and accuracy from the route-matched fix.
            NavRouteLocation mainRouteLocation = navLocationInfo.getMainRouteLocation();
            TLSBDriverPosition innerPosition = new TLSBDriverPosition();
            if (mainRouteLocation != null) {
                innerPosition.setMatchedCourse(mainRouteLocation.getAdsorbLocation().getDirection());
                innerPosition.setAttachLat(mainRouteLocation.getAdsorbLocation().getLatLng().getLatitude());
                innerPosition.setAttachLng(mainRouteLocation.getAdsorbLocation().getLatLng().getLongitude());
                innerPosition.setPointIndex(mainRouteLocation.getPointIdx());
                innerPosition.setLatitude(mainRouteLocation.getOrigLocation().getLatLng().getLatitude());
                innerPosition.setLongitude(mainRouteLocation.getOrigLocation().getLatLng().getLongitude());
                innerPosition.setAccuracy(mainRouteLocation.getAdsorbLocation().getAccuracy());
                innerPosition.setBearing(mainRouteLocation.getAdsorbLocation().getDirection());
                innerPosition.setVelocity(mainRouteLocation.getAdsorbLocation().getSpeed());
                innerPosition.setTime(mainRouteLocation.getAdsorbLocation().getTimestamp());
                innerPosition.setAltitude(mainRouteLocation.getAdsorbLocation().getAltitude());

                // Provider mapping by enum ordinal: GPS gives 2, NETWORK 1, GPS_DR 5, NETWORK_DR
                // 6, and anything else 0.
                final int navProvider = mainRouteLocation.getAdsorbLocation().getProvider();
                innerPosition.setProvider(navProvider == NavGpsLocation.LocationProvider.GPS.ordinal() ? 2 : navProvider == NavGpsLocation.LocationProvider.NETWORK.ordinal() ? 1
                        : navProvider == NavGpsLocation.LocationProvider.GPS_DR.ordinal() ? 5 :
                                navProvider == NavGpsLocation.LocationProvider.NETWORK_DR.ordinal() ? 6 : 0
                );
                innerPosition.setMockGPS(mainRouteLocation.isSmartMock() ? 1 : 0);
            }
            // Without a main route location the position carries only these route fields and the
            // extra info.
            innerPosition.setRemainingDistance(getRouteManager().getRemainingDistance());
            innerPosition.setRemainingTime(getRouteManager().getRemainingTime());
            innerPosition.setWayPoints(getRouteManager().getWayPoints());
            innerPosition.setRouteId(getRouteManager().getRouteId());
            innerPosition.setExtraInfo(mExtraInfo);
            // Uses the inner path, since the public uploadPosition would drop it while navigating.
            innerUploadPosition(innerPosition);
        }

        @Override
        public void onUpdateRouteTraffic(List<NavDriveRouteData> routeDataList) {
            // Applies traffic and remaining values to each known route, then refreshes and uploads
            // once for the whole batch.
            if (!isRuning() || routeDataList == null || routeDataList.isEmpty()) {
                return;
            }
            for (NavDriveRouteData routeData : routeDataList) {
                Logger.devLog(TLSAccount.DRIVER, "onUpdateRouteTraffic: " + routeData.getRouteId());
                TLSBRoute localRoute = getRouteManager().getRouteById(routeData.getRouteId());
                if (localRoute == null) {
                    continue;
                }
                RouteManager.Editor editor = getRouteManager().editRoute(localRoute.getRouteId());
                if (editor == null) {
                    continue;
                }
                editor.setRouteId(routeData.getRouteId())
                        .setTrafficItems(RouteConverter.convertTrafficItems(routeData.getTrafficItems()))
                        .setRemainingDistance(routeData.getRemainingDist())
                        .setRemainingTime(routeData.getRemainingTime())
                        .setRemainingTrafficCount(routeData.getRemainingTrafficLightCount());
            }
            getRouteManager().refreshRoutes();
            uploadRoutes();
        }

        @Override
        public void onAddAlternativeRoutes(List<NavDriveRoute> backupRoutes) {
            // Calls deleteOtherRoute before adding alternatives, then adds each alternative not
            // already present, merging way points from the current route and stamping the order in
            // use. Routes are uploaded even when none were added.
            if (!isRuning()) {
                return;
            }
            Logger.devLog(TLSAccount.DRIVER, "[onAddBackupRoutes] before " + getRouteManager());
            getRouteManager().deleteOtherRoute();
            for (NavDriveRoute backupRoute : backupRoutes) {
                TLSBRoute tlbackupRoute = getRouteManager().getRouteById(backupRoute.getRouteId());
                if (tlbackupRoute != null) {
                    continue;
                }
                Logger.devLog(TLSAccount.DRIVER, "[onAddBackupRoutes]" + backupRoute.getRouteId());

                TLSBOrder order = getOrderManager().getUsingOrder();
                RouteManager.Editor editor = getRouteManager().addNewRoute();
                RouteConverter.fillRouteEditor(editor, backupRoute);
                List<TLSBWayPoint> wayPoints = RouteConverter.mergeWayPointList(getRouteManager().getWayPoints(), backupRoute.getWaypoints());
                editor.setWayPoints(wayPoints)
                        .setOrderId(order.getOrderId())
                        .setStatus(order.getOrderStatus());
            }
            Logger.devLog(TLSAccount.DRIVER, "[onAddBackupRoutes] end " + getRouteManager());
            //强制同步
            uploadRoutes();
        }

        @Override
        public void onDeleteAlternativeRoutes(List<String> routeIds) {
            if (!isRuning()) {
                return;
            }
            // Removes each id the manager holds and uploads only if at least one route was
            // actually removed.
            if (routeIds == null || routeIds.isEmpty()) {
                return;
            }
            Logger.devLog(TLSAccount.DRIVER, "[onDeleteBackupRoutes]" + routeIds);
            Logger.devLog(TLSAccount.DRIVER, "[onDeleteBackupRoutes] before " + getRouteManager());
            boolean needSync = false;
            for (String id : routeIds) {
                if (getRouteManager().removeRouteById(id)) {
                    needSync = true;
                }
            }
            Logger.devLog(TLSAccount.DRIVER, "[onDeleteBackupRoutes] end" + getRouteManager());
            if (needSync) {
                //有多余路线被删除，则进行同步
                uploadRoutes();
            }
        }

        @Override
        public void onRerouteDidSucceed(int recalType, NavDriveRoutePlan response) {
            if (!isRuning()) {
                return;
            }
            // A reroute with no routes is ignored.
            List<NavDriveRoute> backupRoutes = response.getRoutes();
            if (backupRoutes == null || backupRoutes.size() == 0) {
                //不正常的情况
                return;
            }
            Logger.devLog(TLSAccount.DRIVER, "onRecalculateRouteSuccess: " + recalType);
            NavDriveRoute firstNoRoute = backupRoutes.get(0);
            // Only the first route is checked; a way point count mismatch discards the whole
            // reroute.
            if (!isSameCountOfWayPoints(firstNoRoute)) {
                Logger.errLog(TLSAccount.DRIVER, "偏航路线跟当前行驶路线途经点数量不一致");
                return;
            }

            RouteManager rRouteManager = new RouteManager(TLSAccount.DRIVER);
            for (int i = 0, size = backupRoutes.size(); i < size; ++i) {
                NavDriveRoute ref = backupRoutes.get(i);
                RouteManager.Editor editor = rRouteManager.addNewRoute();
                RouteConverter.fillRouteEditor(editor, ref);
                // Merging reads the way points from the shared manager before the copy below, so
                // every new route inherits the pre-reroute stop data.
                List<TLSBWayPoint> wayPoints = RouteConverter.mergeWayPointList(getRouteManager().getWayPoints(), ref.getWaypoints());
                editor.setWayPoints(wayPoints)
                        .setSourceFrom(TLSAccount.DRIVER)
                        .setOrderId(getOrderManager().getOrderId())
                        .setStatus(getOrderManager().getOrderStatus());
            }
            // The first route becomes current in the temporary manager and again in the shared one
            // after copyFrom, then gets the recalculate type, a refresh and an upload.
            rRouteManager.useRouteIndex(0);
            getRouteManager().copyFrom(rRouteManager, false);
            getRouteManager().useRouteIndex(0);
            getRouteManager().editCurrent().setRecalculateType(recalType);
            getRouteManager().refreshRoutes();

            uploadRoutes();
            return;
        }
    }

    /**
     * Pull listener added in onStart. Route choices are handled first, then positions: a batch is
     * kept only if its last position is newer than the stored time, and only order type 0 passes
     * positions to the listeners.
     */
    public final class PullInfoHandler implements SyncProtocol.PullInfoListener {
        @Override
        public void onPullInfoWith(
                TLSBOrder order,
                RouteManager routes,
                List<TLSBPosition> positions,
                List<MessageModel> messages) {
            performOnTripPassengerSelectRoute(routes);

            final List<DriDataListener.ITLSDriverListener> listeners = mSyncDelegate.getListeners(DriDataListener.ITLSDriverListener.class);
            if (positions != null) {
                final int size = positions.size();
                if (size > 0) {
                    // Example: stored time 1000 and last pulled position at 1500 keeps the batch
                    // and stores 1500; a repeat pull ending at 1500 is cleared, and the caller's
                    // list is emptied in place.
                    if (positions.get(size - 1) != null) {
                        long lastTime = positions.get(positions.size() - 1).getTime();
                        if (getLastPositionTime() < lastTime) {
                            setLastPositionTime(lastTime);
                        } else {
                            positions.clear();
                        }
                    }
                }

                for (DriDataListener.ITLSDriverListener listener : listeners) {
                    // Listeners for orders of type 0 get the positions; for any other type they
                    // get null.
                    if (getOrderManager().getOrderType() == 0) {
                        listener.onPullLsInfoSuc(positions);
                    } else {
                        listener.onPullLsInfoSuc((List<TLSBPosition>) null);
                    }
                }
            } else {
                // A null position list is reported to every listener as error 1003.
                for (DriDataListener.ITLSDriverListener listener : listeners) {
                    listener.onPullLsInfoFail(1003, "json解析异常!!");
                }
            }
        }
    }
}
