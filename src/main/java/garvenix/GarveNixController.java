/*
 * Tracks a ride from the passenger side on an AMap map. It polls the driver's route and position,
 * draws them through RouteDataSource overlays, and lets the passenger change pickup, destination
 * and waypoints or choose among alternate routes. Work runs on two HandlerThreads: ActionHandler
 * sends requests and runs timed tasks keyed by message codes, and PassengerNetManager posts
 * responses as Bundles to ResultHandler, whose handlers update routeState, the overlays and the
 * listeners. setOrderState switches the order phase, and the phase handlers clear or freeze the
 * drawn route and restart or end polling. Repeated route failures switch to a down mode that plans
 * a local drive route from the driver's position. getTalneRio and most uploads do nothing until
 * setOrderProperty supplies an order id, and destroy tears down threads, overlays and location.
 */
package garvenix;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.col._3nslsc.vf_2;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.amap.sctx.CarInfo;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.PassengerWayPointInfo;
import com.amap.sctx.UserInfo;
import com.amap.sctx.core.waypoint.b;
import com.amap.sctx.ui.SCTXInfoWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import location.LocationClient;
import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.log.UploadCallback;
import push.net.BasePushManager;
import push.net.BaseResponse;
import app.route5.RouteDataSource;
import passenger.PassengerNetManager;
import push.PushMessageBuilder;
import app.sctx.report.OrderReporter;
import routeapi.ErrorCodes;
import app.route3.NaviDelegate;
import app.route3.NaviManager;
import app.route3.NaviOptions;
import app.route3.OrderInfo;
import app.route3.RouteOverlayOptions2;
import route.RouteCalcParams;
import app.drive.route.OnRouteSelectListener;
import selectroute.RouteOrderInfo;
import app.map.util.AuthConfig;
import app.map.util.CloudLogConfig;
import app.map.util.PrefsUtil;
import app.map.util.ThreadPool;
import renvano.TrackResponse;
import renvano.TrackSummary;
import renvano.RenvaNoRequest;

public final class GarveNixController {
    /**
     * Static and mutable, so every controller instance shares it. It is the floor that
     * setRefreshInterval applies, the fast poll interval used after phase changes and waypoint
     * uploads, and the minimum gap in milliseconds between two passenger location uploads in
     * locationCallback.
     */
    public static int minQueryIntervalMs = 3000;
    /**
     * Starting value of refreshIntervalMs, and the fallback that processRouteResult restores when
     * config is null after a fast-poll phase.
     */
    public static int defaultRefreshIntervalMs = 10000;
    /**
     * Age in milliseconds after which checkWayPointsUpdate gives up on a pending waypoint,
     * destination or pickup change and reports it as failed with 1009, 1007 or 1013.
     */
    public static int waypointChangeTimeoutMs = 120000;
    public UserInfo userInfo;
    public LatLng passengerPosition;
    public AMapLocation lastLocation;
    public SCTXInfoWindow infoWindow;
    public NaviManager.LocationSupplier downgradePositionSource;
    public NaviManager.WayPointListener passengerWayPointListener;
    /**
     * Raw and parsed time of the newest route result. processRouteResult drops push-sourced
     * results whose time is not later than lastPushTime, and checkDriverPositionIsUpdate measures
     * from it how long the driver has stayed still.
     */
    public String lastPushTimeText;
    public long lastPushTime;
    /**
     * Reused buffer for the walking line from passenger to pickup, cleared and refilled by
     * handleLocalWalkRoute and drawWalkLine.
     */
    public List<LatLng> trackPoints;
    public ActionThread actionThread;
    public ActionHandler actionHandler;
    public ResultThread resultThread;
    public ResultHandler resultHandler;
    public LocationClient locationClient;
    /**
     * Order times sent with the extra-distance request in processRouteResult. That request only
     * runs in state 1 when pickupTime is positive, or in state 3 when endTime is positive. A
     * positive endTime also takes precedence in getTripStartTime.
     */
    public long pickupTime;
    public long endTime;
    public NaviManager.NaviListener routeListener;
    public NaviManager.RouteCallback timeListener;
    public NaviManager.LocationListener driverPositionListener;
    /**
     * Overlay for the route-selection page, drawn on pendingMap. It is null until
     * createSelectOverlay runs and null again after destroySelectOverlay.
     */
    public RouteDataSource selectRouteOverlay;
    /**
     * Map given through setSelectMap; createSelectOverlay does nothing while it is null.
     */
    public AMap pendingMap;
    public LatLng startPosition;
    /**
     * Time of the last delivered set of selectable routes. refreshSelectRoute refuses calls within
     * 6000 ms of it, and startPassengerSelectRoute zeroes it so the first refresh always passes.
     */
    public long lastRouteRequestTime;
    public LatLng destinationPosition;
    /**
     * Order phase. setOrderState dispatches 1 to onPickingUp, 2 to onWaitingPassenger, 3 to
     * onPassengerOnboard, 4 to onOrderFinished and 5 to an immediate poll. At 0,
     * processRouteResult and most of locationCallback do nothing.
     */
    public int orderState;
    /**
     * When true, a route picked in state 3 is uploaded from this side through 1011, and new routes
     * are calculated from the driver's position. When false, picks in state 3 go to the driver as
     * a push through 1008.
     */
    public boolean passengerSelectsRoute;
    /**
     * With locationCount, these fields make countLocation send exactly one pickup-position upload
     * per reset. pickupLocked chooses the upload: 1014 when locked, 1013 when not.
     */
    public boolean pickupLocationSent;
    public boolean pickupLocked;
    /**
     * Navigation options copied into every route calculation request by uploadPassengerInfo;
     * setNaviOptions keeps it non-null.
     */
    public NaviOptions sessionInfo;
    /**
     * Last driver position handed to driverPositionListener, so an identical position is not
     * reported twice.
     */
    public LatLng lastSentPosition;
    public String orderId;
    public String startPoiId;
    public String endPoiId;
    public String startName;
    public String endName;
    /**
     * Waypoints sent with route calculation requests and shown on the select overlay; null means
     * the order has none. updateWayPointInfos rebuilds it from server data.
     */
    public List<b> wayPointInfos;
    /**
     * Number of failed route fetches (routeFailCount) that switches on down mode.
     * checkNeedRouteDownMode treats 0 as disabled, and setRetryCount clamps negatives to 0.
     */
    public int retryCount;
    /**
     * How long the driver's position may stay identical, measured from lastPushTime, before
     * checkDriverPositionIsUpdate falls back to downgradePositionSource. setDriverPositionTimeout
     * keeps it at 30000 or more.
     */
    public long routeRefreshTimeoutMs;
    /**
     * Period of calculateLocalDriveRoute while in down mode; setLocalRouteInterval keeps it at
     * 10000 ms or more.
     */
    public long deviceRefreshIntervalMs;
    /**
     * Volatile: setters write it on caller threads, and refreshRouteInfo reads it on the action
     * thread to schedule the next poll.
     */
    public volatile int refreshIntervalMs;
    /**
     * Counts results that gave no usable route. It is compared with retryCount to enter down mode,
     * and stopRouteDownMode resets it to 0.
     */
    public int routeFailCount;
    /**
     * 0 for a normal order. With 1, setOrderProperty requires a UserInfo sub-order, route points
     * are narrowed to that user, and pickup, destination and waypoint changes are refused.
     */
    public int orderType;
    public CarInfo carInfo;
    public RouteDataSource overlayManager;
    public final String initialTime;
    /**
     * Sync strings sent with each poll by getTalneRio. All start at initialTime and are reset to
     * the same literal on boarding, so the next poll asks for the full route. They are compared by
     * parsing them as numbers.
     */
    public String routeSyncTime;
    public String trafficSyncTime;
    public String routeRefTime;
    /**
     * Passed to the overlay's drawRoutes; processRouteResult sets it to the gap between the parsed
     * times of the last two results.
     */
    public int mapLimit;
    /**
     * Last waypoint list taken from the server, or for orderType 1 built from the other users'
     * route indices. checkWayPointsUpdate compares incoming lists against it.
     */
    public List<com.amap.sctx.core.waypoint.c_2> waypoints;
    /**
     * Waypoints requested by setWayPoints and not yet confirmed. uploadWayPoints compares them
     * with what orderInfo holds to decide whether to upload.
     */
    public List<LatLng> pendingWaypoints;
    public int accuracyLimit;
    /**
     * Enables the walking line from passenger to pickup before boarding. locationCallback, setMap,
     * checkWayPointsUpdate and handleWalkRouteResult check it.
     */
    public boolean localRouteEnabled;
    /**
     * Set when a phase change or upload switches polling to minQueryIntervalMs. processRouteResult
     * clears it and restores the configured interval on the next result with a changed route.
     */
    public boolean resetRefreshInterval;
    /**
     * Start times of pending change requests, or -1 when none is pending. uploadWayPoints sets
     * them, and checkWayPointsUpdate clears them on success or after waypointChangeTimeoutMs.
     */
    public long waypointChangeStart;
    public long destinationChangeStart;
    public long pickupChangeStart;
    /**
     * True once a result carried a route or alternates. onPushDriverPosition only postpones
     * polling while it is true, and markRouteStale clears it.
     */
    public boolean routeUpdated;
    /**
     * Set by pauseRouteRefresh and consumed by resumeRouteRefresh.
     */
    public boolean refreshPending;
    /**
     * True when the select page uses the same map as the main overlay, so toggleSelectMode also
     * switches the main overlay into and out of select mode.
     */
    public boolean selectMapSame;
    /**
     * Id of the single route that updateSelectRoute synthesizes when only the main route is known;
     * focusRouteId and selectedRouteId fall back to it.
     */
    public final String defaultRouteId;
    public final String currentRouteName;
    public String selectedRouteId;
    public String focusRouteId;
    /**
     * 0 before any selection, 1 while the passenger is choosing routes, -1 after
     * stopPassengerSelectRoute. selectRoute and setRouteFocus only act at 1.
     */
    public int selectState;
    public NaviDelegate.RouteListener passengerListener;
    /**
     * Make the push to the driver after a successful route upload happen once per selection;
     * selectRoute clears the matching flag before each new upload.
     */
    public boolean routeUploadedBeforeTrip;
    public boolean routeUploadedInTrip;
    /**
     * Delay before message 1012 reports 3022 when no driver feedback arrives after an in-trip
     * self-selected upload. setTraceRetryInterval keeps it within 3000–20000 ms.
     */
    public long traceRetryIntervalMs;
    /**
     * Baseline for the extra-distance request in processRouteResult; -1 means no baseline until
     * the next changed route.
     */
    public double lastDistance;
    public int locationCount;
    public int locationCountThreshold;
    /**
     * Latest valid passenger fix, passed to OrderReporter with every error.
     */
    public LatLng sendPosition;
    public LocationClient.LocationListener locationCallback;
    /**
     * True while a locally planned drive route from down mode is on the map, so
     * clearLocalRouteLine only notifies and clears when there is something to remove.
     */
    public boolean localRouteShown;
    /**
     * Driver position and accuracy from the previous result, used by checkDriverPositionIsUpdate
     * to detect a driver who has not moved.
     */
    public LatLng lastDriverPosition;
    public float lastAccuracy;
    public LatLng driverPosition;
    /**
     * True once a result carried at least two route points. While it is set,
     * checkNeedRouteDownMode never enters down mode. Entering states 1 and 3 resets it.
     */
    public boolean hasRouteLine;
    public boolean routeDownMode;
    /**
     * Clone of config with the select-page padding, used by the select overlay. Its icons are
     * recycled whenever it is replaced and on destroy.
     */
    public RouteOverlayOptions2 routeConfig;
    /**
     * Padding for the select overlay, kept so each new routeConfig clone receives it.
     */
    public int mapPaddingTop;
    public int mapPaddingBottom;
    public int mapPaddingLeft;
    public int mapPaddingRight;
    public Context context;
    public AMap map;
    public RouteOverlayOptions2 config;
    public SelectRouteCallback selectRouteCallback;
    public PassengerNetManager routeRequester;
    /**
     * Route data drawn on the main overlay and filled from each poll result; destroy sets it to
     * null.
     */
    public com.amap.sctx.core.routeinfo.c_2 routeState;
    /**
     * Route data drawn on the select overlay, including the selectable paths.
     */
    public com.amap.sctx.core.routeinfo.c_2 selectRouteInfo;
    /**
     * setStartPosition and setEndPosition pass requested points into it, and uploadWayPoints reads
     * them back to decide what changed.
     */
    public com.amap.sctx.core.orderinfo.a_2 orderInfo;

    /**
     * Sets defaults, keeps the map and options, builds the main overlay, starts both handler
     * threads and then hands resultHandler to PassengerNetManager. The threads must exist before
     * that call, because the manager posts its results to that handler.
     */
    public GarveNixController(Context context, AMap map, RouteOverlayOptions2 overlayOptions) {
        sessionInfo = new NaviOptions();
        lastSentPosition = null;
        orderId = "";
        startPoiId = "";
        endPoiId = "";
        startName = "";
        endName = "";
        wayPointInfos = null;
        retryCount = 10;
        routeRefreshTimeoutMs = 120000L;
        deviceRefreshIntervalMs = 60000L;
        refreshIntervalMs = defaultRefreshIntervalMs;
        routeFailCount = 0;
        orderType = 0;
        carInfo = null;
        overlayManager = null;
        // Baseline for all sync strings. Later resets write the same literal instead of reading
        // this field.
        initialTime = "19700101000000";
        routeSyncTime = "19700101000000";
        trafficSyncTime = "19700101000000";
        routeRefTime = "19700101000000";
        mapLimit = 10000;
        waypoints = new ArrayList<>();
        pendingWaypoints = new ArrayList<>();
        accuracyLimit = 200;
        localRouteEnabled = false;
        resetRefreshInterval = false;
        waypointChangeStart = -1L;
        destinationChangeStart = -1L;
        pickupChangeStart = -1L;
        routeUpdated = false;
        refreshPending = false;
        selectMapSame = false;
        // selectedRouteId and focusRouteId start at the default id, and setOrderState resets both
        // to it when the order enters state 3.
        defaultRouteId = "select_route_only_one_000001";
        currentRouteName = "当前路线";
        selectedRouteId = "select_route_only_one_000001";
        focusRouteId = "select_route_only_one_000001";
        selectState = 0;
        passengerListener = null;
        routeUploadedBeforeTrip = false;
        routeUploadedInTrip = false;
        traceRetryIntervalMs = 8000L;
        lastDistance = -1.0d;
        locationCount = 0;
        locationCountThreshold = 3;
        sendPosition = null;
        // Each fix is filtered, counted toward the pickup upload and drawn as the passenger
        // marker. It may also trigger a throttled position upload and a walking route refresh.
        locationCallback = new LocationClient.LocationListener() {
            // Held in the listener, not the controller; it limits walking route requests from this
            // callback to one per 60 s.
            public long lastRefreshTime;

            @Override
            public final void onLocation(AMapLocation location) {
                // Fixes with an error, or with a latitude or longitude of exactly 0.0, are dropped
                // before anything else runs.
                if (location != null && location.getErrorCode() == 0 && location.getLatitude() != 0.0d && location.getLongitude() != 0.0d) {
                    countLocation(location);
                    passengerPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    if (overlayManager != null) {
                        overlayManager.updatePassengerPosition(passengerPosition);
                    }
                    if (location.getErrorCode() == 0) {
                        sendPosition = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                    // A position upload (1006) needs looping enabled in config, state 1 or 2,
                    // accuracy of 200 m or better, and at least minQueryIntervalMs since the last
                    // uploaded fix. With 3000 ms, fixes at 0, 1500 and 3200 ms upload at 0 and
                    // 3200. The 1500 fix is skipped and does not move the reference time.
                    if ((config != null ? config.isLoopEnabled() : false) && (orderState == 1 || orderState == 2) && location.getAccuracy() <= 200.0f && (lastLocation == null || location.getTime() - lastLocation.getTime() >= minQueryIntervalMs)) {
                        sendMessage(1006, 0L, location);
                        lastLocation = location;
                    }
                    // From here on the fix only drives walking routes, which need an order in
                    // progress.
                    if (orderState == 0) {
                        return;
                    }
                    // The walking route is requested 100 ms later through 1005, so several
                    // triggers inside that window collapse into one request.
                    if (localRouteEnabled && startPosition != null && orderState <= 2 && startPosition != null && System.currentTimeMillis() - lastRefreshTime > 60000L) {
                        scheduleMessage(1005, 100L);
                        lastRefreshTime = System.currentTimeMillis();
                    }
                }
            }
        };
        localRouteShown = false;
        lastDriverPosition = null;
        lastAccuracy = 0.0f;
        driverPosition = null;
        hasRouteLine = false;
        routeDownMode = false;
        routeConfig = null;
        mapPaddingTop = 100;
        mapPaddingBottom = 100;
        mapPaddingLeft = 100;
        mapPaddingRight = 100;
        // Only the application context is kept, so the controller does not hold on to an Activity.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        vf_2.f(true, 0);
        this.map = map;
        // Missing options fall back to defaults, so config stays non-null from here until destroy.
        if (overlayOptions == null) {
            this.config = new RouteOverlayOptions2();
        } else {
            this.config = overlayOptions;
        }
        if (this.map != null) {
            // A caller-supplied adapter takes priority; otherwise RouteInfoWindowAdapter shows
            // route figures on the marker.
            if (this.config.getInfoWindowAdapter() != null) {
                this.map.setInfoWindowAdapter(this.config.getInfoWindowAdapter());
            } else {
                this.map.setInfoWindowAdapter(new RouteInfoWindowAdapter());
            }
            // startPosition and destinationPosition are still null here; initOrderProperty sets
            // them on the overlay later.
            this.overlayManager = new RouteDataSource(this.context, this.map, this.config, this.startPosition, this.destinationPosition, null, false, false, true);
        }
        // A positive connect timeout in the options overrides the default poll interval.
        if (this.config.getConnectTimeout() > 0) {
            this.refreshIntervalMs = this.config.getConnectTimeout();
        }
        // The handlers are created synchronously here, so sendMessage works from this point on.
        initThreads();
        this.selectRouteCallback = new SelectRouteCallback();
        this.routeRequester = new PassengerNetManager(this.context);
        this.routeRequester.setResultHandler(this.resultHandler);
        this.routeRequester.initRouteTracker(this.context);
        if (this.routeState == null) {
            this.routeState = new com.amap.sctx.core.routeinfo.c_2();
        }
        if (this.selectRouteInfo == null) {
            this.selectRouteInfo = new com.amap.sctx.core.routeinfo.c_2();
        }
        this.orderInfo = new com.amap.sctx.core.orderinfo.a_2();
    }

    /**
     * Converts a search-service point to a map point. There is no null check, so the point must be
     * non-null.
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Every delayed task goes through here. Removing pending messages with the same code first
     * means each code has at most one message queued by this method, and a new call replaces the
     * earlier delay. For example, scheduleMessage(1001, 200) followed by scheduleMessage(1001, 0)
     * leaves only the immediate poll. Before initThreads or after destroy the handler is null and
     * the call is dropped.
     */
    public final void sendMessage(int what, long delayMillis, Object obj) {
        Handler handler = this.actionHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
        Message message = this.actionHandler.obtainMessage();
        message.what = what;
        message.obj = obj;
        this.actionHandler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Also toggles the overlay's auto-refresh, which onOrderFinished turns off.
     */
    public final void setKeepScreenOn(boolean enabled) {
        RouteOverlayOptions2 options = this.config;
        if (options != null) {
            options.setKeepScreenOn(enabled);
        }
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setAllowAutoRefresh(enabled);
        }
    }

    /**
     * Result code 1005. The class loader is set before reading the parcelable so Bundle can
     * resolve the SDK type. The alert's code and text go to routeListener, not the passenger
     * listener, and nothing happens without a routeListener.
     */
    public final void handleAlertResult(Bundle bundle) {
        if (this.routeListener == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.push.alert.a_2.class.getClassLoader());
        com.amap.sctx.request.push.alert.a_2 alert = (com.amap.sctx.request.push.alert.a_2) bundle.getParcelable("p_result");
        notifyError(alert.a(), alert.d(), false);
    }

    /**
     * Shared by the upload (2003) and push-exchange (2004) results. Codes 0 and 10000 count as
     * success and reach the passenger listener as 3003; any other code arrives as 3004.
     */
    public final void handleSelectRouteUploadResult(int code, String message) {
        ForbidResult logContext = createLogContext(false, "processUploadRouteToDriverResult", null);
        StringBuilder builder = new StringBuilder();
        builder.append("处理选路发送结果，  errorCode：" + code + ", message:" + message);
        if (SctxLogger.verbose) {
            builder.append(", errorCode" + code + ", message:" + message);
        }
        boolean success;
        if (code != 0 && code != 10000) {
            builder.append(", 推送选择路线到司机端失败！错误码：".concat(String.valueOf(code)));
            SctxLogger.logWarn(false, builder.toString(), logContext);
            success = false;
        } else {
            builder.append(", 推送选择路线到司机端成功");
            SctxLogger.logInfo(false, builder.toString(), logContext);
            success = true;
        }
        int resultCode = success ? 3003 : 3004;
        // Before boarding, the first successful upload per selection pushes a notice (1008) to the
        // driver. routeUploadedBeforeTrip blocks a second push until selectRoute clears it.
        if (this.orderState <= 2 && success && !this.routeUploadedBeforeTrip) {
            this.routeUploadedBeforeTrip = true;
            builder.append(", 行前，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
            SctxLogger.logInfo(false, builder.toString(), logContext);
            sendMessage(1008, 0L, "");
        }
        // For in-trip self-selection the push is followed by a 1012 timeout.
        // processDriverSelectResult removes it if driver feedback arrives within
        // traceRetryIntervalMs; otherwise 3022 is reported.
        if (this.orderState == 3 && this.passengerSelectsRoute && success && !this.routeUploadedInTrip) {
            this.routeUploadedInTrip = true;
            builder.append(", 行程中乘客端自主选路，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
            SctxLogger.logInfo(false, builder.toString(), logContext);
            sendMessage(1008, 0L, "");
            this.actionHandler.sendEmptyMessageDelayed(1012, this.traceRetryIntervalMs);
        }
        notifyCode(resultCode, true);
    }

    /**
     * Returns true whenever result.x is non-null, even if it is empty, which makes
     * processRouteResult refresh the select overlay. routeRefTime only moves when result.z is
     * non-empty.
     */
    public final boolean updateAlternateRoutes(com.amap.sctx.request.track.query.d_2 result) {
        boolean updated;
        if (result.x != null) {
            if (!AuthConfig.isEmptyString(result.z)) {
                this.routeRefTime = result.z;
            }
            this.routeState.w(result.x);
            updated = true;
        } else {
            updated = false;
        }
        return updated;
    }

    /**
     * Does nothing unless the select page shares the main map.
     */
    public final void toggleSelectMode(boolean enter) {
        if (this.selectMapSame) {
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                if (enter) {
                    overlay.enterSelectMode();
                    return;
                }
                overlay.exitSelectMode();
            }
        }
    }

    /**
     * Each call is first recorded through OrderReporter with the passenger's last fix, then
     * delivered to exactly one listener chosen by the flag. Throwables from either step are
     * logged, so handler threads keep running.
     */
    public final void notifyError(int code, String message, boolean toPassengerListener) {
        try {
            OrderReporter.reportError(this.context, this.orderId, this.orderType, this.orderState, code, message, this.sendPosition, false);
            if (toPassengerListener) {
                NaviDelegate.RouteListener listener = this.passengerListener;
                if (listener != null) {
                    listener.onError(code, message);
                }
            } else {
                NaviManager.NaviListener listener = this.routeListener;
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        } catch (Throwable e) {
            SctxLogger.logError(false, "onError 发生异常！", createLogContext(false, "onError", null), e);
        }
    }

    public final BasePointOverlay getCarOverlay() {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            return overlay.getCarOverlay();
        }
        return null;
    }

    /**
     * The message text comes from ErrorCodes for the given code.
     */
    public final void notifyCode(int code, boolean toPassengerListener) {
        notifyError(code, ErrorCodes.getMessage(code), toPassengerListener);
    }

    /**
     * A second call while selecting only logs. Zeroing lastRouteRequestTime lets the refresh at
     * the end pass the 6 s throttle. Without a map from setSelectMap no overlay is built, but
     * routes are still requested and delivered to the listener.
     */
    public final void startPassengerSelectRoute() {
        ForbidResult logContext = createLogContext(true, "startPassengerSelectRoute", null);
        StringBuffer buffer = new StringBuffer();
        buffer.append("调用开始选路接口");
        if (this.selectState == 1) {
            SctxLogger.logWarn(false, buffer.append(", 已经在选路状态了，不需要处理！！").toString(), logContext);
            return;
        }
        SctxLogger.logInfo(false, buffer.toString(), logContext);
        this.selectState = 1;
        toggleSelectMode(true);
        this.lastRouteRequestTime = 0L;
        createSelectOverlay();
        refreshSelectRoute();
    }

    public final void setPickupTime(long time) {
        this.pickupTime = time;
    }

    /**
     * Clamps to minQueryIntervalMs: 1000 becomes 3000, and 8000 stays 8000. The value is also
     * written to config, so processRouteResult can restore it after a fast-poll phase.
     */
    public final void setRefreshInterval(int interval) {
        this.refreshIntervalMs = Math.max(minQueryIntervalMs, interval);
        RouteOverlayOptions2 options = this.config;
        if (options != null) {
            options.setConnectTimeout(this.refreshIntervalMs);
        }
    }

    /**
     * Result code 2002. In state 3 the selectable routes are anchored at the driver's position;
     * otherwise they have no anchor. The overlay branch follows routeState's state: 3 hides
     * waypoints and shows the destination, and any other state shows wayPointInfos. A non-empty
     * route list starts the refresh throttle.
     */
    public final void processSelectResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.selectroute.query.h_2.class.getClassLoader());
        BaseResponse response = (com.amap.sctx.request.selectroute.query.g_2) bundle.getParcelable("p_result");
        com.amap.sctx.request.selectroute.query.h_2 detail = (com.amap.sctx.request.selectroute.query.h_2) response.data;
        int code = response.code;
        if (detail != null && detail.d != null) {
            com.amap.sctx.core.routeinfo.c_2 selectInfo = this.selectRouteInfo;
            if (selectInfo != null) {
                if (3 == this.orderState) {
                    selectInfo.c(3);
                    this.selectRouteInfo.w(detail.d);
                    this.selectRouteInfo.g(this.driverPosition);
                } else {
                    selectInfo.c(1);
                    this.selectRouteInfo.w(detail.d);
                    this.selectRouteInfo.g(null);
                }
            }
            if (this.selectRouteOverlay != null) {
                if (3 == this.routeState.S()) {
                    this.selectRouteOverlay.setShowWayPoints(false);
                    this.selectRouteOverlay.setEndPosition(this.destinationPosition);
                    this.selectRouteOverlay.updateRoute(this.selectRouteInfo, true, 2, false);
                } else {
                    this.selectRouteOverlay.setShowWayPoints(true);
                    this.selectRouteOverlay.setWayPointInfos(this.wayPointInfos);
                    this.selectRouteOverlay.updateSelectRoutes(this.selectRouteInfo, true, 2, false, true);
                }
            }
            List<NaviPathInfo> paths = AuthConfig.toNaviPathInfos(detail.d);
            NaviDelegate.RouteListener listener = this.passengerListener;
            if (listener != null) {
                try {
                    listener.onRoutes(paths);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (paths != null && paths.size() > 0) {
                this.lastRouteRequestTime = System.currentTimeMillis();
            }
        }
        // When data came back, a failure code still runs the route handling above. The 3002 notice
        // goes out only when a passenger listener is set.
        if (code != 0 && code != 10000) {
            SctxLogger.logWarn(false, "乘客端，拉取算路失败！errorCode:3002", createLogContext(false, "processSelectResult", null));
            if (this.passengerListener != null) {
                notifyCode(3002, true);
            }
        }
    }

    /**
     * Clamps to 3000–20000 ms: 1000 becomes 3000, 25000 becomes 20000, and 8000 is kept.
     */
    public final void setTraceRetryInterval(long interval) {
        if (interval >= 3000L && interval <= 20000L) {
            this.traceRetryIntervalMs = interval;
            return;
        }
        if (interval < 3000L) {
            this.traceRetryIntervalMs = 3000L;
            return;
        }
        if (interval > 20000L) {
            this.traceRetryIntervalMs = 20000L;
        }
    }

    /**
     * Throttled to one call per 6000 ms since lastRouteRequestTime: a call 4000 ms after the last
     * delivery returns 3011. States 0–2 request a route calculation from the pickup through 1007.
     */
    public final void refreshSelectRoute() {
        ForbidResult logContext = createLogContext(true, "refreshSelectRoute ", null);
        StringBuilder builder = new StringBuilder();
        builder.append("调用刷新备选路线接口");
        if (System.currentTimeMillis() - this.lastRouteRequestTime < 6000L) {
            SctxLogger.logWarn(false, builder.append(", 刷新路线过于频繁!不执行刷新!!!").toString(), logContext);
            if (this.passengerListener != null) {
                notifyCode(3011, true);
            }
            return;
        }
        int state = this.orderState;
        if (state >= 0 && state <= 2) {
            SctxLogger.logInfo(false, builder.append("，行前，请求算路").toString(), logContext);
            sendMessage(1007, 0L, state);
            return;
        }
        // In state 3, self-selection with waypoints is refused with 3024, and self-selection
        // without waypoints recalculates from the driver's position. Otherwise the driver's
        // current routes are polled.
        if (state == 3) {
            if (this.passengerSelectsRoute) {
                List<b> points = this.wayPointInfos;
                if (points != null && points.size() > 0) {
                    notifyCode(3024, true);
                    return;
                }
                requestRouteRefresh(logContext, builder, state);
                return;
            }
            pullDriverRoute(logContext, builder);
            return;
        }
        // States 4 and 5, and negative states, only log.
        SctxLogger.logWarn(false, builder.append("订单状态为：" + state + ", 不执行操作!!").toString(), logContext);
    }

    /**
     * Sends one pickup upload per reset. With threshold 3, the third valid fix sends 1014 if
     * pickupLocked is set and 1013 if not. Later fixes are ignored until setPickupLocked clears
     * pickupLocationSent and the count.
     */
    public final void countLocation(AMapLocation location) {
        if (this.pickupLocationSent) {
            return;
        }
        if (++this.locationCount == this.locationCountThreshold) {
            this.pickupLocationSent = true;
            sendMessage(this.pickupLocked ? 1014 : 1013, 0L, location);
        }
    }

    /**
     * Result code 2005, the locally planned drive route from down mode. Only the first path is
     * used; it is flattened into points and traffic segments. The car is placed at the first point
     * with a bearing toward the second, and localRouteShown marks the route for
     * clearLocalRouteLine.
     */
    public final void processLocalDriveRoute(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(DriveRouteResult.class.getClassLoader());
        DriveRouteResult result = (DriveRouteResult) bundle.getParcelable("p_result");
        if (result == null) {
            return;
        }
        DrivePath path = (DrivePath) result.getPaths().get(0);
        ArrayList<com.amap.sctx.core.routeinfo.d_2> segments = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        parseDrivePath(path, points, segments);
        this.routeState.i(points);
        this.routeState.r(segments);
        if (points.size() > 0) {
            this.routeState.g(points.get(0));
            if (points.size() > 1) {
                this.routeState.b(AuthConfig.calculateBearing(points.get(0), points.get(1)));
            }
        }
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.updateRoute(this.routeState, true, 2, false);
        }
        this.localRouteShown = true;
    }

    /**
     * Does nothing when the map is unchanged. Otherwise the old overlay is destroyed and a new one
     * is filled from the stored route and waypoints. In state 2 the stored route is emptied first,
     * so no route line reappears. The walking route is requested again when local routes are on.
     */
    public final void setMap(AMap newMap) {
        SctxLogger.logInfo(false, "setMap", createLogContext(true, "setMap", null));
        if (this.map != newMap) {
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                overlay.destroy();
                this.overlayManager = null;
            }
            this.map = newMap;
            if (newMap != null) {
                RouteOverlayOptions2 options = this.config;
                if (options != null && options.getInfoWindowAdapter() != null) {
                    this.map.setInfoWindowAdapter(this.config.getInfoWindowAdapter());
                }
                this.overlayManager = new RouteDataSource(this.context, this.map, this.config, this.startPosition, this.destinationPosition, null, false, false, true);
                if (this.orderState == 2) {
                    this.routeState.i(new ArrayList<>());
                }
                this.overlayManager.updateRoute(this.routeState, true, 2, false);
                this.overlayManager.setWayPoints(this.waypoints);
                BasePointOverlay carOverlay = this.overlayManager.getCarOverlay();
                if (carOverlay != null) {
                    carOverlay.showInfoWindow();
                }
                if (this.localRouteEnabled && this.startPosition != null && this.orderState <= 2) {
                    scheduleMessage(1005, 100L);
                }
            }
        }
    }

    /**
     * selectMapSame is true only when the main overlay exists and both maps are equal.
     */
    public final void changeSelectMap(AMap selectMap) {
        ForbidResult logContext = createLogContext(false, "changeSelectMap", null);
        this.selectMapSame = false;
        if (this.overlayManager != null && selectMap != null && this.map.equals(selectMap)) {
            this.selectMapSame = true;
        }
        if (this.selectMapSame) {
            SctxLogger.logInfo(false, "与选路页面使用同一个map", logContext);
            return;
        }
        SctxLogger.logInfo(false, "与选路页面使用不同的map", logContext);
    }

    /**
     * Only acts while selecting. Focus falls back to the default route id and the select overlay
     * is destroyed; selectedRouteId keeps its value.
     */
    public final void stopPassengerSelectRoute() {
        if (this.selectState == 1) {
            SctxLogger.logInfo(false, "停止选路", createLogContext(true, "stopPassengerSelectRoute ", null));
            toggleSelectMode(false);
            this.selectState = -1;
            this.focusRouteId = this.defaultRouteId;
            destroySelectOverlay();
        }
    }

    /**
     * Allowed only for orderType 0, in state 3, with a non-null point. endPoiId is cleared because
     * the old POI no longer matches the new point. The upload waits 100 ms through 1003, so a
     * setWayPoints call right after it merges into the same uploadWayPoints run.
     */
    public final void setEndPosition(LatLng position) {
        ForbidResult logContext = createLogContext(true, "setEndPosition", null);
        if (this.orderType == 1) {
            SctxLogger.logWarn(false, "拼车单不允许更改终点！！", logContext);
            return;
        }
        if (this.orderState != 3) {
            SctxLogger.logWarn(false, "乘客未上车不允许更改终点！！", logContext);
            return;
        }
        if (position == null) {
            SctxLogger.logWarn(false, "终点为空，无法进行更改！！", logContext);
            return;
        }
        SctxLogger.logInfo(false, "修改目的地到：" + position.toString(), logContext);
        OrderReporter.reportPositions(this.context, this.orderId, this.orderState, this.passengerPosition, null, position);
        com.amap.sctx.core.orderinfo.a_2 points = this.orderInfo;
        if (points != null) {
            points.g(position);
            this.endPoiId = "";
            scheduleMessage(1003, 100L);
        }
    }

    /**
     * When result.d() is not positive, the passed points are cleared, and outside state 3 with no
     * destination the route is emptied; otherwise the points are applied. In state 3 a non-empty
     * result.g replaces the passed points. The positive branch parses result.C as a long, and a
     * malformed value throws up to the catch in processRouteResult.
     */
    public final void updateRoutePoints(com.amap.sctx.request.track.query.d_2 result) {
        if (result.d() <= 0) {
            this.routeState.o(null);
            if (this.orderState != 3 && this.destinationPosition == null) {
                this.routeState.i(new ArrayList<>());
                return;
            }
            this.routeState.i(result.f);
            if (this.orderState == 3) {
                List<LatLng> passedPoints = result.g;
                if (passedPoints != null && passedPoints.size() > 0) {
                    this.routeState.o(result.g);
                    return;
                }
            }
        } else {
            this.routeState.i(result.f);
            if (!AuthConfig.isEmptyString(result.C)) {
                this.routeState.n(Long.parseLong(result.C));
            }
            this.routeState.o(null);
            if (this.orderState == 3) {
                List<LatLng> passedPoints = result.g;
                if (passedPoints != null && passedPoints.size() > 0) {
                    this.routeState.o(result.g);
                }
            }
        }
    }

    /**
     * Appends each TMC polyline of every step to points and groups consecutive TMCs with equal
     * traffic status into segments. linkStart..linkEnd is the index range of the current TMC, and
     * neighbouring ranges share one index. Example: a first TMC of 4 points fills 0–3, and a
     * second TMC of 3 points adds 2 more at 4–5 and covers 3–5. A new segment starts only when the
     * status differs from the previous one. The last open segment is closed after the loop, so
     * with no TMCs a single 0..0 segment with status -1 is added.
     */
    public final void parseDrivePath(DrivePath path, List<LatLng> points, List<com.amap.sctx.core.routeinfo.d_2> segments) {
        List<DriveStep> steps = path.getSteps();
        int lastStatus = -1;
        int segmentStart = 0;
        int segmentEnd = 0;
        float duration = 0.0F;
        int linkStart = 0;
        float distance = 0.0F;
        for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
            DriveStep step = steps.get(stepIndex);
            // Distance and duration are summed over the steps and reported once to routeListener
            // with the current order state.
            distance += step.getDistance();
            duration += step.getDuration();
            for (int tmcIndex = 0; tmcIndex < step.getTMCs().size(); tmcIndex++) {
                TMC tmc = (TMC) step.getTMCs().get(tmcIndex);
                int status = AuthConfig.parseTrafficStatus(tmc.getStatus());
                List<LatLonPoint> polyline = tmc.getPolyline();
                if (lastStatus < 0) {
                    for (int pointIndex = 0; pointIndex < polyline.size(); pointIndex++) {
                        points.add(new LatLng(polyline.get(pointIndex).getLatitude(), polyline.get(pointIndex).getLongitude()));
                    }
                    lastStatus = status;
                } else {
                    // the first point repeats the end of the previous segment
                    for (int pointIndex = 1; pointIndex < polyline.size(); pointIndex++) {
                        points.add(new LatLng(polyline.get(pointIndex).getLatitude(), polyline.get(pointIndex).getLongitude()));
                    }
                }
                // linkEnd is the index of the last point just added.
                int linkEnd = points.size() - 1;
                com.amap.sctx.core.routeinfo.a_2 link = new com.amap.sctx.core.routeinfo.a_2(linkStart, linkEnd, status, 0.0F);
                if (lastStatus != status) {
                    int start = link.e;
                    segments.add(new com.amap.sctx.core.routeinfo.d_2(segmentStart, start, lastStatus));
                    segmentStart = start;
                    lastStatus = status;
                }
                segmentEnd = link.f;
                linkStart = linkEnd;
            }
        }
        segments.add(new com.amap.sctx.core.routeinfo.d_2(segmentStart, segmentEnd, lastStatus));
        NaviManager.NaviListener listener = this.routeListener;
        if (listener != null) {
            listener.onNaviInfo(this.orderState, 0.0F, 0L, distance, (long) duration);
        }
    }

    /**
     * Each push gets a random UUID, the route id (empty when sent after an upload), the passenger
     * position and the order state. The bundle flag is true only for in-trip self-selection.
     */
    public final void uploadPushMessage(String routeId) {
        if (this.routeRequester != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("selectRouteOnBoardByPassengerSelf", this.orderState == 3 && this.passengerSelectsRoute);
            String message = PushMessageBuilder.build(routeId, UUID.randomUUID().toString(), 0, 0, "select route", this.passengerPosition, false, this.orderState, bundle);
            SctxLogger.logInfo(false, "推送选中路线：".concat(String.valueOf(routeId)), createLogContext(false, "uploadPushMessage ", null));
            this.routeRequester.sendPushMessage(message);
        }
    }

    public final void destroySelectOverlay() {
        RouteDataSource overlay = this.selectRouteOverlay;
        if (overlay != null) {
            overlay.destroy();
            this.selectRouteOverlay = null;
        }
    }

    /**
     * Builds the walking line from the passenger position, followed by every polyline point of the
     * first path's steps. With no result or no paths it falls back to a straight line to the
     * pickup.
     */
    public final void handleLocalWalkRoute(WalkRouteResult result) {
        if (result != null && result.getPaths().size() != 0) {
            List<WalkStep> steps = ((WalkPath) result.getPaths().get(0)).getSteps();
            if (this.trackPoints == null) {
                this.trackPoints = new ArrayList<>();
            }
            this.trackPoints.clear();
            this.trackPoints.add(this.passengerPosition);
            Iterator<WalkStep> iterator = steps.iterator();
            while (iterator.hasNext()) {
                for (LatLonPoint point : iterator.next().getPolyline()) {
                    LatLng position = toLatLng(point);
                    this.trackPoints.add(position);
                }
            }
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                overlay.drawWalkLine(this.trackPoints);
            }
            return;
        }
        SctxLogger.logWarn(false, "绘制本地步行路线， 没获取到步行路线规划结果，直接连直线！！", createLogContext(false, "handleLocalWalkRoute", null));
        drawWalkLine();
    }

    /**
     * Only acts in state 3. It mirrors the main route into the select overlay; with updateAll it
     * also replaces the selectable paths and sets selectedRouteId to the first one.
     * lastRouteRequestTime is stamped even on position-only updates, so the 6 s throttle also
     * covers automatic refreshes.
     */
    public final void updateSelectRoute(com.amap.sctx.core.routeinfo.c_2 routeInfo, boolean updateAll) {
        ForbidResult logContext = createLogContext(false, "updateSelectRoute", null);
        StringBuilder builder = new StringBuilder();
        builder.append("更新选路界面中的路线");
        if (this.orderState != 3) {
            SctxLogger.logWarn(false, builder.append(", 非行中状态，不需要更新").toString(), logContext);
            return;
        }
        if (routeInfo == null) {
            return;
        }
        List<com.amap.sctx.core.routeinfo.b> paths = routeInfo.g0();
        if (routeInfo.a() != null && routeInfo.a().size() != 0 && (paths == null || paths.size() == 0)) {
            // only the main route is known, wrap it as the single selectable route
            paths = new ArrayList<>();
            com.amap.sctx.core.routeinfo.b path = new com.amap.sctx.core.routeinfo.b();
            path.n(this.defaultRouteId);
            path.u(true);
            path.m(routeInfo.a());
            path.r(routeInfo.p());
            path.j(routeInfo.Y());
            path.k(routeInfo.d0());
            path.o(routeInfo.i0());
            path.p(routeInfo.j0());
            String name = routeInfo.k0();
            // An empty name falls back to currentRouteName.
            path.l(TextUtils.isEmpty(name) ? this.currentRouteName : name);
            paths.add(path);
        }
        if (this.selectRouteInfo != null) {
            if (paths != null) {
                Iterator<com.amap.sctx.core.routeinfo.b> iterator = paths.iterator();
                while (iterator.hasNext()) {
                    NaviPathInfo info = iterator.next();
                    // The path whose id equals String.valueOf(routeInfo.f0()) takes the Y() and
                    // d0() values from routeInfo, keeping that entry in step with the main route.
                    if (info != null && !AuthConfig.isEmptyString(info.g()) && info.g().equals(String.valueOf(routeInfo.f0()))) {
                        info.j(routeInfo.Y());
                        info.k(routeInfo.d0());
                    }
                }
            }
            if (updateAll) {
                this.selectRouteInfo.i(routeInfo.a());
                this.selectRouteInfo.o(routeInfo.k());
                this.selectRouteInfo.r(routeInfo.p());
                if (paths != null && paths.size() > 0) {
                    this.selectRouteInfo.w(paths);
                }
            }
        }
        if (this.selectRouteOverlay != null) {
            // The default id has nothing to focus, so focus is only forwarded for a real route id.
            if (!this.defaultRouteId.equals(this.focusRouteId)) {
                this.selectRouteOverlay.setFocusRoute(this.focusRouteId);
            }
            this.selectRouteOverlay.setShowWayPoints(false);
        }
        if (updateAll && paths != null && paths.size() > 0) {
            NaviPathInfo first = paths.get(0);
            if (first != null) {
                this.selectedRouteId = first.g();
                builder.append(", 路线更新：routeId：" + this.selectedRouteId);
            }
        }
        RouteDataSource overlay = this.selectRouteOverlay;
        if (overlay != null) {
            overlay.updateRoute(this.selectRouteInfo, updateAll, 2, false);
        }
        this.lastRouteRequestTime = System.currentTimeMillis();
        // The passenger listener only receives the list while selecting and when the paths were
        // replaced.
        if (this.selectState == 1) {
            NaviDelegate.RouteListener listener = this.passengerListener;
            if (listener != null) {
                com.amap.sctx.core.routeinfo.c_2 selectInfo = this.selectRouteInfo;
                if (selectInfo != null && updateAll) {
                    listener.onRoutes(AuthConfig.buildNaviPathInfos(selectInfo.g0(), this.selectRouteInfo.h0()));
                }
            }
        }
        SctxLogger.logInfo(false, builder.toString(), logContext);
    }

    public final void zoomToSelectRoutes() {
        RouteDataSource overlay = this.selectRouteOverlay;
        if (overlay != null) {
            overlay.zoomToRoutes();
        }
    }

    /**
     * Synchronized because processRouteResult calls it on the result thread and refreshRouteInfo
     * calls it on the action thread.
     */
    public final synchronized void drawRoutes(com.amap.sctx.core.routeinfo.c_2 routeInfo, boolean isRouteUpdate, boolean hasArrived, LatLng position) {
        if (SctxLogger.verbose) {
            SctxLogger.logDebug(false, "drawRoutes isRouteUpdate:" + isRouteUpdate + ", hasArrived:" + hasArrived, createLogContext(false, "drawRoutes", null));
        }
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.drawRoutes(routeInfo, isRouteUpdate, 2, hasArrived, false, this.mapLimit, true, position);
        }
    }

    public final void setAnimationEnabled(boolean enabled) {
        RouteOverlayOptions2 options = this.config;
        if (options != null) {
            options.setEnabledAnimation(enabled);
        }
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setAnimationEnabled(enabled);
        }
    }

    /**
     * Runs for every successful poll. It replaces waypoints that differ from the stored list,
     * compares the incoming start and end with the stored ones, and finally expires pending change
     * requests. Each difference is reported as completing a pending request when that request's
     * start time is set, and otherwise as a change from the other side.
     */
    public final void checkWayPointsUpdate(com.amap.sctx.core.waypoint.d_2 wayPoints) {
        LatLng endCoordinate = null;
        ForbidResult logContext = createLogContext(false, "checkWayPointsUpdate", null);
        StringBuilder builder = new StringBuilder();
        builder.append("检测途经点是否更新");
        // Everything is skipped when wayPoints is null or its i() returns false.
        if (wayPoints != null && wayPoints.i()) {
            try {
                List<com.amap.sctx.core.waypoint.c_2> list = wayPoints.a();
                if (!AuthConfig.isSameWayPoints(this.waypoints, list)) {
                    this.waypoints.clear();
                    if (list != null) {
                        this.waypoints.addAll(list);
                    }
                    updateWayPointInfos(list);
                    // 1008 completes a change requested from this side; 1016 means the list
                    // changed with no pending request.
                    if (this.waypointChangeStart != -1L) {
                        this.waypointChangeStart = -1L;
                        notifyCode(1008, false);
                    } else {
                        notifyCode(1016, false);
                    }
                    RouteDataSource overlay = this.overlayManager;
                    if (overlay != null) {
                        overlay.setWayPoints(this.waypoints);
                    }
                }
                // Only for orderType 0 with a listener. Entries whose c() is neither 0 nor 1 are
                // passed on, and nothing is sent when none remain.
                if (this.passengerWayPointListener != null && this.orderType == 0) {
                    List<PassengerWayPointInfo> passengerPoints = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (com.amap.sctx.core.waypoint.c_2 point : list) {
                            if (point != null && point.c() != 0 && point.c() != 1) {
                                passengerPoints.add(new PassengerWayPointInfo(point.a(), point.L(), point.q(), point.u()));
                            }
                        }
                    }
                    if (passengerPoints.size() > 0) {
                        this.passengerWayPointListener.onWayPointsChanged(passengerPoints);
                    }
                }
                Poi startPoi = wayPoints.h();
                LatLng coordinate;
                String poiId;
                if (startPoi != null) {
                    coordinate = startPoi.getCoordinate();
                    poiId = startPoi.getPoiId();
                } else {
                    poiId = null;
                    coordinate = null;
                }
                // A new pickup moves both overlays, drops the walking line if local routes are on,
                // and requests a new walking route through 1005.
                if (coordinate != null && !coordinate.equals(this.startPosition)) {
                    this.startPosition = coordinate;
                    if (!AuthConfig.isEmptyString(poiId)) {
                        this.startPoiId = poiId;
                    }
                    if (this.pickupChangeStart != -1L) {
                        this.pickupChangeStart = -1L;
                        builder.append(", 变更上车点完成");
                        SctxLogger.logInfo(false, builder.toString(), logContext);
                        notifyCode(1012, false);
                    } else {
                        builder.append(", 司机端修改上车点!");
                        notifyCode(1014, false);
                    }
                    RouteDataSource overlay = this.overlayManager;
                    if (overlay != null) {
                        overlay.setStartPosition(coordinate);
                        if (this.localRouteEnabled) {
                            builder.append(", 变更上车点清除本地步行路线");
                            SctxLogger.logInfo(false, builder.toString(), logContext);
                            this.overlayManager.clearWalkLine();
                        }
                    }
                    RouteDataSource selectOverlay = this.selectRouteOverlay;
                    if (selectOverlay != null) {
                        selectOverlay.setStartPosition(coordinate);
                    }
                    scheduleMessage(1005, 100L);
                }
                Poi endPoi = wayPoints.d();
                String endPoiIdValue;
                if (endPoi != null) {
                    endCoordinate = endPoi.getCoordinate();
                    endPoiIdValue = endPoi.getPoiId();
                } else {
                    endPoiIdValue = null;
                }
                if (endCoordinate != null && !endCoordinate.equals(this.destinationPosition)) {
                    this.destinationPosition = endCoordinate;
                    if (!AuthConfig.isEmptyString(endPoiIdValue)) {
                        this.endPoiId = endPoiIdValue;
                    }
                    if (this.destinationChangeStart != -1L) {
                        this.destinationChangeStart = -1L;
                        builder.append(", 目的地变更完成");
                        SctxLogger.logInfo(false, builder.toString(), logContext);
                        notifyCode(1006, false);
                    } else {
                        builder.append(", 司机端修改目的地");
                        SctxLogger.logInfo(false, builder.toString(), logContext);
                        notifyCode(1015, false);
                    }
                    RouteDataSource overlay = this.overlayManager;
                    if (overlay != null) {
                        overlay.setEndPosition(endCoordinate);
                    }
                    RouteDataSource selectOverlay = this.selectRouteOverlay;
                    if (selectOverlay != null) {
                        selectOverlay.setEndPosition(endCoordinate);
                    }
                }
                // Expiry is only checked when a result arrives. With 120000 ms, an upload at t and
                // a result at t+121000 that still lacks the change report 1009 and clear the
                // request. A change confirmed in the same result has already cleared its start
                // time above, so success takes priority over expiry.
                if (this.waypointChangeStart != -1L && System.currentTimeMillis() - this.waypointChangeStart >= waypointChangeTimeoutMs) {
                    this.waypointChangeStart = -1L;
                    builder.append(", 变更途经点失败");
                    SctxLogger.logWarn(false, builder.toString(), logContext);
                    notifyCode(1009, false);
                }
                if (this.destinationChangeStart != -1L && System.currentTimeMillis() - this.destinationChangeStart >= waypointChangeTimeoutMs) {
                    this.destinationChangeStart = -1L;
                    builder.append(", 变更目的地失败");
                    SctxLogger.logWarn(false, builder.toString(), logContext);
                    notifyCode(1007, false);
                }
                if (this.pickupChangeStart != -1L && System.currentTimeMillis() - this.pickupChangeStart >= waypointChangeTimeoutMs) {
                    this.pickupChangeStart = -1L;
                    SctxLogger.logWarn(false, builder.append(", 变更上车点失败").toString(), logContext);
                    notifyCode(1013, false);
                }
                return;
            } catch (Throwable e) {
                SctxLogger.logError(false, new StringBuilder().append("checkWayPointsUpdate").append(" 发生异常！！").toString(), logContext, e);
                return;
            }
        }
        SctxLogger.logWarn(false, builder.append("，途经点信息为空或者不正确，不处理").toString(), logContext);
    }

    /**
     * For orderType 1. It finds this passenger among users by h(), copies that user's values into
     * userInfo and narrows the route to that user. Other users' g() and b() indices become
     * waypoints only when strictly between 0 and a limit taken from this user: g() in state 1, b()
     * otherwise. With limit 40, a user with indices 25 and 60 adds only the point at 25. If this
     * passenger is missing, the route is cleared.
     */
    public final void updateCarpoolRoute(com.amap.sctx.request.track.query.d_2 result, List<UserInfo> users) {
        if (this.waypoints == null) {
            this.waypoints = new ArrayList<>();
        }
        Iterator<UserInfo> iterator = users.iterator();
        boolean found;
        while (true) {
            if (!iterator.hasNext()) {
                found = false;
                break;
            }
            UserInfo user = iterator.next();
            if (!user.h().equals(this.userInfo.h())) {
                continue;
            }
            this.userInfo.m(user.g());
            this.userInfo.j(user.b());
            this.userInfo.k(user.c());
            this.routeState.c(user.c());
            List<LatLng> userPoints = AuthConfig.getUserRoutePoints(result.f, this.userInfo, this.orderState);
            if (userPoints != null) {
                this.routeState.i(userPoints);
            }
            found = true;
            break;
        }
        this.waypoints.clear();
        List<LatLng> routePoints = result.f;
        for (UserInfo user : users) {
            if (!user.h().equals(this.userInfo.h())) {
                int limit;
                if (this.orderState == 1) {
                    limit = this.userInfo.g();
                } else {
                    limit = this.userInfo.b();
                }
                int pickupIndex = user.g();
                if (pickupIndex > 0 && pickupIndex < limit) {
                    com.amap.sctx.core.waypoint.c_2 point = new com.amap.sctx.core.waypoint.c_2(0, user.h(), routePoints.get(pickupIndex), pickupIndex);
                    point.r(1);
                    this.waypoints.add(point);
                }
                int dropIndex = user.b();
                if (dropIndex > 0 && dropIndex < limit) {
                    com.amap.sctx.core.waypoint.c_2 point = new com.amap.sctx.core.waypoint.c_2(1, user.h(), routePoints.get(dropIndex), dropIndex);
                    point.r(1);
                    this.waypoints.add(point);
                }
            }
        }
        if (!found) {
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                overlay.clearRoute();
            }
            this.routeState.P();
            return;
        }
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setWayPoints(this.waypoints);
        }
    }

    public final void zoomToSpan() {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.zoomToSpan();
        }
    }

    /**
     * Only acts while selecting and with a non-empty id. In state 3, a choice is confirmed at once
     * with 3007 and nothing is uploaded when the select info has one route or none, or when the id
     * is already selected. Before boarding, picking the current id again is ignored. The
     * OrderReporter call below runs before the state dispatch, including for unsupported states.
     */
    public final void selectRoute(String routeId) {
        ForbidResult logContext = createLogContext(true, "selectRoute ", null);
        StringBuilder builder = new StringBuilder();
        builder.append("调用选择行驶路线接口");
        if (this.selectState == 1) {
            if (TextUtils.isEmpty(routeId)) {
                SctxLogger.logWarn(false, builder.append("， 路线ID为空，不执行！！！").toString(), logContext);
                return;
            }
            if (this.orderState == 3) {
                boolean same = TextUtils.equals(this.selectedRouteId, routeId);
                com.amap.sctx.core.routeinfo.c_2 selectInfo = this.selectRouteInfo;
                if ((selectInfo != null && (selectInfo.g0() == null || this.selectRouteInfo.g0().size() == 1)) || same) {
                    notifyCode(3007, true);
                    SctxLogger.logInfo(false, builder.append(", 行中，选择路线成功。自主选路 ？" + this.passengerSelectsRoute).toString(), logContext);
                    return;
                }
            } else if (TextUtils.equals(this.selectedRouteId, routeId)) {
                SctxLogger.logWarn(false, builder.append(", 选择的路线与当前相同，不处理！").toString(), logContext);
                return;
            }
            OrderReporter.reportOrderRoute(this.context, this.orderId, this.orderState, this.passengerPosition, routeId);
            int state = this.orderState;
            // States 1–2 upload through 1009. In state 3, self-selection uploads through 1011 and
            // pushes after success; otherwise the id is pushed to the driver directly through
            // 1008.
            if (state != 1 && state != 2) {
                if (state == 3) {
                    SctxLogger.logInfo(false, builder.append("行中选择路线，推送消息给司机端， routeId：" + routeId + ";乘客端自主选路 " + this.passengerSelectsRoute).toString(), logContext);
                    if (this.passengerSelectsRoute) {
                        this.routeUploadedInTrip = false;
                        sendMessage(1011, 0L, routeId);
                        return;
                    }
                    sendMessage(1008, 0L, routeId);
                    return;
                }
                SctxLogger.logWarn(false, builder.append(", 选择路线时，订单状态不对！mOrderState" + this.orderState).toString(), logContext);
            } else {
                this.routeUploadedBeforeTrip = false;
                SctxLogger.logInfo(false, builder.append("行前选择路线，上传路线，routeId：".concat(String.valueOf(routeId))).toString(), logContext);
                sendMessage(1009, 0L, routeId);
            }
        }
    }

    public final void setNaviMode(int mode) {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setMode(mode);
        }
    }

    /**
     * HandlerThread.getLooper blocks until the thread has prepared its looper, so both handlers
     * exist when this returns. ActionThread sets up logging in onLooperPrepared before it handles
     * any message.
     */
    public final void initThreads() {
        this.actionThread = new ActionThread("PassengerActionThread");
        this.actionThread.start();
        this.actionHandler = new ActionHandler(this.actionThread.getLooper());
        this.resultThread = new ResultThread("PassengerResultThread");
        this.resultThread.start();
        this.resultHandler = new ResultHandler(this.resultThread.getLooper());
    }

    /**
     * Runs on the action thread for 1006 (type null), 1013 and 1014. A user id is sent only for
     * orderType 1. The named pickup type adds start and end with their names, plus the order
     * state, when at least one of them is known.
     */
    public final void uploadPassengerPosition(String orderId, AMapLocation location, String type) {
        String userId = null;
        ForbidResult logContext = createLogContext(false, "uploadPassengerPosition", null);
        StringBuilder builder = new StringBuilder();
        builder.append("上传用户位置， ");
        if (TextUtils.isEmpty(orderId)) {
            SctxLogger.logWarn(false, builder.append("orderID为空！！").toString(), logContext);
            return;
        }
        if (location == null) {
            SctxLogger.logWarn(false, builder.append("没有获取到位置").toString(), logContext);
            return;
        }
        if (this.orderType == 1) {
            UserInfo user = this.userInfo;
            if (user != null) {
                userId = user.h();
            }
        }
        if (this.routeRequester != null) {
            com.amap.sctx.request.userinfo.upload.b upload = new com.amap.sctx.request.userinfo.upload.b();
            upload.j(orderId);
            upload.m(userId);
            upload.b(location.getAccuracy());
            upload.g(AuthConfig.formatTime(location.getTime()));
            upload.d(new LatLng(location.getLatitude(), location.getLongitude()));
            if (!TextUtils.isEmpty(type) && "positionForPickUpSTWithName".equals(type)) {
                upload.u();
                LatLng start = this.startPosition;
                if (start != null || this.destinationPosition != null) {
                    if (start != null) {
                        upload.i(start);
                        upload.o(this.startName);
                    }
                    LatLng end = this.destinationPosition;
                    if (end != null) {
                        upload.l(end);
                        upload.q(this.endName);
                    }
                    upload.c(this.orderState);
                }
            }
            this.routeRequester.sendPassengerPosition(upload, type);
        }
    }

    /**
     * Result code 2001. Results are dropped after boarding or while local routes are off; a
     * missing result draws a straight line instead.
     */
    public final void handleWalkRouteResult(Bundle bundle) {
        if (this.localRouteEnabled && this.orderState <= 2) {
            WalkRouteResult result;
            if (bundle != null) {
                bundle.setClassLoader(WalkRouteResult.class.getClassLoader());
                result = (WalkRouteResult) bundle.getParcelable("p_result");
            } else {
                result = null;
            }
            if (result != null) {
                handleLocalWalkRoute(result);
                return;
            }
            drawWalkLine();
        }
    }

    /**
     * Synchronized with uploadWayPoints, so the pending list is not replaced while it is being
     * compared. Only for orderType 0 in state 3. The caller's list is kept by reference, and the
     * upload waits 100 ms through 1003.
     */
    public final synchronized void setWayPoints(List<LatLng> points) {
        ForbidResult logContext = createLogContext(true, "setWayPoints", null);
        SctxLogger.logInfo(false, "变更行程中途经点信息", logContext);
        if (this.orderType == 1) {
            SctxLogger.logWarn(false, "拼车单修改途径点无效!", logContext);
            return;
        }
        int state = this.orderState;
        if (state != 3) {
            SctxLogger.logWarn(false, "未上车修改途径点无效!", logContext);
            return;
        }
        this.pendingWaypoints = points;
        OrderReporter.reportRoutePoints(this.context, this.orderId, state, this.passengerPosition, points);
        scheduleMessage(1003, 100L);
    }

    /**
     * Used when the result belongs to another order phase. The route is emptied while the car
     * stays at the driver's position, result.j and result.n are zeroed, and routeListener receives
     * 2003 and the result's position.
     */
    public final void clearRouteOnStateMismatch(com.amap.sctx.request.track.query.d_2 result) {
        this.routeState.i(new ArrayList<>());
        this.routeState.g(this.driverPosition);
        this.routeState.c(this.orderState);
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            if (this.hasRouteLine) {
                overlay.clearRoute();
            }
            this.overlayManager.updateRoute(this.routeState, false, 2, false);
        }
        result.j = 0;
        result.n = 0;
        if (this.routeListener != null) {
            notifyCode(2003, false);
            LatLng position = result.d;
            if (position != null) {
                this.routeListener.onLocation(position);
            }
        }
    }

    /**
     * Stops location updates and the push connection and freezes the overlay. Polling also ends,
     * because refreshRouteInfo only reschedules below state 4.
     */
    public final void onOrderFinished() {
        stopLocation();
        BasePushManager requester = this.routeRequester;
        if (requester != null) {
            requester.disconnect();
        }
        this.routeState.c(this.orderState);
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setOrderState(this.orderState);
            this.overlayManager.finishOrder();
            this.overlayManager.setAllowAutoRefresh(false);
            this.overlayManager.zoomToSpan();
        }
    }

    /**
     * Polls now. If selectable paths are cached, it hands them to the passenger listener and
     * redraws them without waypoints; the throttle stamp is only set when a select overlay exists.
     */
    public final void pullDriverRoute(ForbidResult logContext, StringBuilder builder) {
        builder.append("，行中，拉取司机端路线");
        SctxLogger.logInfo(false, builder.toString(), logContext);
        requestTalneRioNow();
        com.amap.sctx.core.routeinfo.c_2 selectInfo = this.selectRouteInfo;
        if (selectInfo != null && selectInfo.g0() != null) {
            List<NaviPathInfo> paths = AuthConfig.buildNaviPathInfos(this.selectRouteInfo.g0(), this.selectRouteInfo.h0());
            try {
                NaviDelegate.RouteListener listener = this.passengerListener;
                if (listener != null) {
                    listener.onRoutes(paths);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            RouteDataSource overlay = this.selectRouteOverlay;
            if (overlay != null) {
                overlay.setShowWayPoints(false);
                this.selectRouteOverlay.setEndPosition(this.destinationPosition);
                this.selectRouteOverlay.updateRoute(this.selectRouteInfo, true, 2, false);
                this.lastRouteRequestTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * The result comes back as 2003 and is handled by handleSelectUploadResult.
     */
    public final void uploadSelectedRoute(String routeId) {
        if (this.routeRequester != null) {
            RouteOrderInfo routeOrderInfo = new RouteOrderInfo();
            routeOrderInfo.setOrderId(this.orderId);
            routeOrderInfo.setRouteId(routeId);
            SctxLogger.logInfo(false, "上传选中路线, routeId:" + routeId + ", orderState:" + this.orderState, createLogContext(false, "uploadSelectRoad ", null));
            routeOrderInfo.setOrderStatus(this.orderState);
            this.routeRequester.uploadSelectedRouteId(routeOrderInfo);
        }
    }

    /**
     * Cancels a queued walking route request, clears the walking and route lines, and resets the
     * sync strings so the next poll fetches the whole route. Polling runs at minQueryIntervalMs
     * until a changed route arrives. saveTripStartTime runs before routeState takes the new state,
     * because it compares the two.
     */
    public final void onPassengerOnboard() {
        Handler handler = this.actionHandler;
        if (handler != null) {
            handler.removeMessages(1005);
        }
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.clearWalkLine();
            this.overlayManager.clearRoute();
        }
        this.routeSyncTime = "19700101000000";
        this.trafficSyncTime = "19700101000000";
        this.routeRefTime = "19700101000000";
        stopRouteDownMode();
        this.hasRouteLine = false;
        requestTalneRioNow();
        saveTripStartTime(this.orderState);
        this.resetRefreshInterval = true;
        this.refreshIntervalMs = minQueryIntervalMs;
        this.routeState.c(this.orderState);
    }

    /**
     * Reaches uploadPassengerInfo through 1007, which in state 3 with self-selection calculates
     * from the driver's position.
     */
    public final void requestRouteRefresh(ForbidResult logContext, StringBuilder builder, int state) {
        builder.append("，行中，拉取司机端路线");
        SctxLogger.logInfo(false, builder.toString(), logContext);
        sendMessage(1007, 0L, state);
    }

    /**
     * Clears the route and polls at once. processRouteResult also empties the route while
     * routeState reports state 2.
     */
    public final void onWaitingPassenger() {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.clearRoute();
        }
        com.amap.sctx.core.routeinfo.c_2 state = this.routeState;
        if (state != null) {
            state.P();
        }
        requestTalneRioNow();
    }

    /**
     * Disabling also drops any queued passenger position upload (1006).
     */
    public final void setTapEnabled(boolean enabled) {
        RouteOverlayOptions2 options = this.config;
        if (options != null) {
            options.setTapEnabled(enabled);
        }
        if (!enabled) {
            Handler handler = this.actionHandler;
            if (handler != null) {
                handler.removeMessages(1006);
            }
        }
    }

    /**
     * Leaves down mode, clears hasRouteLine so down mode can start again, and restarts polling at
     * minQueryIntervalMs.
     */
    public final void onPickingUp() {
        this.routeState.c(this.orderState);
        stopRouteDownMode();
        this.hasRouteLine = false;
        requestTalneRioNow();
        this.resetRefreshInterval = true;
        this.refreshIntervalMs = minQueryIntervalMs;
    }

    /**
     * Tears down in order: overlays and location first, then polling, the network manager and both
     * threads, whose queues are emptied before their loopers quit. The saved trip start time for
     * the order is then removed. Throwables are logged, and logging stops in every case.
     * Afterwards sendMessage does nothing, because actionHandler is null.
     */
    public final void destroy() {
        ForbidResult logContext = createLogContext(true, "destroy", null);
        try {
            SctxLogger.logInfo(false, "destroy", logContext);
            if (this.map != null) {
                RouteDataSource overlay = this.overlayManager;
                if (overlay != null) {
                    overlay.destroy();
                    this.overlayManager = null;
                }
            }
            LocationClient client = this.locationClient;
            if (client != null) {
                client.destroy();
            }
            cancelLoadTalneRioTimer();
            this.routeState = null;
            this.config = null;
            BasePushManager requester = this.routeRequester;
            if (requester != null) {
                requester.destroy();
                this.routeRequester = null;
            }
            Handler handler = this.actionHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            this.actionHandler = null;
            HandlerThread thread = this.actionThread;
            if (thread != null) {
                try {
                    thread.getLooper().quit();
                    this.actionThread = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            Handler resultHandlerRef = this.resultHandler;
            if (resultHandlerRef != null) {
                resultHandlerRef.removeCallbacksAndMessages(null);
            }
            this.resultHandler = null;
            HandlerThread resultThreadRef = this.resultThread;
            if (resultThreadRef != null) {
                try {
                    resultThreadRef.getLooper().quit();
                    this.resultThread = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            PrefsUtil.removeValue(this.context, "amap_sctx_config", this.orderId);
            stopPassengerSelectRoute();
            this.passengerListener = null;
            RouteOverlayOptions2 options = this.routeConfig;
            if (options != null) {
                options.recycleIcons();
                this.routeConfig = null;
            }
            this.selectRouteInfo = null;
            this.routeListener = null;
            this.downgradePositionSource = null;
            this.driverPositionListener = null;
            this.passengerWayPointListener = null;
            this.context = null;
        } catch (Throwable e) {
            SctxLogger.logError(false, "destroy 发生异常", logContext, e);
        }
        SctxLogger.stopLogging(false);
    }

    /**
     * Sets the order id and endpoints, forwards the order to the network manager and moves the
     * markers. Errors here are logged, not rethrown.
     */
    public final void initOrderProperty(OrderInfo order, LatLng start, LatLng end) throws AMapException {
        this.orderId = order.getOrderName();
        this.startPosition = start;
        this.destinationPosition = end;
        ForbidResult logContext = createLogContext(false, "initOrderProperty", null);
        try {
            BasePushManager requester = this.routeRequester;
            if (requester != null) {
                requester.setOrderProperty(order);
            }
            if (this.map != null) {
                RouteDataSource overlay = this.overlayManager;
                if (overlay != null) {
                    overlay.setStartPosition(this.startPosition);
                    this.overlayManager.setEndPosition(this.destinationPosition);
                }
            }
            SctxLogger.logInfo(false, "初始化订单信息, orderID: " + order.getOrderName(), logContext);
        } catch (Throwable e) {
            SctxLogger.logError(false, "初始化订单信息异常", logContext, e);
        }
    }

    public final void setDisplayMode(int mode) {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setMode(mode);
        }
    }

    /**
     * The result comes back as 2001 to handleWalkRouteResult.
     */
    public final void calculateWalkRoute() {
        SctxLogger.logInfo(false, "请求步行路线, passengerPosition：" + this.passengerPosition, createLogContext(false, "calculateWalkRoute", null));
        PassengerNetManager requester = this.routeRequester;
        if (requester != null) {
            requester.updateTrackRoute(this.passengerPosition, this.startPosition, false);
        }
    }

    /**
     * Validates the order, stores the names, type and car info, then locks the pickup, starts
     * location and hands off to initOrderProperty. orderId is assigned before the empty check, so
     * an order with an empty id still overwrites it before the exception. For orderType 1 the
     * user's own start and end replace the given points; orderType 0 needs a start. AMapException
     * is rethrown; other throwables go to he_2.r.
     */
    public final void setOrderProperty(OrderInfo order, LatLng start, LatLng end, String startName, String endName) throws AMapException {
        if (order == null) {
            SctxLogger.logError(false, "setOrderProperty 订单信息为空", createLogContext(true, "setOrderProperty_1", null), null);
            throw new AMapException("订单信息不能为空，请至少设置订单ID");
        }
        if (AuthConfig.isEmptyString(this.orderId = order.getOrderName())) {
            SctxLogger.logError(false, "setOrderProperty 订单ID为空", createLogContext(true, "setOrderProperty_1", null), null);
            throw new AMapException("订单ID不能为空，请正确设置订单ID");
        }
        this.startName = startName;
        this.endName = endName;
        this.orderType = order.getOrderType();
        this.carInfo = order.getCarInfo();
        ForbidResult logContext = createLogContext(true, "setOrderProperty_1", null);
        try {
            SctxLogger.logInfo(false, "设置订单信息", logContext);
            RouteDataSource overlay = this.selectRouteOverlay;
            if (overlay != null) {
                overlay.setStartPosition(this.startPosition);
                this.selectRouteOverlay.setEndPosition(this.destinationPosition);
            }
            com.amap.sctx.core.routeinfo.c_2 state = this.routeState;
            if (state != null) {
                state.v(this.orderType);
            }
            if (this.orderType == 1) {
                UserInfo user = order.getUserInfo();
                if (user == null || TextUtils.isEmpty(user.h()) || user.d() == null) {
                    String reason = "";
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.h())) {
                            if (user.d() == null) {
                                reason = "用户起点为空！";
                            }
                        } else {
                            reason = "用户ID为空！";
                        }
                    } else {
                        reason = "用户信息为空！";
                    }
                    SctxLogger.logError(false, "设置拼车单订单信息, 子订单信息不正确, ".concat(reason), logContext, null);
                    throw new AMapException("请检查是否正确设置子订单信息");
                }
                this.userInfo = user;
                OrderReporter.reportUserInfo(this.context, this.orderId, this.orderState, this.passengerPosition, user);
                LatLng userStart = user.d();
                end = user.a();
                start = userStart;
            } else if (start == null) {
                SctxLogger.logError(false, "设置订单信息, 上车点为空!!", logContext, null);
                throw new AMapException("上车点为空");
            }
            setPickupLocked(true);
            startLocation();
            initOrderProperty(order, start, end);
        } catch (Throwable e) {
            if (e instanceof AMapException) {
                throw (AMapException) e;
            }
            he_2.r(e, "GarveNixController", "setOrderProperty");
        }
    }

    /**
     * Result code 2000, one poll or push result. The driver position is checked first, so the
     * listener sees it even when down mode stops the rest. A successful result then passes through
     * push staleness, phase matching, route, waypoints, traffic and alternates, and only what
     * changed is redrawn.
     */
    public final void processRouteResult(Bundle bundle) {
        try {
            ForbidResult logContext = createLogContext(false, "processRouteResult", null);
            StringBuilder builder = new StringBuilder();
            builder.append("处理返回的轨迹信息");
            if (this.orderState == 0) {
                SctxLogger.logWarn(false, builder.append(", 当前订单状态为：0，不处理").toString(), logContext);
                return;
            }
            if (bundle == null) {
                SctxLogger.logWarn(false, builder.append(", bundle为空，不处理").toString(), logContext);
                return;
            }
            bundle.setClassLoader(com.amap.sctx.request.track.query.c_2.class.getClassLoader());
            com.amap.sctx.request.track.query.c_2 response = (com.amap.sctx.request.track.query.c_2) bundle.getParcelable("p_result");
            int code = response.d;
            String message = ErrorCodes.getMessage(code);
            int source = response.i;
            final com.amap.sctx.request.track.query.d_2 result = response.j;
            if (this.routeState == null) {
                this.routeState = new com.amap.sctx.core.routeinfo.c_2();
            }
            boolean positionUpdated = checkDriverPositionIsUpdate(result, code);
            if (positionUpdated) {
                NaviManager.NaviListener listener = this.routeListener;
                if (listener != null) {
                    LatLng position = this.driverPosition;
                    if (position != null) {
                        listener.onLocation(position);
                    }
                }
            }
            if (checkNeedRouteDownMode(result)) {
                SctxLogger.logWarn(false, builder.append("当前处于降级状态，不处理！").toString(), logContext);
                return;
            }
            if (code == 0 && result != null) {
                // source 1 is a push; drop it when it is not newer than the last one
                if (AuthConfig.hasPoints(result.f) && source == 1 && AuthConfig.parseTime(result.s) <= this.lastPushTime) {
                    SctxLogger.logWarn(false, builder.append(", push 来源位置过时！丢弃").toString(), logContext);
                    return;
                }
                if (!AuthConfig.isEmptyString(result.s)) {
                    // mapLimit gets the gap between this result's time and the previous one: 1000
                    // followed by 4000 gives 3000.
                    long time = AuthConfig.parseTime(this.lastPushTimeText = result.s);
                    this.mapLimit = (int) (time - this.lastPushTime);
                    this.lastPushTime = time;
                }
                // A normal order whose result is for another phase loses its route, and the result
                // counts as a failure.
                if (this.orderType == 0 && result.d() != this.orderState) {
                    SctxLogger.logWarn(false, builder.append(", 普通订单").append(", 订单状态不匹配！currentState:" + this.orderState + ",resultOrderStatus:" + result.d()).append("，移除路线！！！").toString(), logContext);
                    clearRouteOnStateMismatch(result);
                    this.routeFailCount++;
                    return;
                }
                boolean routeChanged = updateOverlayWhenRouteIsReturn(result);
                if (this.orderType == 1) {
                    UserInfo user = this.userInfo;
                    if (user != null && user.c() != this.orderState) {
                        SctxLogger.logWarn(false, builder.append(", 拼车订单").append(", 订单状态不匹配！currentState:" + this.orderState + ", userState:" + this.userInfo.c()).append("，移除路线！！！").toString(), logContext);
                        this.userInfo.c();
                        clearRouteOnStateMismatch(result);
                        this.routeSyncTime = "19700101000000";
                        this.trafficSyncTime = "19700101000000";
                        this.routeFailCount++;
                        return;
                    }
                }
                List<LatLng> routePoints = result.f;
                if (routePoints != null && routePoints.size() > 1) {
                    this.hasRouteLine = true;
                    stopRouteDownMode();
                } else if (!this.hasRouteLine) {
                    this.routeFailCount++;
                }
                checkWayPointsUpdate(result.i);
                this.routeState.m(result.j);
                this.routeState.q(result.n);
                this.routeState.z(result.y);
                boolean trafficUpdated = updateTrafficIfNeeded(result);
                boolean pathsUpdated = updateAlternateRoutes(result);
                // Any position, path or route change refreshes the select overlay; only path or
                // route changes replace its path list.
                boolean needUpdateSelect = positionUpdated || pathsUpdated || routeChanged;
                if (SctxLogger.verbose) {
                    SctxLogger.logDebug(false, builder.toString(), createLogContext(false, "processRouteResult", "乘客端，请求司机路线信息结果, isDriverPositionUpdate:" + positionUpdated + ", isTrafficUpdate:" + trafficUpdated + ", isNaviPathUpdate:" + pathsUpdated + ", isNeedUpdateSelectRoute:" + needUpdateSelect + ", "));
                }
                if (needUpdateSelect) {
                    try {
                        com.amap.sctx.core.routeinfo.c_2 selectInfo = this.selectRouteInfo;
                        if (selectInfo != null) {
                            selectInfo.g(result.d);
                            this.selectRouteInfo.b(result.e);
                            this.selectRouteInfo.z(result.y);
                        }
                        boolean updateAll = pathsUpdated || routeChanged;
                        builder.append(", 是否更新多备选:".concat(String.valueOf(updateAll)));
                        updateSelectRoute(this.routeState, updateAll);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // When only traffic changed, just the traffic colouring is updated.
                if (!routeChanged && !positionUpdated) {
                    if (trafficUpdated) {
                        builder.append(", 更新路况");
                        this.overlayManager.updateTraffic(this.routeState.p());
                    }
                    SctxLogger.logInfo(false, builder.toString(), logContext);
                    return;
                }
                this.routeState.b(result.e);
                if (this.routeState.S() == 2) {
                    builder.append(", 等客状态，清空路线！");
                    this.routeState.P();
                }
                // hasArrived is true when result.j is below 50.
                boolean hasArrived = result.j < 50;
                LatLng position = result.h();
                drawRoutes(this.routeState, routeChanged, hasArrived, position);
                // The first changed route after a fast-poll phase restores the configured
                // interval.
                if (this.resetRefreshInterval && routeChanged) {
                    RouteOverlayOptions2 options = this.config;
                    this.refreshIntervalMs = options == null ? defaultRefreshIntervalMs : options.getConnectTimeout();
                    this.resetRefreshInterval = false;
                }
                List<LatLng> currentPoints = result.f;
                if (currentPoints != null && currentPoints.size() > 0) {
                    this.routeState.y(result.A);
                }
                this.routeState.L(result.B);
                if (this.routeListener != null) {
                    try {
                        if (this.routeState.a() != null && this.routeState.a().size() > 0) {
                            this.routeListener.onNaviInfo(this.orderState, 0.0F, 0L, result.j, result.n);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                showInfoWindowIfNeeded(result);
                // For a normal order with a car id, the extra-distance request runs once per
                // baseline. A changed route stores result.j as the baseline. A later unchanged
                // result that differs from it by 0.01 or more clears the baseline and starts a
                // background request. That request reports result.j plus the summary's extra
                // distance, or result.j alone without a summary. Example: baseline 1200 and a
                // later 1150 trigger one request; further results wait for the next changed route.
                if (this.timeListener != null && this.orderType == 0) {
                    CarInfo car = this.carInfo;
                    if (car != null && !TextUtils.isEmpty(car.d())) {
                        int state = this.orderState;
                        if (state == 1 && this.pickupTime > 0L || state == 3 && this.endTime > 0L) {
                            if (routeChanged) {
                                this.lastDistance = result.j;
                            } else {
                                double distance = this.lastDistance;
                                if (distance != -1.0 && Math.abs(distance - result.j) >= 0.01) {
                                    this.lastDistance = -1.0;
                                    ThreadPool.getInstance().execute(new Runnable() {
                                        @Override
                                        public final void run() {
                                            com.amap.sctx.request.renvano.e_2 params = new com.amap.sctx.request.renvano.e_2();
                                            params.c(orderId);
                                            params.h(String.valueOf(orderState));
                                            params.j(carInfo.d());
                                            params.b(orderState == 1 ? pickupTime : endTime);
                                            params.g(SctxLogger.getSdkVersion());
                                            try {
                                                TrackSummary summary = ((TrackResponse) new RenvaNoRequest(context, params).request()).getSummary();
                                                long remaining = result.j;
                                                long total = summary != null ? remaining + summary.getExtraDistance() : remaining;
                                                timeListener.onDistanceUpdated(total);
                                            } catch (com.amap.sctx.core.c_2 e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                // On a changed route, driverPositionListener receives the position only if it is
                // valid and differs from the last one sent. A null position after a sent one is
                // reported as null.
                if (this.driverPositionListener != null && routeChanged) {
                    try {
                        boolean changed;
                        if (this.lastSentPosition != null) {
                            if (position == null) {
                                this.lastSentPosition = null;
                                changed = true;
                            } else if (!AuthConfig.isValidLatLng(position) || this.lastSentPosition.equals(position)) {
                                changed = false;
                            } else {
                                this.lastSentPosition = position;
                                changed = true;
                            }
                        } else if (position == null || !AuthConfig.isValidLatLng(position)) {
                            changed = false;
                        } else {
                            this.lastSentPosition = position;
                            changed = true;
                        }
                        if (changed) {
                            this.driverPositionListener.onDriverPositionChanged(this.lastSentPosition);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                SctxLogger.logInfo(false, builder.toString(), logContext);
            } else {
                // Code 2001 also counts toward down mode.
                String reason = "请求路线信息，result 为空！";
                if (code != 0) {
                    reason = "请求路线信息失败！错误码：".concat(String.valueOf(code));
                    if (code == 2001) {
                        this.routeFailCount++;
                        reason = "请求路线信息失败！订单不存在！";
                    }
                }
                SctxLogger.logWarn(false, builder.append(", ").append(reason).toString(), logContext);
            }
            // Also reached on success, so routeListener.onError receives code 0 with its message
            // as well; the early returns above skip it.
            notifyError(code, message, false);
        } catch (Throwable e) {
            SctxLogger.logError(false, "processRouteResult 发生异常！", createLogContext(false, "processRouteResult", null), e);
        }
    }

    /**
     * Removes a queued poll; a poll already running is not affected.
     */
    public final void cancelLoadTalneRioTimer() {
        try {
            Handler handler = this.actionHandler;
            if (handler != null) {
                handler.removeMessages(1001);
            }
        } catch (Throwable e) {
            he_2.r(e, GarveNixController.class.getSimpleName(), "cancelLoadTalneRioTimer");
        }
    }

    /**
     * Plain points become entries that hold only a coordinate; null leaves the order without
     * waypoints. The rest is setOrderProperty.
     */
    public final void setOrderPropertyWithWayPoints(OrderInfo order, LatLng start, LatLng end, String startName, String endName, List<LatLng> points) throws AMapException {
        if (points != null) {
            this.wayPointInfos = new ArrayList<>(points.size());
            for (LatLng point : points) {
                b info = new b();
                info.b(point);
                this.wayPointInfos.add(info);
            }
        } else {
            this.wayPointInfos = null;
        }
        setOrderProperty(order, start, end, startName, endName);
    }

    /**
     * The car info window is shown only when result.j and result.n are both non-zero.
     */
    public final void showInfoWindowIfNeeded(com.amap.sctx.request.track.query.d_2 result) {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null && overlay.getCarOverlay() != null && result.j != 0 && result.n != 0) {
            this.overlayManager.getCarOverlay().showInfoWindow();
        }
    }

    /**
     * Creates and starts the client only on the first call; stopLocation removes the same listener
     * added here.
     */
    public final void startLocation() {
        if (this.locationClient == null) {
            LocationClient client = LocationClient.create(this.context);
            this.locationClient = client;
            if (client != null) {
                client.addListener(this.locationCallback);
                this.locationClient.start();
            }
        }
    }

    /**
     * POI ids are kept for route calculation requests, and each waypoint entry carries a name, an
     * id and a coordinate.
     */
    public final void setOrderPropertyWithPois(OrderInfo order, Poi startPoi, Poi endPoi, List<Poi> pois) throws AMapException {
        LatLng start;
        if (startPoi != null) {
            this.startPoiId = startPoi.getPoiId();
            start = startPoi.getCoordinate();
        } else {
            start = null;
        }
        LatLng end;
        if (endPoi != null) {
            this.endPoiId = endPoi.getPoiId();
            end = endPoi.getCoordinate();
        } else {
            end = null;
        }
        if (pois != null) {
            this.wayPointInfos = new ArrayList<>(pois.size());
            for (Poi poi : pois) {
                b info = new b();
                info.g(poi.getName());
                info.i(poi.getPoiId());
                info.b(poi.getCoordinate());
                this.wayPointInfos.add(info);
            }
        } else {
            this.wayPointInfos = null;
        }
        setOrderProperty(order, start, end, startPoi == null ? null : startPoi.getName(), endPoi != null ? endPoi.getName() : null);
    }

    /**
     * Needs the passenger position, the pickup and the overlay, and draws a two-point line between
     * the first two.
     */
    public final void drawWalkLine() {
        if (this.passengerPosition != null && this.startPosition != null && this.overlayManager != null) {
            if (this.trackPoints == null) {
                this.trackPoints = new ArrayList<>();
            }
            this.trackPoints.clear();
            this.trackPoints.add(this.passengerPosition);
            this.trackPoints.add(this.startPosition);
            this.overlayManager.drawWalkLine(this.trackPoints);
        }
    }

    public final void setDowngradePositionSource(NaviManager.LocationSupplier supplier) {
        this.downgradePositionSource = supplier;
    }

    public final void setTrafficEnabled(boolean enabled) {
        try {
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                overlay.setTrafficEnabled(enabled);
            }
            RouteOverlayOptions2 options = this.config;
            if (options != null) {
                options.setTrafficEnabled(enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void stopLocation() {
        LocationClient client = this.locationClient;
        if (client != null) {
            client.removeListener(this.locationCallback);
            this.locationClient.stop();
        }
    }

    /**
     * Reports 1003 and clears the line only when a local route is drawn.
     */
    public final void clearLocalRouteLine() {
        if (this.localRouteShown) {
            SctxLogger.logInfo(false, "结束降级，清除本地降级规划路线。", createLogContext(false, "clearLocalRouteLine", null));
            notifyCode(1003, false);
            this.localRouteShown = false;
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                overlay.clearRoute();
                this.overlayManager.clearLocalRoute();
            }
        }
    }

    public final void setRouteListener(NaviManager.NaviListener listener) {
        this.routeListener = listener;
    }

    public final long getLastPushTime() {
        return this.lastPushTime;
    }

    /**
     * On first entry the overlay switches to down mode, 1002 is reported, and local route planning
     * starts through 1010. routeDownMode is only set when the handler exists. Later calls only
     * move the car along the current route.
     */
    public final void startRouteDownMode() {
        if (this.routeDownMode) {
            if (this.overlayManager != null) {
                this.routeState.g(this.driverPosition);
                this.overlayManager.updateRoute(this.routeState, false, 2, false);
            }
            return;
        }
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setDownMode(true);
        }
        if (this.actionHandler != null) {
            SctxLogger.logWarn(false, "连续" + this.retryCount + "次没有获取到路线数据，进入路线降级模式！", createLogContext(false, "startRouteDownMode", null));
            notifyCode(1002, false);
            this.actionHandler.sendEmptyMessage(1010);
            this.routeDownMode = true;
        }
    }

    public final void setPassengerWayPointListener(NaviManager.WayPointListener listener) {
        this.passengerWayPointListener = listener;
    }

    /**
     * Negative counts become 0, which disables down mode.
     */
    public final void setRetryCount(int count) {
        this.retryCount = Math.max(0, count);
    }

    /**
     * Goes through sendMessage, so a queued delayed poll is replaced and the regular cycle
     * restarts from this poll.
     */
    public final void requestTalneRioNow() {
        scheduleMessage(1001, 0L);
    }

    /**
     * Cancels local replanning, resets the failure count and removes any local route line.
     */
    public final void stopRouteDownMode() {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setDownMode(false);
        }
        Handler handler = this.actionHandler;
        if (handler != null) {
            handler.removeMessages(1010);
        }
        this.routeFailCount = 0;
        this.routeDownMode = false;
        clearLocalRouteLine();
    }

    public final void setDriverPositionListener(NaviManager.LocationListener listener) {
        this.driverPositionListener = listener;
    }

    /**
     * Result code 2004; parsing errors are printed and otherwise ignored.
     */
    public final void handlePushExchangeResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        try {
            bundle.setClassLoader(com.amap.sctx.request.push.exchange.c_2.class.getClassLoader());
            com.amap.sctx.request.push.exchange.c_2 response = (com.amap.sctx.request.push.exchange.c_2) bundle.getParcelable("p_result");
            handleSelectRouteUploadResult(response.d, response.e);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Plans from the driver's position to the pickup in state 1, or to the destination in state 3,
     * then queues itself again after deviceRefreshIntervalMs. The repeat uses
     * sendEmptyMessageDelayed, so the cycle ends only when stopRouteDownMode removes 1010.
     */
    public final void calculateLocalDriveRoute() {
        if (this.orderState == 1) {
            this.routeRequester.updateTrackRoute(this.driverPosition, this.startPosition, true);
        }
        if (this.orderState == 3) {
            this.routeRequester.updateTrackRoute(this.driverPosition, this.destinationPosition, true);
        }
        Handler handler = this.actionHandler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1010, this.deviceRefreshIntervalMs);
        }
    }

    public final void setTimeListener(NaviManager.RouteCallback listener) {
        this.timeListener = listener;
    }

    /**
     * Synchronized, and runs on the action thread for 1001; it skips the request without an order
     * id. The route time sent is the later of routeRefTime and routeSyncTime by numeric value: a
     * sync of "100" and a ref of "150" send "150". Empty sync strings fall back to the initial
     * string.
     */
    public final synchronized void getTalneRio() {
        try {
            if (this.routeRequester != null && !TextUtils.isEmpty(this.orderId)) {
                SctxLogger.logInfo(false, "乘客端，主动请求司机路线数据", createLogContext(false, "getTalneRio", null));
                String syncTime = this.routeSyncTime;
                if (AuthConfig.isEmptyString(syncTime)) {
                    syncTime = "19700101000000";
                }
                String since = !AuthConfig.isEmptyString(this.routeRefTime) && Long.parseLong(this.routeRefTime) > Long.parseLong(syncTime) ? this.routeRefTime : syncTime;
                if (AuthConfig.isEmptyString(this.trafficSyncTime)) {
                    this.trafficSyncTime = "19700101000000";
                }
                com.amap.sctx.request.track.query.a_2 query = new com.amap.sctx.request.track.query.a_2(this.orderId, this.orderType, since, this.trafficSyncTime, getTripStartTime(), this.config.getQueryOption(), this.orderState, this.routeRefTime);
                UserInfo user = this.userInfo;
                if (user != null) {
                    query.b(user.h());
                }
                this.routeRequester.queryTalneRio(query);
            }
        } catch (Throwable e) {
            SctxLogger.logError(false, "getTalneRio 发生异常", createLogContext(false, "getTalneRio", null), e);
        }
    }

    /**
     * Uses endTime when positive, then the value saved under the order id, and finally the value
     * held by routeState, which is also the default for the stored lookup.
     */
    public final long getTripStartTime() {
        long time = this.endTime;
        if (time > 0L) {
            return time;
        }
        long saved = Long.parseLong(String.valueOf(PrefsUtil.getValue(this.context, "amap_sctx_config", this.orderId, Long.valueOf(this.routeState.W()))));
        if (saved > 0L) {
            return saved;
        }
        return this.routeState.W();
    }

    public final void setPassengerListener(NaviDelegate.RouteListener listener) {
        this.passengerListener = listener;
    }

    public final void setPassengerSelectsRoute(boolean enabled) {
        this.passengerSelectsRoute = enabled;
    }

    /**
     * Runs for 1001. In state 5 with a position from downgradePositionSource, it draws the car
     * there without a route and skips the network. Otherwise it polls and reschedules after
     * refreshIntervalMs while the state is below 4, so state 5 without a fallback position polls
     * once.
     */
    public final void refreshRouteInfo() {
        try {
            if (this.orderState == 5) {
                LatLng position = getDowngradePosition();
                if (position != null) {
                    SctxLogger.logWarn(false, "乘客端处于离线状态， 通过回调获取司机位置！ " + position.toString(), createLogContext(false, "refreshRouteInfo", null));
                    this.routeState.P();
                    this.routeState.g(position);
                    if (this.overlayManager != null) {
                        drawRoutes(this.routeState, false, false, null);
                    }
                    scheduleMessage(1001, this.refreshIntervalMs);
                    return;
                }
            }
            getTalneRio();
            if (this.orderState < 4) {
                scheduleMessage(1001, this.refreshIntervalMs);
            }
        } catch (Throwable e) {
            SctxLogger.logError(false, "refreshRouteInfo 发生异常！", createLogContext(false, "refreshRouteInfo", null), e);
        }
    }

    /**
     * Null becomes default options, so uploadPassengerInfo always has a value.
     */
    public final void setNaviOptions(NaviOptions options) {
        if (options == null) {
            this.sessionInfo = new NaviOptions();
            return;
        }
        this.sessionInfo = options;
    }

    /**
     * Needs a non-empty result.q. result.r updates trafficSyncTime, and the parsed segments
     * replace the route's traffic only when at least one was parsed. Parse errors are logged and
     * return false.
     */
    public final boolean handleTrafficResultAndUpdateRoute(com.amap.sctx.request.track.query.d_2 result) {
        try {
            if (!AuthConfig.isEmptyString(result.q)) {
                if (!AuthConfig.isEmptyString(result.r)) {
                    this.trafficSyncTime = result.r;
                }
                List<com.amap.sctx.core.routeinfo.d_2> segments = AuthConfig.parseTrafficSegments(result.g());
                if (segments.size() > 0) {
                    this.routeState.r(segments);
                    return true;
                }
            }
        } catch (Throwable e) {
            SctxLogger.logError(false, "解析路况数据 发生异常！", createLogContext(false, "handleTrafficResultAndUpdateRoute", null), e);
        }
        return false;
    }

    public final LatLng getDowngradePosition() {
        NaviManager.LocationSupplier supplier = this.downgradePositionSource;
        return supplier != null ? supplier.getLocation() : null;
    }

    /**
     * Synchronized with setWayPoints. A null pending list clears a non-empty current list;
     * otherwise a different list is stored. A changed start or end starts its pending timer, and
     * both endpoints are sent together even if only one changed. With only a new destination, the
     * request holds the current start and the new end. Unchanged data uploads nothing; an upload
     * switches to fast polling and polls now.
     */
    public final synchronized void uploadWayPoints() {
        try {
            if (this.routeRequester != null && !TextUtils.isEmpty(this.orderId)) {
                if (this.orderInfo == null) {
                    return;
                }
                com.amap.sctx.request.waypoints.upload.c_2 request = new com.amap.sctx.request.waypoints.upload.c_2();
                List<LatLng> current = this.orderInfo.h();
                List<LatLng> pending = this.pendingWaypoints;
                boolean wayPointsChanged;
                if (pending == null) {
                    if (current.size() <= 0) {
                        wayPointsChanged = false;
                    } else {
                        current.clear();
                        wayPointsChanged = true;
                    }
                } else if (AuthConfig.isSamePointList(current, pending)) {
                    wayPointsChanged = false;
                } else {
                    this.orderInfo.c(this.pendingWaypoints);
                    wayPointsChanged = true;
                }
                if (wayPointsChanged) {
                    notifyCode(1004, false);
                    request.e = this.orderInfo.h();
                    this.waypointChangeStart = System.currentTimeMillis();
                }
                LatLng start = this.orderInfo.a();
                boolean endpointsChanged;
                if (start == null) {
                    start = this.startPosition;
                    endpointsChanged = false;
                } else if (!start.equals(this.startPosition)) {
                    this.pickupChangeStart = System.currentTimeMillis();
                    notifyCode(1011, false);
                    endpointsChanged = true;
                } else {
                    endpointsChanged = false;
                }
                LatLng end = this.orderInfo.d();
                if (end == null) {
                    end = this.destinationPosition;
                } else if (!end.equals(this.destinationPosition)) {
                    this.destinationChangeStart = System.currentTimeMillis();
                    notifyCode(1005, false);
                    endpointsChanged = true;
                }
                if (endpointsChanged) {
                    List<LatLng> endpoints = new ArrayList<>();
                    endpoints.add(start);
                    endpoints.add(end);
                    request.f = endpoints;
                }
                if (!wayPointsChanged && !endpointsChanged) {
                    SctxLogger.logWarn(false, "起终点和途径点均未改变，不执行上传！", createLogContext(false, "uploadWayPoints", null));
                    return;
                }
                request.d = this.orderId;
                request.g = 0;
                com.amap.sctx.request.waypoints.upload.a_2 call = new com.amap.sctx.request.waypoints.upload.a_2(request);
                this.routeRequester.uploadWayPoints(call);
                this.refreshIntervalMs = minQueryIntervalMs;
                this.resetRefreshInterval = true;
                requestTalneRioNow();
            }
        } catch (Throwable e) {
            SctxLogger.logError(false, "uploadWayPoints 发生异常！", createLogContext(false, "uploadWayPoints", null), e);
        }
    }

    /**
     * Enabling starts location in states 1–2; disabling removes the walking line.
     */
    public final void setLocalRouteEnabled(boolean enabled) {
        this.localRouteEnabled = enabled;
        if (enabled) {
            int state = this.orderState;
            if (state > 0 && state <= 2) {
                startLocation();
            }
        } else {
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                overlay.clearWalkLine();
            }
        }
    }

    /**
     * Result code 1000. Polls now only if pauseRouteRefresh set its flag and an order is in
     * progress.
     */
    public final void resumeRouteRefresh() {
        if (this.refreshPending && this.orderState > 0) {
            scheduleMessage(1001, 0L);
            this.refreshPending = false;
        }
    }

    /**
     * For orderType 0, the route's state follows the result. A route needs at least two points,
     * and routeSyncTime and routeRefTime are taken from result.o and result.z when present. A
     * normal order applies the route only when routeSyncTime is not older than result.t: o "200"
     * with t "150" applies, while t "250" skips. Pooled orders always apply. Alternates set
     * routeUpdated but do not change the return value.
     */
    public final boolean updateOverlayWhenRouteIsReturn(com.amap.sctx.request.track.query.d_2 result) {
        StringBuilder builder = new StringBuilder();
        builder.append("处理路线更新");
        if (this.orderType == 0) {
            builder.append(", 普通订单，根据返回内容更新SCTXRoute中的订单状态，返回的状态为：" + result.d());
            this.routeState.c(result.d());
        }
        List<LatLng> points = result.f;
        boolean updated;
        if (points != null && points.size() > 1) {
            if (!AuthConfig.isEmptyString(result.o)) {
                this.routeSyncTime = result.o;
            }
            if (!AuthConfig.isEmptyString(result.z)) {
                this.routeRefTime = result.z;
            }
            String routeTime = !AuthConfig.isEmptyString(result.t) ? result.t : "19700101000000";
            double syncTime = Double.parseDouble(this.routeSyncTime);
            double resultTime = Double.parseDouble(routeTime);
            if (this.orderType == 1 || syncTime >= resultTime) {
                builder.append(", 路线更新");
                this.routeUpdated = true;
                if (this.orderType == 1) {
                    List<UserInfo> users = result.h;
                    if (users != null && users.size() > 0) {
                        updateCarpoolRoute(result, users);
                    }
                } else {
                    updateRoutePoints(result);
                }
                updated = true;
            } else {
                builder.append(", 不需要更新路线");
                updated = false;
            }
        } else {
            builder.append(", 主路线没有更新！！！");
            updated = false;
        }
        List<com.amap.sctx.core.routeinfo.b> alternatePaths = result.x;
        if (alternatePaths != null && alternatePaths.size() > 0) {
            builder.append(", 备选路线更新");
            this.routeUpdated = true;
        }
        SctxLogger.logInfo(false, builder.toString(), createLogContext(false, "updateOverlayWhenRouteIsReturn", null));
        return updated;
    }

    public final int getOrderState() {
        return this.orderState;
    }

    /**
     * Result code 1001: marks the refresh as pending and queues a poll 200 ms out.
     */
    public final void pauseRouteRefresh() {
        this.refreshPending = true;
        scheduleMessage(1001, 200L);
    }

    /**
     * Returns true when driverPosition was set. Without a result, only code 2001 tries
     * downgradePositionSource. An unchanged position and accuracy return false until
     * routeRefreshTimeoutMs has passed since lastPushTime. With 120000 ms, 10 s gives false, while
     * 130 s switches the overlay to down mode and takes the supplier's position, even if it is
     * null. Otherwise the new position is stored with its accuracy.
     */
    public final boolean checkDriverPositionIsUpdate(com.amap.sctx.request.track.query.d_2 result, int code) {
        if (result == null) {
            return code == 2001 && (this.driverPosition = getDowngradePosition()) != null;
        }
        if (this.orderState == 5 && (this.driverPosition = getDowngradePosition()) != null) {
            return true;
        }
        LatLng position;
        if (AuthConfig.isSamePosition(this.lastDriverPosition, result.d) && result.a() == this.lastAccuracy) {
            // A lastPushTime below 1000 was never set from a result, so the timer starts now.
            if (this.lastPushTime < 1000L) {
                this.lastPushTime = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - this.lastPushTime <= this.routeRefreshTimeoutMs) {
                return false;
            }
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null) {
                overlay.setDownMode(true);
            }
            ForbidResult logContext = createLogContext(false, "checkDriverPostionIsUpdate", null);
            StringBuilder builder = new StringBuilder();
            builder.append("司机位置不变超过");
            builder.append(this.routeRefreshTimeoutMs / 1000L);
            builder.append("秒!");
            NaviManager.LocationSupplier supplier = this.downgradePositionSource;
            if (supplier == null) {
                builder.append("无法使用降级策略获取!!");
                SctxLogger.logWarn(false, builder.toString(), logContext);
                builder.delete(0, builder.length());
                return false;
            }
            position = supplier.getLocation();
            builder.append("使用降级策略获取位置，");
            if (position != null) {
                builder.append("位置信息：");
                builder.append(position.toString());
            } else {
                builder.append("位置信息为空！！");
            }
            SctxLogger.logWarn(false, builder.toString(), logContext);
            builder.delete(0, builder.length());
        } else {
            position = result.d;
            this.lastDriverPosition = position;
            this.lastAccuracy = result.e;
            RouteDataSource overlay = this.overlayManager;
            if (overlay != null && !this.routeDownMode) {
                overlay.setDownMode(false);
            }
        }
        this.driverPosition = position;
        this.routeState.g(position);
        return true;
    }

    /**
     * Result code 1002. With a route already received and holding points, the next poll moves 30 s
     * out, because pushes now deliver the driver position; otherwise polling continues unchanged.
     */
    public final void onPushDriverPosition() {
        ForbidResult logContext = createLogContext(false, "onPushDriverPosition", null);
        if (this.routeUpdated) {
            com.amap.sctx.core.routeinfo.c_2 state = this.routeState;
            if (state != null && state.a() != null && this.routeState.a().size() > 0) {
                if (SctxLogger.verbose) {
                    SctxLogger.logDebug(false, "onPushEvent push 下发了司机位置，清除本地轮询请求", logContext);
                }
                scheduleMessage(1001, 30000L);
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("收到司机位置更新push，但是不移除本地轮询请求，原因为:");
        if (!this.routeUpdated) {
            builder.append("isRouteRequestSuccessed 为false");
        } else {
            builder.append("没有路线点！");
        }
        SctxLogger.logWarn(false, builder.toString(), logContext);
    }

    /**
     * Converts seconds to milliseconds with a 30000 floor: 10 gives 30000, and 60 gives 60000.
     */
    public final void setDriverPositionTimeout(int seconds) {
        this.routeRefreshTimeoutMs = Math.max(30000, seconds * 1000);
    }

    /**
     * Result code 1004: clears routeUpdated so pushes stop postponing polls, then polls in 200 ms.
     */
    public final void markRouteStale() {
        this.routeUpdated = false;
        scheduleMessage(1001, 200L);
    }

    /**
     * Result code 1106: uploads log files through the network manager.
     */
    public final void handleLogResult(Bundle bundle) {
        if (bundle != null) {
            try {
                com.amap.sctx.log.g_2 session = (com.amap.sctx.log.g_2) bundle.getParcelable("p_result");
                SctxLogger.uploadLogFiles(session, false, new UploadCallback(this.routeRequester, session));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs pendingMap. While config is set, the select options are recloned from it with the
     * select padding and the old clone's icons are recycled. The overlay itself is built once and
     * reports taps to selectRouteCallback.
     */
    public final void createSelectOverlay() {
        if (this.pendingMap == null) {
            return;
        }
        if (this.config != null) {
            RouteOverlayOptions2 options = this.routeConfig;
            if (options != null) {
                options.recycleIcons();
                this.routeConfig = null;
            }
            if (this.routeConfig == null) {
                this.routeConfig = this.config.clone();
                this.routeConfig.setPadding(this.mapPaddingTop, this.mapPaddingBottom, this.mapPaddingLeft, this.mapPaddingRight);
            }
        }
        if (this.selectRouteOverlay == null) {
            this.selectRouteOverlay = new RouteDataSource(this.context, this.pendingMap, this.routeConfig, this.startPosition, this.destinationPosition, this.selectRouteCallback, false, false, true);
            this.selectRouteOverlay.initSelectMode();
        }
    }

    /**
     * Runs for 1007. In state 3 with self-selection it calculates from the driver to the
     * destination without a start POI; otherwise it starts from the pickup with its POI id.
     * Boolean options are sent as 1/0, and rerouting as 2/0.
     */
    public final void uploadPassengerInfo() {
        if (this.routeRequester != null) {
            RouteCalcParams params;
            if (this.orderState == 3 && this.passengerSelectsRoute) {
                params = new RouteCalcParams(this.driverPosition, this.destinationPosition);
            } else {
                params = new RouteCalcParams(this.startPosition, this.destinationPosition);
                params.setStartPoiId(this.startPoiId);
            }
            params.setEndPoiId(this.endPoiId);
            params.setOrderId(this.orderId);
            params.setCarInfo(this.carInfo);
            params.setWayPoints(this.wayPointInfos);
            params.setTrafficEnabled(this.sessionInfo.isTrafficEnabled() ? 1 : 0);
            params.setMode(this.sessionInfo.getMode());
            params.setCameraFollow(this.sessionInfo.isCameraFollow() ? 1 : 0);
            params.setRerouting(this.sessionInfo.isRerouting() ? 2 : 0);
            this.routeRequester.requestRoutes(params);
        }
    }

    public final Marker getStartMarker() {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            return overlay.getStartMarker();
        }
        return null;
    }

    public final void setSelectTrafficEnabled(boolean enabled) {
        try {
            RouteDataSource overlay = this.selectRouteOverlay;
            if (overlay != null) {
                overlay.setTrafficEnabled(enabled);
            }
            RouteOverlayOptions2 options = this.routeConfig;
            if (options != null) {
                options.setTrafficEnabled(enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when processRouteResult should stop. Only states 1 and 3 qualify, and only
     * before any route line is drawn. retryCount 0 disables down mode and leaves it if active.
     * With retryCount 10, the tenth failure enters down mode, unless down mode is already active
     * and this result has at least two points.
     */
    public final boolean checkNeedRouteDownMode(com.amap.sctx.request.track.query.d_2 result) {
        int state = this.orderState;
        if (state != 1 && state != 3) {
            return false;
        }
        if (this.hasRouteLine) {
            return false;
        }
        ForbidResult logContext = createLogContext(false, "checkNeedRouteDownMode", null);
        int retries = this.retryCount;
        if (retries <= 0) {
            SctxLogger.logWarn(false, "设置的获取轨迹失败重试的次数为： " + this.retryCount + "次，不进入降级模式！", logContext);
            if (this.routeDownMode) {
                stopRouteDownMode();
            }
            return false;
        }
        if (this.routeFailCount >= retries) {
            if (result != null) {
                List<LatLng> points = result.f;
                if (points != null && points.size() > 1 && this.routeDownMode) {
                    SctxLogger.logInfo(false, "降级模式下获取到路线信息，临时放过", logContext);
                    return false;
                }
            }
            startRouteDownMode();
            return true;
        }
        return false;
    }

    public final void setRouteLineStyle(int style) {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setRouteLineStyle(style);
        }
    }

    public final LatLng getStartPosition() {
        return this.startPosition;
    }

    public final Marker getEndMarker() {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            return overlay.getEndMarker();
        }
        return null;
    }

    /**
     * Padding is kept for later clones and applied to the current clone and select overlay.
     */
    public final void setSelectRoutePadding(int top, int bottom, int left, int right) {
        this.mapPaddingTop = top;
        this.mapPaddingBottom = bottom;
        this.mapPaddingLeft = left;
        this.mapPaddingRight = right;
        RouteOverlayOptions2 options = this.routeConfig;
        if (options != null) {
            options.setPadding(top, bottom, left, right);
        }
        RouteDataSource overlay = this.selectRouteOverlay;
        if (overlay != null) {
            overlay.setPadding(top, bottom, left, right);
        }
    }

    /**
     * Converts seconds to milliseconds with a 10000 floor: 5 gives 10000.
     */
    public final void setLocalRouteInterval(int seconds) {
        this.deviceRefreshIntervalMs = Math.max(10000, seconds * 1000);
    }

    public final void setEndTime(long time) {
        this.endTime = time;
    }

    /**
     * Result code 2003; a missing response is ignored.
     */
    public final void handleSelectUploadResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.selectroute.upload.c_2.class.getClassLoader());
        BaseResponse response = (com.amap.sctx.request.selectroute.upload.c_2) bundle.getParcelable("p_result");
        if (response == null) {
            return;
        }
        handleSelectRouteUploadResult(response.code, response.message);
    }

    /**
     * Result code 1003, the driver's answer to a route choice. The 1012 timeout is cancelled
     * first. Codes 3005 and 3006 are dropped when they carry a different order state; with -1 or
     * the current state, or with any other code, the answer goes to the passenger listener.
     */
    public final void processDriverSelectResult(Bundle bundle) {
        Handler handler = this.actionHandler;
        if (handler != null) {
            handler.removeMessages(1012);
        }
        ForbidResult logContext = createLogContext(false, "processDriverSelectResult", null);
        StringBuilder builder = new StringBuilder();
        builder.append("处理选路后的司机端反馈信息，");
        if (bundle == null) {
            SctxLogger.logWarn(false, builder.append(", bundle 为null，不处理！！！").toString(), logContext);
            return;
        }
        bundle.setClassLoader(com.amap.sctx.request.push.route.a_2.class.getClassLoader());
        com.amap.sctx.request.push.route.a_2 feedback = (com.amap.sctx.request.push.route.a_2) bundle.getParcelable("p_result");
        if (feedback != null) {
            if (feedback.l() != 3005 && feedback.l() != 3006 || feedback.j() == -1 || feedback.j() == this.orderState) {
                SctxLogger.logInfo(false, builder.append(", 收到司机端反馈的选路结果，errorCode:" + feedback.l() + ", detail:" + feedback.m()).toString(), logContext);
                notifyError(feedback.l(), feedback.m(), true);
                return;
            }
            SctxLogger.logInfo(false, builder.append(", 收到司机端反馈的选路结果，errorCode:" + feedback.l() + ", detail:" + feedback.m() + "，但和乘客端订单状态不一致！！！").toString(), logContext);
            return;
        }
        SctxLogger.logWarn(false, builder.append(", 收到司机端反馈的选路结果，内容为空！！！").toString(), logContext);
    }

    /**
     * Order params are attached only when the order id is known. On failure null is returned, and
     * callers pass it to the logger as is.
     */
    public final ForbidResult createLogContext(boolean isApiCall, String method, String detail) {
        try {
            ForbidRequestParams params = !TextUtils.isEmpty(this.orderId) ? new ForbidRequestParams(this.orderId, this.orderState) : null;
            ForbidErrorInfo info = new ForbidErrorInfo(isApiCall, "GarveNixController", method);
            if (!TextUtils.isEmpty(detail)) {
                info.setDetail(detail);
            }
            return ForbidResult.create(params, info);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Stores the map for createSelectOverlay and rechecks selectMapSame.
     */
    public final void setSelectMap(AMap selectMap) {
        this.pendingMap = selectMap;
        changeSelectMap(selectMap);
    }

    /**
     * Clearing a sent flag restarts the count, so the next three fixes send a new pickup upload
     * with the new lock type.
     */
    public final void setPickupLocked(boolean locked) {
        this.pickupLocked = locked;
        if (this.pickupLocationSent) {
            this.pickupLocationSent = false;
            this.locationCount = 0;
        }
    }

    /**
     * Only for orderType 0, in state 1, with a non-null point. Unlocking makes the next pickup
     * upload use 1013. startPoiId is cleared, and the upload is debounced through 1003.
     */
    public final void setStartPosition(LatLng position) {
        ForbidResult logContext = createLogContext(true, "setStartPosition", null);
        if (this.orderType == 1) {
            SctxLogger.logWarn(false, "拼车单无法变更上车点！！！", logContext);
            return;
        }
        if (this.orderState != 1) {
            SctxLogger.logWarn(false, "当前状态为：" + this.orderState + ", 无法变更上车点！！", logContext);
            return;
        }
        if (position == null) {
            SctxLogger.logWarn(false, "上车点为空，无法变更上车点！！", logContext);
            return;
        }
        SctxLogger.logInfo(false, "变更上车点为：" + position.toString(), logContext);
        OrderReporter.reportPositions(this.context, this.orderId, this.orderState, this.passengerPosition, position, null);
        setPickupLocked(false);
        com.amap.sctx.core.orderinfo.a_2 points = this.orderInfo;
        if (points != null) {
            points.b(position);
            this.startPoiId = "";
            scheduleMessage(1003, 100L);
        }
    }

    /**
     * Traffic is only parsed while routeState reports state 1 or 3.
     */
    public final boolean updateTrafficIfNeeded(com.amap.sctx.request.track.query.d_2 result) {
        if (this.routeState.S() != 1 && this.routeState.S() != 3) {
            return false;
        }
        return handleTrafficResultAndUpdateRoute(result);
    }

    /**
     * Setting the same value again only logs. Entering state 3 resets the selected and focused ids
     * to the default before the phase handler runs, and errors in the handlers are logged.
     */
    public final void setOrderState(int state) {
        ForbidResult logContext = createLogContext(true, "initOrderProperty", null);
        if (this.orderState == state) {
            SctxLogger.logWarn(false, "重复设置订单状态： ".concat(String.valueOf(state)), logContext);
            return;
        }
        SctxLogger.logInfo(false, "修改订单状态: ".concat(String.valueOf(state)), logContext);
        this.orderState = state;
        com.amap.sctx.core.routeinfo.c_2 selectInfo = this.selectRouteInfo;
        if (selectInfo != null) {
            selectInfo.c(state);
        }
        int current = this.orderState;
        if (current == 3) {
            this.selectedRouteId = "select_route_only_one_000001";
            this.focusRouteId = "select_route_only_one_000001";
        }
        try {
            switch (current) {
                case 1:
                    onPickingUp();
                    return;
                case 2:
                    onWaitingPassenger();
                    return;
                case 3:
                    onPassengerOnboard();
                    return;
                case 4:
                    onOrderFinished();
                    return;
                case 5:
                    requestTalneRioNow();
                    return;
                default:
                    return;
            }
        } catch (Throwable e) {
            SctxLogger.logError(false, "setOrderState 发生异常", logContext, e);
        }
    }

    /**
     * Only acts while selecting, and moves focus without uploading anything.
     */
    public final void setRouteFocus(String routeId) {
        if (this.selectState == 1) {
            SctxLogger.logInfo(false, "切换路线：", createLogContext(true, "setRouteFocus ", null));
            this.focusRouteId = routeId;
            RouteDataSource overlay = this.selectRouteOverlay;
            if (overlay != null) {
                overlay.setFocusRoute(routeId);
            }
        }
    }

    public final LatLng getDestinationPosition() {
        return this.destinationPosition;
    }

    public final void setPadding(int top, int bottom, int left, int right) {
        RouteDataSource overlay = this.overlayManager;
        if (overlay != null) {
            overlay.setPadding(top, bottom, left, right);
        }
    }

    /**
     * Rebuilds wayPointInfos from the server waypoints; a null list clears it.
     */
    public final void updateWayPointInfos(List<com.amap.sctx.core.waypoint.c_2> points) {
        try {
            if (points != null) {
                this.wayPointInfos = new ArrayList<>(points.size());
                for (com.amap.sctx.core.waypoint.c_2 point : points) {
                    b info = new b();
                    info.b(point.a());
                    info.i(point.k());
                    this.wayPointInfos.add(info);
                }
                return;
            }
            this.wayPointInfos = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shorthand for sendMessage with no payload, so it also replaces a queued message with the
     * same code.
     */
    public final void scheduleMessage(int what, long delayMillis) {
        sendMessage(what, delayMillis, null);
    }

    /**
     * Only acts when routeState's state differs from the new one. A zero start time becomes now,
     * and the value is saved under the order id so later getTripStartTime calls find it.
     */
    public final void saveTripStartTime(int state) {
        if (this.routeState.S() != state) {
            long startTime = getTripStartTime();
            if (startTime == 0L) {
                startTime = System.currentTimeMillis();
            }
            this.routeState.d(startTime);
            PrefsUtil.putValue(this.context, "amap_sctx_config", this.orderId, startTime);
        }
    }

    /**
     * Runs on the result thread: PassengerNetManager posts result Bundles here, and each code maps
     * to one handler. 1106 is checked before the switch.
     */
    public final class ResultHandler extends Handler {
        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            int what = message.what;
            if (what == 1106) {
                handleLogResult(message.getData());
                return;
            }
            switch (what) {
                case 1000:
                    resumeRouteRefresh();
                    return;
                case 1001:
                    pauseRouteRefresh();
                    return;
                case 1002:
                    onPushDriverPosition();
                    return;
                case 1003:
                    processDriverSelectResult(message.getData());
                    return;
                case 1004:
                    markRouteStale();
                    return;
                case 1005:
                    handleAlertResult(message.getData());
                    return;
                case 2000:
                    processRouteResult(message.getData());
                    return;
                case 2001:
                    handleWalkRouteResult(message.getData());
                    return;
                case 2002:
                    processSelectResult(message.getData());
                    return;
                case 2003:
                    handleSelectUploadResult(message.getData());
                    return;
                case 2004:
                    handlePushExchangeResult(message.getData());
                    return;
                case 2005:
                    processLocalDriveRoute(message.getData());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * A throwable that escapes a handler ends this thread quietly instead of reaching the thread's
     * uncaught exception handler. Results posted after that are not handled.
     */
    public final class ResultThread extends HandlerThread {
        public ResultThread(String name) {
            super(name);
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the action thread. 1006, 1013 and 1014 carry an AMapLocation; 1008, 1009 and 1011
     * carry a route id string. 1009 and 1011 are handled the same way.
     */
    public final class ActionHandler extends Handler {
        public ActionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1001:
                    refreshRouteInfo();
                    break;
                case 1003:
                    uploadWayPoints();
                    return;
                case 1005:
                    calculateWalkRoute();
                    return;
                case 1006:
                    uploadPassengerPosition(orderId, (AMapLocation) message.obj, null);
                    return;
                case 1007:
                    uploadPassengerInfo();
                    return;
                case 1008:
                    uploadPushMessage((String) message.obj);
                    return;
                case 1009:
                case 1011:
                    uploadSelectedRoute((String) message.obj);
                    return;
                case 1010:
                    calculateLocalDriveRoute();
                    return;
                case 1012:
                    notifyCode(3022, true);
                    break;
                case 1013:
                    uploadPassengerPosition(orderId, (AMapLocation) message.obj, "positionForPickUpST");
                    return;
                case 1014:
                    uploadPassengerPosition(orderId, (AMapLocation) message.obj, "positionForPickUpSTWithName");
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Logging and cloud log configuration are set up on this thread before it handles its first
     * message.
     */
    public final class ActionThread extends HandlerThread {
        public ActionThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {
            try {
                super.onLooperPrepared();
                SctxLogger.initLogger(context, false);
                CloudLogConfig.init(context, false);
                SctxLogger.logInfo(false, "乘客端内部线程初始化", createLogContext(false, "onLooperPrepared ", null));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One SCTXInfoWindow is created lazily and reused for every marker. It is filled from
     * routeState's Y() and from d0() divided by 60, and the update time is 0.
     */
    public final class RouteInfoWindowAdapter implements AMap.ImageInfoWindowAdapter {
        public RouteInfoWindowAdapter() {
        }

        @Override
        public final View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public final View getInfoWindow(Marker marker) {
            if (infoWindow == null) {
                infoWindow = new SCTXInfoWindow(context);
            }
            if (routeState != null) {
                infoWindow.a(routeState.Y(), (long) (routeState.d0() / 60.0), 0.0F);
            }
            return infoWindow;
        }

        @Override
        public final long getInfoWindowUpdateTime() {
            return 0L;
        }
    }

    /**
     * A tap on the select overlay moves focus and notifies the passenger listener. It uploads
     * nothing; that takes a selectRoute call.
     */
    public final class SelectRouteCallback implements OnRouteSelectListener {
        public SelectRouteCallback() {
        }

        @Override
        public final void onRouteSelected(com.amap.sctx.core.routeinfo.b path) {
            if (path != null) {
                focusRouteId = path.g();
                if (passengerListener != null) {
                    passengerListener.onRoute(path);
                }
            }
        }
    }
}
