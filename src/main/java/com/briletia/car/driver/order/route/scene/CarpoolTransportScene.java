/*
 * Runs the carpool stage where passengers are on board and being driven to their stops, on the
 * navigation map. onEnter binds the navigation view and registers a route-calculation callback and
 * a navigation-event listener with the shared NaviEngineManager. It then draws the waypoint
 * markers and centres the camera on the last known location; onExit removes the registrations, the
 * waypoint markers and any relay overlays. Route results go to the scene host and to tracking
 * reports, and navigation progress drives three once-only voice prompts whose trigger distances
 * come from sound rules fetched asynchronously. A host can also show a relay order as a marker
 * with a dotted route, and clear it again.
 */
package com.briletia.car.driver.order.route.scene;

import app.common.DensityUtils;
import app.common.EmptyUtils;
import app.common.Logger2;
import app.map.camera.NewLatLngBearing;
import app.navigation.MapMarker;
import app.navigation.RouteProgress;
import app.navigation.RouteInfo;
import navigation.WayPointInfo;
import app.order.TrackOrderUtils;
import app.order.scene.BaseScene;
import app.tracking.EventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.order.widget.DailyMoneyView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.SoundRule;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.CalcRouteCallback;
import com.briletia.driver.map.navi.NaviEngineManager;
import com.briletia.driver.map.navi.NaviEventListener;
import com.briletia.driver.map.navi.NaviListenerAdapter;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.view.SpeedView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import driver.tts.TtsConfigRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import map.navi2.GeoUtils;
import map.overlay.Marker2;
import map.overlay.PolylineOverlay;
import map.overlay.T3Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 拼车送乘中场景
 */
public class CarpoolTransportScene extends BaseScene {
    private static final String TAG = "<ORDER>CarPoolOrderTransportScene";
    private final OrderDetailEntity order;
    private final SceneManager.SceneListener sceneHost;
    //导航视图
    private NaviView naviOverviewView;
    private T3Map map;

    /**
     * List order matters: only the element at index 0 gets the large origin or destination icon.
     */
    private final List<CarpoolWayPoint> wayPoints;
    private Marker2 relayMarker;
    private PolylineOverlay relayPolyline;
    private List<Marker2> wayPointMarkers = new ArrayList<>();

    /**
     * Once-only prompt flags; nothing in this class resets them, so each prompt plays at most once
     * for the life of the scene.
     */
    private boolean arriveNotified = false;
    private boolean ingNotified = false;
    private boolean hotelArriveNotified = false;
    private int routeState = -1;
    /**
     * Stays null until applyArriveRule runs, and is never null after that.
     */
    @Nullable
    private SoundRule arriveRule;
    @Nullable
    private SoundRule ingRule;

    /**
     * arriveRuleRequested is set only when the answer arrives in applyArriveRule, while
     * ingRuleRequested is set before its request is sent in checkIngDistance.
     */
    private boolean arriveRuleRequested = false;
    private boolean ingRuleRequested = false;
    /**
     * Set when the scene is constructed; the get-on report measures elapsed time from this moment.
     */
    private long routeStartTime = System.currentTimeMillis();

    public CarpoolTransportScene(Context context, OrderDetailEntity order, SceneManager.SceneListener sceneHost,
                                 List<CarpoolWayPoint> wayPoints) {
        super(context);
        this.order = order;
        this.sceneHost = sceneHost;
        this.wayPoints = wayPoints;

    }

    /**
     * initNaviOverviewView must run before initMapView, because initMapView reads the map from
     * naviOverviewView.
     */
    @Override
    public void onEnter(SceneManager sceneManager) {
        super.onEnter(sceneManager);
        TrackingReporter.track("TRIP_TRADE", "进入送乘状态", order.orderUuid);
        initNaviOverviewView();
        registerListeners();
        initMapView();
    }

    @Override
    public void onExit(SceneManager sceneManager) {
        super.onExit(sceneManager);
        unregisterListeners();
    }

    /**
     * Registered in registerListeners and removed in unregisterListeners; its inner class can read
     * and write the scene's fields, such as ingNotified.
     */
    private final CalcRouteCallback routeCalculateListener = new CalcRouteCallback() {
        @Override
        public void onCalcRouteSucceeded(@NotNull RouteProgress routeProgress) {
            final int state = routeProgress.getStepIndex();
            RouteInfo routeInfo = routeProgress.getRoute();
            Logger2.infoTagged(TAG, " -> onCalculateRouteSuccess : " + state);

            // The fetched in-trip rule goes to checkRelayRule, which can mark the in-trip prompt
            // as already done before any navigation progress arrives.
            TtsConfigRepository.INSTANCE.playTripIng(soundRule -> checkRelayRule(routeInfo, soundRule));

            // A step index of 2 is logged as a passenger-chosen route; any other value is logged
            // as a normal route.
            LogExtKt.log(TAG, state == 2 ? "乘客选路" : "正常选路");
            // Event code 1 carries the new route, with the step index passed as a string.
            sceneHost.onRouteEvent(1,
                    routeInfo, String.valueOf(state));
            reportDestination(routeInfo);

            TrackOrderUtils.reportGetOn(order, routeProgress,
                    System.currentTimeMillis() - routeStartTime);
        }

        @Override
        public void onCalcRouteFailed(@NotNull RouteProgress routeProgress) {
            // A duration of -1 marks the failed calculation in the get-on report.
            TrackOrderUtils.reportGetOn(order, routeProgress, -1L);
        }

        // Suppresses the in-trip prompt when the whole route is shorter than the rule's order
        // mileage in kilometres. Example: orderMile 2 gives 2000 m, so a 1500 m route sets
        // ingNotified. With a null rule the threshold is 0, so a non-negative distance never sets
        // the flag.
        private void checkRelayRule(RouteInfo routeInfo, SoundRule rule) {
            final float config = rule != null ? rule.getOrderMile() * 1000.0F : 0.0F;
            Logger2.debugTagged(TAG, "播报接乘语音判断 config:" + config + "path:" + routeInfo.getDistance());
            if (config > routeInfo.getDistance()) {
                ingNotified = true;
            }
        }

    };

    private final NaviEventListener naviEventListener = new NaviListenerAdapter() {

        @Override
        public void onNaviInfo(@NotNull MapMarker infoEntity) {
            // Each navigation update checks the same remaining distance against all three prompts.
            final int remain = getRemainDistance(infoEntity);

            checkArriveDistance(remain);
            checkIngDistance(remain);

            // The hotel arrival prompt is only for cashier orders and fires once when 300 or less
            // remains.
            if (!hotelArriveNotified && remain <= 300 && order.isCashierOrder()) {
                hotelArriveNotified = true;
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_ARRIVE_HOTEL.getCode());
            }
        }

        @Override
        public void onRouteChanged(int state, @NotNull RouteInfo routeInfo) {
            // Only state 3 is handled: it announces the reroute and passes event code 3 to the
            // host with no extra value.
            if (state == 3) {
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_YAW_REROUTE.getCode());
                sceneHost.onRouteEvent(3, routeInfo, null);
            }
        }
    };

    /**
     * Uses the remaining distance from the waypoint info when it is present, and otherwise falls
     * back to the marker's getOffsetX value.
     */
    private int getRemainDistance(MapMarker infoEntity) {
        WayPointInfo wayPointInfo = infoEntity.getWayPointInfo();
        if (wayPointInfo != null) {
            return wayPointInfo.getRemainDistance();
        }
        return infoEntity.getOffsetX();
    }

    private void reportDestination(RouteInfo routeInfo) {
        List<T3LatLng> points = routeInfo.getPoints();
        if (EmptyUtils.isNotEmptyCollection(points)) {
            int[] wayPointIndexes = routeInfo.getLanes();
            // Lanes holds route point indexes: the first one picks the point to report. Without
            // any, the last route point is used.
            T3LatLng reportPoint = EmptyUtils.isNotEmptyIntArray(wayPointIndexes) ? points.get(wayPointIndexes[0]) :
                    points.get(points.size() - 1);
            // ext5 is "0" when the order's destination arrival is valid and "1" otherwise; nothing
            // is reported when the route has no points.
            EventTracker.INSTANCE.event("Report_GisPoi",
                    "type_gis_spm", "1099.003.007.002")
                    .put("ext0", String.valueOf(reportPoint.getLongitude()))
                    .put("ext1", String.valueOf(reportPoint.getLatitude()))
                    .put("ext2", order.orderUuid)
                    .put("ext5", order.isDestArriveValid() ? "0" : "1")
                    .put("mapType", String.valueOf(order.mapType))
                    .report();
        }
    }


    private void initNaviOverviewView() {
        naviOverviewView = (NaviView) sceneContainer.findViewById(R.id.navi_overview_view);
        // The parking view is hidden for this stage.
        naviOverviewView.getParkingView().setVisibility(View.GONE);
    }

    private void initMapView() {
        map = naviOverviewView.getMap();
        naviOverviewView.setGuideMode(1);
        addWayPointMarkers();
        //恢复地图位置
        Location location = CommonDataCenter.INSTANCE.getLastLocation();
        // The camera moves to the last location from CommonDataCenter and keeps its bearing.
        map.moveCamera(new NewLatLngBearing(new T3LatLng(location.getLatitude(), location.getLongitude())
                , location.getBearing()), false);
    }

    private void addWayPointMarkers() {
        // An empty or missing waypoint list leaves the map without waypoint markers.
        if (EmptyUtils.isEmptyCollection(wayPoints)) return;
        for (int i = 0; i < wayPoints.size(); i++) {
            CarpoolWayPoint wayPoint = wayPoints.get(i);
            // Passing i == 0 gives the first waypoint the large icon for its type.
            Marker2 marker = createWayPointMarker(wayPoint, i == 0);
            wayPointMarkers.add(marker);
        }
    }

    private Marker2 createWayPointMarker(CarpoolWayPoint wayPoint, boolean destOfRoute) {
        // A null waypoint yields a null entry, which addWayPointMarkers still adds to the list.
        if (wayPoint == null) {
            return null;
        }
        switch (wayPoint.getType()) {
            case GET_ON:
                // Get-on points use origin icons and get-off points use destination icons; every
                // other type uses the pass-point icon.
                return addMarker(wayPoint.getLatLng(), destOfRoute ? R.drawable.ic_navigation_origin_big : R.drawable.ic_navigation_origin);
            case GET_OFF:
                return addMarker(wayPoint.getLatLng(), destOfRoute ? R.drawable.ic_navigation_dest_big : R.drawable.ic_navigation_dest);
            default:
                return addMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_passpoint);
        }
    }

    private Marker2 addMarker(T3LatLng latLng, @DrawableRes int drawableRes) {
        Marker2.MarkerOptions2 options2 = new Marker2.MarkerOptions2(latLng);
        options2.setIcon(BitmapFactory.decodeResource(context.getResources(), drawableRes));
        // Z-index 2 puts waypoint markers at the same level as the relay polyline and below the
        // relay marker at 3.
        options2.setZIndex(2.0F);
        return map.addMarker(options2);
    }

    private void registerListeners() {
        NaviEngineManager.INSTANCE.addCallback(routeCalculateListener);
        NaviEngineManager.INSTANCE.addListener(naviEventListener);
    }

    private void unregisterListeners() {
        NaviEngineManager.INSTANCE.removeListener(naviEventListener);
        NaviEngineManager.INSTANCE.removeCallback(routeCalculateListener);
        // The relay overlays and waypoint markers are removed here, so onExit leaves none of this
        // scene's overlays on the map.
        clearRelayOverlays();
        for (Marker2 marker : wayPointMarkers) {
            map.removeMarker(marker);
        }
    }


    private void checkArriveDistance(int remain) {
        if (!arriveRuleRequested && arriveRule == null) {
            TtsConfigRepository.INSTANCE.playTripArrive(this::applyArriveRule);
        }
        // Until a rule arrives the trigger is 100. destMile is cast to int, which truncates it:
        // 150.7 becomes 150, so a remaining distance of 150 triggers the prompt.
        int config = arriveRule != null ? (int) arriveRule.getDestMile() : 100;
        if (!arriveNotified && remain <= config) {
            arriveNotified = true;
            T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_ARRIVE.getCode());
        }
    }

    private void checkIngDistance(int remain) {
        // The flag is set before the request, so the in-trip rule is requested only once.
        if (!ingRuleRequested && ingRule == null) {
            ingRuleRequested = true;
            TtsConfigRepository.INSTANCE.playTripIngRepeat(this::applyIngRule);
        }
        int config = ingRule != null ? (int) ingRule.getDestMile() : 100;
        // ingNotified may already be true from checkRelayRule, which skips this prompt for short
        // routes.
        if (!ingNotified && remain <= config) {
            ingNotified = true;
            T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_ING.getCode());
        }
    }

    public void addDailyMoneyView() {
        int topId = R.id.navi_speed_over_view;
        // The money view is added to the same RelativeLayout that holds the speed view, and placed
        // below it with a 12 dp top margin.
        RelativeLayout parent = (RelativeLayout) ((SpeedView) sceneContainer.findViewById(topId)).getParent();
        DailyMoneyView dailyMoneyView = new DailyMoneyView(context);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, topId);
        params.topMargin = DensityUtils.dpToPx(context, 12.0F);
        dailyMoneyView.setId(R.id.id_daily_money_view);
        dailyMoneyView.setLayoutParams(params);
        parent.addView(dailyMoneyView, params);
    }

    /**
     * 显示接力单
     */
    public void showRelayOrder(String oid, RelayOrderEntity relayOrder) {
        // Any previous relay marker and polyline are removed first, so only one relay order is
        // shown at a time.
        clearRelayOverlays();
        addRelayMarker(new T3LatLng(relayOrder.originLat, relayOrder.originLng));
        // DriverSyncManager gets the relay order and later passes a RouteInfo to
        // showRelayInfoWindow.
        DriverSyncManager.INSTANCE.setRelayOrder(oid, relayOrder,
                this::showRelayInfoWindow);
    }

    private void addRelayMarker(T3LatLng relayPoint) {
        Marker2.MarkerOptions2 options2 = new Marker2.MarkerOptions2(relayPoint);
        options2.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_marker_relay_order));
        // Z-index 3 keeps the relay marker above the waypoint markers and the relay polyline,
        // which use 2.
        options2.setZIndex(3.0F);
        options2.setInfoWindowEnabled(true);
        relayMarker = map.addMarker(options2);
        relayMarker.setOnMarkerClickListener(this::onRelayMarkerClick);
    }

    private boolean onRelayMarkerClick(Marker2 marker) {
        // A click sends scene event 12 to the host with no payload.
        sceneHost.onSceneEvent(12, null);
        return true;
    }

    @SuppressLint("CheckResult")
    private void showRelayInfoWindow(RouteInfo routeInfo) {
        // Returns early if the relay overlays were cleared before the route callback came back, or
        // if no route came back.
        if (relayMarker == null || routeInfo == null) return;
        Logger2.infoTagged(TAG, String.format("接力单 接乘%s，%s", routeInfo.getDistance(), routeInfo.getDuration()));

        // 初始化infoWindow
        View relayInfoWindow = View.inflate(context, R.layout.view_info_window_relay, null);
        TextView tvDistanceTime = relayInfoWindow.findViewById(R.id.tv_distance_time);
        // The label shows the relay pickup distance and duration, formatted by GeoUtils.
        tvDistanceTime.setText(String.format("接乘%s，%s", GeoUtils.formatDistance(routeInfo.getDistance()), GeoUtils.formatDuration(routeInfo.getDuration())));

        relayMarker.setInfoWindowView(relayInfoWindow);

        PolylineOverlay.PolylineOptions2 options2 = new PolylineOverlay.PolylineOptions2(routeInfo.getPoints());
        options2.setTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.amap_navi_relay_custtexture_dott));
        options2.setColor(Color.parseColor("#39BD91"));
        options2.setWidth(AutoSizeUtils.dp2px(context, 6f));
        options2.setTextureIndexes(Arrays.asList(30, 20));
        options2.setZIndex(2.0F);
        // The stored polyline is removed later by clearRelayOverlays.
        relayPolyline = map.addPolyline(options2);
    }

    /**
     * Both references are null-checked and then reset, so repeated calls are harmless; it runs
     * from showRelayOrder and when the scene exits.
     */
    public void clearRelayOverlays() {
        if (relayMarker != null) {
            map.removeMarker(relayMarker);
            relayMarker = null;
        }
        if (relayPolyline != null) {
            map.removePolyline(relayPolyline);
            relayPolyline = null;
        }
    }

    private void applyArriveRule(@Nullable SoundRule rule) {
        arriveRuleRequested = true;
        // When no rule is returned, a fallback rule built here takes its place, so arriveRule is
        // no longer null and checkArriveDistance stops requesting it.
        if (rule != null) {
            arriveRule = rule;
        } else {
            arriveRule = new SoundRule(1, 100.0F, "", 0.0F,
                    0, 0.0F, 0, 0L,
                    null, 0L);
        }
    }

    private void applyIngRule(@Nullable SoundRule rule) {
        // Uses the same fallback as applyArriveRule when no rule is returned; the requested flag
        // was already set by checkIngDistance.
        if (rule != null) {
            ingRule = rule;
        } else {
            ingRule = new SoundRule(1, 100.0F, "", 0.0F,
                    0, 0.0F, 0, 0L,
                    null, 0L);
        }
    }

}
