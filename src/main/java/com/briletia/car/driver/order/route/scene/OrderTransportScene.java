/*
 * Runs the trip-to-destination stage of an order on the navigation map. onEnter finds the overview
 * view, registers the navigation listener and the route-calculation callback with
 * NaviEngineManager, and draws passing-point and destination markers. onExit removes those
 * markers, the relay overlays and both listeners. Navigation callbacks pass numeric event codes to
 * sceneCallback, send tracking reports, and speak TTS prompts, each at most once per scene, gated
 * by boolean flags and distance thresholds from loaded sound rules. A relay order is shown as a
 * marker, then as a dotted route with an info window once DriverSyncManager hands back its
 * RouteInfo.
 */
package com.briletia.car.driver.order.route.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.common.DensityUtils;
import app.common.EmptyUtils;
import app.common.Logger2;
import app.navigation.LocationTrack;
import app.navigation.MapMarker;
import app.navigation.RouteInfo;
import app.navigation.RouteProgress;
import app.navigation.TrafficStatus;
import app.order.TrackOrderUtils;
import app.order.scene.BaseScene;
import app.tracking.EventTracker;
import driver.tts.TtsConfigRepository;
import map.navi2.GeoUtils;
import map.overlay.Marker2;
import map.overlay.PolylineOverlay;
import map.overlay.T3Map;
import analytics.AnalyticsTracker;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.widget.DailyMoneyView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.SoundRule;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.CalcRouteCallback;
import com.briletia.driver.map.navi.NaviEngineManager;
import com.briletia.driver.map.navi.NaviListenerAdapter;
import com.briletia.driver.map.navi.NaviOverviewView;
import com.briletia.driver.map.navi.view.SpeedView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 送乘途中，前往目的地
 */
public class OrderTransportScene extends BaseScene {
    public static final String TAG = "<ORDER>OrderTransportScene";
    /**
     * Dereferenced without a check in onEnter, startNavi and the callbacks, so it must be non-null
     * when the scene is entered.
     */
    public final OrderDetailEntity order;
    /**
     * Receives the scene's numeric events: 17 for route-info updates, 11 for a passing-point index
     * change, 12 for a relay marker click, and route events 1 (first route) and 3 (off-route
     * reroute).
     */
    public final SceneManager.SceneListener sceneCallback;

    /**
     * 地图控制器
     */
    public T3Map mapController;
    /**
     * 绿色折线：接力单前往途经
     */
    public PolylineOverlay relayPolyline;
    /**
     * 接力单上车点标记
     */
    public Marker2 relayMarker;
    /**
     * 是否已经播报即将到达
     */
    public boolean arriveNotified = false;

    /**
     * 是否已经播报送乘语音
     */
    public boolean ingNotified = false;

    /**
     * 是否已经播报即将到达酒店
     */
    public boolean hotelArrivalNotified = false;

    /**
     * Assigned only in initOverview; null until onEnter runs.
     */
    public NaviOverviewView naviOverviewView;
    /**
     * Holds the passing-point markers in list order, with the destination marker appended last.
     * Index i therefore matches passingPoints[i] for onPassingPointPassed, and stopNavi removes
     * every entry.
     */
    public List<Marker2> passingMarkers = new ArrayList<>();

    /**
     * -1 means no toll-fee route has been sent yet; onNaviInfo compares it with the route id in
     * getAnchorY.
     */
    public int currentRouteId = -1;

    /**
     * Becomes true only when onArriveRuleLoaded runs, so until then every checkArrivalVoice call
     * issues another playTripArrive request.
     */
    public boolean arriveRuleRequested = false;
    /**
     * Set before the request in checkIngVoice, so playTripIngRepeat is asked for only once.
     */
    public boolean ingRuleRequested = false;
    /**
     * Null until its rule loads; while null, the checks fall back to a threshold of 100.
     */
    public SoundRule ingSoundRule;
    public SoundRule arriveSoundRule;

    /**
     * Set in startNavi; every report subtracts it from the current time to get elapsed
     * milliseconds.
     */
    public long naviStartMillis = 0;

    public CalcRouteCallback routeCalcListener = new CalcRouteCallback() {
        // Turns getOrderMile into a distance by multiplying by 1000. If the route is shorter, it
        // sets ingNotified so checkIngVoice never speaks the reminder. Example: orderMile 3 gives
        // 3000, and a 2500 route suppresses it. A null rule gives 0, which never suppresses.
        private void checkTollRule(RouteInfo routeInfo, SoundRule data) {
            float config = data != null ? data.getOrderMile() * 1000 : 0;
            Logger2.debugTagged(TAG, "播报接乘语音判断 config:" + config + "path:" + routeInfo.getDistance());
            if (config > routeInfo.getDistance()) {
                ingNotified = true;
            }
        }

        @Override
        public void onCalcRouteSucceeded(@NotNull RouteProgress routeProgress) {
            int type = routeProgress.getStepIndex();
            RouteInfo routeInfo = routeProgress.getRoute();
            // Clearing the id makes the next onNaviInfo with a positive toll value resend toll
            // info for the new route.
            currentRouteId = -1;
            LogExtKt.log(TAG, "送乘算路类型：" + type);

            if (type == 1 || type == 2) {
                TtsConfigRepository.INSTANCE.playTripIng(data -> checkTollRule(routeInfo, data));
            }
            if (type == 1 || type == 2) {
                sceneCallback.onRouteEvent(1, routeInfo, String.valueOf(type));
                reportOnBoardRoute(routeInfo, type);
            }

            reportNaviCalc(200,
                    routeInfo.getDistance(),
                    routeInfo.getDuration(),
                    routeProgress.getStepIndex(),
                    System.currentTimeMillis() - naviStartMillis);
            TrackOrderUtils.reportGetOn(order, routeProgress, System.currentTimeMillis() - naviStartMillis);
        }

        // The failure report puts routeProgress.getDuration() in the code slot and -1 in every
        // measured field.
        @Override
        public void onCalcRouteFailed(@NotNull RouteProgress routeProgress) {
            reportNaviCalc(routeProgress.getDuration(), -1, -1, -1, -1L);
            TrackOrderUtils.reportGetOn(order, routeProgress, -1L);
        }
    };

    public NaviListenerAdapter naviEventListener = new NaviListenerAdapter() {
        // Raises event 17 with stepType -1 and no route, then reports the automatic arrival.
        @Override
        public void onArriveDestination() {
            //通知场景状态
            sceneCallback.onSceneEvent(17, RouteInfoReq.newPathRouteInfo(order.orderUuid, 0,
                    -1, null));
            TrackOrderUtils.reportAutoArrived(order);
        }

        // Raises event 11 without the index; the listener must work out which point was passed.
        @Override
        public void onIndexChanged(int index) {
            sceneCallback.onSceneEvent(11, null);
            TrackingReporter.trackVerboseWithSession("TRIP_TRADE", "导航到达途经点", order.orderUuid);
        }

        @Override
        public void onNaviInfo(@NonNull MapMarker naviInfo) {
            TrackOrderUtils.updateNaviInfo(order, naviInfo);
            // getOffsetX carries the remaining distance and is compared directly with the rule
            // thresholds.
            int remainDistance = naviInfo.getOffsetX();

            // Arrival is checked before the reminder, so if one update falls under both
            // thresholds, both prompts are spoken, arrival first.
            checkArrivalVoice(remainDistance);  //判断是否需要播报快到达
            checkIngVoice(remainDistance);      //判断是否播报送乘里程语音提醒
            // Cashier orders get one extra hotel prompt when 300 or less remains. The flag keeps
            // it from repeating on later updates.
            if (!hotelArrivalNotified && remainDistance <= 300 && order.isCashierOrder()) {
                hotelArrivalNotified = true;
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_ARRIVE_HOTEL.getCode());
            }

            // getAnchorX is the toll value and getAnchorY the route id. Event 17 is sent only when
            // the id changes. Example: X=12, Y=5 with currentRouteId -1 sends the event and stores
            // 5; later updates with Y=5 are skipped.
            if (naviInfo.getAnchorX() > 0 && currentRouteId != naviInfo.getAnchorY()) {
                currentRouteId = naviInfo.getAnchorY();
                sceneCallback.onSceneEvent(17, RouteInfoReq.newTollFeeRouteInfo(order.orderUuid, naviInfo.getAnchorX()));
            }
        }

        @Override
        public void onRouteChanged(int stepType, @NotNull RouteInfo newRoute) {
            // Only stepType 3 speaks and raises a route event, and only 6 sends the backup-switch
            // report. Every branch still ends with event 17 carrying the new route.
            if (stepType == 3) {  //偏航重算
                LogExtKt.log(TAG, "偏航重算");
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_YAW_REROUTE.getCode());
                sceneCallback.onRouteEvent(3, newRoute, null);
                TrackOrderUtils.reportYawEvent(order, newRoute, System.currentTimeMillis() - naviStartMillis);
            } else if (stepType == 6) { //备选
                LogExtKt.log(TAG, "切换备选");
                TrackOrderUtils.reportBakRouteSwitch(order, newRoute, System.currentTimeMillis() - naviStartMillis);
            } else { //其他
                LogExtKt.log(TAG, "其他重算:" + stepType);
            }
            RouteInfoReq routeInfoReq = RouteInfoReq.newPathRouteInfo(
                    order.orderUuid,
                    0,
                    stepType,
                    newRoute);
            sceneCallback.onSceneEvent(17, routeInfoReq);
        }

        @Override
        public void onLocationUpdate(@NonNull LocationTrack location) {
            // Calls the adapter's default handling before the exception report.
            super.onLocationUpdate(location);
            TrackOrderUtils.reportNaviException(order, location);
        }
    };

    /**
     * Until the rule arrives the limit is 100; afterwards it is the rule's getDestMile, cast to
     * int. Once spoken, arriveNotified stays true for the rest of the scene.
     */
    public final void checkArrivalVoice(int remainDistance) {
        if (!arriveRuleRequested && arriveSoundRule == null) { // 到达目的地音效
            TtsConfigRepository.INSTANCE.playTripArrive(this::onArriveRuleLoaded);
        }
        int limit = arriveSoundRule != null ? (int) arriveSoundRule.getDestMile() : 100;
        if (!arriveNotified && remainDistance <= limit) {
            arriveNotified = true;
            // Cash-only orders get a separate arrival voice code.
            if (order != null && order.onlyCash()) {
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_ARRIVE_ONLY_CASH.getCode());
            } else {
                T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_ARRIVE.getCode());
            }
        }
    }

    /**
     * The prompt may already be blocked: checkTollRule sets ingNotified when the route is shorter
     * than the rule's order mileage.
     */
    public final void checkIngVoice(int remainDistance) {
        if (!ingRuleRequested && ingSoundRule == null) { // 语音播报接乘通用规则
            ingRuleRequested = true;
            TtsConfigRepository.INSTANCE.playTripIngRepeat(this::onIngRuleLoaded);
        }
        int config = ingSoundRule != null ? (int) ingSoundRule.getDestMile() : 100;
        if (!ingNotified && remainDistance <= config) {
            ingNotified = true;
            T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_ING.getCode());
        }
    }

    /**
     * A null result is replaced by a default rule with 100 in its second field, so the rule never
     * stays null after loading.
     */
    private void onArriveRuleLoaded(SoundRule data) {
        arriveRuleRequested = true;
        if (data != null) {
            arriveSoundRule = data;
        } else {
            arriveSoundRule = new SoundRule(1, 100, "", 0, 0, 0, 0, 0, null, 0);
        }
    }

    /**
     * Unlike onArriveRuleLoaded, this leaves the requested flag alone; checkIngVoice has already
     * set it.
     */
    private void onIngRuleLoaded(SoundRule data) {
        if (data != null) {
            ingSoundRule = data;
        } else {
            ingSoundRule = new SoundRule(1, 100, "", 0, 0, 0, 0, 0, null, 0);
        }
    }

    /**
     * 坐标为接力单上车点的marker被点击事件监听
     *
     * @param marker 接力单上车点的marker
     * @return boolean
     */
    private boolean onRelayMarkerClick(Marker2 marker) {
        //接力单在图上
        if (relayMarker != null) {
            //通知场景状态
            sceneCallback.onSceneEvent(12, null);
        }
        //返回false,允许地图部处理的事件
        return false;
    }

    /**
     * Only stores its arguments. Map and view work waits for onEnter, which needs the scene
     * container from the base class.
     */
    public OrderTransportScene(Context context, OrderDetailEntity order,
                               SceneManager.SceneListener sceneCallback) {
        super(context);
        this.order = order;
        this.sceneCallback = sceneCallback;
    }

    @Override
    public void onEnter(SceneManager manager) {
        AnalyticsTracker.VoiceBroadcaster.trackScene("order_to_destination");
        TrackingReporter.trackVerboseWithSession("TRIP_TRADE", "进入送乘状态", order.orderUuid);
        super.onEnter(manager);
        initOverview();
        startNavi();
    }

    @Override
    public void onExit(SceneManager manager) {
        LogExtKt.log(TAG, "exit");
        super.onExit(manager);
        stopNavi();
    }

    public final void initOverview() {
        // Hides the parking view for this stage.
        naviOverviewView = sceneContainer.findViewById(R.id.navi_overview_view);
        naviOverviewView.getParkingView().setVisibility(View.GONE);
    }

    /**
     * 开启前往目的地的导航
     */
    public final void startNavi() {
        // Must come before any marker is drawn, because createMarker, stopNavi and the relay
        // methods all add or remove through mapController.
        mapController = naviOverviewView.getMap();
        NaviEngineManager.INSTANCE.addListener(naviEventListener);
        NaviEngineManager.INSTANCE.addCallback(routeCalcListener);

        //途径点
        drawPassingPoints(order.passingPoint);
        // Added after the passing points, so the destination takes the last index and passing
        // indices stay 0..n-1. The same marker is also kept in destMarker.
        Marker2 overlayMarker = createMarker(new T3LatLng(order.getDestLat(), order.getDestLng()), R.drawable.ic_navigation_dest);
        destMarker = overlayMarker;
        passingMarkers.add(overlayMarker);

        // Taken after the listeners are registered, so it is the base for every elapsed time in
        // the reports.
        naviStartMillis = System.currentTimeMillis();
        DriverSyncManager.INSTANCE.setTransportStatus(order);
        naviOverviewView.setGuideMode(1);
    }


    /**
     * Puts a DailyMoneyView 12dp below the speed view inside the same parent. The cast requires
     * that parent to be a RelativeLayout.
     */
    public void addDailyMoneyView() {
        SpeedView speedView = sceneContainer.findViewById(R.id.navi_speed_over_view);
        RelativeLayout parent = (RelativeLayout) speedView.getParent();
        DailyMoneyView dailyMoneyView = new DailyMoneyView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.BELOW, R.id.navi_speed_over_view);
        layoutParams.topMargin = DensityUtils.dpToPx(context, 12.0F);
        dailyMoneyView.setId(R.id.id_daily_money_view);
        dailyMoneyView.setLayoutParams(layoutParams);
        parent.addView(dailyMoneyView, layoutParams);
    }

    /**
     * Also stored in passingMarkers, so stopNavi removes it with the rest.
     */
    public Marker2 destMarker;

    /**
     * The sync manager is always told; the icon swap happens only when the index falls within
     * passingMarkers.
     */
    public void onPassingPointPassed(int index) {
        DriverSyncManager.INSTANCE.removePassingPoint(order, index);
        if (passingMarkers.size() > index) {
            passingMarkers.get(index).setIcon(
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_amap_way_passed
                    )
            );
        }
    }

    /*绘制途经点*/
    public final void drawPassingPoints(List<PassingPointsEntity> passingPoints) {
        Logger2.infoTagged(TAG, "setMapByWayOfMarkers : 画途径点");
        // A null or empty list draws nothing and leaves passingMarkers unchanged.
        if (EmptyUtils.isNotEmptyCollection(passingPoints)) {
            for (PassingPointsEntity point : passingPoints) {
                // Status 0 counts as passed and gets the passed icon; every other status gets the
                // normal passing-point icon.
                boolean passed = (point.status == 0);
                passingMarkers.add(
                        createMarker(new T3LatLng(point.lat, point.lon),
                                passed ? R.drawable.ic_amap_way_passed : R.drawable.ic_navigation_passpoint));
            }
        }
    }

    /**
     * Uses z-index 2, below the relay marker at 3, so the relay pickup stays on top where they
     * overlap.
     */
    public final Marker2 createMarker(T3LatLng lng, @DrawableRes int res) {
        Marker2.MarkerOptions2 overlayMarkerOptions = new Marker2.MarkerOptions2(lng);
        overlayMarkerOptions.setZIndex(2.0f);
        overlayMarkerOptions.setIcon(
                BitmapFactory.decodeResource(
                        context.getResources(),
                        res));
        return mapController.addMarker(overlayMarkerOptions);
    }

    /**
     * Relies on mapController from startNavi; calling it before startNavi would hit a null map
     * controller.
     */
    public final void stopNavi() {
        for (Marker2 marker : passingMarkers) {
            mapController.removeMarker(marker);
        }
        clearRelayOverlays();
        NaviEngineManager.INSTANCE.removeListener(naviEventListener);
        NaviEngineManager.INSTANCE.removeCallback(routeCalcListener);
    }

    /**
     * 显示接力单
     *
     * @param relayOrder 接力单
     */
    public void showRelayOrder(RelayOrderEntity relayOrder) {
        // Clearing first keeps only one relay marker and polyline. The marker is drawn at once;
        // the route comes back through showRelayInfo, passed as the callback.
        clearRelayOverlays();
        drawRelayMarker(relayOrder);
        DriverSyncManager.INSTANCE.setRelayOrder(order.getSCTXId(), relayOrder, this::showRelayInfo);
    }

    //绘制接力单marker
    public final void drawRelayMarker(RelayOrderEntity relayOrder) {
        //接力单起点
        Marker2.MarkerOptions2 markerOptions = new Marker2.MarkerOptions2(
                new T3LatLng(relayOrder.originLat, relayOrder.originLng));
        // Z-index 3 and an enabled info window let showRelayInfo attach its distance and time
        // bubble to this marker.
        markerOptions.setIcon(
                BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.ic_marker_relay_order)
        );
        //设置图层
        markerOptions.setZIndex(3.0f);
        //是否展示信息窗口
        markerOptions.setInfoWindowEnabled(true);
        //添加气泡标记
        relayMarker = mapController.addMarker(markerOptions);
        //点击接力单上车点的监听
        relayMarker.setOnMarkerClickListener(
                this::onRelayMarkerClick
        );
    }

    @SuppressLint("CheckResult")
    public final void showRelayInfo(RouteInfo routeInfo) {
        if (routeInfo == null) {
            return;
        }

        if (relayMarker == null) {
            return;
        }
        //信息窗口
        Logger2.infoTagged(TAG, String.format("接力单 接乘%s，%s", routeInfo.getDistance(), routeInfo.getDuration()));
        @SuppressLint("InflateParams") View infoWindow = View.inflate(context, R.layout.view_info_window_relay, null);
        ((TextView) infoWindow.findViewById(R.id.tv_distance_time)).setText(
                String.format("接乘%s，%s",
                        GeoUtils.formatDistance(routeInfo.getDistance()),
                        GeoUtils.formatDuration(routeInfo.getDuration())
                )
        );
        relayMarker.setInfoWindowView(infoWindow);

        //画路线
        PolylineOverlay.PolylineOptions2 overlayPolylineOptions = new PolylineOverlay.PolylineOptions2(routeInfo.getPoints());
        //纹理
        overlayPolylineOptions.setTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.amap_navi_relay_custtexture_dott));
        //颜色
        overlayPolylineOptions.setColor(Color.parseColor("#39BD91"));
        //宽度
        overlayPolylineOptions.setWidth(AutoSizeUtils.dp2px(context, 6.0F));
        overlayPolylineOptions.setTextureIndexes(Arrays.asList(30, 20));
        //图层
        overlayPolylineOptions.setZIndex(2.0F);
        //创建折线
        relayPolyline = mapController.addPolyline(overlayPolylineOptions);
    }

    /**
     * 清除接力单路线和标记
     */
    public void clearRelayOverlays() {
        // Each overlay is removed and its field set to null, so a second call finds nothing to
        // remove.
        if (relayMarker != null) {
            mapController.removeMarker(relayMarker);
            relayMarker = null;
        }
        if (relayPolyline != null) {
            mapController.removePolyline(relayPolyline);
            relayPolyline = null;
        }
    }

    /*导航算路埋点*/
    public final void reportNaviCalc(int code, int distance, int duration, int status, long timeCost) {
        // Field layout: ext0 distance, ext1 duration, ext2 fixed "1", ext3 the step index or -1,
        // ext4 elapsed milliseconds.
        EventTracker.INSTANCE
                .event("B_109900200000523", "naviCalcRouteResultCode", String.valueOf(code))
                .put("mapType", String.valueOf(order.mapType))
                .put("order_id", order.orderUuid)
                .put("order_source", String.valueOf(order.source))
                .put("ext0", String.valueOf(distance))
                .put("ext1", String.valueOf(duration))
                .put("ext2", "1")
                .put("ext3", String.valueOf(status))
                .put("ext4", String.valueOf(timeCost))
                .report();
    }

    /*送乘路线埋点*/
    public final void reportOnBoardRoute(RouteInfo routeInfo, int routeType) {
        // Nothing is reported for orders the sync manager does not track.
        if (!DriverSyncManager.INSTANCE.hasSync(order)) {
            return;
        }
        List<T3LatLng> path = routeInfo.getPoints();
        if (EmptyUtils.isNotEmptyCollection(path)) {
            // Compares the route's last point with the order destination. ext3 is that gap
            // truncated to int, and ext5 is "0" when the destination arrival is valid, else "1".
            T3LatLng endPoint = path.get(path.size() - 1);
            float distance = GeoUtils.distanceBetween(order.getDestLng(), order.getDestLat(),
                    endPoint.getLongitude(), endPoint.getLatitude());
            EventTracker
                    .INSTANCE
                    .event("Report_GisPoi", "type_gis_spm", "1099.003.007.002")
                    .put("ext0", "" + endPoint.getLongitude()) //经度
                    .put("ext1", "" + endPoint.getLatitude()) //纬度
                    .put("ext2", order.orderUuid)
                    .put("ext3", String.valueOf((int) distance)) //与终点的距离
                    .put("ext4", order.destPoiId)
                    .put("ext5", order.isDestArriveValid() ? "0" : "1")
                    .put("mapType", String.valueOf(order.mapType))
                    .report();
        }

        List<TrafficStatus> statuses = routeInfo.getTrafficEvents();
        int jamDistance = 0;
        // Jam distance comes only from the last traffic entry, and only when its status is 0;
        // otherwise it stays 0.
        if (EmptyUtils.isNotEmptyCollection(statuses)) {
            TrafficStatus lastStatus = statuses.get(statuses.size() - 1);
            if (lastStatus.getStatus() == 0) {
                jamDistance = lastStatus.getLength();
            }
        }
        // ext1 is "2" for route type 1 and "1" for any other type, which here can only be 2.
        EventTracker.INSTANCE
                .event("B_SCTXOnBoardRoute", "ext0", order.orderUuid)
                .put("ext1", routeType == 1 ? "2" : "1")
                .put("ext2", String.valueOf(jamDistance))
                .put("mapType", String.valueOf(order.mapType))
                .put("order_source", String.valueOf(order.source))
                .report();
    }
}
