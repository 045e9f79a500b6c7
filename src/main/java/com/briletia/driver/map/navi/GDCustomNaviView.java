/*
 * Drives a navigation overlay drawn over an AMap TextureMapView: the constructors inflate the
 * overlay layout and bind every child view, with this class as the click listener for the buttons.
 * The host then supplies the map with setMapView, runs onCreate to get the AMapNavi singleton,
 * preferences and the stored broadcast mode, applies options, and calls setGuideMode to switch
 * between navigation mode, which builds a GdNaviUiController, and cruise mode, which releases it.
 * Navigation callbacks such as onNaviInfoUpdate, onCrossShow and onLaneInfoShow update the child
 * views. The shared flags crossMode, laneInfoShown and resumed decide what later mode changes
 * restore or ignore. Day/night styling follows either fixed options or minute ticks from
 * TimeBroadcastReceiver.
 */
package com.briletia.driver.map.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import map.navi2.DayNightHelper;
import map.navi2.DensityUtil;
import map.navi2.GeoUtils;
import map.navi2.Logger2;
import map.navi2.PopupTip;
import map.navi2.PreferenceHelper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.TextureMapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.driver.map.AMapConverter;
import com.briletia.driver.map.R;
import com.briletia.car.driver.order.widget.AlarmParkingView;
import com.briletia.driver.map.navi.view.CalRouteLoadingView;
import com.briletia.car.driver.navi.view.CommonButtonView;
import com.briletia.driver.map.navi.view.CurrentRoadView;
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

import broadcast.BroadcastSwitcher;
import map.overlay.AMapAdapter;
import model.NaviInfoModel;

@Deprecated
public class GDCustomNaviView extends T3AbsNaviView implements ParallelRoadListener,
        View.OnClickListener, TimeBroadcastReceiver.OnTimeChangeCallBack {
    public static final String TAG = "<TM>" + GDCustomNaviView.class.getSimpleName();

    public static final int MODE_DEFAULT = 1;
    /**
     * 顶部状态栏
     */
    public NavigationStatusBarView statusBar;
    /**
     * 导航指示
     */
    public NavigateInfoView navigateInfoView;

    /**
     * 导航方向
     */
    public GDMinNaviInfoView minNaviInfoView;

    /**
     * 导航车道
     */
    public GDDriveWayView driveWayView;
    //高德地图
    public AMapNavi aMapNavi;
    /**
     * 提醒停车点
     */
    public AlarmParkingView alarmParkingView;

    public CommonButtonView safetyButton;
    /**
     * 全览按钮
     */
    public OverviewButtonView overviewButton;

    /**
     * 自定义底部布局容器
     */
    public FrameLayout bottomContainer;

    //扩展按钮
    public ParallelButtonView switchRoadButton;
    public ParallelButtonView switchElevateButton;
    public CommonButtonView reportButton;
    //当前道路名称
    public CurrentRoadView currentRoadView;
    public ExitNaviView exitButton;
    /**
     * 车速
     */
    public SpeedView speedView;
    /**
     * 路况条
     */
    public TrafficProgressBar trafficProgressBar;
    public CalRouteLoadingView routeLoadingView;

    public BroadcastSwitcher broadcastSwitcher;
    public CommonButtonView broadcastButton;
    public TextureMapView mapView;
    public GdNaviUiController presenter;
    //路径重新规划入口
    public RecalcButtonView recalcButton;
    //规划路径信息栏
    public LinearLayout infoGroup;
    //语音播报
    public SpeechListener ttsPlayer;
    public NaviViewOptions options;
    public NaviView.SettingListener settingListener;
    public NaviView.OverSpeedListener overSpeedListener;
    /**
     * Last seen map size; onLayout compares against it, so starting at 0 makes the first non-empty
     * layout recompute the map centre.
     */
    public int mapWidth = 0;
    public int mapHeight = 0;
    public int directionMode = 0;
    // 播报模式
    public int broadcastMode;
    public PreferenceHelper preferences;
    public boolean nightMode;
    /**
     * Remembers that lane info arrived, so onViewModeChanged can bring the lane view back after
     * overview or cross mode has hidden it.
     */
    public boolean laneInfoShown = false;
    /**
     * True while an intersection enlargement is on screen; while set, lane info and mode changes
     * keep the full guidance views hidden.
     */
    public boolean crossMode = false;
    /**
     * Counts automatic recalculation attempts in onShowModeChanged; it is cleared on a route
     * result and on entering navigation mode.
     */
    public int overviewToggleCount = 0;
    /**
     * Set by onResume and cleared by onPause; onModelCrossShow drops model-cross events while it
     * is false.
     */
    public boolean resumed;
    public AMapAdapter mapRenderer;

    public GDCustomNaviView(Context context) {
        super(context);
        // The layout must be inflated before anything else touches the child fields, because every
        // field below is filled by bindViews.
        inflateNaviLayout(context);
    }

    public GDCustomNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateNaviLayout(context);
    }

    /**
     * Posted by hideInfoGroup, so it runs on a later message loop pass, after the info group has
     * already been made invisible.
     */
    private void hideRouteLoading() {
        routeLoadingView.showAnimated();
    }

    private void setShowMode(int showMode) {
        // Only 0, 1 and 2 reach the controller; any other value is silently dropped.
        if (showMode != 0 && showMode != 1 && showMode != 2) {
            return;
        }
        presenter.setViewMode(showMode);
    }

    private void showInfoGroup() {
        infoGroup.setVisibility(View.VISIBLE);
    }

    private void showInfoGroupAfterLayout() {
        // Passes the info group's measured height to the loading view's hide animation and shows
        // the group once that animation finishes; it is posted from scheduleInfoGroupShow so that
        // the height is already laid out.
        routeLoadingView.animateHide(infoGroup.getHeight(), this::showInfoGroup);
    }

    private void clickRecalcButton() {
        onClick(recalcButton);
    }

    /**
     * The tip is shown from a delayed post, so by then the button may have left the window;
     * anchoring a popup to a detached view is avoided by this check.
     */
    private void showRerouteTip() {
        if (recalcButton.isAttachedToWindow()) {
            PopupTip tip = new PopupTip(getContext(), nightMode, false);
            tip.show(recalcButton, "导航路线异常，可点击重算", 0);
        }
    }

    public final void handleBroadcastSwitch(int mode) {
        // A repeat choice of the current mode only closes the picker, so the listener hears only
        // real changes.
        if (mode != broadcastMode) {
            setBroadcastMode(mode, true);
        } else {
            broadcastSwitcher.hide();
            broadcastButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For mode 2 the first call only schedules one automatic recalculation: with count 0 the test
     * 0 < 1 passes, count becomes 1 and a click is posted after 1000 ms. On the next call 1 < 1
     * fails, the counter is reset and the code falls through to the failed state. Any other mode
     * goes straight to the failed state, which shows the recalc button enabled and a tip after 500
     * ms.
     */
    public void onShowModeChanged(int showMode) {
        if (showMode == 2) {
            // 首次失败时自动重算一次
            if (overviewToggleCount++ < 1) {
                recalcButton.postDelayed(this::clickRecalcButton, 1000);
                return;
            }
            overviewToggleCount = 0;
        }
        routeLoadingView.showFailed();
        recalcButton.setVisibility(VISIBLE);
        recalcButton.setEnabled(true);
        recalcButton.postDelayed(this::showRerouteTip, 500);
    }

    /**
     * A successful result hides the recalc entry and resets the retry counter, so a later failure
     * again gets one automatic retry.
     */
    public void onCalcRouteResult(AMapCalcRouteResult result) {
        recalcButton.setVisibility(View.GONE);
        overviewToggleCount = 0;
        scheduleInfoGroupShow();
    }

    public void refreshMapLayout() {
        if (presenter != null) {
            presenter.updateCenterPoint();
        }
    }

    /**
     * The mini guidance view takes over while the cross is shown; the broadcast picker is closed
     * so it cannot float over the enlarged image.
     */
    public void onCrossShow(AMapNaviCross cross) {
        crossMode = true;
        broadcastSwitcher.hide();
        hideViews(driveWayView, navigateInfoView, reportButton, broadcastButton, trafficProgressBar);
        showViews(minNaviInfoView);
        minNaviInfoView.showIntersection(cross);
    }

    /**
     * Hides all guidance views and then releases the controller, the parallel-road listener and
     * the time receiver; enterNaviMode recreates the controller.
     */
    public void enterCruiseMode() {
        hideViews(overviewButton, switchElevateButton, switchRoadButton, navigateInfoView, driveWayView, trafficProgressBar, broadcastButton, minNaviInfoView, currentRoadView, speedView, routeLoadingView);
        broadcastSwitcher.hide();
        minNaviInfoView.reset(); //还原导航方向指示
        releaseNavi();
    }

    public void onLaneInfoShow(AMapLaneInfo laneInfo) {
        laneInfoShown = true;
        // During cross mode only the mini view receives the lanes; the flag still records them so
        // they reappear when cross mode ends.
        if (!crossMode) {
            driveWayView.setVisibility(View.VISIBLE);
            driveWayView.showLaneInfo(laneInfo);
        }
        minNaviInfoView.showLaneInfo(laneInfo);
    }

    public int getDirectionMode() {
        return directionMode;
    }

    public final void hideInfoGroup() {
        // INVISIBLE rather than GONE keeps the group's laid-out height, which
        // showInfoGroupAfterLayout later passes to the loading animation.
        infoGroup.setVisibility(View.INVISIBLE);
        post(this::hideRouteLoading);
    }

    /**
     * 路口模型放大图显示
     *
     * @param cross
     */
    public void onModelCrossShow(AMapModelCross cross) {
        if (!resumed) {
            return;
        }
        crossMode = true;
        broadcastSwitcher.hide();
        hideViews(driveWayView, navigateInfoView, reportButton, broadcastButton, trafficProgressBar);
        showViews(minNaviInfoView);
        minNaviInfoView.showCross(cross);
    }

    /**
     * 导航模式
     */
    public final void enterNaviMode() {
        // The controller is created lazily; if AMapException is thrown it stays null, which
        // refreshMapLayout tolerates by checking for null.
        if (presenter == null) {
            try {
                presenter = new GdNaviUiController(getContext(), mapView, this);
                presenter.initNaviUi();
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
        if (aMapNavi != null) aMapNavi.addParallelRoadListener(this);
        showViews(overviewButton, navigateInfoView, trafficProgressBar, broadcastButton, currentRoadView, speedView);
        navigateInfoView.resetViews();
        hideViews(minNaviInfoView);
        minNaviInfoView.setAMap(mapView.getMap());
        minNaviInfoView.reset(); //还原导航方向指示
        // The info group is shown only when a route already exists; otherwise it stays hidden
        // until onCalcRouteResult schedules it.
        if (aMapNavi != null && aMapNavi.getNaviPath() != null) {
            scheduleInfoGroupShow();
        } else {
            hideInfoGroup();
        }
        // Common and carpool orders show the report and safety buttons; every other order scene
        // shows the exit button instead.
        if (options.isCommonOrCarpoolOrder()) {
            showViews(reportButton, safetyButton);
            hideViews(exitButton);
        } else {
            hideViews(reportButton, safetyButton);
            showViews(exitButton);
        }
        // Re-applies the stored broadcast mode to the button and SDK with notify false, so
        // entering navigation does not report a change to the listener.
        setBroadcastMode(broadcastMode, false);
        // Cross and lane state from an earlier route is cleared so the next mode change starts
        // from plain guidance.
        laneInfoShown = false;
        crossMode = false;
        overviewToggleCount = 0;
        refreshMapLayout();
    }

    /**
     * 设置显示模式
     *
     * @param mode
     */
    public void onViewModeChanged(int mode) {
        boolean overview = mode == 2;
        overviewButton.setChecked(overview);
        if (overview) {
            hideViews(driveWayView, trafficProgressBar, broadcastButton, reportButton,
                    navigateInfoView, minNaviInfoView);
        } else if (mode == 0) {
            if (crossMode) {
                showViews(minNaviInfoView);
                hideViews(new View[]{driveWayView, navigateInfoView, trafficProgressBar, broadcastButton, reportButton});
            } else {
                showViews(navigateInfoView, trafficProgressBar, broadcastButton);
                if (options.isCommonOrCarpoolOrder()) {
                    showViews(reportButton);
                }
                hideViews(minNaviInfoView);
                // Lane view visibility comes from laneInfoShown, so lanes that arrived during
                // overview are shown once the view returns to mode 0.
                driveWayView.setVisibility(laneInfoShown ? View.VISIBLE : View.GONE);
            }
        }
        broadcastSwitcher.hide();
    }

    public void updateNavigateInfoState(int state) {
        navigateInfoView.updateState(state);
    }

    /**
     * Needs aMapNavi and its current path to be non-null; the progress bar gets the total path
     * length and the remaining distance from this update.
     */
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        NaviInfoModel info = AMapConverter.toGuideInfo(aMapNavi, naviInfo);
        currentRoadView.setText(naviInfo.getCurrentRoadName());
        navigateInfoView.setNaviInfo(info);
        minNaviInfoView.setNaviInfo(info);
        updateTrafficProgress(aMapNavi.getNaviPath().getAllLength(), naviInfo.getPathRetainDistance(), aMapNavi.getTrafficStatuses(0, 0));
    }

    public void updateTrafficProgress(int allLentght, int retainingDistance, List<AMapTrafficStatus> statuses) {
        trafficProgressBar.updateTraffic(allLentght, retainingDistance, AMapConverter.toTrafficInfoList(statuses));
    }

    public void onLocationUpdate(AMapNaviLocation location) {
        speedView.updateSpeed(location.getSpeed(), false);
    }

    public void onCameraInfoUpdated(AMapNaviCameraInfo[] cameraInfos) {

    }

    public void onTouchMap(MotionEvent event) {
        broadcastSwitcher.hide();
        broadcastButton.setVisibility(View.VISIBLE);
    }

    /**
     * Modes 1 and 2 update the button and are passed to the SDK; mode 3 only changes the button,
     * and speech is then suppressed by speakNaviText. Any other value is stored but leaves the
     * button as it was. The picker is always closed and the button shown again.
     */
    public final void setBroadcastMode(int mode, boolean notify) {
        broadcastMode = mode;
        switch (broadcastMode) {
            case 1:
                broadcastButton.setIcon(
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_night), nightMode);
                broadcastButton.setText("简洁");
                if (aMapNavi != null) aMapNavi.setBroadcastMode(mode);
                break;
            case 2:
                broadcastButton.setIcon(
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_night), nightMode);
                broadcastButton.setText("详细");
                if (aMapNavi != null) aMapNavi.setBroadcastMode(mode);
                break;
            case 3:
                broadcastButton.setIcon(getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_night), nightMode);
                broadcastButton.setText("静音");
                break;
        }
        broadcastSwitcher.hide();
        broadcastButton.setVisibility(View.VISIBLE);
        // With notify true the listener receives the raw mode value, for example 3 when the driver
        // picks mute.
        if (notify && settingListener != null) {
            settingListener.onMapModeChanged(mode);
        }
    }

    /**
     * A flag of 0 hides the matching button; any other value shows it, selected only when the flag
     * is 1. Example: parallel 2 and elevated 0 gives a visible, unselected road button and a
     * hidden elevate button.
     */
    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
        if (status == null) {
            return;
        }
        int parallelRoad = status.getmParallelRoadStatusFlag();
        int elevatedRoad = status.getmElevatedRoadStatusFlag();
        if (parallelRoad == 0 && elevatedRoad == 0) {
            switchRoadButton.setVisibility(View.GONE);
            switchElevateButton.setVisibility(View.GONE);
        } else {
            if (parallelRoad == 0) {
                switchRoadButton.setVisibility(View.GONE);
            } else {
                switchRoadButton.setVisibility(View.VISIBLE);
                switchRoadButton.setSelected(parallelRoad == 1);
            }
            if (elevatedRoad == 0) {
                switchElevateButton.setVisibility(View.GONE);
            } else {
                switchElevateButton.setVisibility(View.VISIBLE);
                switchElevateButton.setSelected(elevatedRoad == 1);
            }
        }
    }

    /**
     * Nulling the presenter means a second release does not destroy it again, and the next
     * enterNaviMode builds a new one.
     */
    public final void releaseNavi() {
        if (aMapNavi != null) {
            aMapNavi.removeParallelRoadListener(this);
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
    }

    @Override
    public AlarmParkingView getParkingView() {
        return alarmParkingView;
    }

    @Override
    public CommonButtonView getReportButton() {
        return reportButton;
    }

    @Override
    public void setSafetyPlaceholderHeight(int height) {

    }

    /**
     * 隐藏车道信息
     */
    public void hideLaneInfo() {
        laneInfoShown = false;
        driveWayView.setVisibility(View.GONE);
        minNaviInfoView.hideDriveWay();
    }

    /**
     * 恢复常规导航信息显示
     */
    public void showNormalNaviInfo() {
        crossMode = false;
        showViews(navigateInfoView, broadcastButton, trafficProgressBar);
        if (options.isCommonOrCarpoolOrder()) {
            showViews(reportButton);
        }
        hideViews(minNaviInfoView);
        minNaviInfoView.hideIntersection();
    }

    /**
     * 巡航信息 —— 显示
     */
    public void showCruiseInfo() {
        crossMode = false;
        showViews(navigateInfoView, broadcastButton, trafficProgressBar);
        if (options.isCommonOrCarpoolOrder()) {
            showViews(reportButton);
        }
        hideViews(minNaviInfoView);
        minNaviInfoView.hideCrossOverlay();
    }

    @Override
    public Object getHostView() {
        return mapView;
    }

    @Override
    public void setOnOverSpeedListener(NaviView.OverSpeedListener listener) {
        overSpeedListener = listener;
    }

    /**
     * Nothing is spoken in mute mode 3. For carpool orders the text's waypoint wording is replaced
     * with destination wording before it reaches the TTS listener, and the type argument is not
     * used.
     */
    public void speakNaviText(int type, String text) {
        if (broadcastMode != 3) {
            if (options.getOrderScene() == NaviViewOptions.NaviOrderScene.CARPOOL_ORDER) {
                //拼车
                if (!TextUtils.isEmpty(text) && text.contains("途经点")) {
                    text = text.replace("途经点", "目的地");
                }
            }
            if (ttsPlayer != null) {
                ttsPlayer.onSpeech(text);
            }
        }
    }

    @Override
    public void setMapScreenShotListener(NaviView.MapScreenShotCallback callback) {
        // Without a map the callback is answered at once with null, so the caller always gets
        // exactly one reply.
        AMap map = mapView != null ? mapView.getMap() : null;
        if (map == null) {
            if (callback != null) {
                callback.onMapScreenShot(null);
            }
        } else {
            map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    if (callback != null) {
                        // The raw map bitmap is merged with this overlay, so the screenshot
                        // includes the navigation views drawn above the map.
                        Bitmap shot = GeoUtils.mergeScreenShot(bitmap, mapView, GDCustomNaviView.this);
                        callback.onMapScreenShot(shot);
                    }
                }
            });
        }

    }

    /**
     * In AUTO mode the current time is applied at once and minute ticks then call onTimeChanged;
     * any fixed mode unregisters those ticks and applies its colour scheme only if it differs from
     * the current one.
     */
    public void setupDayNightMode() {
        // Minute ticks drive onTimeChanged only in AUTO mode; any other mode unregisters them.
        if (NaviViewOptions.DayNightMode.AUTO == options.getDayNightMode()) {
            onTimeChanged();
            TimeBroadcastReceiver.getInstance().register(getContext(), this);
        } else {
            TimeBroadcastReceiver.getInstance().unregister(getContext(), GDCustomNaviView.this);
            boolean night = DayNightHelper.isNightMode(options.getDayNightMode());
            if (nightMode != night) {
                nightMode = night;
                applyNightMode();
            }
        }
    }

    @Override
    public void onTimeChanged() {
        // Reads preferences, which onCreate assigns, so AUTO day/night setup must not run before
        // onCreate; a non-zero stored value stops time-based switching.
        int shortestMode = preferences.get("navigationModeKey", 0).intValue();
        if (shortestMode != 0) {
            return;
        }
        boolean night = DayNightHelper.isNightNow();
        if (nightMode != night) {
            nightMode = night;
            applyNightMode();
        }
    }

    /**
     * Restyles the map and every overlay control that supports it; the null checks let this run
     * even when a view is absent from the layout.
     */
    public void applyNightMode() {
        final AMap map = mapView.getMap();
        if (map != null) {
            if (nightMode) {
                map.setMapType(AMap.MAP_TYPE_NIGHT);
            } else {
                map.setMapType(4);
            }
        }
        if (overviewButton != null) {
            overviewButton.processNightMode(nightMode);
        }
        if (switchRoadButton != null) {
            switchRoadButton.processNightMode(nightMode);
        }
        if (switchElevateButton != null) {
            switchElevateButton.processNightMode(nightMode);
        }
        if (safetyButton != null) {
            safetyButton.applyNightMode(nightMode);
        }
        if (reportButton != null) {
            reportButton.applyNightMode(nightMode);
        }
        if (broadcastButton != null) {
            broadcastButton.applyNightMode(nightMode);
        }
        if (broadcastSwitcher != null) {
            broadcastSwitcher.processNightMode(nightMode);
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

    @Override
    public void setGuideMode(int mode) {
        Logger2.log(TAG, "切换模式： " + mode);
        if (mode == 2) {
            enterCruiseMode();
        } else if (mode == 1) {
            enterNaviMode();
        }
    }

    /**
     * Null entries are skipped, so callers can pass views that the current layout does not
     * contain.
     */
    public final void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses GONE, so hidden views free their layout space, unlike hideInfoGroup, which uses
     * INVISIBLE.
     */
    public final void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFeatureEnabled(int featureFlag, boolean enabled) {

    }

    @Override
    public void setSecurityView(View view) {

    }

    @Override
    public View inflateView(@LayoutRes int layoutId) {
        // Any previous custom bottom view is removed first; because a root is passed, the inflater
        // attaches the new layout and returns the container itself, not the inflated child.
        bottomContainer.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(layoutId, bottomContainer);
    }

    @Override
    public void setOptions(NaviViewOptions options) {
        // A null argument is replaced with default options, so later reads of options never see
        // null after this call.
        this.options = options != null ? options : new NaviViewOptions();
        if (aMapNavi != null && aMapNavi.getNaviSetting() != null) {
            aMapNavi.getNaviSetting().setCameraInfoUpdateEnabled(true);
            aMapNavi.getNaviSetting().setTrafficInfoUpdateEnabled(true);
        }
        // Day/night setup depends on the options just stored, so it has to follow the assignment
        // above.
        setupDayNightMode();
        applyExitText(this.options);
    }

    public final void applyExitText(NaviViewOptions options) {
        // An empty title keeps the exit button's existing text.
        if (!TextUtils.isEmpty(options.getTitle())) {
            exitButton.setText(options.getTitle());
        }
    }

    @Override
    public NaviViewOptions getOptions() {
        return options;
    }

    @Override
    public void setOverlayBottom(int bottomPadding) {

    }

    @Override
    public void setOnSettingListener(NaviView.SettingListener listener) {
        settingListener = listener;
    }

    @Override
    public void setTts(@org.jetbrains.annotations.Nullable SpeechListener listener) {
        ttsPlayer = listener;
    }

    @Override
    public void setHostView(Object view) {
        //do nothing
    }

    public void setZoom(float zoom) {
        options.setZoomLevel(zoom);
    }

    public float getZoom() {
        return options.getZoomLevel();
    }

    /**
     * Must be called before onCreate and enterNaviMode, which both use mapView; the adapter
     * returned by getMap wraps this map.
     */
    public void setMapView(TextureMapView mapView) {
        this.mapView = mapView;
        this.mapRenderer = new AMapAdapter(mapView.getMap(), false);
    }

    @Override
    public AMapAdapter getMap() {
        return mapRenderer;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == com.briletia.driver.map.R.id.overview_button_view) {
            // Toggles between overview mode 2 and normal mode 0; the listener gets true when
            // entering overview.
            boolean targetVisible = presenter.getViewMode() != 2;
            int mode = targetVisible ? 2 : 0;
            setShowMode(mode);
            if (settingListener != null) {
                settingListener.onMuteChanged(targetVisible);
            }
        } else if (v.getId() == R.id.switch_road_view) {
            // Argument 1 switches the parallel road and argument 2 the elevated road, matching the
            // two buttons shown by notifyParallelRoad.
            aMapNavi.switchParallelRoad(1);
        } else if (v.getId() == R.id.switch_elevate_view) {
            aMapNavi.switchParallelRoad(2);
        } else if (v.getId() == R.id.navi_broadcast_view) {
            // The button stays hidden while the picker is open; handleBroadcastSwitch,
            // setBroadcastMode and onTouchMap show it again.
            broadcastButton.setVisibility(View.GONE);
            broadcastSwitcher.show();
        } else if (v.getId() == com.briletia.driver.map.R.id.navi_report_view) {
            if (settingListener != null) {
                settingListener.onSettingsClosed();
            }
        } else if (v.getId() == com.briletia.driver.map.R.id.exit_button_view) {
            if (settingListener != null) {
                settingListener.onSettingsOpened();
            }
        } else if (v.getId() == com.briletia.driver.map.R.id.recalculate_button_view) {
            // The button is disabled only when a listener will actually handle the request;
            // onShowModeChanged re-enables it after a failure.
            routeLoadingView.showLoading();
            if (settingListener != null) {
                recalcButton.setEnabled(false);
                settingListener.onResetRequested();
            }
        }
        // Runs after every branch, so each click is tracked whatever the view was.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved state is not passed on to the map; it is always created afresh.
        mapView.onCreate(null);
        preferences = PreferenceHelper.getInstance(getContext());
        broadcastMode = preferences.get("key_broadcast_mode", 2);
        try {
            // If getInstance throws, aMapNavi stays null; enterNaviMode, setBroadcastMode and
            // setOptions check for that.
            aMapNavi = AMapNavi.getInstance(getContext().getApplicationContext());
            aMapNavi.setUseInnerVoice(false, false);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        statusBar.startItems();
        // The first styling always uses AUTO; setOptions may later replace it with a fixed mode.
        nightMode = DayNightHelper.isNightMode(NaviViewOptions.DayNightMode.AUTO);
        applyNightMode();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Navigation resources are released before the map is destroyed, while the controller can
        // still reach its map.
        releaseNavi();
        statusBar.releaseItems();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        resumed = false;
        // Tells the navigation core whether the app is in the foreground, paired with the resumed
        // flag used by onModelCrossShow.
        AMapNaviCoreManager.setTheAppInForeground(false);
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {
        mapView.onResume();
        resumed = true;
        AMapNaviCoreManager.setTheAppInForeground(true);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mapView == null) {
            return;
        }
        // Recomputes the map centre only when the map's size has changed, not on every layout
        // pass.
        if (mapWidth != mapView.getWidth() || mapHeight != mapView.getHeight()) {
            mapWidth = mapView.getWidth();
            mapHeight = mapView.getHeight();
            refreshMapLayout();
        }
    }

    @Override
    public void setNotchRect(Rect notchRect) {
        // The notch rectangle is converted by DensityUtil before the status bar rebuilds its
        // layout around it.
        statusBar.rebuildLayout(DensityUtil.convertNotchRect(getContext(), notchRect));
    }

    // 布局完成后再显示信息栏
    public final void scheduleInfoGroupShow() {
        // Posting defers the work until after the next layout, so infoGroup has a real height when
        // the animation reads it.
        post(this::showInfoGroupAfterLayout);
    }

    public final void inflateNaviLayout(Context context) {
        inflate(context, R.layout.view_order_navi_overlay, this);
        bindViews(context);
    }

    /**
     * 实例话View对象
     *
     * @param context
     */
    public final void bindViews(Context context) {
        statusBar = findViewById(R.id.navi_status_bar);
        navigateInfoView = findViewById(R.id.nav_info_view);//引导信息控件
        minNaviInfoView = findViewById(R.id.nav_info_view_min);
        driveWayView = findViewById(R.id.drive_way_view);
        alarmParkingView = findViewById(R.id.alarm_view);
        trafficProgressBar = findViewById(R.id.traffic_progress_bar);
        //按钮
        overviewButton = findViewById(com.briletia.driver.map.R.id.overview_button_view);
        safetyButton = findViewById(R.id.safety_button_view);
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
        // The broadcast button starts selected; the picker is built from a ViewStub and reports
        // the chosen mode back through handleBroadcastSwitch.
        broadcastButton.setSelected(true);
        ViewStub broadcastGroup = findViewById(R.id.navi_broadcast_group);
        broadcastSwitcher = new BroadcastSwitcher(broadcastGroup, this::handleBroadcastSwitch);
        bottomContainer = findViewById(R.id.fl_custom_bottom);

        // All eight buttons share this view as the click listener, and onClick tells them apart by
        // view id.
        safetyButton.setOnClickListener(this);
        overviewButton.setOnClickListener(this);
        switchElevateButton.setOnClickListener(this);
        switchRoadButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        broadcastButton.setOnClickListener(this);
        recalcButton.setOnClickListener(this);
    }
}
