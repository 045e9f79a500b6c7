/*
 * Drives the map side of a carpool pick-up. On entry it finds the navigation view, reads the
 * pick-up reminder distance from common config, subscribes to driver location events, draws the
 * waypoint markers, and registers a route callback and a navigation listener with the shared
 * navigation engine. A route result plays a one-time trip-start voice prompt and sends a GIS point
 * report and a pick-up report. Each navigation update stores the remaining values and fires
 * one-shot actions at 50 m, at the configured reminder distance and at 100 m. Results reach the
 * caller through SceneManager.SceneListener. onExit removes markers, engine callbacks and the
 * event subscription that onEnter added.
 */
package com.briletia.car.driver.order.route.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.api.BaseApplication;
import app.common.EmptyUtils;
import app.common.ImageLoadUtil;
import app.common.PreferenceCache;
import app.navigation.GeoPoint;
import app.navigation.MapMarker;
import app.navigation.RouteInfo;
import app.navigation.RouteProgress;
import app.order.TrackOrderUtils;
import app.order.scene.BaseScene;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.CalcRouteCallback;
import com.briletia.driver.map.navi.NaviEngineManager;
import com.briletia.driver.map.navi.NaviEventListener;
import com.briletia.driver.map.navi.NaviListenerAdapter;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import app.tracking.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import map.overlay.Marker2;
import map.overlay.T3Map;

import order.event.Event;
import order.event.LocationReportEvent;
import order.event.OrderEventCenter;
import order.event.OrderEventSubscriber;

import org.jetbrains.annotations.NotNull;

// 拼车接驾场景
public class CarpoolPickUpScene extends BaseScene implements OrderEventSubscriber {

    public static final String TAG = "<ORDER>CarPoolOrderPickupScene";

    public final OrderDetailEntity orderDetail;
    public final SceneManager.SceneListener sceneListener;

    /**
     * Ordered stops of the carpool trip; the element at index 0 gets the larger icon when markers
     * are drawn.
     */
    public List<CarpoolWayPoint> wayPoints;

    public NaviView naviOverviewView;
    public T3Map map;

    public Marker2 userLocationMarker;

    /**
     * Filled by addWayPointMarkers in the same order as wayPoints, and walked again by
     * removeMarkers to take each marker off the map.
     */
    public List<Marker2> waypointMarkers = new ArrayList<>();

    /**
     * Both are overwritten on every navigation update; previousDistance takes the value returned
     * by getRouteRemainTime.
     */
    public int remainingDistance;
    public int previousDistance;
    /**
     * Stays 0 unless common config supplies a value, and while it is 0 or less the reminder check
     * in onNaviInfo can never pass.
     */
    public int pickUpRemindDistance = 0;

    /**
     * Set at construction, so the pick-up report measures milliseconds from scene creation to the
     * first successful route result.
     */
    public long startTime;

    public ImageView guideImage;

    public CarpoolPickUpScene(Context context,
                              OrderDetailEntity orderDetail,
                              SceneManager.SceneListener sceneListener,
                              List<CarpoolWayPoint> wayPoints) {
        super(context);

        startTime = System.currentTimeMillis();

        this.orderDetail = orderDetail;
        this.sceneListener = sceneListener;
        this.wayPoints = wayPoints;
    }

    @Override
    public void onEnter(SceneManager manager) {
        super.onEnter(manager);

        TrackingReporter.trackVerboseWithSession("TRIP_TRADE", "进入接乘状态", orderDetail.orderUuid);

        // Views must be looked up first, because initNavi reads the map from naviOverviewView.
        findViews();

        // Registration for location events happens here, before initNavi assigns map, which
        // createMarkerWithIcon needs when the first event arrives.
        initPickUpRemind();

        initNavi();
    }

    @Override
    public void onExit(SceneManager manager) {
        super.onExit(manager);

        LogExtKt.log(TAG, "exit");

        // Besides markers, this hides the guide image and detaches both engine callbacks, so no
        // navigation update reaches this scene after exit.
        removeMarkers();

        OrderEventCenter.INSTANCE.unregister(this);
    }

    /**
     * Returns null for a null waypoint; otherwise picks the icon by type and places it
     * bottom-anchored via createMarker.
     */
    public final Marker2 createWayPointMarker(CarpoolWayPoint wayPoint, boolean biggerIcon) {
        if (wayPoint == null) {
            return null;
        }

        switch (wayPoint.getType()) {
            case GET_ON:
                return createMarker(wayPoint.getLatLng(), biggerIcon ?
                        R.drawable.ic_navigation_origin_big: R.drawable.ic_navigation_origin);
            case GET_OFF:
                return createMarker(wayPoint.getLatLng(), biggerIcon ?
                        R.drawable.ic_navigation_dest_big : R.drawable.ic_navigation_dest);
            case NORMAL:
            default:
                // NORMAL and any unlisted type use the pass-point icon and ignore biggerIcon.
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_passpoint);
        }
    }

    /**
     * Anchor (0.5, 1.0) puts the bottom-centre of the icon on the position, so a pin's tip marks
     * the spot.
     */
    public final Marker2 createMarker(T3LatLng position, @DrawableRes int resId) {
        return createMarkerWithIcon(position, resId, 0.5f, 1.0f);
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        // The cast relies on getSubscribedEvents listing only LocationReportEvent.
        LocationReportEvent e = (LocationReportEvent) event;

        // The first event creates a centre-anchored marker; later events only move that same
        // marker.
        if (userLocationMarker == null) {
            userLocationMarker = createMarkerWithIcon(e.getPoint(), R.drawable.amap_sctx_userlocation, 0.5f, 0.5f);
        } else {
            userLocationMarker.setPosition(e.getPoint());
        }

        TrackOrderUtils.updateDriverLocation(orderDetail.orderUuid, e.getPoint(), e.getSource());
    }

    /**
     * Decodes the drawable again on every call, draws the marker at z-index 2, and needs map to be
     * set by initNavi.
     */
    public final Marker2 createMarkerWithIcon(T3LatLng position, @DrawableRes int resId,
                                         float anchorU, float anchorV) {
        Marker2.MarkerOptions2 options = new Marker2.MarkerOptions2(position);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), resId);
        options.setIcon(icon);
        options.setZIndex(2.0f);
        options.setAnchorU(anchorU);
        options.setAnchorV(anchorV);

        return map.addMarker(options);
    }

    public final void removeMarkers() {
        guideImage.setVisibility(View.GONE);

        NaviEngineManager.INSTANCE.removeCallback(routeCallback);
        NaviEngineManager.INSTANCE.removeListener(naviCallback);

        // The user marker exists only after at least one location event, hence the null check.
        if (userLocationMarker != null) {
            map.removeMarker(userLocationMarker);
        }

        for (Marker2 marker: waypointMarkers) {
            map.removeMarker(marker);
        }
    }

    public final void addWayPointMarkers() {
        if (EmptyUtils.isEmptyCollection(wayPoints)) {
            return;
        }

        // With three waypoints, only index 0 passes i == 0 and gets the big origin or destination
        // icon; indexes 1 and 2 get the normal ones.
        for (int i = 0; i < wayPoints.size(); i++) {
            waypointMarkers.add(createWayPointMarker(wayPoints.get(i), i == 0));
        }
    }

    /**
     * Takes the value from the marker's position kind when a position exists, and falls back to
     * the marker's offsetX when the position is null.
     */
    public final int getRouteRemainDistance(MapMarker routePoint){
        GeoPoint point =  routePoint.getPosition();
        if(point == null) {
            return routePoint.getOffsetX();
        } else {
            return point.getKind();
        }
    }

    /**
     * Mirrors getRouteRemainDistance: the position's weight when present, otherwise the marker's
     * offsetY.
     */
    public final int getRouteRemainTime(MapMarker routePoint){
        GeoPoint point = routePoint.getPosition();
        if(point == null) {
            return routePoint.getOffsetY();
        } else {
            return point.getWeight();
        }

    }

    public int getCurrentDistance() {
        return remainingDistance;
    }

    public int getPreviousDistance() {
        return previousDistance;
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        return new Class[]{LocationReportEvent.class};
    }

    /**
     * Both levels of the config chain are null-checked; if either is missing the reminder distance
     * keeps its default of 0.
     */
    public final void initPickUpRemind(){
        if (BaseApplication.getBaseApp().getAppComponent().getCommonConfig() != null
                && BaseApplication.getBaseApp().getAppComponent().getCommonConfig().getDriverCommonConfigInfo() != null) {
            pickUpRemindDistance = BaseApplication.getBaseApp().getAppComponent().getCommonConfig().getDriverCommonConfigInfo().pickUpRemindDistance;
        }

        OrderEventCenter.INSTANCE.register(this);
    }

    public final void initNavi() {
        map = naviOverviewView.getMap();

        addWayPointMarkers();

        NaviEngineManager.INSTANCE.addCallback(routeCallback);
        NaviEngineManager.INSTANCE.addListener(naviCallback);

        naviOverviewView.setGuideMode(1);
    }

    public final void findViews() {
        naviOverviewView = sceneContainer.findViewById(R.id.navi_overview_view);
        guideImage = sceneContainer.findViewById(R.id.iv_guid);
    }


    public CalcRouteCallback routeCallback = new CalcRouteCallback() {
        // The flag lives in this callback instance, so the trip-start prompt is spoken once per
        // scene even when the route is recalculated.
        public boolean tripStartSent = false;
        @Override
        public void onCalcRouteSucceeded(@NotNull RouteProgress progress) {
            int category = progress.getStepIndex();
            RouteInfo ri = progress.getRoute();

            LogExtKt.log(TAG, " -> onCalculateRouteSuccess : " + category);

            // The step index is passed to the listener as a string payload.
            sceneListener.onRouteEvent(SceneManager.SceneListener.EVENT_ROUTE_CALCULATED, ri,
                    String.valueOf(category));

            if (!tripStartSent) {
                // 播报行程开始
                String memberType = PreferenceCache.getInstance().getStringWithDefault("passenger_member_type", "0");
                // These placeholder values fill the trip-start voice template; memberType falls
                // back to "0" when the cache has no value.
                Map<String, String> params = new HashMap<>();
                params.put("thirdFrom", String.valueOf(orderDetail.thirdFrom));
                params.put("routeTimeSubtype", String.valueOf(orderDetail.routeTimeSubtype));
                params.put("memberType", memberType);
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_START.getCode(), null, params);
                tripStartSent = true;
            }

            List<T3LatLng> points = ri.getPoints();
            if (EmptyUtils.isNotEmptyCollection(points)) {
                int[] lanes = ri.getLanes();
                T3LatLng location;
                if (EmptyUtils.isNotEmptyIntArray(lanes)) {
                    // The first lane value is used as an index into the route points; with 120
                    // points and no lanes, the fallback below picks points.get(119).
                    location = points.get(lanes[0]);
                } else {
                    // 使用终点
                    location = points.get(points.size() - 1);
                }

                // 上报onRouteCalculated
                EventTracker.INSTANCE.event("Report_GisPoi",
                        "type_gis_spm",
                        "1099.001.005.002")
                        .put("ext0", String.valueOf(location.getLongitude()))
                        .put("ext1", String.valueOf(location.getLatitude()))
                        .put("ext2", orderDetail.orderUuid)
                        .put("ext3", orderDetail.isOriginArriveValid() ? "0" : "1")
                        .put("mapType", String.valueOf(orderDetail.mapType))
                        .report();
            }

            // Reports the elapsed time in milliseconds since startTime.
            TrackOrderUtils.reportPickup(orderDetail, progress, System.currentTimeMillis() - startTime);
        }

        @Override
        public void onCalcRouteFailed(@NotNull RouteProgress progress) {
            // A failed calculation reports -1 in place of the elapsed time.
            TrackOrderUtils.reportPickup(orderDetail, progress, -1L);
        }
    };

    public NaviEventListener naviCallback = new NaviListenerAdapter() {
        // Each flag makes its threshold action fire at most once per scene.
        public boolean hundredMeterHandled = false;
        public boolean fiftyMeterAnnounced = false;
        public boolean pickUpRemindSent = false;

        @Override
        public void onNaviInfo(@NotNull MapMarker routePoint) {
            remainingDistance = getRouteRemainDistance(routePoint);
            previousDistance = getRouteRemainTime(routePoint);

            // A single update that jumps from 200 m straight to 40 m fires both the 50 m prompt
            // and the 100 m block below in the same call, the prompt first.
            if(remainingDistance <= 50 && !fiftyMeterAnnounced){
                fiftyMeterAnnounced = true;

                // 播报“五十米到达上车点”
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_FIFTY_ORIGIN.getCode());
            }

            // The comparison is strict: with a reminder distance of 300, a reading of 300 does
            // nothing and 299 sends the event.
            if (pickUpRemindDistance > 0 && !pickUpRemindSent && remainingDistance < pickUpRemindDistance) {
                pickUpRemindSent = true;
                // 进入提醒距离内，发送接近上车点提醒
                sceneListener.onSceneEvent(SceneManager.SceneListener.EVENT_PICK_UP_REMIND, null);
            }

            // 剩余100m弹接乘引导图及点位停放
            if(remainingDistance <= 100 && !hundredMeterHandled){
                hundredMeterHandled = true;

                // Only a flag value of 1 shows the parking view with the stop time; every other
                // value hides it.
                if(orderDetail.limitStopFlag == 1){
                    naviOverviewView.getParkingView().setVisibility(View.VISIBLE);
                    naviOverviewView.getParkingView().setPeakingTime(orderDetail.limitStopSecond);
                }else {
                    naviOverviewView.getParkingView().setVisibility(View.GONE);
                }
                // The guide image is shown only when guide info exists; removeMarkers hides it
                // again on exit.
                if(orderDetail.pointGuideInfoResDto != null) {
                    guideImage.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadUrlImage(context, orderDetail.pointGuideInfoResDto.guideDriverUrl, guideImage);
                }
            }
        }

        @Override
        public void onRouteChanged(int category, @NonNull RouteInfo ri) {
            super.onRouteChanged(category, ri);

            // Category 3 matches the value of EVENT_ROUTE_DEVIATED; any other category is only
            // logged.
            if (category == 3) {
                LogExtKt.log(TAG, "偏航重算");
                sceneListener.onRouteEvent(SceneManager.SceneListener.EVENT_ROUTE_DEVIATED, ri, null);
            } else {
                LogExtKt.log(TAG, "其他重算:" + category);
            }
        }
    };
}
