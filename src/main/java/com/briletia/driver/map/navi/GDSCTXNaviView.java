/*
 * Runs a driver navigation screen: it inflates an overlay of guidance widgets on top of an SCTX
 * navigation view, listens to AMapNavi route, guidance, lane, junction and parallel-road events,
 * and turns them into widget visibility, speed warnings, voice text and calls to the setting and
 * over-speed listeners. A host must call setNaviView before onCreate, setOptions and startNavi,
 * since those dereference naviView, and the lifecycle methods call into it. startNavi registers
 * the AMapNavi listeners and resets per-trip state; onStopNavi and onDestroy remove them. Several
 * methods reach the inner AMapNaviView and its options by scanning SCTXNaviView's declared fields
 * by type. Day/night state lives in nightMode, taken from preferences or options and refreshed by
 * time ticks in AUTO mode.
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

import map.navi2.DayNightHelper;
import map.navi2.DensityUtil;
import map.navi2.GeoUtils;
import map.navi2.Logger2;
import map.navi2.MapIconHelper;
import map.navi2.PopupTip;
import map.navi2.PreferenceHelper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.SCTXNaviViewOptions;
import com.amap.sctx.SCTXNaviViewListener;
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
import com.briletia.driver.map.tools.OverSpeedDetector;
import com.briletia.car.driver.navi.utils.TimeBroadcastReceiver;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import app.navigation.MapMarker;

import org.jetbrains.annotations.Nullable;

import map.overlay.AMapAdapter;

import app.ui.BroadcastController;
import app.ui.NightModeAware;

/** Navigation view built on the AMap SCTX map, with navigation overlays, controls, status handling and map screenshots. */
public class GDSCTXNaviView extends T3AbsNaviView implements View.OnClickListener, TimeBroadcastReceiver.OnTimeChangeCallBack {
    public static final String logTag = "<TM>" + GDSCTXNaviView.class.getSimpleName();
    /**
     * AMapNavi singleton obtained in onCreate; stays null if getInstance threw, and startNavi,
     * unregisterListeners and setBroadcastMode check for that.
     */
    public AMapNavi aMapNavi;
    /**
     * Latest guidance snapshot from onNaviInfoUpdate; null before the first update and after
     * startNavi, in which case the traffic bar falls back to the full path length and
     * parallel-road tips are not scheduled.
     */
    public NaviInfo naviInfo;
    /**
     * Rebuilt by every setOptions call; onNaviInfoUpdate skips the whole speed check while it is
     * null.
     */
    public OverSpeedDetector voiceHelper;
    /**
     * First camera of type 0 from the last updateCameraInfo, or null; onNaviInfoUpdate then passes
     * -1 for camera speed and distance.
     */
    public AMapNaviCameraInfo cameraInfo;
    /**
     * Set by setOptions, which substitutes defaults for null, so it is non-null afterwards;
     * startNavi, onGetNavigationText and initNaviView read it without checks.
     */
    public NaviViewOptions naviOptions;
    /**
     * Voice mode 1, 2 or 3; mode 3 is applied only by onGetNavigationText dropping text, because
     * setBroadcastMode forwards just 1 and 2 to AMapNavi.
     */
    public int broadcastMode;
    public NaviViewOptions.DayNightMode dayNightMode;
    public SpeechListener ttsListener;
    public boolean nightMode;
    /**
     * Single reusable route-error tip, created lazily and dismissed in onDestroy; the
     * parallel-road tips create their own PopupTip each time.
     */
    public PopupTip tipDialog;
    /**
     * Limit on automatic recalculation in onCalculateRouteFailure; see the trace there.
     */
    public static final int maxRouteRetry = 10;
    public int retryCount = 0;
    /**
     * True while the parallel-road tip may still show; set in onCreate from the stored timestamp
     * and cleared once a tip is scheduled.
     */
    public boolean parallelTipsPending;
    public AMapAdapter mapController;
    public PreferenceHelper preferences;

    /**
     * Written by updateShowMode and reset to 1 by startNavi; 2 is the mode in which the overview
     * button is checked, and onClick toggles between 1 and 2.
     */
    public int showMode = 1;
    public NaviView.SettingListener settingListener;
    public NaviView.OverSpeedListener overSpeedListener;

    /**
     * Set by showLaneInfo and cleared by hideLaneInfo; updateShowMode uses it to decide whether
     * driveWayView comes back in mode 1.
     */
    public boolean parallelRoadShown = false;
    /**
     * True between showCross/showModeCross and hideCross/hideModeCross; while set, the lane view
     * and main info panel stay hidden.
     */
    public boolean crossShown = false;
    /**
     * True between onResume and onPause; showModeCross does nothing while it is false.
     */
    public boolean resumed;

    public SCTXNaviView naviView;
    public SCTXNaviViewOptions naviViewOptions;

    public ViewGroup overlayLayout;
    public NavigateInfoView navigateInfoView;
    public GDMinNaviInfoView minNaviInfoView;
    public GDDriveWayView driveWayView;
    public AlarmParkingView parkingView;
    public TrafficProgressBar trafficProgressBar;
    public OverviewButtonView overviewButton;
    public View securityView;
    public DayNightFrameLayout safetyButtonView; // 底部安全区
    public ParallelButtonView switchElevateButton;
    public ParallelButtonView switchRoadButton;
    public CommonButtonView reportButton;
    public CurrentRoadView currentRoadView;
    public SpeedView speedView;
    public ExitNaviView exitButton;
    public RecalcButtonView recalcButton;
    public CalRouteLoadingView calRouteLoadingView;
    public LinearLayout naviInfoGroup;
    public NavigationStatusBarView statusBarView;
    public FrameLayout customBottomLayout;
    public CommonButtonView broadcastButton;
    public BroadcastController broadcastController;


    /**
     * Both constructors inflate the overlay and bind every child view, so the view fields are set
     * once construction finishes.
     */
    public GDSCTXNaviView(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * Wraps the map in an AMapAdapter before initMapListeners runs, because that method hands
     * mapController to the inner view as its map listener.
     */
    public void setNaviView(SCTXNaviView naviView) {
        this.naviView = naviView;
        mapController = new AMapAdapter(naviView.getMap(),false);
        initMapListeners();
    }

    /**
     * Registered with AMapNavi by startNavi and removed by unregisterListeners; each callback
     * updates the overlay widgets and the shared state fields directly.
     */
    public SimpleNaviListener naviListener = new SimpleNaviListener() {
        // Goes through onClick so an automatic retry shows the loading view, disables the button
        // and asks the setting listener exactly as a tap would.
        private void retryRouteCalculation() {
            onClick(recalcButton);
        }

        // Shown only while the recalc button is attached, since the tip is anchored to it.
        private void showRouteErrorTip() {
            if (recalcButton.isAttachedToWindow()) {
                if (tipDialog == null) {
                    tipDialog = new PopupTip(getContext(), nightMode, false);
                }
                tipDialog.show(recalcButton, "导航路线异常，可点击重算", 0);
            }
        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
            // Reset first so a batch without any type-0 camera clears the previous camera.
            cameraInfo = null;
            if (aMapNaviCameraInfos != null) {
                for (AMapNaviCameraInfo info : aMapNaviCameraInfos) {
                    if (info.getCameraType() == 0) {
                        cameraInfo = info;
                        break;
                    }
                }
            }
        }

        @Override
        public void onTrafficStatusUpdate() {
            // Also called from onNaviInfoUpdate. Example: a 10000 m path with 4000 m left gives
            // the bar (10000, 4000); before any guidance update both values are 10000.
            AMapNaviPath naviPath = aMapNavi.getNaviPath();
            if (naviPath != null) {
                List<AMapTrafficStatus> trafficStatuses = naviPath.getTrafficStatuses();
                int pathLen = naviPath.getAllLength();
                int oriLen = naviInfo != null ? naviInfo.getPathRetainDistance() : naviPath.getAllLength();
                trafficProgressBar.updateTrafficStatus(pathLen, oriLen, trafficStatuses);
            }
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
            Logger2.info(logTag, "onCalculateRouteFailure： " + aMapCalcRouteResult.getErrorCode());
            if (aMapCalcRouteResult.getErrorCode() == 2
                    || aMapCalcRouteResult.getErrorCode() == 19
            ) {
                // The counter is compared before it is incremented: failures 1 to 10 schedule a
                // retry after 1 s, 2 s, up to 10 s; on the 11th the check sees 10, fails, and the
                // counter is reset to 0 so the next request starts fresh. Other error codes never
                // retry.
                if (retryCount++ < maxRouteRetry) {
                    // 自动重算，最多10次
                    recalcButton.postDelayed(() -> retryRouteCalculation(), retryCount * 1000L);
                    return;
                } else {
                    retryCount = 0;
                }
            }
            // Reached for codes without automatic retry or once retries are used up: shows the
            // failure state and an enabled manual recalc button, with the tip half a second later.
            calRouteLoadingView.showFailed();
            recalcButton.setVisibility(VISIBLE);
            recalcButton.setEnabled(true);
            recalcButton.postDelayed(() -> showRouteErrorTip(), 500);
        }

        @Override
        public void onNaviRouteNotify(@Nullable AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
            Logger2.info(logTag, "onNaviRouteNotify： " + aMapNaviRouteNotifyData.getNotifyType()
                    + ", reason:" + aMapNaviRouteNotifyData.getReason());
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
            Logger2.info(logTag, "onCalculateRouteSuccess： " + aMapCalcRouteResult.getCalcRouteType());
            // Only logs: each returned route id is looked up in the path map and ids with no path
            // are skipped.
            HashMap<Integer, AMapNaviPath> pathList = aMapNavi.getNaviPaths();
            int[] routeIds = aMapCalcRouteResult.getRouteid();
            if (routeIds != null && routeIds.length > 0) {
                for (int i : routeIds) {
                    AMapNaviPath path = pathList.get(i);
                    if (path != null) {
                        Logger2.info(logTag, String.format("算路结果，%s  %d米 %d秒", path.getLabels(), path.getAllLength(), path.getAllTime()));
                    }
                }
            }
            // Success ends any retry sequence and swaps the loading view for the guidance group.
            recalcButton.setVisibility(GONE);
            retryCount = 0;
            postRevealNaviInfo();
            // For these three route calculation types the inner view is switched to show mode 2.
            if (aMapCalcRouteResult.getCalcRouteType() == 0
                    || aMapCalcRouteResult.getCalcRouteType() == 12
                    || aMapCalcRouteResult.getCalcRouteType() == 200) {
                setNaviViewShowMode(2);
            }
        }

        @Override
        public void onGetNavigationText(int i, String s) {
            // Logged before the mute check, so muted text still appears in the log.
            Logger2.info(logTag, "导航播报： " + s);


            //静音模式下不播报
            if (broadcastMode == 3) {
                return;
            }

            //拼车单把途经点播报为目的地
            if (naviOptions.getOrderScene() == NaviViewOptions.NaviOrderScene.CARPOOL_ORDER && !TextUtils.isEmpty(s) && s.contains("途经点")) {
                s = s.replace("途经点", "目的地");
            }

            // With no TTS listener the text is dropped after logging.
            if (ttsListener != null) {
                ttsListener.onSpeech(s);
            }
        }

        @Override
        public void onGpsSignalWeak(boolean b) {
            Logger2.info(logTag, "手机GPS信号弱:" + b);
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            // Stored first so onTrafficStatusUpdate and showParallelTips see this update.
            GDSCTXNaviView.this.naviInfo = naviInfo;
            //超速检测
            if (voiceHelper != null) {
                // Road class 9 is what the detector receives when the current step or link index
                // lies outside the path.
                int roadClass = 9;

                AMapNaviPath path = aMapNavi.getNaviPath();
                if (path.getSteps().size() > naviInfo.getCurStep()) {
                    AMapNaviStep currentStep = path.getSteps().get(naviInfo.getCurStep());
                    if (currentStep.getLinks().size() > naviInfo.getCurLink()) {
                        AMapNaviLink currentLink = currentStep.getLinks().get(naviInfo.getCurLink());
                        roadClass = currentLink.getRoadClass();
                    }
                }

                // States 1 and 3 count as over the limit for the speed view and the listener;
                // state 2 only raises an alarm with the detector's last record.
                int overSpeedState = voiceHelper.evaluateSpeed(
                        naviInfo.getCurrentSpeed(),
                        cameraInfo != null ? cameraInfo.getCameraSpeed() : -1,
                        cameraInfo != null ? cameraInfo.getCameraDistance() : -1,
                        -1,
                        roadClass);
                speedView.updateSpeed(naviInfo.getCurrentSpeed(), (overSpeedState == 3 || overSpeedState == 1));
                if (overSpeedListener != null) {
                    overSpeedListener.onOverSpeedStateChanged((overSpeedState == 3 || overSpeedState == 1), cameraInfo != null);
                    if (overSpeedState == 2) {
                        overSpeedListener.onOverSpeedAlarm(voiceHelper.getLastRecord());
                    }
                }
            }
            //更新UI
            MapMarker guideInfo = AMapConverter.toGuideInfo(aMapNavi, naviInfo);
            // The same converted guide info feeds both the full and the compact panel, so
            // whichever is visible shows the same data.
            currentRoadView.setText(naviInfo.getCurrentRoadName());
            navigateInfoView.setNaviInfo(guideInfo);
            minNaviInfoView.setNaviInfo(guideInfo);
            // Refreshes the traffic bar with the new remaining distance.
            onTrafficStatusUpdate();
        }

        @Override
        public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
            // The lane view is made visible only when no junction is shown and the mode is not 2,
            // but lane data is pushed to both views every time, so they are current when shown
            // later.
            parallelRoadShown = true;
            if (!crossShown && showMode != 2) {
                driveWayView.setVisibility(VISIBLE);
            }
            driveWayView.updateLaneInfo(aMapLaneInfo);
            minNaviInfoView.showLaneInfo(aMapLaneInfo);
        }

        @Override
        public void hideLaneInfo() {
            parallelRoadShown = false;
            driveWayView.setVisibility(GONE);
            minNaviInfoView.hideDriveWay();
        }

        @Override
        public void showCross(AMapNaviCross aMapNaviCross) {
            // While a junction image is up, the compact panel replaces the main info, lane view,
            // buttons and traffic bar; hideCross reverses this.
            crossShown = true;
            broadcastController.hide();
            hideViews(driveWayView, navigateInfoView, reportButton, broadcastButton, trafficProgressBar);
            showViews(minNaviInfoView);
            minNaviInfoView.showIntersection(aMapNaviCross);
        }

        @Override
        public void showModeCross(AMapModelCross aMapModelCross) {
            // Ignored while paused, leaving crossShown as it was.
            if (!resumed) {
                return;
            }
            crossShown = true;
            broadcastController.hide();
            hideViews(driveWayView, navigateInfoView, reportButton, broadcastButton, trafficProgressBar);
            showViews(minNaviInfoView);
            minNaviInfoView.showCross(aMapModelCross);
        }

        @Override
        public void hideCross() {
            // Restores what showCross hid; driveWayView stays hidden until the next showLaneInfo
            // or updateShowMode.
            crossShown = false;
            showViews(navigateInfoView, broadcastButton, trafficProgressBar, reportButton, reportButton);
            hideViews(minNaviInfoView);
            minNaviInfoView.hideIntersection();
        }

        @Override
        public void hideModeCross() {
            // Same restore as hideCross, but clears the model junction overlay instead of the
            // image.
            crossShown = false;
            showViews(navigateInfoView, broadcastButton, trafficProgressBar, reportButton);
            hideViews(minNaviInfoView);
            minNaviInfoView.hideCrossOverlay();
        }

        @Override
        public void onUpdateGpsSignalStrength(int i) {
            Logger2.info(logTag, "GPS信号更新:" + i);
            navigateInfoView.updateGpsSignal(i);
        }
    };

    public ParallelRoadListener parallelRoadListener = new ParallelRoadListener() {
        @Override
        public void notifyParallelRoad(AMapNaviParallelRoadStatus aMapNaviParallelRoadStatus) {
            // A null status leaves both buttons as they are.
            if (aMapNaviParallelRoadStatus == null) {
                return;
            }
            // A flag of 0 hides the matching button, 1 shows it selected, any other non-zero value
            // shows it unselected. When both buttons appear, the road call runs first and takes
            // the single pending tip, so the elevated tip is not scheduled.
            int curRoadFlag = aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag();
            int upDownFlag = aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag();
            if (curRoadFlag == 0 && upDownFlag == 0) {
                // 不在主辅路 也不在高架桥上
                switchRoadButton.setVisibility(GONE);
                switchElevateButton.setVisibility(GONE);
            } else {
                if (curRoadFlag == 0) {
                    //不在主辅路
                    switchRoadButton.setVisibility(GONE);
                } else {
                    switchRoadButton.setVisibility(VISIBLE);
                    switchRoadButton.setSelected(curRoadFlag == 1);
                    showParallelTips(true);
                }
                if (upDownFlag == 0) {
                    //不在高架桥
                    switchElevateButton.setVisibility(GONE);
                } else {
                    switchElevateButton.setVisibility(VISIBLE);
                    switchElevateButton.setSelected(upDownFlag == 1);
                    showParallelTips(false);
                }
            }
        }
    };

    public GDSCTXNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.view_order_navi_overlay, this);
        bindViews(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the saved voice mode (default 2) and day/night setting: 1 is DAY, 2 NIGHT,
        // anything else AUTO; setOptions may later override the day/night mode.
        preferences = PreferenceHelper.getInstance(getContext());
        broadcastMode = preferences.getInt("key_broadcast_mode", 2);
        int dayNightInt = preferences.getInt("navigationModeKey", 0);
        if (dayNightInt == 1) {
            dayNightMode = NaviViewOptions.DayNightMode.DAY;
        } else if (dayNightInt == 2) {
            dayNightMode = NaviViewOptions.DayNightMode.NIGHT;
        } else {
            dayNightMode = NaviViewOptions.DayNightMode.AUTO;
        }
        // The tip is allowed again once 12 hours (43,200,000 ms) have passed since the stored
        // time.
        parallelTipsPending = preferences.getLong("navi_parallel_tips_show") < System.currentTimeMillis() - 12L * 3600 * 1000;
        try {
            aMapNavi = AMapNavi.getInstance(getContext().getApplicationContext());
            aMapNavi.setUseInnerVoice(false, false);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Requires setNaviView to have run, as naviView is dereferenced here.
        naviView.k(null);
        statusBarView.startItems();
        // Computed from the preference; setOptions recomputes it from the options.
        nightMode = DayNightHelper.isNightMode(dayNightMode);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        naviView.n();
        // Read by showModeCross to ignore junction models while paused.
        resumed = true;
    }

    @Override
    public void onPause() {
        naviView.m();
        resumed = false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Tears down the status items, time receiver, AMapNavi listeners, the inner view and
        // finally any open route-error tip.
        statusBarView.releaseItems();
        TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        unregisterListeners();
        naviView.l();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onRestart() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // From mode 2 it asks for 1, otherwise for 2; showMode itself changes only when the SCTX
        // listener reports the new mode to updateShowMode. onMuteChanged gets true when entering
        // mode 2.
        if (v.getId() == R.id.overview_button_view) {
            boolean checked = showMode == 2;
            setNaviViewShowMode(checked ? 1 : 2);
            if (settingListener != null) {
                settingListener.onMuteChanged(!checked);
            }
        } else if (v.getId() == R.id.switch_road_view) {
            // The listener gets 2 or 1 from the button's selected state before the switch, which
            // notifyParallelRoad set from the road flag; the elevated button likewise reports 4 or
            // 3.
            aMapNavi.switchParallelRoad(1);
            if (settingListener != null) {
                settingListener.onSizeChanged(v.isSelected() ? 2 : 1);
            }
        } else if (v.getId() == R.id.switch_elevate_view) {
            aMapNavi.switchParallelRoad(2);
            if (settingListener != null) {
                settingListener.onSizeChanged(v.isSelected() ? 4 : 3);
            }
        } else if (v.getId() == R.id.navi_broadcast_view) {
            // The picker replaces the button; setBroadcastMode and onBroadcastModeSelected bring
            // the button back.
            broadcastButton.setVisibility(GONE);
            broadcastController.show();
        } else if (v.getId() == R.id.navi_report_view) {
            if (settingListener != null) {
                settingListener.onSettingsClosed();
            }
        } else if (v.getId() == R.id.exit_button_view) {
            if (settingListener != null) {
                settingListener.onSettingsOpened();
            }
        } else if (v.getId() == R.id.recalculate_button_view) {
            // Loading shows even without a listener, but the button is disabled and recalculation
            // requested only when one is set.
            calRouteLoadingView.showLoading();
            if (settingListener != null) {
                recalcButton.setEnabled(false);
                settingListener.onResetRequested();
            }
        }
        // Runs for every click, including retries issued by retryRouteCalculation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onBroadcastModeSelected(int mode) {
        // Selecting the current mode again only closes the picker, so the listener is not notified.
        if (mode != broadcastMode) {
            setBroadcastMode(mode, true);
        } else {
            broadcastController.hide();
            broadcastButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新昼夜模式，确保昼夜模式与时间保持一致
     */
    @Override
    public void onTimeChanged() {
        // A fixed DAY or NIGHT mode ignores time ticks.
        if (dayNightMode != NaviViewOptions.DayNightMode.AUTO) {
            return;
        }
        boolean aflag = DayNightHelper.isNightNow();
        // Only a change repaints, so repeated ticks within the same period do nothing.
        if (nightMode != aflag) {
            nightMode = aflag;
            applyNightMode();
        }
    }

    public void applyNightMode() {//配置SCTX
        // naviViewOptions is null until initNaviView has run; once present it is updated and
        // re-applied to the SCTX view.
        if (naviViewOptions != null) {
            naviViewOptions.v(nightMode ? SCTXNaviViewOptions.NaviViewMapMode.NEIGHT : SCTXNaviViewOptions.NaviViewMapMode.DAY);
            naviView.setSCTXNaviViewOptions(naviViewOptions);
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
        if (safetyButtonView != null) {
            safetyButtonView.applyNightMode(nightMode);
        }
        // securityView is any host-supplied view and is themed only when it implements
        // NightModeAware.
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
        if (statusBarView != null) {
            statusBarView.setNightMode(nightMode);
        }
        if (exitButton != null) {
            exitButton.processNightMode(nightMode);
        }
        if (minNaviInfoView != null) {
            minNaviInfoView.processNightMode(nightMode);
        }
    }

    @Override
    public void setMapScreenShotListener(final NaviView.MapScreenShotCallback callback) {
        // Without a view or map the callback gets null at once.
        AMap map = naviView != null ? naviView.getMap() : null;
        if (null == map) {
            if (null != callback) {
                callback.onMapScreenShot(null);
            }
            return;
        }
        // Only the one-argument callback forwards; the variant with a status is empty. The bitmap
        // is combined with the inner view and this overlay by GeoUtils.composeScreenShot.
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (null != callback) {
                    callback.onMapScreenShot(GeoUtils.composeScreenShot(bitmap, naviView, GDSCTXNaviView.this));
                }
            }
        });
    }

    @Override
    public void setSecurityView(View view) {
        // Replaces any earlier view; the new one wraps its width and fills the height of the
        // safety area.
        securityView = view;
        safetyButtonView.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        safetyButtonView.addView(view, layoutParams);
        safetyButtonView.setVisibility(VISIBLE);
    }

    @Override
    public void setSafetyPlaceholderHeight(int height) {
        // Zero or a negative value hides the area; a positive value such as 120 sets its layout
        // height to 120 pixels and shows it.
        if (height > 0) {
            safetyButtonView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = safetyButtonView.getLayoutParams();
            lp.height = height;
            safetyButtonView.setLayoutParams(lp);
        } else {
            safetyButtonView.setVisibility(GONE);
        }
    }

    @Override
    public void setGuideMode(int mode) {
        // 1 starts and 2 stops guidance; other values are ignored.
        if (mode == 2) {
            onStopNavi();
        } else if (mode == 1) {
            startNavi();
        }
    }

    @Override
    public void setFeatureEnabled(int feature, boolean flag) {
        // Only feature 1 is handled, toggling the main info panel.
        if (feature == 1) {
            navigateInfoView.setVisible(flag);
        }
    }

    @Override
    public void setNotchRect(Rect notchRect) {
        // The rect is converted by DensityUtil before the status bar rebuilds around it.
        statusBarView.rebuildLayout(DensityUtil.convertRect(getContext(), notchRect));
    }

    /**
     * Needs setNaviView and setOptions first, as it reads naviOptions and naviView.getMap(). It
     * registers the AMapNavi listeners, shows the guidance widgets and clears per-trip lane,
     * junction, retry, guidance and show-mode state.
     */
    public final void startNavi() {
        if (naviView != null) {
            naviView.g(1);
            // The start and end ratios reach the inner view options through reflection in
            // setCenterPoint.
            setCenterPoint(naviOptions.getStartRatio(), naviOptions.getEndRatio());
            if (naviOptions.isCarpoolOrder()) {
                // Carpool orders pass 32 dp, converted to pixels, to the route overlay options and
                // then re-apply the SCTX options.
                naviView.getRouteOverlayOptions().x0(DensityUtil.dp2px(getContext(), 32.0F));
                naviView.setSCTXNaviViewOptions(naviViewOptions);
            }
        }
        if (aMapNavi != null) {
            aMapNavi.addParallelRoadListener(parallelRoadListener);
            aMapNavi.addAMapNaviListener(naviListener);
        }
        showViews(overviewButton, navigateInfoView, trafficProgressBar,
                broadcastButton, currentRoadView, speedView, reportButton);
        hideViews(minNaviInfoView, exitButton, recalcButton);
        navigateInfoView.resetViews();
        minNaviInfoView.reset();
        minNaviInfoView.setAMap(naviView.getMap());

        // false keeps restoring the saved mode from being reported to the setting listener as a
        // user change.
        setBroadcastMode(broadcastMode, false);
        parallelRoadShown = false;
        crossShown = false;
        retryCount = 0;
        naviInfo = null;
        showMode = 1;
        // Hides the guidance group and brings back the loading view until a route succeeds.
        resetNaviInfoGroup();
    }

    /**
     * Null entries are skipped, here and in hideViews, so callers can pass views that may be
     * absent.
     */
    public final void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    public final void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Called from onStopNavi and onDestroy; does nothing when aMapNavi is null.
     */
    public final void unregisterListeners() {
        if (aMapNavi != null) {
            aMapNavi.removeParallelRoadListener(parallelRoadListener);
            aMapNavi.removeAMapNaviListener(naviListener);
        }
    }

    public final void onStopNavi() {
        if (naviView != null) {
            // Common and carpool orders go through g(0), carpool also setting 0.1 where startNavi
            // set 32 dp; other orders hide the route overlay instead.
            if (naviOptions != null && naviOptions.isCommonOrCarpoolOrder()) {
                naviView.g(0);
                if (naviOptions.isCarpoolOrder()) {
                    naviView.getRouteOverlayOptions().x0(0.1f);
                    naviView.setSCTXNaviViewOptions(naviViewOptions);
                }
            } else {
                naviView.setRouteOverlayVisible(false);
            }
            // Night mode is set again on the inner view options via reflection.
            if (nightMode) {
                enableNightViewOptions();
            }
        }

        hideViews(overviewButton, switchElevateButton, switchRoadButton,
                navigateInfoView, driveWayView, trafficProgressBar, broadcastButton,
                minNaviInfoView, currentRoadView, speedView, recalcButton, calRouteLoadingView);
        // Listeners are removed last, so no further callback re-shows the widgets just hidden.
        broadcastController.hide();
        unregisterListeners();
    }

    /**
     * Posted to the UI thread; revealNaviInfo animates the loading view away using the group's
     * height and makes the group visible in the animation's callback.
     */
    public final void postRevealNaviInfo() {
        post(() -> revealNaviInfo());
    }

    private void revealNaviInfo() {
        calRouteLoadingView.animateHide(naviInfoGroup.getHeight(), () -> showNaviInfoGroup());
    }

    public final void resetNaviInfoGroup() {
        // INVISIBLE rather than GONE keeps the group laid out, so revealNaviInfo can read a real
        // height.
        naviInfoGroup.setVisibility(INVISIBLE);
        post(() -> hideRouteLoading());
    }

    private void hideRouteLoading() {
        calRouteLoadingView.showAnimated();
    }


    private void showNaviInfoGroup(){
        naviInfoGroup.setVisibility(VISIBLE);
    }

    // 仅在提示未显示过且临近当前路段终点时，延迟弹出一次主辅路/高架切换提示
    public final void showParallelTips(boolean roadSwitch) {
        // Example: with 1200 left on the current step the tip is scheduled and the time stored, so
        // it is not repeated until onCreate sees 12 hours have passed; with 2000 left, or before
        // the first guidance update, the tip stays pending for a later call.
        if (parallelTipsPending) {
            NaviInfo info = naviInfo;
            if (info != null && info.getCurStepRetainDistance() < 1500) {
                parallelTipsPending = false;
                preferences.putLong("navi_parallel_tips_show", System.currentTimeMillis());
                Logger2.info(logTag, "showParallelTips");
                if (roadSwitch) {
                    // Delayed one second; the tip appears only if the button is still attached
                    // then.
                    switchRoadButton.postDelayed(() -> showRoadSwitchTip(), 1000L);
                } else {
                    switchElevateButton.postDelayed(() -> showElevateSwitchTip(), 1000L);
                }
            }
        }
    }

    private void showRoadSwitchTip() {
        if (switchRoadButton.isAttachedToWindow()) {
            new PopupTip(getContext(), nightMode, false)
                    .show(switchRoadButton, "不在主路上? 可点击切换主辅路", 10);
        }
    }

    private void showElevateSwitchTip() {
        if (switchElevateButton.isAttachedToWindow()) {
            new PopupTip(getContext(), nightMode, false)
                    .show(switchElevateButton, "不在高架桥上? 可点击切换桥上桥下", 10);
        }
    }


    //设置地图中心点位置
    public final void setCenterPoint(double xRatio, double yRatio) {
        try {
            // Takes the first declared field of each type on SCTXNaviView; if either is missing
            // nothing changes. Only IllegalAccessException is caught and logged.
            Field[] fields = SCTXNaviView.class.getDeclaredFields();
            AMapNaviView aMapNaviView = null;
            for (Field f : fields) {
                if (f.getType() == AMapNaviView.class) {
                    f.setAccessible(true);
                    aMapNaviView = (AMapNaviView) f.get(naviView);
                    break;
                }
            }
            AMapNaviViewOptions option = null;
            for (Field f : fields) {
                if (f.getType() == AMapNaviViewOptions.class) {
                    f.setAccessible(true);
                    option = (AMapNaviViewOptions) f.get(naviView);
                    break;
                }
            }
            if (aMapNaviView != null && option != null) {
                option.setPointToCenter(xRatio, yRatio);
                aMapNaviView.setViewOptions(option);
            }
        } catch (IllegalAccessException e) {
            Logger2.error(logTag, e.toString());
        }
    }

    /**
     * Updates icon and label for modes 1 to 3; only 1 and 2 reach AMapNavi. Any other value is
     * just stored. The picker is then closed and the button shown, and onMapModeChanged fires only
     * when show is true.
     */
    public final void setBroadcastMode(int mode, boolean show) {
        this.broadcastMode = mode;
        switch (mode) {
            case 1:
                broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_simple_night), nightMode);
                broadcastButton.setText("简洁");
                if (aMapNavi != null) aMapNavi.setBroadcastMode(1);
                break;
            case 2:
                broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_detail_night), nightMode);
                broadcastButton.setText("详细");
                if (aMapNavi != null) aMapNavi.setBroadcastMode(2);
                break;
            case 3:
                broadcastButton.setDrawables(getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_day),
                        getResources().getDrawable(R.drawable.ic_navi_broadcast_mute_night), nightMode);
                broadcastButton.setText("静音");
                break;
        }
        broadcastController.hide();
        broadcastButton.setVisibility(VISIBLE);
        if (show && settingListener != null) {
            settingListener.onMapModeChanged(mode);
        }
    }

    // 通过反射取得内部的 AMapNaviView 并切换显示模式
    private void setNaviViewShowMode(int mode) {
        // Posted, so the change runs after the current callback returns; updateShowMode follows
        // when the SCTX listener reports the mode.
        post(() -> {
            try {
                Field[] fields = SCTXNaviView.class.getDeclaredFields();
                AMapNaviView aMapNaviView = null;
                for (Field f : fields) {
                    if (f.getType() == AMapNaviView.class) {
                        f.setAccessible(true);
                        aMapNaviView = (AMapNaviView) f.get(naviView);
                        break;
                    }
                }
                if (aMapNaviView != null) {
                    aMapNaviView.setShowMode(mode);
                }
            } catch (IllegalAccessException e) {
                Logger2.error(logTag, e.toString());
            }
        });
    }

    public void updateShowMode(int mode) {
        showMode = mode;
        // Mode 2 hides the guidance widgets; 1 restores either the junction layout or the normal
        // one depending on crossShown; 3 only re-shows the voice button.
        if (mode == 2) {
            hideViews(driveWayView,
                    trafficProgressBar, broadcastButton,
                    reportButton, navigateInfoView, minNaviInfoView);
        } else if (mode == 1) {
            if (crossShown) {
                showViews(minNaviInfoView);
                hideViews(driveWayView, navigateInfoView, trafficProgressBar,
                        broadcastButton, reportButton);
            } else {
                showViews(navigateInfoView, trafficProgressBar, broadcastButton, reportButton);
                hideViews(minNaviInfoView);
                driveWayView.setVisibility(parallelRoadShown ? VISIBLE : GONE);
            }
        } else if (mode == 3) {
            showViews(broadcastButton);
        }
        // The picker is closed on every mode change.
        overviewButton.setChecked(mode == 2);
        broadcastController.hide();
    }

    @Override
    public Object getHostView() {
        // Exposes the inner SCTX view; setHostView ignores its argument.
        return naviView;
    }

    @Override
    public void setHostView(Object view) {

    }

    @Override
    public View inflateView(@LayoutRes int resource) {
        // Earlier custom content is removed first. Because a root is passed, LayoutInflater
        // attaches the new content and returns customBottomLayout, not the inflated child.
        customBottomLayout.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(resource, customBottomLayout);
    }

    @Override
    public NaviViewOptions getOptions() {
        return naviOptions;
    }

    @Override
    public void setOptions(NaviViewOptions options) {
        // A null day/night mode in the options keeps the value read in onCreate.
        if (options == null) {
            options = new NaviViewOptions();
        }
        naviOptions = options;
        NaviViewOptions.DayNightMode nmode = options.getDayNightMode();
        if (nmode != null) {
            dayNightMode = nmode;
        }
        nightMode = DayNightHelper.isNightMode(dayNightMode);
        // A fresh detector is built from the camera options on every call.
        voiceHelper = new OverSpeedDetector(naviOptions.getCameraOptions());
        initNaviView();
        applyNightMode();
    }

    /**
     * Needs naviOptions and naviView set. Registers this view as SCTX listener, builds a new
     * SCTXNaviViewOptions from naviOptions and nightMode, applies it, then patches the inner
     * AMapNaviView options by reflection.
     */
    public void initNaviView() {
        // Time ticks drive onTimeChanged, so the receiver is needed only in AUTO mode.
        if (dayNightMode == NaviViewOptions.DayNightMode.AUTO) {
            TimeBroadcastReceiver.getInstance().register(getContext(), this);
        } else {
            TimeBroadcastReceiver.getInstance().unregister(getContext(), this);
        }
        // Only f logs and onNaviViewShowMode acts, forwarding to updateShowMode; the other
        // callbacks are empty and onNaviBackClick returns false.
        naviView.setSCTXNaviViewListener(new SCTXNaviViewListener() {
            @Override
            public void f(int errCode, int navigationMode) {
                Logger2.info(logTag, "errorCode:" + errCode + " currentMode:" + navigationMode);
            }

            @Override
            public void a() {

            }

            @Override
            public void c() {

            }

            @Override
            public boolean onNaviBackClick() {
                return false;
            }

            @Override
            public void onNaviViewShowMode(int i) {
                updateShowMode(i);
            }

            @Override
            public void b(SCTXNaviViewOptions.NaviViewMapMode naviViewMapMode) {

            }

            @Override
            public void e(SCTXNaviViewOptions.NaviAngleMode mode) {

            }

            @Override
            public void d() {

            }
        });
        // Each call replaces the options object; applyNightMode, startNavi and onStopNavi later
        // re-apply this same instance.
        naviViewOptions = new SCTXNaviViewOptions();
        naviViewOptions.A(false);
        naviViewOptions.B(false);
        naviViewOptions.C(false);
        naviViewOptions.E(false);
        naviViewOptions.t(false);
        naviViewOptions.z(false);
        naviViewOptions.q(true);
        naviViewOptions.s(true);
        naviViewOptions.u(SCTXNaviViewOptions.NaviAngleMode.CAR_UP_MODE);
        naviViewOptions.v(nightMode ? SCTXNaviViewOptions.NaviViewMapMode.NEIGHT : SCTXNaviViewOptions.NaviViewMapMode.DAY);
        naviViewOptions.y(true);
        naviViewOptions.D(true);
        naviViewOptions.r(naviOptions.showTrafficBar);
        naviViewOptions.x(MapIconHelper.buildMarkerOptions(getContext(), naviOptions.getGuideBitmap()));
        naviView.setSCTXNaviViewOptions(naviViewOptions);
        // With an empty title the exit button keeps its layout text.
        if (!TextUtils.isEmpty(naviOptions.getTitle())) {
            exitButton.setText(naviOptions.getTitle());
        }
        applyViewOptions();//最后通过反射应用导航视图属性
    }

    // 通过反射为内部 AMapNaviView 开启夜间模式
    public final void enableNightViewOptions() {
        // Same field lookup as setCenterPoint; sets both automatic night mode and night mode on
        // the inner options and re-applies them.
        try {
            Field[] fields = SCTXNaviView.class.getDeclaredFields();
            AMapNaviView aMapNaviView = null;
            for (Field f : fields) {
                if (f.getType() == AMapNaviView.class) {
                    f.setAccessible(true);
                    aMapNaviView = (AMapNaviView) f.get(naviView);
                    break;
                }
            }
            AMapNaviViewOptions option = null;
            for (Field f : fields) {
                if (f.getType() == AMapNaviViewOptions.class) {
                    f.setAccessible(true);
                    option = (AMapNaviViewOptions) f.get(naviView);
                    break;
                }
            }
            if (aMapNaviView != null && option != null) {
                option.setAutoNaviViewNightMode(true);
                option.setNaviNight(true);
                aMapNaviView.setViewOptions(option);
            }
        } catch (IllegalAccessException e) {
            Logger2.error(logTag, e.toString());
        }
    }

    // 通过反射修改内部 AMapNaviView 的选项
    public final void applyViewOptions() {
        try {
            Field[] fields = SCTXNaviView.class.getDeclaredFields();
            AMapNaviView aMapNaviView = null;
            for (Field f : fields) {
                if (f.getType() == AMapNaviView.class) {
                    f.setAccessible(true);
                    aMapNaviView = (AMapNaviView) f.get(naviView);
                    break;
                }
            }
            AMapNaviViewOptions option = null;
            for (Field f : fields) {
                if (f.getType() == AMapNaviViewOptions.class) {
                    f.setAccessible(true);
                    option = (AMapNaviViewOptions) f.get(naviView);
                    break;
                }
            }
            if (aMapNaviView != null && option != null) {
                // Copies the overview delay, a leader line colour, the center ratios and the car
                // bitmap from naviOptions onto the inner options.
                option.setLockMapDelayed(naviOptions.getAutoOverviewDelayMs());
                option.setLeaderLineEnabled(Color.parseColor("#FA5A5A"));
                option.setPointToCenter(naviOptions.getStartRatio(), naviOptions.getEndRatio());
                option.setCarBitmap(naviOptions.getGuideBitmap());
                aMapNaviView.setViewOptions(option);
            }
        } catch (IllegalAccessException e) {
            Logger2.error(logTag, e.toString());
        }
    }

    public final void bindViews(Context context) {
        // Requires the layout inflated by inflateLayout; each id must exist in it.
        overlayLayout = findViewById(R.id.rl_overlay_navi);
        statusBarView = findViewById(R.id.navi_status_bar);
        navigateInfoView = findViewById(R.id.nav_info_view);
        minNaviInfoView = findViewById(R.id.nav_info_view_min);
        driveWayView = findViewById(R.id.drive_way_view);
        parkingView = findViewById(R.id.alarm_view);
        trafficProgressBar = findViewById(R.id.traffic_progress_bar);
        overviewButton = findViewById(R.id.overview_button_view);
        safetyButtonView = findViewById(R.id.safety_button_view);
        switchElevateButton = findViewById(R.id.switch_elevate_view);
        switchRoadButton = findViewById(R.id.switch_road_view);
        reportButton = findViewById(R.id.navi_report_view);
        currentRoadView = findViewById(R.id.current_road_view);
        speedView = findViewById(R.id.navi_speed_over_view);
        exitButton = findViewById(R.id.exit_button_view);
        recalcButton = findViewById(R.id.recalculate_button_view);
        calRouteLoadingView = findViewById(R.id.cal_route_loading_view);
        naviInfoGroup = findViewById(R.id.navi_info_group);
        customBottomLayout = findViewById(R.id.fl_custom_bottom);
        broadcastButton = findViewById(R.id.navi_broadcast_view);
        broadcastButton.setSelected(true);
        // The ViewStub is handed to BroadcastController; each mode picked there goes to
        // onBroadcastModeSelected.
        broadcastController = new BroadcastController((ViewStub) findViewById(R.id.navi_broadcast_group), m -> onBroadcastModeSelected(m));
        // All clickable widgets share onClick, which dispatches by view id.
        overviewButton.setOnClickListener(this);
        switchElevateButton.setOnClickListener(this);
        switchRoadButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        broadcastButton.setOnClickListener(this);
        recalcButton.setOnClickListener(this);
    }

    @Override
    public void setTts(@Nullable SpeechListener speechListener) {
        ttsListener = speechListener;
    }

    @Override
    public void setOnSettingListener(NaviView.SettingListener listener) {
        this.settingListener = listener;
    }

    @Override
    public void setOnOverSpeedListener(NaviView.OverSpeedListener listener) {
        this.overSpeedListener = listener;
    }

    @Override
    public AlarmParkingView getParkingView() {
        return parkingView;
    }

    @Override
    public void setOverlayBottom(int bottomY) {
        // Assumes the overlay's parent provides MarginLayoutParams; only the bottom margin
        // changes.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) overlayLayout.getLayoutParams();
        params.bottomMargin = bottomY;
        overlayLayout.setLayoutParams(params);
    }

    @Override
    public CommonButtonView getReportButton() {
        return reportButton;
    }

    @Override
    public AMapAdapter getMap() {
        // Null until setNaviView has created the adapter.
        return mapController;
    }

    /**
     * Same first-field-by-type lookup; mapController receives map loaded, marker click and camera
     * change events. If no field is found no listener is set.
     */
    public final void initMapListeners() { //设置一些地图的监听器
        try {
            Field[] fields = SCTXNaviView.class.getDeclaredFields();
            AMapNaviView aMapNaviView = null;
            for (Field f : fields) {
                if (f.getType() == AMapNaviView.class) {
                    f.setAccessible(true);
                    aMapNaviView = (AMapNaviView) f.get(naviView);
                    break;
                }
            }
            if (aMapNaviView != null) {
                aMapNaviView.setOnMapLoadedListener(mapController);
                aMapNaviView.setOnMarkerClickListener(mapController);
                aMapNaviView.setOnCameraChangeListener(mapController);
            }
        } catch (IllegalAccessException e) {
            Logger2.error(logTag, e.toString());
        }
    }
}
