/*
 * Overlays the app's own guidance panels and buttons on an AMap navigation map view and drives
 * them from AMap navigation SDK callbacks. setNaviView must run before setOptions and onCreate,
 * because both reach into naviView. onCreate reads saved preferences and, through initNavigation,
 * registers naviListener and parallelRoadListener; onDestroy removes them. naviListener keeps the
 * shared fields naviInfo, cameraInfo, laneVisible and crossVisible current, and applyViewMode and
 * the lane and cross callbacks read them to decide which panels show. Clicks go through onClick to
 * the SDK or the SettingListener, and applyNightMode pushes the day or night theme to the child
 * views.
 */
package com.briletia.driver.map.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import app.navigation.MapMarker;
import app.ui.BroadcastController;
import app.ui.NightModeAware;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.driver.map.AMapConverter;
import com.briletia.driver.map.R;
import com.briletia.car.driver.order.widget.AlarmParkingView;
import com.briletia.driver.map.navi.view.CalRouteLoadingView;
import com.briletia.car.driver.navi.view.CommonButtonView;
import com.briletia.driver.map.navi.view.CurrentRoadView;
import com.briletia.driver.map.navi.view.DayNightFrameLayout;
import com.briletia.driver.map.navi.view.ExitNaviView;
import com.briletia.driver.map.navi.view.GDDriveWayView;
import com.briletia.driver.map.navi.view.GDMinNaviInfoView;
import com.briletia.driver.map.navi.view.NavigateInfoView;
import com.briletia.driver.map.navi.view.NavigationStatusBarView;
import com.briletia.driver.map.navi.view.OverviewButtonView;
import com.briletia.driver.map.navi.view.ParallelButtonView;
import com.briletia.driver.map.navi.view.RecalcButtonView;
import com.briletia.driver.map.navi.view.SpeedView;
import com.briletia.car.driver.navi.view.TrafficProgressBar;
import com.briletia.car.driver.navi.utils.TimeBroadcastReceiver;

import java.util.List;

import map.navi2.DayNightHelper;
import map.navi2.DensityUtil;
import map.navi2.GeoUtils;
import map.navi2.Logger2;
import map.navi2.MapIconHelper;
import map.navi2.PopupTip;
import map.navi2.PreferenceHelper;
import map.overlay.AMapAdapter;

import org.jetbrains.annotations.Nullable;

/**
 * Acts as the single click listener for its buttons, and as a time-change callback so that AUTO
 * day/night mode can follow the clock.
 */
public class GDNaviView extends T3AbsNaviView implements View.OnClickListener, TimeBroadcastReceiver.OnTimeChangeCallBack {

    /**
     * Log tag passed to every Logger2 call in this class.
     */
    public static final  String TAG = "<TM>GDNaviView";

    //导航信息
    public AMapNavi aMapNavi;
    /**
     * Latest guidance snapshot from onNaviInfoUpdate. It is null until the first update and is
     * reset to null by initNavigation, so the traffic bar and the parallel-road tips both check
     * for null before using it.
     */
    public NaviInfo naviInfo;
    /**
     * The camera picked by updateCameraInfo, or null when no camera of type 0 was reported;
     * evaluateSpeed gets -1 for its speed and distance when this is null.
     */
    public AMapNaviCameraInfo cameraInfo;

    //view options
    public NaviViewOptions options;
    /**
     * Rebuilt from scratch on every applyViewOptions call and then handed to naviView.
     */
    public AMapNaviViewOptions viewOptions;
    /**
     * Set in onCreate from the saved "navigationModeKey" (1 is DAY, 2 is NIGHT, anything else is
     * AUTO), and replaced in setOptions whenever the options carry a non-null mode.
     */
    public NaviViewOptions.DayNightMode dayNightMode;
    /**
     * Created in setOptions from the camera options; while it is null, onNaviInfoUpdate skips
     * speed evaluation entirely.
     */
    public com.briletia.driver.map.tools.OverSpeedDetector naviHelper;

    //view state
    public boolean resumed;
    /**
     * Becomes true in showLaneInfo and false in hideLaneInfo, so applyViewMode can restore the
     * lane view after leaving overview.
     */
    public boolean laneVisible = false;
    /**
     * True while an intersection or 3D cross view is shown; while it is true the mini info view
     * replaces the full guidance panels.
     */
    public boolean crossVisible = false;
    /**
     * Resolved from dayNightMode and flipped by onTimeChanged in AUTO mode; every themed child and
     * the broadcast icons read it.
     */
    public boolean nightMode;
    /**
     * Last show mode reported by the map view: 2 is overview (the overview button is checked only
     * then), 1 is normal guidance, and 3 only shows the broadcast button. initNavigation resets it
     * to 1.
     */
    public int mode = 1;
    /**
     * Voice mode: 1 concise, 2 detailed, 3 mute, judging by the button labels. It defaults to 2
     * from the preferences.
     */
    public int broadcastMode;

    //pending events
    public boolean layoutPending;
    /**
     * True when the parallel-road tip may be shown again; it is cleared and the time saved as soon
     * as a tip is scheduled.
     */
    public boolean parallelTipsPending;

    // view components
    public AMapNaviView naviView;
    /**
     * One adapter serves as the map-loaded, marker-click and camera-change listener. It is created
     * in setNaviView and returned by getMap.
     */
    public AMapAdapter map;
    public SpeechListener tts;
    /**
     * Fetched in bindViews during construction, so it is already available when onCreate reads
     * from it.
     */
    public PreferenceHelper prefs;

    public ViewGroup             overlayContainer;
    public NavigationStatusBarView   statusBar;
    public GDMinNaviInfoView minNaviInfoView;
    public GDDriveWayView driveWayView;
    public NavigateInfoView navigateInfoView;
    public ParallelButtonView switchRoadButton, switchElevateButton;
    public OverviewButtonView      overviewButton;
    /**
     * Hosts the view passed to setSecurityView; setSafetyPlaceholderHeight shows it, hides it and
     * sizes it.
     */
    public DayNightFrameLayout safetyContainer;
    public View securityView;
    public CommonButtonView        broadcastButton, reportButton;
    public ExitNaviView       exitButton;
    public RecalcButtonView       recalcButton;
    public AlarmParkingView      alarmParkingView;
    public SpeedView               speedView;
    public CurrentRoadView       currentRoadView;
    public TrafficProgressBar      trafficProgressBar;
    /**
     * Holds at most one caller layout at a time, because inflateView empties it first.
     */
    public FrameLayout             customBottomLayout;
    /**
     * Made INVISIBLE while the route is loading and shown again after the loading animation
     * finishes.
     */
    public LinearLayout infoGroup;
    public CalRouteLoadingView     routeLoadingView;
    public NaviView.OverSpeedListener overSpeedListener;
    public NaviView.SettingListener settingListener;
    /**
     * Built in bindViews around a ViewStub; the mode chosen in its picker comes back through
     * onBroadcastModeSelected.
     */
    public  BroadcastController broadcastController;

    /**
     * Both constructors inflate and bind right away, so every view field is set before any
     * lifecycle call.
     */
    public GDNaviView(Context context) {
        super(context);
        init(context);
    }

    public GDNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Restores the saved voice mode and day/night mode, gets the shared AMapNavi instance, then
     * starts the map view and the status bar before initNavigation wires the listeners and resets
     * the panels.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始化界面参数
        broadcastMode = prefs.getInt("key_broadcast_mode", 2);
        // The tip is pending once the last showing is more than 43,200,000 ms (12 hours) old. For
        // example, a tip shown 13 hours ago passes this check, but one shown 11 hours ago does
        // not.
        parallelTipsPending = prefs.getLong("navi_parallel_tips_show") < System.currentTimeMillis() - 43200000L;

        // This local variable shadows the show-mode field; it only chooses dayNightMode.
        int mode = prefs.getInt("navigationModeKey", 0);
        if (mode == 1) {
            dayNightMode = NaviViewOptions.DayNightMode.DAY;
        } else if (mode == 2) {
            dayNightMode = NaviViewOptions.DayNightMode.NIGHT;
        } else {
            dayNightMode = NaviViewOptions.DayNightMode.AUTO;
        }

        // If getInstance throws, aMapNavi stays null and initNavigation registers no listeners.
        // setBroadcastMode also checks for null before calling the SDK.
        try {
            aMapNavi = AMapNavi.getInstance(getContext().getApplicationContext());
            //关闭导航自身的播报
            aMapNavi.setUseInnerVoice(false,false);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        naviView.onCreate(null);
        statusBar.startItems();
        //更新夜间模式
        nightMode = DayNightHelper.isNightMode(this.dayNightMode);
        //init navi views
        initNavigation();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    /**
     * Forwards the pause to the map view and clears resumed, which makes showModeCross ignore 3D
     * cross events until onResume.
     */
    @Override
    public void onPause() {
        naviView.onPause();
        resumed = false;
    }

    /**
     * Forwards the resume to the map view and sets resumed, which lets showModeCross show 3D cross
     * views again.
     */
    @Override
    public void onResume() {
        naviView.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {

    }

    /**
     * Stops the time callback and removes the SDK listeners before destroying the map view, so no
     * further callbacks reach views that are being torn down.
     */
    @Override
    public void onDestroy() {
        statusBar.releaseItems();
        //注销时间广播
        TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        removeNaviListeners();
        minNaviInfoView.reset();
        naviView.onDestroy();
    }

    /**
     * Accepts null; navigation text is then only logged and never spoken.
     */
    @Override
    public void setTts(@Nullable SpeechListener speechListener) {
        tts = speechListener;
    }

    @Override
    public void setGuideMode(int guideMode) {

    }

    /**
     * Only feature 1, the full guidance panel, is handled; any other feature value does nothing.
     */
    @Override
    public void setFeatureEnabled(int feature, boolean flag) {
        if (feature == 1) {
            navigateInfoView.setVisible(flag);
        }

    }

    /**
     * LayoutInflater.inflate with a non-null root attaches the new layout to it and returns the
     * root, so callers receive customBottomLayout and not the inflated child.
     */
    @Override
    public View inflateView(@LayoutRes int layoutId) {
        customBottomLayout.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutId, customBottomLayout);
    }

    /**
     * Stores the listener that onClick, setBroadcastMode and the other callbacks report to; it may
     * be null.
     */
    @Override
    public void setOnSettingListener(NaviView.SettingListener listener) {
        settingListener = listener;
    }

    /**
     * Stores the listener that onNaviInfoUpdate notifies about over-speed state and alarms; it may
     * be null.
     */
    @Override
    public void setOnOverSpeedListener(NaviView.OverSpeedListener listener) {
        overSpeedListener = listener;
    }

    /**
     * Picking the mode that is already active only closes the picker and shows the button again,
     * so icons, the SDK mode and onMapModeChanged change only on a real switch.
     */
    public final void onBroadcastModeSelected(int mode) {
        if (mode != broadcastMode) {
            setBroadcastMode(mode);
        } else {
            broadcastController.hide();
            broadcastButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the map view's show-mode callback. Mode 2 hides every guidance panel. Mode 1
     * restores panels depending on crossVisible: with a cross shown, only the mini info view comes
     * back; otherwise the full panel, traffic bar and buttons come back, and the lane view appears
     * only if laneVisible is true. Mode 3 only shows the broadcast button.
     */
    public void applyViewMode(int mode) {
        this.mode = mode;
        if (mode == 2) {
            hideViews(driveWayView, trafficProgressBar, broadcastButton, reportButton,
                    navigateInfoView, minNaviInfoView);
        } else if (mode == 1) {
            if (crossVisible) {
                showViews(minNaviInfoView);
                hideViews(driveWayView, navigateInfoView, trafficProgressBar,
                        broadcastButton, reportButton);
            } else {
                showViews(reportButton);
                showViews(navigateInfoView, trafficProgressBar, broadcastButton);
                hideViews(minNaviInfoView);
                driveWayView.setVisibility(laneVisible ? View.VISIBLE : View.GONE);
            }
        } else if (mode == 3) {
            showViews(broadcastButton);
        }
        overviewButton.setChecked(mode == 2);
        //广播详情提示框关闭
        broadcastController.hide();
    }

    /**
     * Each mode gets a day/night icon pair and a label. Only modes 1 and 2 go to the SDK; mute (3)
     * is enforced in onGetNavigationText by not calling tts. Every path closes the picker, shows
     * the button again and reports the mode.
     */
    private void setBroadcastMode(int mode) {
        broadcastMode = mode;
        if (mode == 1) {
            broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_day),
                    getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_night),
                    nightMode);
            broadcastButton.setText("简洁");
            //简洁播报
            if (aMapNavi != null) aMapNavi.setBroadcastMode(1);
        } else if (mode == 2) {
            broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_day),
                    getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_night),
                    nightMode);
            broadcastButton.setText("详细");
            //详细播报
            if (aMapNavi != null) aMapNavi.setBroadcastMode(2);
        } else if (mode == 3) {
            broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_day),
                    getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_night),
                    nightMode);
            broadcastButton.setText("静音");
            //静音就是停止播报
        }
        broadcastController.hide();
        broadcastButton.setVisibility(View.VISIBLE);
        // The listener receives the voice mode through onMapModeChanged, including on the initial
        // call from initNavigation.
        if (settingListener != null) {
            settingListener.onMapModeChanged(mode);
        }
    }

    /**
     * Looks up the children of view_order_navi_overlay and registers this view as click listener
     * for seven buttons; onClick then tells them apart by view id.
     */
    public final void bindViews(Context context) {
        overlayContainer = findViewById(R.id.rl_overlay_navi);
        statusBar = findViewById(R.id.navi_status_bar);
        navigateInfoView = findViewById(R.id.nav_info_view);
        minNaviInfoView = findViewById(R.id.nav_info_view_min);
        driveWayView = findViewById(R.id.drive_way_view);
        alarmParkingView = findViewById(R.id.alarm_view);
        trafficProgressBar = findViewById(R.id.traffic_progress_bar);
        overviewButton = findViewById(R.id.overview_button_view);
        safetyContainer = findViewById(R.id.safety_button_view);
        switchElevateButton = findViewById(R.id.switch_elevate_view);
        switchRoadButton = findViewById(R.id.switch_road_view);
        reportButton = findViewById(R.id.navi_report_view);
        currentRoadView = findViewById(R.id.current_road_view);
        speedView = findViewById(R.id.navi_speed_over_view);
        exitButton = findViewById(R.id.exit_button_view);
        recalcButton = findViewById(R.id.recalculate_button_view);
        routeLoadingView = findViewById(R.id.cal_route_loading_view);
        infoGroup = findViewById(R.id.navi_info_group);
        broadcastButton = findViewById(R.id.navi_broadcast_view);
        // The broadcast button starts out in the selected state.
        broadcastButton.setSelected(true);//选中
        ViewStub broadcastModeStub = findViewById(R.id.navi_broadcast_group);
        broadcastController = new BroadcastController(broadcastModeStub, this::onBroadcastModeSelected);
        customBottomLayout = findViewById(R.id.fl_custom_bottom);
        overviewButton.setOnClickListener(this);
        switchElevateButton.setOnClickListener(this);
        switchRoadButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        broadcastButton.setOnClickListener(this);
        recalcButton.setOnClickListener(this);
        prefs = PreferenceHelper.getInstance(context);
    }

    /**
     * Inflates the overlay layout into this view and binds its children; the constructors call
     * this before anything else.
     */
    public final void init(Context context) {
        View.inflate(context, R.layout.view_order_navi_overlay, this);
        bindViews(context);
    }

    /**
     * 绑定高德导航View，并把地图监听交给AMapAdapter
     */
    public void setNaviView(AMapNaviView naviView) {
        // The map view reference must be set before setOptions, onCreate, applyNightMode or
        // setMapScreenShotListener use it.
        this.naviView = naviView;
        naviView.setOnMapLoadedListener(map = new AMapAdapter(naviView.getMap(), false));
        naviView.setOnMarkerClickListener(map);
        naviView.setOnCameraChangeListener(map);
    }

    @Override
    public void setHostView(Object view) {

    }

    /**
     * With no map yet, the callback gets null right away. Otherwise the captured bitmap is
     * combined with naviView and this overlay by GeoUtils.composeScreenShot before it is handed
     * on. Results arrive only through the one-argument overload, because the two-argument overload
     * is empty.
     */
    @Override
    public void setMapScreenShotListener(final NaviView.MapScreenShotCallback callback) {
        AMap map = naviView != null ? naviView.getMap() : null;
        if (map == null) {
            if (callback != null) callback.onMapScreenShot(null);
            return;
        }
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (callback != null) {
                    Bitmap shot = bitmap;
                    shot = GeoUtils.composeScreenShot(shot, naviView, GDNaviView.this);
                    callback.onMapScreenShot(shot);
                }
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {

            }
        });
    }

    /**
     * 设置安全保密View
     */
    @Override
    public void setSecurityView(View securityView) {
        // Each call adds the given view at full size inside safetyContainer and makes the
        // container visible; applyNightMode themes it only if it implements NightModeAware.
        this.securityView = securityView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        safetyContainer.addView(securityView, params);
        safetyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 安全保密的占位高度
     */
    @Override
    public void setSafetyPlaceholderHeight(int height) {
        // A positive height shows the container at that many pixels, for example 120 gives a
        // visible 120 px block; zero or a negative value hides it with GONE.
        if (height > 0) {
            safetyContainer.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = safetyContainer.getLayoutParams();
            params.height = height;
            safetyContainer.setLayoutParams(params);
        } else {
            safetyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public AMapAdapter getMap() {
        return map;
    }

    /**
     * A null argument falls back to default options. The day/night mode changes only when the
     * options carry one. The over-speed detector is rebuilt from the camera options before the map
     * and theme options are reapplied.
     */
    @Override
    public void setOptions(NaviViewOptions options) {
        if (options == null) {
            options = new NaviViewOptions();
        }
        this.options = options;
        NaviViewOptions.DayNightMode mode = options.getDayNightMode();
        if (mode != null) {
            dayNightMode = mode;
        }
        //在这里区分是否是夜间模式
        nightMode = DayNightHelper.isNightMode(dayNightMode);

        naviHelper = new com.briletia.driver.map.tools.OverSpeedDetector(this.options.getCameraOptions());
        applyViewOptions();
        applyNightMode();
    }

    /**
     * 更新夜间模式
     */
    @Override
    public void onTimeChanged() {
        //如果不是按照时间段，不能在这里更新
        if (dayNightMode != NaviViewOptions.DayNightMode.AUTO) {
            return;
        }
        // Runs only in AUTO mode, and only calls applyNightMode when the clock-based flag actually
        // differs. For example, when evening turns it from false to true, the theme is applied
        // once, and later ticks with the same value do nothing.
        boolean isNightMode = DayNightHelper.isNightNow();
        if (this.nightMode != isNightMode) {
            this.nightMode = isNightMode;
            applyNightMode();
        }
    }

    /**
     * The notch rectangle is adjusted by DensityUtil before the status bar rebuilds its layout
     * around it.
     */
    @Override
    public void setNotchRect(Rect rect) {
        statusBar.rebuildLayout(DensityUtil.adjustRect(getContext(), rect));
    }

    /**
     * The overlay container's layout params must be MarginLayoutParams for this cast to work; only
     * the bottom margin changes.
     */
    @Override
    public void setOverlayBottom(int bottom) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) overlayContainer.getLayoutParams();
        lp.bottomMargin = bottom;
        overlayContainer.setLayoutParams(lp);
    }

    @Override
    public Object getHostView() {
        return naviView;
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
     * Registers both SDK listeners, puts the panels back into their starting visibility, gives the
     * mini info view the map, and reapplies broadcastMode so the button matches the saved mode. It
     * then resets lane, cross, info and mode state and starts the route-loading display.
     */
    public final void initNavigation() {
        if (aMapNavi != null) {
            //绑定导航监听和平行路监听
            aMapNavi.addParallelRoadListener(parallelRoadListener);
            aMapNavi.addAMapNaviListener(naviListener);
        }
        // initViews;
        showViews(overviewButton, navigateInfoView, trafficProgressBar,
                broadcastButton, currentRoadView, speedView, exitButton);
        hideViews(minNaviInfoView, recalcButton, reportButton);
        navigateInfoView.resetViews();
        minNaviInfoView.reset();
        minNaviInfoView.setAMap(naviView.getMap());
        setBroadcastMode(broadcastMode);

        laneVisible = false;
        crossVisible = false;
        naviInfo = null;
        mode = 1;
        startRouteLoading();
    }

    /**
     * Undoes the two registrations from initNavigation; it does nothing when aMapNavi is null.
     */
    public final void removeNaviListeners() {
        if (aMapNavi != null) {
            aMapNavi.removeParallelRoadListener(parallelRoadListener);
            aMapNavi.removeAMapNaviListener(naviListener);
        }
    }

    /**
     * Only the first call while no load is pending hides infoGroup and posts the loading view's
     * showAnimated. Later calls just keep layoutPending true until flushPendingLayout clears it on
     * the next navigation info update.
     */
    public final void startRouteLoading() {
        if (!layoutPending) {
            infoGroup.setVisibility(View.INVISIBLE);
            post(GDNaviView.this::dismissRouteLoading);
        }
        layoutPending = true;
    }

    /**
     * Null entries are skipped, so views that were never found can be passed safely.
     */
    public final void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden panels give up their layout space.
     */
    public final void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers for time changes only in AUTO mode and unregisters otherwise. It then builds new
     * map view options, which replace the SDK's built-in layout with this overlay's own controls,
     * installs a listener that routes show-mode changes to applyViewMode, and applies the exit
     * button title.
     */
    public void applyViewOptions() {
        //是否是自动夜间，注册广播
        if (dayNightMode == NaviViewOptions.DayNightMode.AUTO) {
            TimeBroadcastReceiver.getInstance().register(getContext(), this);
        } else {
            TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        }

        viewOptions = new AMapNaviViewOptions();
        viewOptions.setLayoutVisible(false);//布局是否可见,这里使用自定义的布局
        viewOptions.setTrafficLine(false);//是否根据路况来绘制路线的交通状态
        viewOptions.setAutoChangeZoom(true);//是否自动缩放地图
        viewOptions.setAutoLockCar(true);//是否自动锁车
        viewOptions.setDrawBackUpOverlay(true);
        viewOptions.setAfterRouteAutoGray(true);//走过的路线是否置灰
        // The delay comes from NaviViewOptions and sets how long after a manual map gesture the
        // view locks back onto the car.
        viewOptions.setLockMapDelayed(options.getAutoOverviewDelayMs());//地图位置锁定延迟事件，用户手动操作地图后，多久回到小车位置
        viewOptions.setLeaderLineEnabled(Color.parseColor("#FA5A5A"));//小车位置距离目标点的引导线的颜色
        viewOptions.setPointToCenter(options.getStartRatio(), options.getEndRatio());//导航时小车在屏幕上的位置
        viewOptions.setCarBitmap(options.getGuideBitmap());//小车的icon
        viewOptions.setStartPointBitmap(options.getArrowBitmap());//路线起点的bitmap
        viewOptions.setEndPointBitmap(options.getCameraBitmap());//路线终点的bitmap
        //----------自定义-----------
        RouteOverlayOptions odt = MapIconHelper.buildRouteOverlayOptions(getContext());
        // An empty Rect is passed as the fallback padding for when the options provide none.
        odt.setRect(options.getMapPaddingOrDefault(new Rect()));//地图显示padding
        viewOptions.setRouteOverlayOptions(odt);

        naviView.setViewOptions(viewOptions);

        // Only onNaviViewShowMode acts; every other callback is a no-op, and onNaviBackClick
        // returns false.
        naviView.setAMapNaviViewListener(new AMapNaviViewListener() {
            @Override
            public void onNaviSetting() {

            }

            @Override
            public void onNaviCancel() {

            }

            @Override
            public boolean onNaviBackClick() {
                return false;
            }

            @Override
            public void onNaviMapMode(int mode) {

            }

            @Override
            public void onNaviTurnClick() {

            }

            @Override
            public void onNextRoadClick() {

            }

            @Override
            public void onScanViewButtonClick() {

            }

            @Override
            public void onLockMap(boolean isLock) {

            }

            @Override
            public void onNaviViewLoaded() {

            }

            @Override
            public void onMapTypeChanged(int typeCode) {

            }

            @Override
            public void onNaviViewShowMode(int showMode) {
                applyViewMode(showMode);
            }
        });

        // The exit button keeps its layout text unless the options carry a non-empty title.
        if (!TextUtils.isEmpty(options.getTitle())) {
            exitButton.setText(options.getTitle());
        }
    }

    /**
     * Changes the map style on the options object held by naviView, then themes each child that is
     * not null. The security view is themed only when it implements NightModeAware.
     */
    public void applyNightMode() {
        //获取地图上设置的viewOptions，改变地图模式
        naviView.getViewOptions().setMapStyle(nightMode ? MapStyle.NIGHT : MapStyle.DAY, null);
        if (overviewButton != null) {
            overviewButton.processNightMode(nightMode);
        }
        if (switchRoadButton != null) {
            switchRoadButton.processNightMode(nightMode);
        }
        if (switchElevateButton != null) {
            switchElevateButton.processNightMode(nightMode);
        }
        if (safetyContainer != null) {
            safetyContainer.setNightMode(nightMode);
        }

        if (securityView != null && securityView instanceof NightModeAware) {
            ((NightModeAware) securityView).processNightMode(nightMode);
        }
        if (recalcButton != null) {
            recalcButton.processNightMode(nightMode);
        }
        if (reportButton != null) {
            reportButton.applyTheme(nightMode);
        }
        if (broadcastButton != null) {
            broadcastButton.applyTheme(nightMode);
        }
        if (broadcastController != null) {
            broadcastController.processNightMode(nightMode);
        }
        if (currentRoadView != null) {
            currentRoadView.processNightMode(nightMode);
        }
        if (statusBar != null) {
            statusBar.setNightMode(nightMode);
        }
        if (exitButton != null) {
            exitButton.processNightMode(nightMode);
        }
        if (minNaviInfoView != null) {
            minNaviInfoView.processNightMode(nightMode);
        }
    }

    /**
     * Called on every navigation info update, but only the first one after startRouteLoading posts
     * the reveal animation, because layoutPending is then cleared.
     */
    public final void flushPendingLayout() {
        if (layoutPending) {
            post(GDNaviView.this::showInfoGroupAnimated);
        }
        layoutPending = false;
    }

    /**
     * Shows a tip only when one is pending, guidance info exists and the current step has less
     * than 1500 left. For example, 1200 passes, while 1500 or more returns. The pending flag and
     * the saved time are updated before scheduling, so the 12-hour gap in onCreate starts now, and
     * the tip appears one second later.
     */
    public final void maybeShowParallelTipsLocal(final boolean mainRoad) {
        if (!parallelTipsPending || naviInfo == null) {
            return;
        }
        if (naviInfo.getCurStepRetainDistance() >= 1500) {
            return;
        }

        parallelTipsPending = false;
        prefs.putLong("navi_parallel_tips_show", System.currentTimeMillis());
        Logger2.info(TAG, "showParallelTips");
        if (mainRoad) {
            switchRoadButton.postDelayed(GDNaviView.this::showSwitchRoadTips, 1000L);
        } else {
            switchElevateButton.postDelayed(GDNaviView.this::showSwitchElevateTips, 1000L);
        }
    }

    /**
     * Completion step of showInfoGroupAnimated, run by the loading view once its hide animation
     * finishes.
     */
    private void showInfoGroup() {
        infoGroup.setVisibility(View.VISIBLE);
    }

    //收起算路动画后显示导航信息
    private void showInfoGroupAnimated() {
        // Passes infoGroup's current height and showInfoGroup as the completion callback to the
        // loading view's hide animation.
        routeLoadingView.animateHide(infoGroup.getHeight(), this::showInfoGroup);
    }

    /**
     * Posted by startRouteLoading, so the loading view animates in on the next message-loop pass
     * after infoGroup is hidden.
     */
    private void dismissRouteLoading() {
        routeLoadingView.showAnimated();
    }

    /**
     * Runs one second after scheduling, so it checks that the button is still attached before
     * anchoring the popup to it.
     */
    private void showSwitchRoadTips() {
        if (switchRoadButton.isAttachedToWindow()) {
            new PopupTip(getContext(), nightMode, false)
                    .show(switchRoadButton, "不在主路上? 可点击切换主辅路", 10);
        }
    }

    /**
     * Same one-second delay and attach check as the main/side road tip, anchored to the
     * elevated-road button.
     */
    private void showSwitchElevateTips() {
        if (switchElevateButton.isAttachedToWindow()) {
            new PopupTip(getContext(), nightMode, false)
                    .show(switchElevateButton, "不在高架桥上? 可点击切换桥上桥下", 10);
        }
    }

    /**
     * Receives the AMap guidance callbacks while registered by initNavigation; each callback
     * updates shared state and toggles the overlay panels.
     */
    public SimpleNaviListener naviListener = new SimpleNaviListener() {

        @Override
        public void onNaviRouteNotify(@org.jetbrains.annotations.Nullable AMapNaviRouteNotifyData data) {
            Logger2.info(TAG, "onNaviRouteNotify： " + data.getNotifyType() + ", reason:" + data.getReason());
        }

        // Stores the info, finishes any pending route-loading layout, evaluates speed against the
        // nearest type-0 camera, and then pushes road name, guidance and traffic progress to the
        // panels.
        @Override
        public void onNaviInfoUpdate(NaviInfo info) {
            naviInfo = info;
            flushPendingLayout();
            // Road class value passed to evaluateSpeed when the current step or link index is out
            // of range for the path.
            int curLinkClass = 9;
            if (naviHelper != null) {
                AMapNaviPath path = aMapNavi.getNaviPath();
                // Bounds checks keep stale step or link indices from throwing when the path has
                // fewer steps or links than the info reports.
                if (path.getSteps().size() > info.getCurStep()) {
                    AMapNaviStep step = path.getSteps().get(info.getCurStep());
                    if (step.getLinks().size() > info.getCurLink()) {
                        curLinkClass = step.getLinks().get(info.getCurLink()).getRoadClass();
                    }
                }
                // Missing camera speed and distance, and the fourth argument, are passed as -1.
                int c = naviHelper.evaluateSpeed(info.getCurrentSpeed(),
                        cameraInfo != null ? cameraInfo.getCameraSpeed() : -1,
                        cameraInfo != null ? cameraInfo.getCameraDistance() : -1,
                        -1, curLinkClass);
                // Results 1 and 3 mark the speed as over the limit. Result 2 does not set that
                // flag, but it does trigger onOverSpeedAlarm with the detector's last record.
                speedView.updateSpeed(info.getCurrentSpeed(), (c == 3 || c == 1));
                //如果有回调则处理回调事件
                if (overSpeedListener != null) {
                    overSpeedListener.onOverSpeedStateChanged(c == 3 || c == 1, cameraInfo != null);
                    if (c == 2) {
                        overSpeedListener.onOverSpeedAlarm(naviHelper.getLastRecord());
                    }
                }
            }
            // A single converted object feeds both the full and the mini info view, so they always
            // show the same guidance.
            MapMarker guideInfo = AMapConverter.toGuideInfo(aMapNavi, info);
            currentRoadView.setText(info.getCurrentRoadName());
            navigateInfoView.setNaviInfo(guideInfo);
            minNaviInfoView.setNaviInfo(guideInfo);
            // Called directly so the traffic bar follows the new remaining distance without
            // waiting for a separate traffic callback.
            onTrafficStatusUpdate();
        }

        @Override
        public void onTrafficStatusUpdate() {
            AMapNaviPath path = aMapNavi.getNaviPath();
            if (path != null) {
                List<AMapTrafficStatus> statusList = path.getTrafficStatuses();
                int total = path.getAllLength();
                int remain = naviInfo != null ? naviInfo.getPathRetainDistance() : path.getAllLength();
                trafficProgressBar.update(total, remain, statusList);
            }
        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
            GDNaviView.this.cameraInfo = null;
            if (cameraInfos != null) {
                for (AMapNaviCameraInfo cameraInfo : cameraInfos) {
                    if (cameraInfo.getCameraType() == 0) {
                        GDNaviView.this.cameraInfo = cameraInfo;
                        break;
                    }
                }
            }
        }

        @Override
        public void onGetNavigationText(int type, String text) {
            Logger2.info(TAG, "导航播报： " + text);
            if (broadcastMode != 3 && tts != null) {
                tts.onSpeech(text);
            }
        }

        @Override
        public void onUpdateGpsSignalStrength(int signal) {
            navigateInfoView.updateGpsSignal(signal);
        }

        @Override
        public void showLaneInfo(AMapLaneInfo laneInfo) {
            laneVisible = true;
            if (!crossVisible && mode != 2) {
                driveWayView.setVisibility(View.VISIBLE);
            }
            driveWayView.showLaneInfo(laneInfo);
            minNaviInfoView.showLaneInfo(laneInfo);
        }

        @Override
        public void hideLaneInfo() {
            laneVisible = false;
            driveWayView.setVisibility(View.GONE);
            minNaviInfoView.hideDriveWay();
        }

        @Override
        public void showModeCross(AMapModelCross modelCross) {
            if (!resumed) {
                return;
            }
            crossVisible = true;
            broadcastController.hide();
            hideViews(driveWayView, navigateInfoView, reportButton,
                    broadcastButton, trafficProgressBar);
            showViews(minNaviInfoView);
            minNaviInfoView.showCross(modelCross);
        }

        @Override
        public void hideModeCross() {
            crossVisible = false;
            showViews(reportButton);
            showViews(navigateInfoView, broadcastButton, trafficProgressBar);
            hideViews(minNaviInfoView);
            minNaviInfoView.hideCrossOverlay();
        }

        @Override
        public void showCross(AMapNaviCross cross) {
            crossVisible = true;
            broadcastController.hide();
            hideViews(driveWayView, navigateInfoView, reportButton,
                    broadcastButton, trafficProgressBar);
            showViews(minNaviInfoView);
            minNaviInfoView.showIntersection(cross);
        }

        @Override
        public void hideCross() {
            crossVisible = false;
            showViews(reportButton);
            showViews(navigateInfoView, broadcastButton, trafficProgressBar);
            hideViews(minNaviInfoView);
            minNaviInfoView.hideIntersection();
        }
    };

    /**
     * Shows or hides the main/side road button and the elevated-road button from the SDK's two
     * status flags.
     */
    public ParallelRoadListener parallelRoadListener = new ParallelRoadListener() {
        @Override
        public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
            // Each flag is handled on its own: 0 hides the button, and any other value shows it,
            // selected only when the value is 1. For example, a main/side flag of 2 gives a
            // visible, unselected button and a tip attempt.
            if (status == null) {
                return;
            }
            int pStatus = status.getmParallelRoadStatusFlag();
            int eStatus = status.getmElevatedRoadStatusFlag();
            if (pStatus == 0 && eStatus == 0) {
                switchRoadButton.setVisibility(View.GONE);
                switchElevateButton.setVisibility(View.GONE);
                return;
            }
            if (pStatus == 0) {
                switchRoadButton.setVisibility(View.GONE);
            } else {
                switchRoadButton.setVisibility(View.VISIBLE);
                switchRoadButton.setSelected(pStatus == 1);
                maybeShowParallelTipsLocal(true);
            }
            if (eStatus == 0) {
                switchElevateButton.setVisibility(View.GONE);
            } else {
                switchElevateButton.setVisibility(View.VISIBLE);
                switchElevateButton.setSelected(eStatus == 1);
                maybeShowParallelTipsLocal(false);
            }
        }
    };

    /**
     * Dispatches by view id; every click, handled or not, is then reported to SensorsData.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Outside overview (mode 2) this requests mode 2, and in overview it requests mode 1.
        // applyViewMode then follows through the show-mode callback. onMuteChanged receives true
        // when entering overview.
        if (id == R.id.overview_button_view) {//全览切换
            boolean overview = mode == 2;
            naviView.setShowMode(overview ? 1 : 2);
            if (settingListener != null) settingListener.onMuteChanged(!overview);
        } else if (id == R.id.switch_road_view) {
            //主辅路变化
            aMapNavi.switchParallelRoad(1);
            // Reports 1 when the button was unselected and 2 when it was selected, read from the
            // selection state at the time of the click.
            if (settingListener != null)
                settingListener.onSizeChanged(!v.isSelected() ? 1 : 2);
        } else if (id == R.id.switch_elevate_view) {
            //高架桥变化
            aMapNavi.switchParallelRoad(2);
            // Reports 4 when the button was selected and 3 when it was not.
            if (settingListener != null)
                settingListener.onSizeChanged(v.isSelected() ? 4 : 3);
        } else if (id == R.id.navi_broadcast_view) {//语音播报详细、简洁、停用切换
            // The button stays hidden while the picker is open. A selection shows it again.
            broadcastButton.setVisibility(View.GONE);
            // The picker's choice comes back through onBroadcastModeSelected, which shows the
            // button again.
            broadcastController.show();
        } else if (id == R.id.navi_report_view) {//上报路况
            //告诉外面
            if (settingListener != null) settingListener.onSettingsClosed();
        } else if (id == R.id.exit_button_view) {//退出
            if (settingListener != null) settingListener.onSettingsOpened();
        } else if (id == R.id.recalculate_button_view) {//重新算路
            //请求重新算路
            routeLoadingView.showLoading();//显示重新算路；
            // The loading view always appears, but the recalculate button is disabled only when a
            // listener exists to handle onResetRequested.
            if (settingListener != null) {
                recalcButton.setEnabled(false);
                settingListener.onResetRequested();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
