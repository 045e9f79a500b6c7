/*
 * Hosts the driving-navigation overlay on top of an SDK navigator layer. It inflates its own
 * buttons and info panels, then, once attachNavigator has supplied the layer root, sets locator,
 * route, marker and enlarged-map styles from the NaviViewOptions given to setOptions. Callers are
 * expected to call attachNavigator, then onCreate (which reads the broadcast and day/night
 * preferences), then setOptions, and to forward the later lifecycle callbacks, most of which pass
 * on to the layer root. setGuideMode switches between navigation mode and browse mode. In
 * navigation mode a TxNaviUiController drives guidance and updates arrive through methods such as
 * onNaviInfoUpdate, updateParallelButtons and speakText; in browse mode that controller is
 * released and a one-shot location marker plus an optional route polyline from setHostView are
 * shown instead. The night flag is pushed to every child view and to the navigator by
 * applyDayNightMode, and a time-change receiver re-checks it only in AUTO mode.
 */
package com.briletia.driver.map.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import app.navigation.MapMarker;
import app.navigation.TrafficStatus;
import app.map.convert.NavConverter;
import app.ui.BroadcastController;
import app.ui.NightModeAware;

import map.location.NavixOnceLocationSource;
import map.navi2.DayNightHelper;
import map.navi2.DensityUtil;
import map.navi2.GeoUtils;
import map.navi2.Logger2;
import map.navi2.PreferenceHelper;
import map.overlay.MyLocationController;
import map.overlay.T3Map;
import tmap.marker.TencentMapAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.order.widget.AlarmParkingView;
import com.briletia.driver.map.navi.view.CalRouteLoadingView;
import com.briletia.car.driver.navi.view.CommonButtonView;
import com.briletia.driver.map.navi.view.CurrentRoadView;
import com.briletia.driver.map.navi.view.DayNightFrameLayout;
import com.briletia.driver.map.navi.view.ExitNaviView;
import com.briletia.driver.map.navi.view.NavigateInfoView;
import com.briletia.driver.map.navi.view.NavigationStatusBarView;
import com.briletia.driver.map.navi.view.OverviewButtonView;
import com.briletia.driver.map.navi.view.ParallelButtonView;
import com.briletia.driver.map.navi.view.RecalcButtonView;
import com.briletia.driver.map.navi.view.SpeedView;
import com.briletia.car.driver.navi.view.TrafficProgressBar;
import com.briletia.driver.map.tools.OverSpeedDetector;
import com.briletia.car.driver.navi.utils.TimeBroadcastReceiver;
import com.briletia.driver.tmap.R;
import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.AutoFollowConfig;
import com.tencent.navix.api.config.BitmapCreator;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.navix.api.config.MapAutoScaleConfig;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRouteTrafficItem;
import com.tencent.navix.ui.NavigatorLayerViewDrive;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 腾讯地图SDK导航View
 */
public class TXNaviView extends T3AbsNaviView implements View.OnClickListener, TimeBroadcastReceiver.OnTimeChangeCallBack {

    public static final String LOG_TAG = "<TM>TXNaviView";

    /**
     * Lifecycle stages stored in state by the matching on* callbacks; onRestart leaves state
     * unchanged.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_CREATED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_RESUMED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_DESTROYED = 6;

    /**
     * Wraps the layer root's map API for T3Map callers; it stays null until attachNavigator runs,
     * which is why setMapScreenShotListener checks it.
     */
    public TencentMapAdapter map;
    public SpeechListener ttsListener;
    public int state = STATE_INIT;
    /**
     * Assigned by setOptions, which replaces a null argument with defaults; initConfigs,
     * speakText, startRouteRequest and switchToNaviMode read it without checks, so setOptions must
     * run first.
     */
    public NaviViewOptions options;

    public ViewGroup overlayContainer;
    public CommonButtonView reportButton;
    public BroadcastController broadcastController;
    public ParallelButtonView switchElevateButton;
    public ParallelButtonView switchRoadButton;
    public ParallelButtonView switchOppositeButton;
    /**
     * Exists only in navigation mode: switchToNaviMode creates and binds it, while
     * switchToBrowseMode and onDestroy release it and set it to null. setShowMode and
     * setBroadcastMode do nothing while it is null.
     */
    public TxNaviUiController naviPresenter;
    public DayNightFrameLayout safetyPlaceholder;
    public FrameLayout customBottomLayout;
    public View securityView;
    /**
     * Broadcast mode values; onCreate reads the current one from the key_broadcast_mode preference
     * and falls back to detail.
     */
    private final int STATE_BROADCAST_DETAIL = 2;
    private final int STATE_BROADCAST_SIMPLE = 1;
    private final int STATE_BROADCAST_MUTE = 3;
    /**
     * Current broadcast mode; speakText stays silent only for the mute value.
     */
    public int broadcastMode;
    public RecalcButtonView recalcButton;
    /**
     * Remembers that a lane image was shown, so updateOverviewMode can bring it back when the
     * full-route overview ends; showDriveWayView sets it, and hideDriveWayView and
     * switchToNaviMode clear it.
     */
    public boolean driveWayVisible = false;
    /**
     * Overview index meaning the whole route is displayed; onClick compares it with the
     * controller's nav mode type, and updateOverviewMode compares it with its mode argument.
     */
    private static final int STATE_SHOW_ALL_ROUTE = 2;
    /**
     * Day/night flag that was last applied; onTimeChanged only calls applyDayNightMode when the
     * computed value differs from this flag, so the flag must always match what the views show.
     */
    public boolean night;
    /**
     * Pixel top margin for the lane image while the enlarged junction map is shown; initConfigs
     * computes it and refreshLayout applies it.
     */
    public int enlargedTopMargin = 0;
    public NavigationStatusBarView statusBar;
    public LinearLayout naviInfoGroup;
    /**
     * True while the info group is covered by the route-calculation loading view. showMapOverlay
     * and hideEnlargedMap act only when this flag changes, so repeated calls do not replay their
     * animations.
     */
    public boolean infoGroupHidden = false;
    /**
     * Set from preferences in onCreate and replaced in setOptions when the options carry their own
     * mode; only AUTO lets onTimeChanged change the theme.
     */
    public NaviViewOptions.DayNightMode dayNightMode;
    public PreferenceHelper deviceHelper;
    public OverviewButtonView overviewButton;
    public CalRouteLoadingView calRouteLoadingView;
    public CommonButtonView broadcastButton;
    public NavigateInfoView naviInfoView;
    public ImageView driveWayView;
    public AlarmParkingView alarmParkingView;
    public CurrentRoadView currentRoadView;
    public SpeedView speedView;
    public TrafficProgressBar trafficProgressBar;
    public ExitNaviView exitButton;

    public NaviView.OverSpeedListener overSpeedListener;
    public NaviView.SettingListener settingListener;
    /**
     * Created in setOptions; until then onNaviInfoUpdate skips all speed-limit handling.
     */
    public OverSpeedDetector speedLimitChecker;

    /**
     * Both layer objects are null until attachNavigator. The lifecycle forwards check the root for
     * null, but the configuration and mode methods use it directly.
     */
    public NavigatorLayerRootDrive navigatorLayerRoot;
    public NavigatorLayerViewDrive navigatorLayerView;

    /**
     * 浏览模式下的定位点展示
     */
    public MyLocationController routeRequest;
    /**
     * 路线
     */
    public Polyline routePolyline;

    public TXNaviView(Context context) {
        this(context, null);
    }

    public TXNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the overlay views are inflated and their click listeners set
     * before any SDK object exists; the map-dependent setup waits for attachNavigator and
     * setOptions.
     */
    public TXNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Creates the UI view layer, registers it on the given root and wraps the root's map API. This
     * must happen before setOptions, because initConfigs dereferences both layer fields.
     */
    public void attachNavigator(NavigatorLayerRootDrive navigatorLayerRoot) {
        this.navigatorLayerRoot = navigatorLayerRoot;
        navigatorLayerView = new NavigatorLayerViewDrive(getContext());
        this.navigatorLayerRoot.addViewLayer(navigatorLayerView);
        map = new TencentMapAdapter(navigatorLayerRoot.getMapApi());
    }

    public final void initViews(Context context) {
        inflateViews(context);
    }

    /**
     * Inflates the overlay layout into this view and looks up each child by id. The broadcast
     * chooser is a ViewStub handed to BroadcastController, and the controller reports choices back
     * through onBroadcastModeSelected.
     */
    public final void inflateViews(Context context) {
        inflate(context, R.layout.view_tx_order_navi_overlay, this);
        overlayContainer = findViewById(R.id.rl_overlay_navi);
        statusBar = findViewById(R.id.navi_status_bar);
        this.naviInfoView = findViewById(R.id.nav_info_view);
        this.driveWayView = findViewById(R.id.drive_way_view);
        this.alarmParkingView = findViewById(R.id.alarm_view);
        this.trafficProgressBar = findViewById(R.id.traffic_progress_bar);
        this.overviewButton = findViewById(R.id.overview_button_view);
        this.safetyPlaceholder = findViewById(R.id.safety_button_view);
        this.switchElevateButton = findViewById(R.id.switch_elevate_view);
        this.switchRoadButton = findViewById(R.id.switch_road_view);
        this.switchOppositeButton = findViewById(R.id.switch_opposite_view);
        this.reportButton = findViewById(R.id.navi_report_view);
        this.currentRoadView = findViewById(R.id.current_road_view);
        this.speedView = findViewById(R.id.navi_speed_over_view);
        this.exitButton = findViewById(R.id.exit_button_view);
        this.recalcButton = findViewById(R.id.recalculate_button_view);
        this.calRouteLoadingView = findViewById(R.id.cal_route_loading_view);
        this.naviInfoGroup = findViewById(R.id.navi_info_group);
        this.broadcastButton = findViewById(R.id.navi_broadcast_view);
        // Starts selected; setBroadcastMode later sets its icon pair and label once a controller
        // exists.
        broadcastButton.setSelected(true);
        ViewStub broadcastContainer = findViewById(R.id.navi_broadcast_group);
        this.broadcastController = new BroadcastController(broadcastContainer, this::onBroadcastModeSelected);
        this.customBottomLayout = findViewById(R.id.fl_custom_bottom);

        this.overviewButton.setOnClickListener(this);
        this.switchElevateButton.setOnClickListener(this);
        this.switchOppositeButton.setOnClickListener(this);
        this.switchRoadButton.setOnClickListener(this);
        this.reportButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        this.broadcastButton.setOnClickListener(this);
        this.recalcButton.setOnClickListener(this);
        // Fetched here so the preferences are ready when onCreate reads the broadcast and
        // navigation modes.
        this.deviceHelper = PreferenceHelper.getInstance(context);
    }

    /**
     * Applies the SDK styling from options, so options, navigatorLayerRoot and navigatorLayerView
     * must all be set before it runs. It ends with onTimeChanged so AUTO mode picks up the current
     * day/night state at once instead of waiting for the next time tick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initConfigs() {
        // Turns off all built-in SDK components except the enlarged-junction info view, because
        // this class draws its own panels for the rest.
        navigatorLayerView.setUIComponentConfig(UIComponentConfig.builder().setAllComponentVisibility(false).setComponentVisibility(UIComponentConfig.UIComponent.ENLARGE_INFO_VIEW, true).build());
        // The same guide bitmap is used for the normal and the weak-GPS locator in both day and
        // night, so the locator icon never changes with signal quality or theme.
        navigatorLayerRoot.setLocatorStyleConfig(
                LocatorStyleConfig.builder()
                        .setCompassEnable(true)
                        .setGravityLineEnable(true)
                        .setDayLocatorStyle(
                                LocatorStyleConfig
                                        .LocatorStyle
                                        .builder()
                                        .setLocator(new BitmapCreator.DirectBitmapCreator(options.getGuideBitmap()))
                                        .setLocatorForWeakGps(new BitmapCreator.DirectBitmapCreator(options.getGuideBitmap())).build())
                        .setNightLocatorStyle(
                                LocatorStyleConfig
                                        .LocatorStyle.builder()
                                        .setLocator(new BitmapCreator.DirectBitmapCreator(options.getGuideBitmap()))
                                        .setLocatorForWeakGps(new BitmapCreator.DirectBitmapCreator(options.getGuideBitmap()))
                                        .build())
                        .build());

        // Automatic map scaling follows the isShowCompass option.
        navigatorLayerRoot.setAutoScaleConfig(
                MapAutoScaleConfig
                        .builder()
                        .setAutoScaleEnable(options.isShowCompass())
                        .build());

        // Backup routes are hidden whenever the traffic-bar option is off.
        navigatorLayerRoot.setBackupRoutesHidden(null, !options.showTrafficBar);
        // Main-route traffic and border colours come from app colour resources, with a 5 dp line
        // width. The same style object is passed for both day and night below, so route colours do
        // not follow the theme.
        RouteStyleConfig.RouteStyle style =
                RouteStyleConfig.RouteStyle
                        .ofMainDay()
                        .setErase(ContextCompat.getColor(getContext(), R.color.color_traffic_erase))
                        .setEraseStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_stroke_erase))
                        .setUnknown(ContextCompat.getColor(getContext(), R.color.color_traffic_unknown))
                        .setUnknownStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_stroke_unknown))
                        .setSmooth(ContextCompat.getColor(getContext(), R.color.color_traffic_smooth))
                        .setSmoothStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_stroke_smooth))
                        .setSlow(ContextCompat.getColor(getContext(), R.color.color_traffic_slow))
                        .setSlowStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_stroke_slow))
                        .setVerySlow(ContextCompat.getColor(getContext(), R.color.color_traffic_very_slow))
                        .setVerySlowStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_stroke_very_slow))
                        .setJam(ContextCompat.getColor(getContext(), R.color.color_traffic_jam))
                        .setJamStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_stroke_jam))
                        .setLineWidth(DensityUtil.dpToPx(getContext(), 5))
                        .build();

        // Backup routes use their own set of colour resources in the same pattern, also at 5 dp.
        RouteStyleConfig.RouteStyle backupRouteStyle
                =
                RouteStyleConfig.RouteStyle
                        .ofBackupDay()
                        .setUnknown(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_unknown))
                        .setUnknownStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_stroke_unknown))
                        .setSmooth(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_smooth))
                        .setSmoothStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_stroke_smooth))
                        .setSlow(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_slow))
                        .setSlowStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_stroke_slow))
                        .setVerySlow(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_very_slow))
                        .setVerySlowStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_stroke_very_slow))
                        .setJam(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_jam))
                        .setJamStroke(ContextCompat.getColor(getContext(), R.color.color_traffic_bak_stroke_jam))
                        .setLineWidth(DensityUtil.dpToPx(getContext(), 5))
                        .build();

        navigatorLayerRoot.setRouteStyleConfig(RouteStyleConfig.builder()
                .setDayMainRouteStyle(style)
                .setNightMainRouteStyle(style)
                .setDayBackupRouteStyle(backupRouteStyle)
                .setNightBackupRouteStyle(backupRouteStyle)
                .build());

        // The enlarged map gets 12 dp side margins. Its top margin adds the status-bar height to 4
        // dp so the map sits below the status bar.
        int enlargedMapHMargin = DensityUtil.dpToPx(getContext(), 12);
        int enlargeMapVMarginTop = DensityUtil.dpToPx(getContext(), 4) + DensityUtil.getStatusBarHeight(getContext());
        // The 1.5 aspect ratio set here is also the divisor in the enlargedTopMargin formula
        // below. The two must agree, or the lane image would overlap the enlarged map or leave a
        // gap under it.
        EnlargedMapUIConfig enlargedMapUIConfig = new EnlargedMapUIConfig.Builder(null).setProgressBarEnable(true)
                .setAspectRatio(1.5f)
                .setMargins(enlargeMapVMarginTop, enlargedMapHMargin, enlargedMapHMargin)
                .build();
        navigatorLayerView.setEnlargedMapUIConfig(enlargedMapUIConfig);
        Map<UIComponentConfig.UIComponent, Boolean> componentVisibility = new HashMap<>(1);
        componentVisibility.put(UIComponentConfig.UIComponent.ENLARGE_INFO_VIEW, true);
        UIComponentConfig uiComponentConfig = new UIComponentConfig(componentVisibility);
        navigatorLayerView.setUIComponentConfig(uiComponentConfig);
        // This estimates the enlarged map height from the screen width, then adds 60 dp and
        // removes the lane-view height. For example, at density 3 with a 1080 px screen: the
        // margins are 36 px each, (1080 - 72) / 1.5 = 672, plus 180 px for 60 dp gives 852 px,
        // minus dp_drive_way_view_height.
        enlargedTopMargin = (int) ((DensityUtil.getScreenWidth(getContext()) - enlargedMapHMargin * 2) / 1.5f) + DensityUtil.dpToPx(getContext(), 60) - getResources().getDimensionPixelSize(R.dimen.dp_drive_way_view_height);
        //设置起点终点途经点图标
        navigatorLayerRoot.setRouteMarkerStyleConfig(
                RouteMarkerStyleConfig.builder()
                        .setDefaultMakerOfStart(new BitmapCreator.DirectBitmapCreator(options.getArrowBitmap()), new BitmapCreator.NullBitmapCreator())
                        .setDefaultMarkerOfDest(new BitmapCreator.DirectBitmapCreator(options.getCameraBitmap()), new BitmapCreator.NullBitmapCreator())
                        .setDefaultMarkerOfWaypoint(new BitmapCreator.DirectBitmapCreator(options.getTrafficBitmap()))
                        .build());

        // Only AUTO needs time ticks. Fixed modes unregister so that an earlier AUTO registration
        // stops calling onTimeChanged.
        if (dayNightMode == NaviViewOptions.DayNightMode.AUTO) {
            TimeBroadcastReceiver.getInstance().register(getContext(), this);
        } else {
            TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        }

        // A null or empty title leaves the exit button with its layout text.
        if (!TextUtils.isEmpty(options.getTitle())) {
            exitButton.setText(options.getTitle());
        }
        onTimeChanged();
    }

    /**
     * BroadcastController calls this when a mode is chosen. Choosing the current mode skips
     * setBroadcastMode, and in every case the chooser closes and the broadcast button returns,
     * undoing the button click in onClick.
     */
    public final void onBroadcastModeSelected(int mode) {
        if (mode != broadcastMode) {
            setBroadcastMode(mode);
        }
        broadcastController.hide();
        broadcastButton.setVisibility(VISIBLE);
    }

    /**
     * Pushes the current night flag to each themable child, checking each for null, and then to
     * the map style and the navigator. It does not work out night itself, so callers must set the
     * flag first.
     */
    public void applyDayNightMode() {
        Logger2.info(LOG_TAG, "onDayNightSwitch, isNight:" + night);
        if (overviewButton != null) {
            overviewButton.processNightMode(night);
        }
        if (switchRoadButton != null) {
            switchRoadButton.processNightMode(night);
        }
        if (switchElevateButton != null) {
            switchElevateButton.processNightMode(night);
        }
        if (switchOppositeButton != null) {
            switchOppositeButton.processNightMode(night);
        }
        if (safetyPlaceholder != null) {
            safetyPlaceholder.setNightMode(night);
        }
        if (securityView != null && securityView instanceof NightModeAware) {
            ((NightModeAware) securityView).processNightMode(night);
        }
        if (reportButton != null) {
            reportButton.applyTheme(night);
        }
        if (broadcastButton != null) {
            broadcastButton.applyTheme(night);
        }
        if (broadcastController != null) {
            broadcastController.processNightMode(night);
        }
        if (currentRoadView != null) {
            currentRoadView.processNightMode(night);
        }
        if (statusBar != null) {
            statusBar.setNightMode(night);
        }

        if (exitButton != null) {
            exitButton.processNightMode(night);
        }

        if (recalcButton != null) {
            recalcButton.processNightMode(night);
        }

        // The navigator comes from the SDK singleton on each call; navigatorLayerRoot is used
        // directly here, so attachNavigator must already have run.
        Navigator navigator = NavixSdk.Companion.getInstance(getContext()).getNavigator();
        navigatorLayerRoot.setMapStyle(night ? 1010 : 1009);
        navigator.setDayNightMode(night ? NavDayNightMode.NIGHT : NavDayNightMode.DAY);
    }

    /**
     * Time receiver callback, also called once from initConfigs. It returns at once unless the
     * mode is AUTO, and re-themes only on a real change: at dusk the flag goes from false to true
     * and applyDayNightMode runs once, while later ticks that same night do nothing.
     */
    @Override
    public void onTimeChanged() {

        if (dayNightMode != NaviViewOptions.DayNightMode.AUTO) {
            return;
        }

        boolean night = DayNightHelper.isNightNow();

        if (this.night != night) {
            this.night = night;
            applyDayNightMode();
        }
    }

    public void onNaviStart() {

    }

    /**
     * In mute mode nothing is spoken. Otherwise the text is adjusted for carpool orders and passed
     * to the TTS listener, if one is set. The emptiness check keeps a null text away from
     * contains.
     */
    public void speakText(String text) {
        if (broadcastMode != STATE_BROADCAST_MUTE) {
            //拼车订单中把"途经点"改成"目的地"
            if (options.getOrderScene() == NaviViewOptions.NaviOrderScene.CARPOOL_ORDER && !TextUtils.isEmpty(text) && text.contains("途经点")) {
                text = text.replace("途经点", "目的地");
            }
            if (ttsListener != null) {
                ttsListener.onSpeech(text);
            }
        }
    }

    /**
     * Mirrors the controller's overview index: 2 checks the overview button and hides the lane
     * image, info view, traffic bar and report button, and 0 shows them again. Any other value
     * only updates the button and the lane image. The lane image returns only if driveWayVisible
     * says one was showing.
     */
    public void updateOverviewMode(int mode) {
        boolean isShowMode = mode == STATE_SHOW_ALL_ROUTE;
        if (overviewButton != null) {
            overviewButton.setChecked(isShowMode);
        }

        driveWayView.setVisibility(!isShowMode && driveWayVisible ? VISIBLE : GONE);
        //非全览下，进度条和地图按钮显示
        if (isShowMode) {
            hideViews(naviInfoView, trafficProgressBar, reportButton);
        } else if (mode == 0) {
            showViews(reportButton);
            showViews(naviInfoView, trafficProgressBar);
        }
    }

    /**
     * Hands the traffic segments and progress straight to the progress bar.
     */
    public void updateTrafficProgress(int currentItemCompletePercent, int currUnfinishedDistance, List<TrafficStatus> trafficStatuses) {
        trafficProgressBar.setTrafficData(currentItemCompletePercent, currUnfinishedDistance, trafficStatuses);
    }

    /**
     * Removes the browse-mode polyline and clears the reference, so a second call does nothing.
     */
    public final void removeRouteLine() {
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    /**
     * Moves the lane image down by enlargedTopMargin so it sits under the enlarged junction map,
     * and hides the chooser and the guidance panels that would cover that area.
     * showOrderNaviLayout and switchToNaviMode put the margin back to 6 dp.
     */
    public void refreshLayout() {
        ((RelativeLayout.LayoutParams) driveWayView.getLayoutParams()).topMargin = enlargedTopMargin;
        broadcastController.hide();
        hideViews(naviInfoView, reportButton, broadcastButton, trafficProgressBar, speedView);
    }

    /**
     * Recording visibility in driveWayVisible lets updateOverviewMode restore the image after an
     * overview.
     */
    public void showDriveWayView(Bitmap bitmap) {
        driveWayVisible = true;
        driveWayView.setVisibility(VISIBLE);
        driveWayView.setImageBitmap(bitmap);
    }

    /**
     * Marks route calculation as failed and offers a re-enabled recalculate button; the click
     * handler disables the button again while a reset is pending.
     */
    public void showRecalcButton() {
        calRouteLoadingView.showFailed();
        recalcButton.setVisibility(VISIBLE);
        recalcButton.setEnabled(true);
    }

    public void hideRecalcButton() {
        recalcButton.setVisibility(GONE);
    }

    /**
     * Logs the signal level and passes it to the info view.
     */
    public void onGpsSignalChanged(int signal) {
        Logger2.info(LOG_TAG, "GPS信号更新:" + signal);
        naviInfoView.updateGpsSignal(signal);
    }

    /**
     * Runs on each guidance update. It first ends the calculation-loading overlay through
     * hideEnlargedMap, which acts only if that overlay is showing, then checks the speed and
     * refreshes the info, road-name and progress views.
     */
    public void onNaviInfoUpdate(NavDriveDataInfo info) {
        hideEnlargedMap();
        // Without main route data the limit stays 0, which the listener also receives as no limit
        // being known.
        int limitSpeed = 0;
        if (info.mainRouteData != null) {
            limitSpeed = info.mainRouteData.getLimitSpeed();
        }
        if (speedLimitChecker != null) {
            // States 1 and 3 both count as over the limit for the speed view and the listener.
            // Only state 2 raises the alarm, with the detector's last record.
            int overSpeedState = speedLimitChecker.evaluateSpeed(info.getSpeedKMH(), -1, -1, limitSpeed, 9);
            speedView.updateSpeed(info.getSpeedKMH(), overSpeedState == 3 || overSpeedState == 1);
            if (overSpeedListener != null) {
                overSpeedListener.onOverSpeedStateChanged(overSpeedState == 3
                        || overSpeedState == 1, limitSpeed > 0);
                if (overSpeedState == 2) {
                    overSpeedListener.onOverSpeedAlarm(speedLimitChecker.getLastRecord());
                }
            }
        }

        // The converted info supplies the road title and the progress value, read through
        // getOffsetX.
        MapMarker navigateInfo = NavConverter.toDriveInfo(info);
        naviInfoView.setNaviInfo(navigateInfo);
        currentRoadView.setText(navigateInfo.getTitle());
        trafficProgressBar.setProgress(navigateInfo.getOffsetX());

    }

    /**
     * Chooses which of the three parallel-road buttons to show from both hint types. The secondary
     * hint is examined first, then the first hint. In the second switch the missing breaks let
     * MainRoad and DownstairsMainRoad also set mainText, and Elevated also set elevateText. Every
     * text is the first hint's value. Example: secondary Elevated with first ServingRoad sets both
     * elevateText and mainText, with elevateSelected false and mainSelected true, so the road and
     * elevate buttons both appear.
     */
    public void updateParallelButtons(NavParallelRoadStatus trip) {
        int mainText = 0;
        int elevateText = 0;
        int oppositeText = 0;
        boolean mainSelected = true;
        boolean elevateSelected = true;
        switch (trip.getSecHintType()) {
            case ServingRoad:
            case DownstairsServingRoad:
                mainText = trip.getFirstHintType().asValue();
                mainSelected = true;
                break;
            case MainRoad:
            case DownstairsMainRoad:
                mainText = trip.getFirstHintType().asValue();
                mainSelected = false;
                break;
            case DirectionRoad:
                oppositeText = trip.getFirstHintType().asValue();
                break;
            case Elevated:
                elevateText = trip.getFirstHintType().asValue();
                elevateSelected = false;
                break;
            case Downstairs:
                elevateText = trip.getFirstHintType().asValue();
                elevateSelected = true;
                break;
        }
        switch (trip.getFirstHintType()) {
            case MainRoad:
            case DownstairsMainRoad:
                mainSelected = false;
            case ServingRoad:
            case DownstairsServingRoad:
                mainText = trip.getFirstHintType().asValue();
                break;
            case DirectionRoad:
                oppositeText = trip.getFirstHintType().asValue();
                break;
            case Elevated:
                elevateSelected = false;
            case Downstairs:
                elevateText = trip.getFirstHintType().asValue();
                break;
        }

        // A zero text means no hint concerns that button, so it is hidden. A nonzero value is
        // stored as the tag, and onClick reads it back for rerouting.
        if (mainText != 0) {
            switchRoadButton.setTag(mainText);
            switchRoadButton.setVisibility(VISIBLE);
            switchRoadButton.setSelected(mainSelected);
        } else {
            switchRoadButton.setVisibility(GONE);
        }

        if (elevateText != 0) {
            switchElevateButton.setVisibility(VISIBLE);
            switchElevateButton.setTag(elevateText);
            switchElevateButton.setSelected(elevateSelected);
        } else {
            switchElevateButton.setVisibility(GONE);
        }

        // The opposite-direction button has no selected state.
        if (oppositeText != 0) {
            switchOppositeButton.setTag(oppositeText);
            switchOppositeButton.setVisibility(VISIBLE);
        } else {
            switchOppositeButton.setVisibility(GONE);
        }


    }

    /**
     * Hides every guidance control and releases the controller, so later setShowMode and
     * setBroadcastMode calls do nothing. It also turns off follow-resume and the map's built-in
     * location layer, then shows a one-shot location marker instead.
     */
    public final void switchToBrowseMode() {
        hideViews(overviewButton, switchElevateButton, switchRoadButton, switchOppositeButton,
                naviInfoView,
                driveWayView, trafficProgressBar,
                broadcastButton, currentRoadView, speedView, calRouteLoadingView, reportButton);
        broadcastController.hide();
        if (naviPresenter != null) {
            naviPresenter.release();
            naviPresenter = null;
        }
        navigatorLayerRoot.setAutoFollowConfig(new AutoFollowConfig.Builder(null).setFollowAutoResumeEnable(false).build());
        navigatorLayerRoot.getMapApi().setMyLocationEnable(false);
        startRouteRequest();
    }

    /**
     * Reverses browse mode. The controller is created and bound only if absent, so repeated calls
     * reuse the same one. Whether guidance is already running decides between ending or showing
     * the loading overlay, and the order scene picks either the exit button (no order) or the
     * report button.
     */
    public final void switchToNaviMode() {
        if (naviPresenter == null) {
            naviPresenter = new TxNaviUiController(getContext(), navigatorLayerRoot, navigatorLayerView, this);
            naviPresenter.bind();
        }
        navigatorLayerRoot.setAutoFollowConfig(new AutoFollowConfig.Builder(null).setFollowAutoResumeEnable(true).build());
        navigatorLayerRoot.getMapApi().setMyLocationEnable(true);
        cancelRouteRequest();
        removeRouteLine();
        showViews(overviewButton, naviInfoView, trafficProgressBar, broadcastButton, currentRoadView, speedView);
        naviInfoView.resetViews();
        ((RelativeLayout.LayoutParams) driveWayView.getLayoutParams()).topMargin = DensityUtil.dpToPx(getContext(), 6);
        if (naviPresenter.isNavigating()) {
            hideEnlargedMap();
        } else {
            showMapOverlay();
        }
        if (options.getOrderScene() == NaviViewOptions.NaviOrderScene.NO_ORDER) {
            hideViews(reportButton);
            showViews(exitButton);
        } else {
            showViews(reportButton);
            hideViews(exitButton);
        }
        // Re-applies the stored mode now that a controller exists, because setBroadcastMode
        // ignores calls made without one.
        setBroadcastMode(broadcastMode);
        driveWayVisible = false;
    }

    /**
     * Cancels any earlier marker first so only one location controller is active. The new one
     * draws the guide bitmap on the wrapped map from a one-shot location source, so map must
     * already be set.
     */
    public final void startRouteRequest() {
        cancelRouteRequest();
        MyLocationController.MyLocationStyle2 myLocationStyle = new MyLocationController.MyLocationStyle2();
        myLocationStyle.setIcon(getOptions().getGuideBitmap());
        myLocationStyle.setStrokeColor(1);
        routeRequest = new MyLocationController(getContext(), map, myLocationStyle);
        routeRequest.setLocationSource(new NavixOnceLocationSource(getContext()));
        routeRequest.activate();
    }

    public final void cancelRouteRequest() {
        if (routeRequest != null) {
            routeRequest.deactivate();
            routeRequest = null;
        }
    }

    /**
     * Only type 1 is handled: it toggles the info view and, when hiding it, also dismisses the
     * SDK's enlarged map. Other types are ignored.
     */
    @Override
    public void setFeatureEnabled(int type, boolean visible) {
        if (type == 1) {
            naviInfoView.setVisible(visible);
            if (!visible) {
                navigatorLayerView.onHideEnlargedMap();
            }
        }
    }

    /**
     * With no map the callback gets null at once. Otherwise the map snapshot arrives
     * asynchronously and is combined with the navigator layer view and this overlay before
     * delivery.
     */
    @Override
    public void setMapScreenShotListener(NaviView.MapScreenShotCallback listener) {
        TencentMap tencentMap;
        if (map != null) {
            tencentMap = map.getMap();
        } else {
            tencentMap = null;
        }
        if (tencentMap == null) {
            if (listener != null) {
                listener.onMapScreenShot(null);
            }
            return;
        }
        tencentMap.snapshot(bitmap -> onSnapshotReady(listener, bitmap));
    }

    private void onSnapshotReady(NaviView.MapScreenShotCallback listener, Bitmap bitmap) {
        if (listener != null) {
            listener.onMapScreenShot(GeoUtils.composeSnapshot(bitmap, navigatorLayerView, this));
        }
    }

    /**
     * 2 enters browse mode and 1 enters navigation mode; other values are ignored.
     */
    @Override
    public void setGuideMode(int mode) {
        if (mode == 2) {
            switchToBrowseMode();
        } else if (mode == 1) {
            switchToNaviMode();
        }
    }

    @Override
    public Object getHostView() {
        return navigatorLayerRoot;
    }

    @Override
    public T3Map getMap() {
        return map;
    }

    @Override
    public NaviViewOptions getOptions() {
        return options;
    }

    @Override
    public AlarmParkingView getParkingView() {
        return alarmParkingView;
    }

    @Override
    public CommonButtonView getReportButton() {
        return reportButton;
    }

    /**
     * The notch height from the given rect decides how the status bar lays out its items.
     */
    @Override
    public void setNotchRect(Rect notchRect) {
        int notchHeight = DensityUtil.getNotchHeight(getContext(), notchRect);
        statusBar.rebuildLayout(notchHeight);
    }

    @Override
    public void setOnOverSpeedListener(NaviView.OverSpeedListener listener) {
        overSpeedListener = listener;
    }

    @Override
    public void setOnSettingListener(NaviView.SettingListener listener) {
        settingListener = listener;
    }

    /**
     * The bottom margin lifts the whole overlay above a bottom panel of the given pixel height.
     */
    @Override
    public void setOverlayBottom(int height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) overlayContainer.getLayoutParams();
        params.bottomMargin = height;
        overlayContainer.setLayoutParams(params);
    }

    /**
     * Fills the placeholder with the given view and shows it; applyDayNightMode themes it later
     * only if it implements NightModeAware.
     */
    @Override
    public void setSecurityView(View view) {
        securityView = view;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        safetyPlaceholder.addView(securityView, params);
        safetyPlaceholder.setVisibility(VISIBLE);
    }

    /**
     * Zero or a negative height hides the placeholder instead of sizing it.
     */
    @Override
    public void setSafetyPlaceholderHeight(int height) {
        if (height > 0) {
            safetyPlaceholder.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = safetyPlaceholder.getLayoutParams();
            params.height = height;
            safetyPlaceholder.setLayoutParams(params);
        } else {
            safetyPlaceholder.setVisibility(GONE);
        }
    }

    /**
     * Main setup step after attachNavigator and onCreate. A null argument becomes default options,
     * a day/night mode in the options overrides the one read from preferences, and the night flag
     * is computed before initConfigs and applyDayNightMode use it.
     */
    @Override
    public void setOptions(NaviViewOptions options) {

        if (options == null) {
            options = new NaviViewOptions();
        }
        this.options = options;
        NaviViewOptions.DayNightMode optDayNightMode = options.getDayNightMode();
        if (optDayNightMode != null) {
            dayNightMode = optDayNightMode;
        }
        night = DayNightHelper.isNightMode(dayNightMode);
        // The speed detector is rebuilt from the camera options on every call, so any earlier
        // record is dropped.
        this.speedLimitChecker = new OverSpeedDetector(this.options.getCameraOptions());
        initConfigs();
        applyDayNightMode();
        if (this.options.getOrderScene() == NaviViewOptions.NaviOrderScene.NO_ORDER) {
            //无订单直接进入导航状态
            switchToNaviMode();
        }

    }

    @Override
    public void setTts(@Nullable SpeechListener listener) {
        ttsListener = listener;
    }

    /**
     * Reads the saved broadcast mode, defaulting to detail, and the navigation-mode preference: 1
     * means day, 2 means night, and any other value means AUTO. It also starts the status-bar
     * items that onDestroy releases.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.state = STATE_CREATED;
        broadcastMode = deviceHelper.getInt("key_broadcast_mode", STATE_BROADCAST_DETAIL);
        int navigationMode = deviceHelper.getInt("navigationModeKey", 0);
        if (navigationMode == 1) {
            dayNightMode = NaviViewOptions.DayNightMode.DAY;
        } else if (navigationMode == 2) {
            dayNightMode = NaviViewOptions.DayNightMode.NIGHT;
        } else {
            dayNightMode = NaviViewOptions.DayNightMode.AUTO;
        }

        statusBar.startItems();
        night = DayNightHelper.isNightMode(dayNightMode);
    }

    /**
     * Records the stage and forwards it to the layer root if one is attached.
     */
    @Override
    public void onStart() {
        this.state = STATE_STARTED;
        if (null != navigatorLayerRoot) {
            navigatorLayerRoot.onStart();
        }
    }

    @Override
    public void onRestart() {
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.overview_button_view) {
            // Toggles the overview. If the controller shows the whole route, mode 0 is requested,
            // otherwise 2. Without a controller showAll is false and setShowMode returns early,
            // but the listener is still told true.
            boolean showAll = (naviPresenter != null) && (naviPresenter.getNavModeType() == STATE_SHOW_ALL_ROUTE);
            setShowMode(showAll ? 0 : 2);
            if (settingListener != null) {
                settingListener.onMuteChanged(!showAll);
            }

        } else if (id == R.id.switch_road_view
                || id == R.id.switch_elevate_view
                || id == R.id.switch_opposite_view) {
            if (null != naviPresenter) {
                // The tag holds the hint value that updateParallelButtons stored.
                naviPresenter.rerouteByHintType((Integer) view.getTag());
            }
            if (null != settingListener) {
                // Codes reported: road button 2 when selected and 1 otherwise, elevate button 4
                // when selected and 3 otherwise, opposite button always 5.
                int type;
                if (id == R.id.switch_road_view) {
                    type = view.isSelected() ? 2 : 1;
                } else if (id == R.id.switch_elevate_view) {
                    type = view.isSelected() ? 4 : 3;
                } else {
                    type = 5;
                }
                settingListener.onSizeChanged(type);
            }
        } else if (id == R.id.navi_broadcast_view) {
            // Swaps the button for the chooser panel; onBroadcastModeSelected reverses this.
            broadcastButton.setVisibility(GONE);
            broadcastController.show();
        } else if (id == R.id.navi_report_view) {
            if (settingListener != null) {
                settingListener.onSettingsClosed();
            }
        } else if (id == R.id.exit_button_view) {
            if (settingListener != null) {
                settingListener.onSettingsOpened();
            }
        } else if (id == R.id.recalculate_button_view) {
            // The loading state appears even without a listener, but the button is disabled only
            // when a reset is actually requested.
            calRouteLoadingView.showLoading();
            if (settingListener != null) {
                recalcButton.setEnabled(false);
                settingListener.onResetRequested();
            }
        }
        // Reports the click to the analytics library after every branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 隐藏算路loading视图
     */
    private void hideCalRouteLoading() {
        // The hide animation uses the info group's current height and makes the group visible when
        // it finishes.
        calRouteLoadingView.animateHide(naviInfoGroup.getHeight(), this::showInfoGroup);
    }

    private void stopCalRouteLoading() {
        // Posted from showMapOverlay after the info group has been made invisible.
        calRouteLoadingView.showAnimated();
    }

    private void showInfoGroup() {
        naviInfoGroup.setVisibility(VISIBLE);
    }

    /**
     * Null entries are skipped, so views that may be absent can be passed safely together with
     * others.
     */
    public final void showViews(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(VISIBLE);
        }
    }

    public final void hideViews(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setVisibility(GONE);
        }
    }

    /**
     * Only 0 and 2 reach the controller; any other value, or a missing controller, does nothing.
     */
    private void setShowMode(int mode) {
        if (naviPresenter == null) {
            return;
        }
        switch (mode) {
            case 0:
            case 2:
                naviPresenter.applyNavModeIndex(mode);
        }
    }

    /**
     * Without a controller it returns before storing the mode, so broadcastMode keeps its old
     * value. Otherwise it stores the mode, sets the day/night icon pair and label, and reports the
     * mode through onMapModeChanged.
     */
    private void setBroadcastMode(int mode) {
        if (naviPresenter == null) {
            return;
        }
        broadcastMode = mode;
        switch (mode) {
            case STATE_BROADCAST_DETAIL:
                broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_day), getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_night), night);
                broadcastButton.setText("详细");
                break;
            case STATE_BROADCAST_SIMPLE:
                broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_day), getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_night), night);
                broadcastButton.setText("简洁");
                break;
            case STATE_BROADCAST_MUTE:
                broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_day), getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_night), night);
                broadcastButton.setText("静音");
                break;
        }

        if (null != settingListener) {
            settingListener.onMapModeChanged(mode);
        }
    }

    /**
     * Ends the loading overlay that showMapOverlay started: when the info group is hidden, it
     * posts the hide animation, which makes the group visible again. Posting defers the work to
     * the view's message queue.
     */
    public void hideEnlargedMap() {
        if (infoGroupHidden) {
            post(this::hideCalRouteLoading);
        }
        infoGroupHidden = false;
    }

    public final void showMapOverlay() {
        if (!infoGroupHidden) {
            // INVISIBLE rather than GONE keeps the group's measured height, which the later hide
            // animation reads.
            naviInfoGroup.setVisibility(INVISIBLE);
            post(this::stopCalRouteLoading);
        }
        infoGroupHidden = true;
    }

    /**
     * Replaces any earlier custom content. Because a parent is passed, the returned view is
     * customBottomLayout itself, not the root of the inflated layout.
     */
    @Override
    public View inflateView(@LayoutRes int layoutResID) {
        customBottomLayout.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutResID, customBottomLayout);
    }

    @Override
    public void onResume() {
        this.state = STATE_RESUMED;
        if (null != navigatorLayerRoot) {
            navigatorLayerRoot.onResume();
        }
    }

    @Override
    public void onPause() {
        this.state = STATE_PAUSED;
        if (null != navigatorLayerRoot) {
            navigatorLayerRoot.onPause();
        }
    }

    @Override
    public void onStop() {
        this.state = STATE_STOPPED;
        if (null != navigatorLayerRoot) {
            navigatorLayerRoot.onStop();
        }
    }

    /**
     * Removes the view layer before destroying the root and releases the controller. It then stops
     * the status-bar items started in onCreate and unregisters the time receiver in case AUTO mode
     * registered it.
     */
    @Override
    public void onDestroy() {
        this.state = STATE_DESTROYED;
        cancelRouteRequest();
        if (null != navigatorLayerRoot) {
            navigatorLayerRoot.removeViewLayer(navigatorLayerView);
            navigatorLayerRoot.onDestroy();
        }

        if (naviPresenter != null) {
            naviPresenter.release();
            naviPresenter = null;
        }

        statusBar.releaseItems();
        TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
    }

    /**
     * 隐藏建议行驶道视图
     */
    public void hideDriveWayView() {
        // Clearing the flag also stops updateOverviewMode from showing the image again.
        driveWayVisible = false;
        driveWayView.setVisibility(GONE);
    }

    public void showOrderNaviLayout() {
        ((RelativeLayout.LayoutParams) driveWayView.getLayoutParams()).topMargin = DensityUtil.dpToPx(getContext(), 6);
        showViews(naviInfoView, broadcastButton, trafficProgressBar, speedView);
        showViews(reportButton);
    }

    @Override
    public void setHostView(Object object) {
        // Draws the browse-mode route. Any earlier line is removed first, and only a NavDriveRoute
        // with at least one traffic item produces a new one; any other argument just clears the
        // line.
        removeRouteLine();
        NavDriveRoute route = null;
        if (object instanceof NavDriveRoute) {
            route = (NavDriveRoute) object;
        }

        if (null != route && null != route.getTrafficItems() && route.getTrafficItems().size() > 0) {

            // Three parallel arrays, one entry per traffic item. For example, a smooth item from
            // point 0 and a jam item from point 12 give colours [smooth, jam], matching border
            // colours, and colorIndex [0, 12].
            int[] trafficColors = new int[route.getTrafficItems().size()];
            int[] borderColors = new int[route.getTrafficItems().size()];
            int[] colorIndex = new int[route.getTrafficItems().size()];
            for (int i = 0; i < route.getTrafficItems().size(); i++) {
                NavRouteTrafficItem trafficItem = route.getTrafficItems().get(i);
                colorIndex[i] = trafficItem.getFrom();
                int colorId, borderColorId;
                switch (trafficItem.getTrafficStatus()) {
                    case TRAFFIC_SMOOTH:
                        colorId = R.color.color_traffic_smooth;
                        borderColorId = R.color.color_traffic_stroke_smooth;
                        break;
                    case TRAFFIC_SLOW:
                        colorId = R.color.color_traffic_slow;
                        borderColorId = R.color.color_traffic_stroke_slow;
                        break;
                    case TRAFFIC_VERY_SLOW:
                        colorId = R.color.color_traffic_very_slow;
                        borderColorId = R.color.color_traffic_stroke_very_slow;
                        break;
                    case TRAFFIC_JAM:
                        colorId = R.color.color_traffic_jam;
                        borderColorId = R.color.color_traffic_stroke_jam;
                        break;
                    // Any status not listed above, including unknown, uses the unknown colours.
                    default:
                        colorId = R.color.color_traffic_unknown;
                        borderColorId = R.color.color_traffic_stroke_unknown;
                }
                trafficColors[i] = ContextCompat.getColor(getContext(), colorId);
                borderColors[i] = ContextCompat.getColor(getContext(), borderColorId);
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            // The line is 15 dp wide with a 6 px border and direction arrows. The ARGB colour type
            // tells the map that the colour arrays hold colour values rather than texture indices.
            polylineOptions.addAll(route.getRoutePoints()).arrow(true)
                    .lineType(0)
                    .arrowSpacing(150)
                    .zIndex(110).level(1)
                    .width(DensityUtil.dpToPx(getContext(), 15))
                    .clickable(false)
                    .borderWidth(6)
                    .borderColors(borderColors)
                    .colors(trafficColors, colorIndex).colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
            // The reference is kept so removeRouteLine, switchToNaviMode and the next setHostView
            // call can remove the line.
            routePolyline = navigatorLayerRoot.getMapApi().addPolyline(polylineOptions);
        }
    }

}
