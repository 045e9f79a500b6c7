/*
 * Shows turn-by-turn navigation controls over an AMap map for an order trip, and reacts to the
 * navigation engine's callbacks. These callbacks cover location, guidance info, junction views,
 * lane info, cameras, parallel roads and route results, and each updates the child widgets. A host
 * must call attachMapView before setupNavi, because setupNavi reads the engine and map set there
 * and creates the UI controller that later calls rely on. destroyNavi undoes setupNavi's listener
 * and controller. The crossVisible and driveWayVisible flags are shared between the junction, lane
 * and show-mode callbacks, so the right info panel comes back after each change. Spoken guidance
 * goes to a TTS service, filtered by the broadcast mode chosen in the mode panel.
 */
package com.briletia.car.driver.order.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.base.service.IBDTTSService;
import com.briletia.base.service.IHomeService;
import com.briletia.car.driver.navi.utils.DayNightUtil;
import com.briletia.car.driver.navi.utils.DensityUtil;
import com.briletia.lib.utils.DisplayUtil;
import com.briletia.car.driver.navi.utils.TimeBroadcastReceiver;
import com.briletia.car.driver.navi.view.BaseNaviView;
import com.briletia.car.driver.navi.view.CommonButtonView;
import com.briletia.driver.map.navi.view.CurrentRoadView;
import com.briletia.car.driver.navi.view.DriveWayView;
import com.briletia.driver.map.navi.view.ExitNaviView;
import com.briletia.car.driver.navi.view.NaviUIController;
import com.briletia.car.driver.navi.view.NaviViewOptions;
import com.briletia.car.driver.navi.view.NavigationStatusBarView;
import com.briletia.car.driver.navi.view.OverviewButtonView;
import com.briletia.car.driver.navi.view.ParallelButtonView;
import com.briletia.car.driver.navi.view.RecalcButtonView;
import com.briletia.car.driver.navi.view.TrafficProgressBar;
import com.briletia.car.driver.order.route.overspeed.OverSpeedTipView;
import com.briletia.car.driver.order.route.overspeed.RouteOverSpeedHandler;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.notch.NotchManager;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import map.navi2.PopupTip;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing the engine listener, click, view and clock-tick interfaces lets every navigation
 * callback, button press and time change arrive in this one object.
 */
public class OrderNaviView extends RelativeLayout implements
        ParallelRoadListener, View.OnClickListener, BaseNaviView, TimeBroadcastReceiver.OnTimeChangeCallBack {
    private static final String TAG = OrderNaviView.class.getSimpleName();
    /**
     * Only mode 1 has a named constant; applyBroadcastMode and onGetNavigationText write modes 2
     * and 3 as literals.
     */
    private static final int BROADCAST_MODE_SIMPLE = 1;

    // --- 引擎与配置 ---
    private AMapNavi naviEngine;
    private NaviViewOptions naviViewOptions;
    /**
     * Latest guidance info from onNaviInfoUpdate; it is null until the first update and setupNavi
     * resets it to null, and showParallelTipsIfNeeded does nothing while it is null.
     */
    private NaviInfo naviInfo;
    /**
     * Taken from the hosting context when that context implements OrderRouteAction, or set through
     * setOrderRouteAction; updateRouteTitle does nothing while it is null.
     */
    private OrderRouteAction routeAction;
    /**
     * Created fresh in each setupNavi and set to null by destroyNavi; setDirectionMode and the
     * overview click use it without a null check, so they need setupNavi to have run.
     */
    private NaviUIController uiController;
    private RouteOverSpeedHandler overSpeedHandler;
    /**
     * Created in attachMapView; it stores the saved broadcast mode and the time of the last
     * parallel-road tip.
     */
    private SP prefs;

    // --- 视图引用 ---
    private TextureMapView mapView;
    private NavigationStatusBarView statusBar;
    private NavigateInfoView navigateInfoView;
    private MinNavigateInfoView minNavigateInfoView;
    private AlarmParkingView alarmParkingView;
    private DriveWayView driveWayView;
    private TrafficProgressBar trafficProgressBar;
    private OverSpeedTipView overSpeedTipView;
    private CurrentRoadView currentRoadView;
    private OverviewButtonView overviewButton;
    private CommonButtonView safetyButton, broadcastButton, reportButton;
    private ParallelButtonView parallelRoadButton, elevatedRoadButton;
    private ExitNaviView exitButton;
    private RecalcButtonView recalcButton;
    private GifImageView noWorryGif;
    private BroadcastViewHolder broadcastHolder;

    // --- 状态与计数 ---
    private int broadcastMode;
    private boolean nightMode;
    /**
     * True when the last tip was shown more than 12 hours ago, which is 43,200,000 ms; the first
     * tip shown clears it, so at most one tip is shown per attach.
     */
    private boolean parallelTipPending;
    /**
     * Only showModeCross reads this; the other callbacks run whether or not the view is resumed.
     */
    private boolean resumed;
    /**
     * Set when the user switches to a non-mute mode; the next text with broadcast type 2 is then
     * dropped once and the flag cleared.
     */
    private boolean ignoreFirstCruise;
    /**
     * Counts consecutive failures with error code 2, so only one automatic retry is made before
     * the recalculate button appears.
     */
    private int routeFailCount = 0;
    /**
     * Holds only 0 or 1, because setDirectionMode rejects any other value.
     */
    private int directionMode;
    /**
     * Remembers that lane info is active even while a junction view hides it, so returning to
     * normal mode can restore driveWayView.
     */
    private boolean driveWayVisible = false;
    /**
     * True while a junction view is showing; it decides which info panel onNaviViewShowMode
     * restores and whether lane info is drawn.
     */
    private boolean crossVisible = false;

    // --- 监听器 ---
    private OnMarkerClickListener markerClickListener;
    private OnOverSpeedListener overSpeedListener;
    private OnSettingListener settingListener;

    // --- 构造 ---
    public OrderNaviView(Context context) {
        // Both constructors go through init, so views are bound and the overspeed handler exists
        // before any callback.
        super(context);
        init(context);
    }

    public OrderNaviView(Context context, AttributeSet attrs) {
        // Same setup as the single-argument constructor, used when the view is inflated from XML.
        super(context, attrs);
        init(context);
    }

    // --- 接口 ---
    public interface OnMarkerClickListener { void onMarkerClick(Marker marker); }
    public interface OnOverSpeedListener { void onOverSpeed(boolean isOverSpeed); }
    public interface OnMapThemeChangeListenter { void onThemeChange(boolean isNight); }
    public interface OnSettingListener {
        void onBroadcastModeChanged(int mode);     // 播报模式变化
        void onReportClick();                      // 上报按钮点击
        void onExitNavi();                         // 退出导航
        void onRecalculateRoute();                 // 重新算路
        void onOverviewChanged(boolean enabled);   // 全览按钮
        void onSafetyClick();                      // 安全按钮
    }

    // --- 初始化 & 绑定 ---
    private void init(Context context) {
        // Binding comes first because the view references found here are used by every later
        // method.
        bindViews(context);
        overSpeedHandler = new RouteOverSpeedHandler();
    }

    private void bindViews(Context context) {
        // Inflates the overlay layout directly into this RelativeLayout as its children.
        inflate(context, R.layout.car_view_order_navi_overlay, this);
        statusBar = findViewById(R.id.navi_status_bar);
        navigateInfoView = findViewById(R.id.nav_info_view);
        minNavigateInfoView = findViewById(R.id.nav_info_view_min);
        driveWayView = findViewById(R.id.drive_way_view);
        alarmParkingView = findViewById(R.id.alarm_view);
        trafficProgressBar = findViewById(R.id.traffic_progress_bar);
        noWorryGif = findViewById(R.id.gif_no_worry);
        overviewButton = findViewById(R.id.overview_button_view);
        safetyButton = findViewById(R.id.safety_button_view);
        elevatedRoadButton = findViewById(R.id.switch_elevate_view);
        parallelRoadButton = findViewById(R.id.switch_road_view);
        elevatedRoadButton = findViewById(R.id.switch_elevate_view);
        reportButton = findViewById(R.id.navi_report_view);
        currentRoadView = findViewById(R.id.current_road_view);
        overSpeedTipView = findViewById(R.id.navi_speed_over_view);
        exitButton = findViewById(R.id.exit_button_view);
        recalcButton = findViewById(R.id.recalculate_button_view);
        broadcastButton = findViewById(R.id.navi_broadcast_view);
        // The broadcast button starts selected.
        broadcastButton.setSelected(true);
        ViewStub broadcastLayout = findViewById(R.id.navi_broadcast_group);
        // The holder wraps a ViewStub for the mode panel; a mode picked there is passed to
        // changeBroadcastMode.
        broadcastHolder = new BroadcastViewHolder(broadcastLayout,
                this::changeBroadcastMode);

        safetyButton.setOnClickListener(this);
        overviewButton.setOnClickListener(this);
        elevatedRoadButton.setOnClickListener(this);
        parallelRoadButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        broadcastButton.setOnClickListener(this);
        recalcButton.setOnClickListener(this);

        // Only a context implementing OrderRouteAction is wired up here; with any other host,
        // setOrderRouteAction must supply it, or the route title is never set.
        if (context instanceof OrderRouteAction) {
            routeAction = (OrderRouteAction) context;
            navigateInfoView.setOrderRouteAction(routeAction);
        }
    }

    // --- 重算逻辑 ---
    private void recalculateRoute() {
        // Goes through the same click path as a user tap, so it disables the button and asks the
        // listener, and does nothing when no setting listener is set.
        onClick(recalcButton);
    }

    private void showRecalcTip() {
        // Runs 500 ms after being posted, so the button may have left the window by then; the
        // popup is shown only while it is attached.
        if (recalcButton.isAttachedToWindow()) {
            new PopupTip(getContext(), nightMode, false)
                    .show(recalcButton, "导航路线异常，可点击刷新", 0);
        }
    }

    // --- 路口与车道信息 ---
    private int lastMapWidth = 0;
    private int lastMapHeight = 0;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mapView stays null until attachMapView, so layout passes before that skip the check.
        if (mapView == null) return;
        // Example: a map going from 1080x1920 to 1080x1200 updates the stored size and re-centers
        // once; later passes at the same size do nothing.
        if (lastMapWidth != mapView.getWidth() ||
                lastMapHeight != mapView.getHeight()) {
            lastMapWidth = mapView.getWidth();
            lastMapHeight = mapView.getHeight();
            refreshUi();
        }
    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {
        // Model-style junction views are ignored while paused; showCross below has no such check.
        if (!resumed) return;
        crossVisible = true;
        // While a junction is drawn, the compact info view replaces the full info view, the lanes,
        // the traffic bar and two of the buttons.
        hideViews(driveWayView, navigateInfoView, reportButton,
                broadcastButton, trafficProgressBar);
        showViews(minNavigateInfoView);
        minNavigateInfoView.showModelCross(modelCross);
    }

    @Override
    public void hideModeCross() {
        crossVisible = false;
        showViews(navigateInfoView, broadcastButton, trafficProgressBar);
        // The report button returns only for common or carpool orders, matching the rule in
        // setupNavi.
        if (naviViewOptions.isCommonOrCarpool()) {
            showViews(reportButton);
        }
        hideViews(minNavigateInfoView);
        // Clears the model-cross layout, while hideCross clears the zoom-in layout instead.
        minNavigateInfoView.hideIntersectionLayout();
    }

    @Override
    public void showCross(AMapNaviCross cross) {
        // Sets the same visibility as showModeCross, but runs even when the view is paused.
        crossVisible = true;
        hideViews(driveWayView, navigateInfoView, reportButton,
                broadcastButton, trafficProgressBar);
        showViews(minNavigateInfoView);
        minNavigateInfoView.showIntersection(cross);
    }

    @Override
    public void hideCross() {
        crossVisible = false;
        showViews(navigateInfoView, broadcastButton, trafficProgressBar);
        if (naviViewOptions.isCommonOrCarpool()) {
            showViews(reportButton);
        }
        hideViews(minNavigateInfoView);
        // Pairs with showIntersection in showCross.
        minNavigateInfoView.hideZoomInLayout();
    }

    @Override
    public void showLaneInfo(AMapLaneInfo lanes) {
        // The flag is set even when a junction hides the lanes, so the lanes can be shown again
        // after the junction ends.
        driveWayVisible = true;
        // driveWayView appears only without a junction, but the compact view always gets the lanes
        // to draw inside the junction panel.
        if (!crossVisible) {
            driveWayView.setVisibility(View.VISIBLE);
            driveWayView.setLaneInfo(lanes);
        }
        minNavigateInfoView.showDriveWay(lanes);
    }

    @Override
    public void hideLaneInfo() {
        driveWayVisible = false;
        // Clears the lanes in both views and the flag together.
        driveWayView.setVisibility(View.GONE);
        minNavigateInfoView.hideDriveWayView();
    }

    // --- 视图显示工具 ---
    private void showViews(View... views) {
        // Null entries are skipped, so callers may pass views the layout lacks.
        for (View v : views) if (v != null) v.setVisibility(View.VISIBLE);
    }

    private void hideViews(View... views) {
        for (View v : views) if (v != null) v.setVisibility(View.GONE);
    }

    // --- 方向与缩放 ---
    @Override
    public void setDirectionMode(int mode) {
        // Any value other than 0 or 1 is ignored, and setting the current mode again does not call
        // the controller.
        if (mode != 0 && mode != 1) return;
        if (directionMode != mode) {
            directionMode = mode;
            uiController.setDirectionMode(mode);
        }
    }

    // --- 距离/时间显示 ---
    private void updateRouteTitle(NaviInfo info) {
        if (routeAction == null) return;
        String distStr;
        String distUnit;
        // Example: 2500 gives "2.5" with the km string, and 999 gives "999" with the metre string.
        if (info.getPathRetainDistance() >= 1000) {
            distStr = String.format("%.1f", info.getPathRetainDistance() / 1000f);
            distUnit = ResUtils.getString(R.string.distance_km);
        } else {
            distStr = "" + info.getPathRetainDistance();
            distUnit = ResUtils.getString(R.string.distance_m);
        }

        String timeStr;
        String timeUnit;
        // Example: 5400 s gives "1.5" hours, 150 s gives "2" minutes because integer division
        // drops the 30 s, and 45 s gives "45" seconds.
        if (info.getPathRetainTime() >= 3600) {
            timeStr = String.format("%.1f", info.getPathRetainTime() / 3600f);
            timeUnit = ResUtils.getString(R.string.time_hour);
        } else if (info.getPathRetainTime() >= 60) {
            timeStr = "" + info.getPathRetainTime() / 60;
            timeUnit = ResUtils.getString(R.string.time_minute);
        } else {
            timeStr = "" + info.getPathRetainTime();
            timeUnit = ResUtils.getString(R.string.time_second);
        }

        String titleStr = "剩余" + distStr + distUnit + " " + timeStr + timeUnit;
        // The prefix holds no digits, so the first match is the distance number.
        int start1 = titleStr.indexOf(distStr);
        int end1 = start1 + distStr.length();
        // The search starts after the distance number; with "5" m and "5" s, the time span lands
        // on the second "5", not the first.
        int start2 = titleStr.indexOf(timeStr, end1);
        int end2 = start2 + timeStr.length();

        // Both numbers are drawn at 24sp, converted to pixels for this screen's density, while the
        // rest of the title keeps the default size.
        float sp = 24;
        float pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        SpannableString sp24Title = new SpannableString(titleStr);
        sp24Title.setSpan(new AbsoluteSizeSpan((int) pxSize), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp24Title.setSpan(new AbsoluteSizeSpan((int) pxSize), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        routeAction.setRouteTitle(sp24Title);
    }

    @Override
    public NaviViewOptions getNaviViewOptions() { return naviViewOptions; }

    @Override
    public float getZoom() { return naviViewOptions.getZoom(); }

    @Override
    public void setZoom(float zoom) { naviViewOptions.setZoom(zoom); }

    @Override
    public int getDirectionMode() { return directionMode; }

    /**
     * Needs attachMapView to have run, because mapView is null before that.
     */
    public AMap getAMap() { return mapView.getMap(); }

    // --- 夜间模式管理 ---
    public void applyNightMode() {
        // Uses one map type at night and another by day, then passes the same flag to every themed
        // child that exists.
        AMap map = mapView.getMap();
        if (map != null) {
            if (nightMode) {
                map.setMapType(3);
            } else {
                map.setMapType(4);
            }
        }
        if (overviewButton != null) overviewButton.processNightMode(nightMode);
        if (parallelRoadButton != null) parallelRoadButton.processNightMode(nightMode);
        if (elevatedRoadButton != null) elevatedRoadButton.processNightMode(nightMode);
        if (safetyButton != null) safetyButton.applyTheme(nightMode);
        if (reportButton != null) reportButton.applyTheme(nightMode);
        if (broadcastButton != null) broadcastButton.applyTheme(nightMode);
        if (broadcastHolder != null) broadcastHolder.processNightMode(nightMode);
        if (currentRoadView != null) currentRoadView.processNightMode(nightMode);
        if (statusBar != null) statusBar.setNightMode(nightMode);
        if (exitButton != null) exitButton.processNightMode(nightMode);
    }

    @Override
    public void onTimeChanged() {
        // Compares the clock's night state with the stored one, and re-themes only when they
        // differ, so regular clock ticks cost nothing.
        boolean newDay = DayNightUtil.isNight();
        if (nightMode != newDay) {
            nightMode = newDay;
            applyNightMode();
        }
    }

    public void refreshUi() {
        // Before setupNavi there is no controller, so this does nothing.
        if (uiController != null) uiController.setCenterPoint();
    }

    // --- 回调与生命周期 ---
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // The handler judges the current speed against camera limits it was given in
        // updateCameraInfo and updateIntervalCameraInfo; the result drives both the tip view and
        // the listener.
        boolean overSpeed = overSpeedHandler.checkOverSpeed(location.getSpeed());
        overSpeedTipView.updateSpeed(location.getSpeed(), overSpeed);
        if (overSpeedListener != null) overSpeedListener.onOverSpeed(overSpeed);
    }

    @Override
    public void onGetNavigationText(int broadcastType, String text) {
        TLogExtKt.logI(TAG, "导航播报： " + text);
        // Mode 3 drops every text after logging it.
        if (broadcastMode == 3) return;
        // Right after a switch to a non-mute mode, the first type 2 text is swallowed and the flag
        // cleared; all other texts are spoken.
        if (ignoreFirstCruise && broadcastType == 2) {
            ignoreFirstCruise = false;
        } else {
            // 顺风车场景替换文本中的“途经点”为“目的地”
            if (naviViewOptions.getOrderScene() ==
                    NaviViewOptions.NaviOrderScene.CARPOOL_ORDER &&
                    !TextUtils.isEmpty(text) && text.contains("途经点")) {
                text = text.replace("途经点", "目的地");
            }
            // Speech goes only through this service, because attachMapView turns off the engine's
            // own voice.
            ARouter.getInstance().navigation(IBDTTSService.class).speak(text);
        }
    }

    @Override
    public void updateGpsStatus(int status) {
        navigateInfoView.updateGpsStatus(status);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
        // The title is built from the argument before the field is replaced.
        updateRouteTitle(info);
        naviInfo = info;
        currentRoadView.setText(naviInfo.getCurrentRoadName());
        navigateInfoView.setNaviInfo(naviInfo);
        minNavigateInfoView.setNaviInfo(naviInfo);
        // Feeds the traffic bar the current path's total length, the remaining distance and the
        // engine's traffic statuses, which requires the engine to have a current path.
        updateTrafficStatus(
                naviEngine.getNaviPath().getAllLength(),
                naviInfo.getPathRetainDistance(),
                naviEngine.getTrafficStatuses(0, 0)
        );
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameras) {
        // Keeps the first camera of type 0 and stops looking; with a null array or no such camera,
        // null is passed to the handler.
        AMapNaviCameraInfo current = null;
        if (cameras != null) {
            for (AMapNaviCameraInfo c : cameras) {
                if (c.getCameraType() == 0) {
                    current = c;
                    break;
                }
            }
        }
        overSpeedHandler.setCamera(current);
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo from, AMapNaviCameraInfo to, int remain) {
        overSpeedHandler.updateInterval(from, to, remain);
    }

    @Override
    public void updateTrafficStatus(int total, int remain, List<AMapTrafficStatus> statuses) {
        trafficProgressBar.setTrafficStatus(total, remain, statuses);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // Trace for code 2: the first failure sees 0 < 1, raises the count to 1 and retries after
        // 1 s; a second one sees 1 < 1 false, resets the count to 0 and falls through to show the
        // button.
        if (errorCode == 2) {
            if (routeFailCount++ < 1) {
                recalcButton.postDelayed(this::recalculateRoute, 1000L);
                return;
            } else {
                routeFailCount = 0;
            }
        }
        // Re-enabled here because a click on this button disables it until the result arrives.
        recalcButton.setVisibility(View.VISIBLE);
        recalcButton.setEnabled(true);
        // The tip is delayed 500 ms after the button becomes visible, and showRecalcTip checks the
        // button is still attached.
        recalcButton.postDelayed(this::showRecalcTip, 500L);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        // Any success hides the button and clears the retry count, so a later code 2 failure again
        // gets one retry.
        recalcButton.setVisibility(View.GONE);
        routeFailCount = 0;
        HashMap<Integer, AMapNaviPath> naviPaths = naviEngine.getNaviPaths();
        int[] routeIds = result.getRouteid();
        if (naviPaths != null && routeIds != null && routeIds.length > 0) {
            // Only the path of the first returned route id is read, and the method ends if the
            // engine has no path for it.
            AMapNaviPath path = naviPaths.get(routeIds[0]);
            if (path == null) return;
            List<AMapNaviCameraInfo> allCameras = path.getAllCameras();
            if (EmptyUtil.isNotEmptyCollection(allCameras)) {
                for (AMapNaviCameraInfo camera : allCameras) {
                    HashMap<String, String> cameraParams = new HashMap<>();
                    cameraParams.put("camera_type", String.valueOf(camera.getCameraType()));
                    cameraParams.put("camera_lat", String.valueOf(camera.getY()));
                    cameraParams.put("camera_lng", String.valueOf(camera.getX()));
                    cameraParams.put("limit_speed", String.valueOf(camera.getCameraSpeed()));
                }
            }
        }
    }

    @Override
    public boolean isCustomLayout() {
        return false;
    }

    @Override
    public void attachMapView(TextureMapView textureMapView) {
        mapView = textureMapView;
        // Created with no saved state.
        textureMapView.onCreate(null);
        AMap map = mapView.getMap();
        if (map != null) map.setTrafficEnabled(true);

        prefs = new SP(getContext());
        // Falls back to 2 when no mode has been saved.
        broadcastMode = prefs.getInt("key_broadcast_mode", 2);
        // 如果上次显示时间在12小时外则允许提示
        parallelTipPending = prefs.getLong("navi_parallel_tips_show")
                < System.currentTimeMillis() - 12 * 60 * 60 * 1000L;
        try {
            // getInstance declares AMapException; wrapping it in an unchecked exception makes
            // attach fail at once instead of leaving naviEngine null.
            naviEngine = AMapNavi.getInstance(getContext().getApplicationContext());
        } catch (AMapException e) {
            throw new IllegalStateException(e);
        }
        // The engine's own voice is turned off, so guidance is heard only through
        // onGetNavigationText and its mode filtering.
        naviEngine.setUseInnerVoice(false);

        statusBar.startItems();

        // The first theme comes from the clock whatever the auto night setting; updateTimeReceiver
        // decides later whether to keep following the clock.
        nightMode = DayNightUtil.isNight();
        applyNightMode();
    }

    public void setupNavi(NaviViewOptions options) {
        // A null argument is replaced by default options, so later checks such as
        // isCommonOrCarpool never see null.
        naviViewOptions = options == null ? new NaviViewOptions() : options;
        // Camera and traffic updates feed updateCameraInfo and the traffic bar; they are enabled
        // only when the engine returns settings.
        if (naviEngine.getNaviSetting() != null) {
            naviEngine.getNaviSetting().setCameraInfoUpdateEnabled(true);
            naviEngine.getNaviSetting().setTrafficInfoUpdateEnabled(true);
        }

        uiController = new NaviUIController(getContext(), mapView, this);
        ignoreFirstCruise = false;

        // Must follow both assignments above, because it re-centers through uiController and reads
        // isAutoNightMode from naviViewOptions.
        resetNaviState();
        uiController.initOverlays();
        // Matched by the removal in destroyNavi.
        naviEngine.addParallelRoadListener(this);

        showViews(overviewButton, navigateInfoView, trafficProgressBar,
                broadcastButton, currentRoadView, overSpeedTipView);

        navigateInfoView.clearInfo();
        hideViews(minNavigateInfoView);
        // The compact view needs the live map to draw its junction overlay.
        minNavigateInfoView.initCrossOverlay(getContext(), mapView.getMap());
        minNavigateInfoView.resetInfo();

        // Common and carpool orders get report and safety buttons; any other scene gets the exit
        // button instead.
        if (naviViewOptions.isCommonOrCarpool()) {
            showViews(reportButton, safetyButton);
            hideViews(exitButton);
        } else {
            hideViews(reportButton, safetyButton);
            showViews(exitButton);
        }

        // Passing false applies the saved mode to the button and engine without telling the
        // setting listener.
        applyBroadcastMode(broadcastMode, false);
        crossVisible = false;      // 初始化路口浮层隐藏
        driveWayVisible = false;   // 初始化车道信息浮层隐藏
        routeFailCount = 0;        // 重置路线失败计数
        naviInfo = null;           // 清空导航信息
    }

    public void resetNaviState() {
        // Re-centers the map and makes the theme and clock registration match the current options.
        refreshUi();
        updateTimeReceiver();
    }

    public void destroyNavi() {
        // Unregisters whether or not auto night mode had registered it.
        TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        hideViews(overviewButton, elevatedRoadButton, parallelRoadButton,
                navigateInfoView, driveWayView, trafficProgressBar,
                broadcastButton, minNavigateInfoView, currentRoadView, overSpeedTipView);
        // Closes the mode panel along with the hidden controls.
        broadcastHolder.hide();
        minNavigateInfoView.resetInfo();
        // The null check covers destroyNavi running before attachMapView.
        if (naviEngine != null) naviEngine.removeParallelRoadListener(this);
        if (uiController != null) {
            uiController.release();
            uiController = null;
        }
    }

    @Override
    public void onPause() {
        // Stops showModeCross from showing new model-cross views.
        resumed = false;
    }

    @Override
    public void onResume() {
        // Lets showModeCross show model-cross views again.
        resumed = true;
    }

    @Override
    public void onDestroy() {
        // Releases the map created in attachMapView and the status bar items started there.
        mapView.onDestroy();
        statusBar.releaseItems();
    }

    @Override
    public void onMarkerClick(Marker marker) {
        // Clicks are dropped when no listener is set.
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }

    // --- 界面点击与播报切换 ---
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.overview_button_view) {
            // Toggles between show mode 2 and mode 0; the listener gets true when entering mode 2.
            boolean toOverview = uiController.getShowMode() != 2;
            setShowMode(toOverview ? 2 : 0);
            if (settingListener != null) settingListener.onOverviewChanged(toOverview);
        } else if (id == R.id.switch_road_view) {
            // The parallel-road button passes 1 to the engine and the elevated-road button passes
            // 2.
            naviEngine.switchParallelRoad(1);
        } else if (id == R.id.switch_elevate_view) {
            naviEngine.switchParallelRoad(2);
        } else if (id == R.id.safety_button_view) {
            if (settingListener != null) settingListener.onSafetyClick();
            // The driver panel opens only when the host is a FragmentActivity, but the listener is
            // told in either case.
            if (getContext() instanceof FragmentActivity) {
                ARouter.getInstance().navigation(IHomeService.class)
                        .showDriverPanel((FragmentActivity) getContext());
            }
        } else if (id == R.id.navi_broadcast_view) {
            // The button hides while the panel is open; applyBroadcastMode and onMapTouch show it
            // again.
            broadcastButton.setVisibility(View.GONE);
            broadcastHolder.show();
        } else if (id == R.id.navi_report_view) {
            if (settingListener != null) settingListener.onReportClick();
        } else if (id == R.id.exit_button_view) {
            if (settingListener != null) settingListener.onExitNavi();
            // The listener runs before the host activity is finished.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (id == R.id.recalculate_button_view) {
            // With no listener set the tap does nothing and the button stays enabled; otherwise it
            // stays disabled until a failure callback re-enables it.
            if (settingListener != null) {
                recalcButton.setEnabled(false);
                settingListener.onRecalculateRoute();
            }
        }
        // Runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
        if (status == null) return;
        int parallel = status.getmParallelRoadStatusFlag();
        int elevated = status.getmElevatedRoadStatusFlag();
        // A flag of 0 hides its button; when both are 0, both are hidden and no tip is considered.
        if (parallel == 0 && elevated == 0) {
            parallelRoadButton.setVisibility(View.GONE);
            elevatedRoadButton.setVisibility(View.GONE);
            return;
        }
        // 平行路按钮
        if (parallel == 0) {
            parallelRoadButton.setVisibility(View.GONE);
        } else {
            parallelRoadButton.setVisibility(View.VISIBLE);
            // The button shows as selected when its flag is 1.
            parallelRoadButton.setSelected(parallel == 1);
            // When both flags are non-zero, this call clears the pending flag first, so the
            // elevated call below returns at once and only the parallel tip shows.
            showParallelTipsIfNeeded(true);
        }

        // 高架桥按钮
        if (elevated == 0) {
            elevatedRoadButton.setVisibility(View.GONE);
        } else {
            elevatedRoadButton.setVisibility(View.VISIBLE);
            elevatedRoadButton.setSelected(elevated == 1);
            showParallelTipsIfNeeded(false);
        }
    }

    private void showParallelTipsIfNeeded(boolean isParallelTips) {
        // A tip needs a pending flag, known guidance info and less than 1500 left on the current
        // step; 1200 passes, while 1500 does not.
        if (!parallelTipPending || naviInfo == null || naviInfo.getCurStepRetainDistance() >= 1500) {
            return;
        }
        parallelTipPending = false;
        // Storing the time now means the next attach within 12 hours starts with no tip pending.
        prefs.putLong("navi_parallel_tips_show", System.currentTimeMillis());
        TLogExtKt.logI(TAG, "showParallelTips");
        if (isParallelTips) {
            // Delayed 1 s; the show methods check the button is still attached before popping up.
            parallelRoadButton.postDelayed(this::showParallelRoadTip, 1000L);
        } else {
            elevatedRoadButton.postDelayed(this::showElevatedRoadTip, 1000L);
        }
    }

    private void showParallelRoadTip() {
        // A tip is never shown against a button that is no longer in the window.
        if (parallelRoadButton.isAttachedToWindow()) {
            new PopupTip(getContext(), nightMode, false)
                    .show(parallelRoadButton, "不在主路上? 可点击切换主辅路", 10);
        }
    }

    private void showElevatedRoadTip() {
        // The same attachment check as the parallel-road tip.
        if (elevatedRoadButton.isAttachedToWindow()) {
            new PopupTip(getContext(), nightMode, false)
                    .show(elevatedRoadButton, "不在高架桥上? 可点击切换桥上桥下", 10);
        }
    }

    @Override
    public void onNaviViewShowMode(int mode) {
        boolean isOverview = mode == 2;
        if (overviewButton != null) overviewButton.setChecked(isOverview);
        // Mode 2 hides every guidance panel, mode 0 restores them, and any other mode only updates
        // the check state.
        if (isOverview) {
            hideViews(driveWayView, navigateInfoView, trafficProgressBar,
                    broadcastButton, reportButton, minNavigateInfoView);
        } else if (mode == 0) {
            // Returning to mode 0 during a junction brings back the compact view, not the full
            // info view.
            if (crossVisible) {
                showViews(minNavigateInfoView);
                hideViews(driveWayView, navigateInfoView, trafficProgressBar,
                        broadcastButton, reportButton);
            } else {
                showViews(navigateInfoView, trafficProgressBar, broadcastButton);
                if (naviViewOptions.isCommonOrCarpool()) {
                    showViews(reportButton);
                }
                hideViews(minNavigateInfoView);
                // Lanes come back only if they were active when overview began.
                driveWayView.setVisibility(driveWayVisible ? View.VISIBLE : View.GONE);
            }
        }
        // The mode panel closes on every show-mode change.
        broadcastHolder.hide();
    }

    public void updateTimeReceiver() {
        onTimeChanged();
        // The time receiver is registered only in auto night mode. onTimeChanged runs first so the
        // theme is correct before any broadcast arrives.
        if (naviViewOptions.isAutoNightMode()) {
            TimeBroadcastReceiver.getInstance().register(getContext(), this);
        } else {
            TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        }
    }

    @Override
    public void setShowMode(int mode) {
        // Values outside 0 to 2 are ignored, and so is any call before setupNavi creates the
        // controller.
        if (mode != 0 && mode != 1 && mode != 2) return;
        if (uiController != null) uiController.setShowMode(mode);
    }

    public void setOrderRouteAction(OrderRouteAction action) {
        // Replaces any action taken from the context in bindViews.
        this.routeAction = action;
        navigateInfoView.setOrderRouteAction(action);
    }

    public void setNaviInfoViewVisibility(int visibility) {
        navigateInfoView.setVisibility(visibility);
    }

    public void setOnOverSpeedListener(OnOverSpeedListener l) { overSpeedListener = l; }

    public void setOnSettingListener(OnSettingListener l) { settingListener = l; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }

    public void updateLimitStop(boolean isRunning, OrderDetailEntity order) {
        // The order is read only when isRunning is true, so a null order is accepted while not
        // running.
        if (isRunning && order.limitStopFlag == 1) {
            alarmParkingView.setVisibility(View.VISIBLE);
            alarmParkingView.setPeakingTime(order.limitStopSecond);
        } else {
            alarmParkingView.setVisibility(View.GONE);
        }
    }

    public void updateNotchPadding() {
        // The notch height is converted from pixels to dp before being passed to the status bar.
        int topPadding = DisplayUtil.pxToDp(getContext(), NotchManager.INSTANCE.getNotchHeight());
        statusBar.updateNotchLayout(topPadding);
    }

    public void setNoWorryVisible(boolean visible) {
        // Inverts the flag for setNoWorryHidden.
        setNoWorryHidden(!visible);
    }

    public void setNoWorryHidden(boolean hide) {
        if (noWorryGif == null) return;
        if (hide) {
            noWorryGif.setVisibility(View.GONE);
        } else if (noWorryGif.getVisibility() == View.GONE) {
            noWorryGif.setVisibility(View.VISIBLE);
        }
    }

    // --- 播报模式切换相关方法 ---
    /**
     * 切换语音播报模式（由 UI 回调触发）
     *
     * @param mode 播报模式：1 简洁，2 详细，3 静音
     */
    private void changeBroadcastMode(int mode) {
        // Picking the current mode again changes nothing and tells no one.
        if (mode != broadcastMode) {
            // 如果不是静音模式，则忽略下一条类型为 2 的播报
            ignoreFirstCruise = mode != 3;

            // 应用播报模式并触发回调
            applyBroadcastMode(mode, true);
        }
    }

    /**
     * 应用指定的播报模式：更新本地状态、UI 外观及引擎设置，并可选触发外部回调。
     *
     * @param mode 播报模式：1 简洁，2 详细，3 静音（不修改引擎设置）
     * @param notify 是否通知外部监听器
     */
    private void applyBroadcastMode(int mode, boolean notify) {
        // Any value is stored, but an unknown one leaves the button and engine untouched.
        broadcastMode = mode;
        switch (mode) {
            case BROADCAST_MODE_SIMPLE:
                // 简洁播报
                broadcastButton.setDrawables(
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_night),
                        nightMode
                );
                broadcastButton.setText("简洁");
                // Only modes 1 and 2 change the engine setting; mute leaves it as it was and
                // relies on onGetNavigationText dropping every text.
                naviEngine.setBroadcastMode(1);
                break;

            case 2:
                // 详尽播报
                broadcastButton.setDrawables(
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_night),
                        nightMode
                );
                broadcastButton.setText("详细");
                naviEngine.setBroadcastMode(2);
                break;

            case 3:
                // 静音播报
                broadcastButton.setDrawables(
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_night),
                        nightMode
                );
                broadcastButton.setText("静音");
                break;

            default:
                // 其它模式暂不处理
                break;
        }

        // 收起播报模式面板并显示按钮
        broadcastHolder.hide();
        broadcastButton.setVisibility(View.VISIBLE);

        // Only user changes notify the listener, because setupNavi passes false.
        if (notify && settingListener != null) {
            settingListener.onBroadcastModeChanged(mode);
        }
    }

    @Override
    public void onMapTouch(MotionEvent e) {
        // Any touch on the map closes the mode panel and brings back the broadcast button.
        broadcastHolder.hide();
        broadcastButton.setVisibility(View.VISIBLE);
    }
}
