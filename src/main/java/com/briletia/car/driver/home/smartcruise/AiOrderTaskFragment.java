/*
 * Runs turn-by-turn navigation to one dispatch point for a dispatch task passed in its arguments,
 * and decides when the driver has arrived. afterViewCreate calls initView, then initData, then
 * startLocationNavi, and that order is required: initView creates the map, navigation view and
 * engine; initData needs the map to place the target marker and sets targetLatLng;
 * startLocationNavi plans a route only once targetLatLng is set. The engine listener feeds
 * remainDistance into finishIfArrived. finishIfArrived reports arrival to the presenter, updates
 * and saves the task through CruiseTaskManager, and, except for betting tasks, closes the
 * activity. Task type, betting and cold-zone flags choose the bottom panel, the exit dialog and
 * the arrival handling. releaseNavi stops the engine and removes the listeners when an order,
 * logout, timeout or view teardown ends the page.
 */
package com.briletia.car.driver.home.smartcruise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import analytics.AnalyticsTracker;
import app.api.BaseApplication;
import org.greenrobot.eventbus.EventBus;
import bus.EventBusHelper;
import app.common.DensityUtils;
import app.common.Logger2;
import app.common.ResUtils;
import app.common.RxTimerUtil;
import app.common.RxUtils;
import app.common.TextSpanUtils;
import app.common.TimeFormatter;
import ui.dialog.CounterBottomSheetDialog;
import map.navi2.GeoUtils;
import app.mvp.injection.MvpFragment;
import app.navigation.LocationTrack;
import app.navigation.MapMarker;
import app.navigation.Poi2;
import app.navigation.RouteInfo;
import app.navigation.RouteProgress;
import order.event.OrderStatusEvent;
import map.overlay.Marker2;
import map.overlay.T3Map;
import app.dialog.PublicDialog;
import toast.ToastUtils;
import app.tracking.EventTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.constants.HomeTTSCode;
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;
import com.briletia.car.driver.home.entity.task.BettingTaskOvertimeNotAcceptEntity;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.navi.CalcRouteCallback;
import com.briletia.driver.map.navi.NaviEngine;
import com.briletia.driver.map.navi.NaviEngineManager;
import com.briletia.driver.map.navi.NaviListenerAdapter;
import com.briletia.driver.map.navi.NaviOptions;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.CoordinateEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.notch.NotchManager;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.ITTSRouteService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 智慧巡游的导航页面
 * 1.处理智慧巡游调度点到达
 * 2.处理安薪跑调度
 * 3.对赌调度到达状态回传
 */
public class AiOrderTaskFragment extends MvpFragment<AiOrderTaskPresenter> {

    public static final String TAG = "AiOrderTaskFragment";
    /**
     * Bundle key that newInstance writes the task under and afterViewCreate reads it back from.
     */
    private static final String NORMAL_ORDER_DATA = "normal_order_data";
    /**
     * Created in initView; releaseNavi sets it to null, so later route calculations and releases
     * skip the engine.
     */
    public NaviEngine naviController;
    public View bottomContainer;
    public TextView operationTip;
    public TextView bottomBtn;

    public T3Map mapInstance;
    public NaviView naviView;

    /**
     * Read once from the arguments. finishIfArrived may overwrite its preEndTime and status before
     * saving it through CruiseTaskManager.
     */
    public AiOrderTaskEntity taskEntity;
    /**
     * Straight-line distance from the first location update to the target; onNavFinish receives
     * currentDistance minus it. Example: start 1200 m away and press back at 800 m, and the value
     * sent is -400.
     */
    public float offsetDistance;
    /**
     * Straight-line distance to the target at the last back press; it stays 0 if no location
     * update has arrived yet.
     */
    public float currentDistance;
    public CoordinateEntity targetCoordinate;
    public Poi2 targetLatLng;
    /**
     * Route length from the last successful route calculation; onNavFinish receives remainDistance
     * minus it. Example: route 5000 m with 3000 m left sends -2000.
     */
    public long baseDistance;
    /**
     * Remaining route distance from onNaviInfo; onArriveDestination forces it to 0.
     */
    public long remainDistance;
    /**
     * Latest location from the engine, kept so onBackPressedImpl can measure currentDistance; null
     * until the first update.
     */
    public LocationTrack lastRouteInfo;
    /**
     * Filled in the same loop as wayPoints, so index i in the engine's waypoint list is index i
     * here as well.
     */
    public List<CoordinateEntity> wayCoordinates;
    public List<Poi2> wayPoints = new ArrayList<>();

    /**
     * Timer for the betting deadline; disposed on betting arrival and in onDestroyView so
     * onTimeout does not fire after either.
     */
    public Disposable bettingPreEndTimeDisposable;
    /**
     * Set once by finishIfArrived. onNaviInfo and onArriveDestination both call that method, and
     * this flag keeps the arrival handling from running twice.
     */
    public boolean isArriveDestination = false;
    public boolean hasFirstLocationUpdate = false;
    /**
     * True only after a route calculation succeeds; finishIfArrived ignores distance updates until
     * then.
     */
    public boolean naviRouteReady = false;

    /**
     * Stores the task as a Serializable so afterViewCreate can read it back from getArguments.
     */
    public static AiOrderTaskFragment newInstance(AiOrderTaskEntity taskEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(NORMAL_ORDER_DATA, taskEntity);
        AiOrderTaskFragment fragment = new AiOrderTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void closeFragment() {
        finishAndClearTask();
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // When an order is already active the activity closes before any view, engine or listener
        // is set up, so there is nothing to release.
        if (ARouter.getInstance().navigation(IOrderRouteService.class).hasActiveOrder()) {
            getActivity().finish();
            return;
        }
        taskEntity = (AiOrderTaskEntity) getArguments().getSerializable(NORMAL_ORDER_DATA);
        // Without a task none of the later setup can run, so the activity simply closes.
        if (taskEntity == null) {
            getActivity().finish();
            return;
        }
        Logger2.infoTagged(TAG, " -> afterViewCreate ： " + taskEntity.getTaskId());
        initView(view);
        initData();
        startLocationNavi();
    }

    @Inject
    public UserRepository userRepository;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_navi_map;
    }

    /**
     * Registers for EventBus (unregistered in onDestroyView), adds the target marker, filters
     * waypoints and picks the bottom panel. The betting check comes before the taskType checks, so
     * a betting task never takes the type 1 or type 3 branch.
     */
    public final void initData() {
        EventBus.getDefault().register(this);
        final int taskType = taskEntity.getTaskType();
        Logger2.infoTagged(TAG, " -> initData, taskType=" + taskType);
        //1.添加目标位置图标
        CoordinateEntity coordinate = taskEntity.getTargetCoordinate();
        // Without a target coordinate targetLatLng stays null, so startLocationNavi never plans a
        // route.
        if (coordinate != null) {
            this.targetCoordinate = coordinate;
            Marker2.MarkerOptions2 markerOptions = new Marker2.MarkerOptions2(
                    new T3LatLng(coordinate.getLat(), coordinate.getLng()));
            //设置Marker图标
            Bitmap targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_dest);
            markerOptions.setIcon(targetBitmap);
            //设置信息窗口在Marker上的X/Y偏移
            markerOptions.setInfoWindowOffsetX(0);
            markerOptions.setInfoWindowOffsetY(DensityUtils.dpToPx(getContext(), -4.0F));
            //设置Marker是否可拖拽
            markerOptions.setDraggable(true);
            Marker2 marker2 = mapInstance.addMarker(markerOptions);
            marker2.setTitle(coordinate.getAddress());
            //目标点的信息窗口
            AiOrderIconInfoWindow iconInfoWindow = new AiOrderIconInfoWindow(getContext(),
                    coordinate.getAddress(), false, marker2);
            // The info window adapter shows the target address above the marker.
            mapInstance.setInfoWindowAdapter(iconInfoWindow);
            // Destination handed to calculateRoute.
            targetLatLng = new Poi2(coordinate.getLat(), coordinate.getLng());
        }

        wayCoordinates = new ArrayList<>();
        if (taskEntity.getWayCoordinates() != null) {
            for (CoordinateEntity coord : taskEntity.getWayCoordinates()) {
                // Waypoints that are null or have a zero latitude or longitude are dropped from both
                // wayCoordinates and wayPoints, so the engine's waypoint index fits both.
                if (coord == null || coord.getLat() == 0 || coord.getLng() == 0) {
                    continue;
                }
                wayCoordinates.add(coord);
                Poi2 wayLatLng = new Poi2(coord.getLat(), coord.getLng());
                wayPoints.add(wayLatLng);
            }
        }
        if (taskEntity.isBettingTask()) {
            // Time left until the betting deadline. Example: preEndTime 90,000 ms ahead starts a
            // 90 s timer that calls onPreEndTimeReached.
            long remain = taskEntity.getPreEndTime() - System.currentTimeMillis();
            if (remain > 0) {
                bettingPreEndTimeDisposable = RxTimerUtil.delayFlowable(remain)
                        .doOnComplete(() -> onPreEndTimeReached())
                        .subscribe();
                View inflateView = naviView.inflateView(R.layout.layout_aiorder_navi_bottom);
                TextView tips = inflateView.findViewById(R.id.tv_aiorder_navi_bottom_tips);
                // cruiseBuff is divided by 60000 to get whole minutes, so 300000 shows "5" and
                // 90000 shows "1".
                tips.setText(ResUtils.getFormattedString(R.string.betting_task_pre_time_tip,
                        String.format("%d", taskEntity.getCruiseBuff() / 60000), taskEntity.getDamages()));
                TextSpanUtils.setDrawableLeft(bottomBtn, ResUtils.getDrawable(R.drawable.icon_betting_tip));
                bottomBtn.setText(ResUtils.getString(R.string.aiorder_betting_listeningr));
                operationTip.setText(ResUtils.getFormattedString(R.string.aiorder_betting_pre_end_time_tip,
                        String.format("%d", taskEntity.getCruiseBuff() / 60000), taskEntity.getDamages()));
                bottomContainer.setVisibility(View.VISIBLE);
            } else {
                //对赌超时未到达目的地
                onBettingOvertimeNotAccepted(null);
            }
        } else if (taskType == 1) {
            View inflateView = naviView.inflateView(R.layout.layout_aiorder_navi_bottom);
            TextView tips = inflateView.findViewById(R.id.tv_aiorder_navi_bottom_tips);
            // The score tip appears only when both the distance and the score conditions hold;
            // otherwise a generic tip is shown.
            if (taskEntity.isDistanceMatchCondition() && taskEntity.isScoreMatchCondition()) {
                tips.setText(ResUtils.getFormattedString(R.string.aiorder_waite_time_score, taskEntity.getScore()));
            } else {
                tips.setText(ResUtils.getString(R.string.aiorder_navi_tip));
            }
            bottomBtn.setCompoundDrawables(null, null, null, null);
            bottomBtn.setText(ResUtils.getString(R.string.aiorder_listeningr));
            operationTip.setText(ResUtils.getFormattedString(R.string.aiorder_pre_end_time_tip,
                    TimeFormatter.formatTime(taskEntity.getPreEndTime())));
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (taskType == 3) {
            long signTime = taskEntity.getSignTime();
            // Only a positive sign time is passed to DriverWorkManager.
            if (signTime > 0) {
                DriverWorkManager.INSTANCE.setSignTimeOrZero(signTime);
            }
            TextSpanUtils.setDrawableLeft(bottomBtn, ResUtils.getDrawable(R.drawable.icon_anxin_activity));
            bottomBtn.setText(ResUtils.getString(R.string.anxin_task_listeningr));
            operationTip.setText(ResUtils.getFormattedString(R.string.anxin_task_pre_end_time_tip,
                    TimeFormatter.formatTime(taskEntity.getPreEndTime())));
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (taskEntity.isColdZoneTask()) {
            bottomBtn.setCompoundDrawables(null, null, null, null);
            View inflateView = naviView.inflateView(R.layout.layout_aiorder_navi_bottom);
            // Cold-zone tasks hide the tip icon and show only the deadline text.
            inflateView.findViewById(R.id.iv_aiorder_tips).setVisibility(View.GONE);
            TextView tips = inflateView.findViewById(R.id.tv_aiorder_navi_bottom_tips);
            tips.setText(ResUtils.getFormattedString(R.string.cold_zone_pre_end_time_tip,
                    TimeFormatter.formatTime(taskEntity.getPreEndTime())));
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            // Every other task shows no bottom panel.
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the betting deadline timer completes and tells the presenter the task timed out.
     */
    private void onPreEndTimeReached() throws Exception {
        getPresenter().onTimeout(taskEntity.getTaskId());
    }

    /**
     * Builds the navigation view from the map and overview views. onCreate must run before getMap,
     * which supplies mapInstance. Then sets the options and title by task kind, creates the
     * engine, and registers the engine listener and order-status observer that releaseNavi
     * removes.
     */
    public final void initView(View contentView) {
        bottomContainer = contentView.findViewById(R.id.fl_bottom_aiorder);
        naviView = T3MapFactory.createNaviView(
                contentView.findViewById(R.id.map_view),
                contentView.findViewById(R.id.navi_overview_view));
        // The notch rectangle reaches the navigation view whenever the query calls back.
        NotchManager.INSTANCE.queryNotchRect(getActivity(), rect -> applyNotchRect(rect));
        naviView.onCreate(null);
        mapInstance = naviView.getMap();
        String naviTitle;
        // Betting is checked before AnXin, so a task flagged as both gets the betting title.
        if (taskEntity.isBettingTask()) {
            naviTitle = ResUtils.getString(R.string.betting_task_exit_navi);
        } else if (taskEntity.isAnXinTask()) {
            naviTitle = ResUtils.getString(R.string.anxin_task_exit_navi);
        } else {
            naviTitle = ResUtils.getString(R.string.cruise_task_exit_navi);
        }
        NaviViewOptions viewOptions = new NaviViewOptions();
        viewOptions.setArrowBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setTrafficBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCameraBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setGuideBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setMapPadding(new Rect(50, 200, 50, 200))
                .setEndRatio(0.7f)
                .setOrderScene(NaviViewOptions.NaviOrderScene.NO_ORDER)
                .setTitle(naviTitle)
                .setTiltAngle(0);
        naviView.setOptions(viewOptions);
        naviView.setGuideMode(1);
        // Voice prompts from the navigation view go to the TTS route service's queue.
        naviView.setTts(ARouter.getInstance().navigation(ITTSRouteService.class)::queueSpeech);
        naviView.setOnSettingListener(new NaviView.SettingListener() {
            @Override
            public void onMuteChanged(boolean isMute) {
                NaviView.SettingListener.super.onMuteChanged(isMute);
            }

            @Override
            public void onResetRequested() {
                // A reset re-reads the location and plans the route again from there.
                startLocationNavi();
            }

            @Override
            public void onSettingsOpened() {
                // Opening settings shows the exit dialog through the same path as the back button.
                onBackPressedImpl();
            }

            @Override
            public void onSettingsClosed() {
            }

            @Override
            public void onMapModeChanged(int index) {
                NaviView.SettingListener.super.onMapModeChanged(index);
            }

            @Override
            public void onSizeChanged(int size) {
                NaviView.SettingListener.super.onSizeChanged(size);
            }
        });
        operationTip = contentView.findViewById(R.id.tv_aiorder_opeation_tip);
        bottomBtn = contentView.findViewById(R.id.tv_aiorder_bottom_btn);
        naviController = T3MapFactory.createNaviProvider(getContext());
        NaviEngineManager.INSTANCE.addListener(naviEventListener);
        EventBusHelper.getInstance().register(orderStateObserver);
    }

    /**
     * Any order-status event ends cruising: navigation is released and the activity closes.
     */
    public final Observer<OrderStatusEvent> orderStateObserver = event -> onOrderInService(event);

    /**
     * Registered with NaviEngineManager in initView and removed in releaseNavi.
     */
    public final NaviListenerAdapter naviEventListener = new NaviListenerAdapter() {

        @Override
        public void onIndexChanged(int loopIndex) {
            super.onIndexChanged(loopIndex);
            Logger2.infoTagged(TAG, "智慧巡游到达途经点，index：" + loopIndex);
            if (taskEntity != null) {
                // loopIndex selects the matching filtered waypoint. The final argument is 1 here,
                // while destination arrival in finishIfArrived passes 0.
                getPresenter().onDispatchArrive(taskEntity.getTaskId(), taskEntity.getTaskType(),
                        taskEntity.getPreEndTime(), taskEntity.getCruiseBuff2(), wayCoordinates.get(loopIndex).getPointId(), 1);
            }
        }

        @Override
        public void onNaviInfo(@NonNull MapMarker navigationInfoUpdate) {
            // The remaining distance is read from getOffsetX of the update; finishIfArrived then
            // compares it with pointRange.
            int retainDistance = navigationInfoUpdate.getOffsetX();
            remainDistance = retainDistance;
            Logger2.debugTagged(TAG, "onNaviInfoUpdate, retainDistance:" + retainDistance
                    + ", pointRange:" + taskEntity.getPointRange() + ", isArriveDestination:" + isArriveDestination);
            finishIfArrived();
        }

        @Override
        public void onLocationUpdate(@NonNull LocationTrack locationUpdate) {
            super.onLocationUpdate(locationUpdate);
            lastRouteInfo = locationUpdate;
            // Only the first location sets offsetDistance, so it measures from where navigation
            // started.
            if (!hasFirstLocationUpdate) {
                hasFirstLocationUpdate = true;
                offsetDistance = GeoUtils.calculateDistance(locationUpdate.getLocation().getLongitude(), locationUpdate.getLocation().getLatitude(),
                        targetCoordinate.getLng(), targetCoordinate.getLat());
            }
        }

        @Override
        public void onRouteChanged(int routeDeviatedReason, @NonNull RouteInfo newRoute) {
            super.onRouteChanged(routeDeviatedReason, newRoute);
            // Only reason 3 triggers a report. Type 1 is checked before the betting flag: type 1
            // calls reportSheer, betting calls reportDrift with vehicle and driver ids, and other
            // tasks just log.
            if (routeDeviatedReason == 3) {
                Logger2.infoTagged(TAG, "偏航重算");
                if (taskEntity != null) {
                    if (taskEntity.getTaskType() == 1) {
                        ITTSRouteService ttsRouteService = ARouter.getInstance().navigation(ITTSRouteService.class);
                        ttsRouteService.queueSpeech(ResUtils.getString(R.string.aiorder_task_yaw_report_voice));
                        presenter.reportSheer();
                    } else if (taskEntity.isBettingTask()) {
                        ITTSRouteService ttsRouteService = ARouter.getInstance().navigation(ITTSRouteService.class);
                        ttsRouteService.queueSpeech(ResUtils.getString(R.string.aiorder_task_yaw_report_voice));
                        presenter.reportDrift(taskEntity.getVin(), taskEntity.getDriverId());
                    }
                }
            } else {
                Logger2.infoTagged(TAG, "其他重算:" + routeDeviatedReason);
            }
        }

        @Override
        public void onArriveDestination() {
            super.onArriveDestination();
            Logger2.infoTagged(TAG, "到达智慧巡游调度点，导航结束, isArriveDestination:" + isArriveDestination);
            // Forcing 0 makes the pointRange check pass; arrival still needs a ready route and no
            // earlier arrival.
            remainDistance = 0;
            finishIfArrived();
        }
    };

    private void onOrderInService(OrderStatusEvent event) {
        Logger2.infoTagged(TAG, "订单服务中，退出智慧巡游");
        // Uses stop reason 3, whereas the other release paths pass 2.
        releaseNavi(3);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void applyNotchRect(Rect rect) {
        naviView.setNotchRect(rect);
    }

    @Override
    public boolean onBackPressedImpl() {
        // Measures distance only when a location has been seen, then always shows the dialog and
        // returns true to consume the back press.
        if (lastRouteInfo != null) {
            currentDistance = GeoUtils.calculateDistance(lastRouteInfo.getLocation().getLongitude(), lastRouteInfo.getLocation().getLatitude(),
                    targetCoordinate.getLng(), targetCoordinate.getLat());
        }
        Logger2.infoTagged(TAG, " -> onBackPressedImpl");
        showExitDialog();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.infoTagged(TAG, " -> onDestroy");
    }

    /**
     * Unregisters EventBus, destroys the map view, cancels the betting timer and releases
     * navigation. releaseNavi may already have run; the engine is null-checked there.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (naviView != null) {
            naviView.onDestroy();
        }
        RxUtils.dispose(bettingPreEndTimeDisposable);
        releaseNavi(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
        // The resume call uses a fixed page key; onPause passes an empty string.
        AnalyticsTracker.voiceBroadcaster.speak("home_dispatch_navi");
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
        AnalyticsTracker.voiceBroadcaster.speak("");
    }

    /**
     * The branch order matters: type 1 or cold zone first, then type 3, then betting, then
     * everything else. So a betting task of type 1 gets the cruise dialog. isMatch is captured
     * when the dialog is built, not when it is confirmed.
     */
    public final void showExitDialog() {
        final int taskType = taskEntity.getTaskType();
        final String taskId = taskEntity.getTaskId();
        if (taskType == 1 || taskEntity.isColdZoneTask()) {
            boolean isMatch = taskEntity.isDistanceMatchCondition() && taskEntity.isScoreMatchCondition();
            String content = getString(taskType == 1 ? R.string.aiorder_exit_content : R.string.cold_zone_exit_content);
            new CounterBottomSheetDialog.Builder(getActivity())
                    .setContent(content)
                    .setNeedBold(false)
                    .setLeftBtnText(getString(R.string.aiorder_exit_back))
                    .setRightBtnText(getString(R.string.confirm))
                    .setRightCallBack(() -> confirmExitCruise(taskId, taskType, isMatch))
                    .build();
        } else if (taskType == 3) {
            CruiseTaskManager.INSTANCE.showAnxinExitDialog(() -> confirmExitAnXin(taskId, taskType), null);
        } else if (taskEntity.isBettingTask()) {
            boolean isMatch = taskEntity.isDistanceMatchCondition() && taskEntity.isScoreMatchCondition();
            new PublicDialog.Builder()
                    .setTitle(getString(R.string.betting_task_exit_content))
                    .setLeftButtonText(getString(R.string.aiorder_exit_back))
                    .setRightButtonText(getString(R.string.confirm))
                    .setRightCallBack(() -> confirmExitBetting(taskId, taskType, isMatch))
                    .build();
        } else {
            new CounterBottomSheetDialog.Builder(getActivity())
                    .setContent(getString(R.string.offline_task_exit_content))
                    .setLeftBtnText(getString(R.string.aiorder_exit_back))
                    .setRightBtnText(getString(R.string.confirm))
                    .setRightCallBack(this::confirmExitOffline)
                    .build();
        }

    }

    /**
     * 确定退出智慧巡游
     */
    private void confirmExitCruise(String taskId, int taskType, boolean isMatch) {
        Logger2.infoTagged(TAG, " -> onBackPressedImpl, 智慧巡游 confirm exit");
        // ext1 is "1" only when both the distance and the score conditions hold, otherwise "0".
        EventTracker.INSTANCE.event("B_109901000300423", "ext0", "1")
                .put("ext1", !taskEntity.isDistanceMatchCondition() || !taskEntity.isScoreMatchCondition() ? "0" : "1")
                .report();
        // Sends the two distance differences described on the fields, e.g. 800 - 1200 = -400 and
        // 3000 - 5000 = -2000.
        getPresenter().onNavFinish(taskId, taskType, currentDistance - offsetDistance, remainDistance - baseDistance);
        // Clears the saved task and finishes first; the fail dialog is then shown in whichever
        // activity is on top.
        finishAndClearTask();
        if (isMatch) {
            AiOrderTaskFailDialogFragment.Companion.showInTopActivity();
        }
    }

    /**
     * 确定退出安薪跑
     */
    private Unit confirmExitAnXin(String taskId, int taskType) {
        Logger2.infoTagged(TAG, " -> onBackPressedImpl, 安薪跑 confirm exit");
        // Same event as the cruise exit, plus ext2 with the task type.
        EventTracker.INSTANCE.event("B_109901000300423", "ext0", "1")
                .put("ext1", !taskEntity.isDistanceMatchCondition() || !taskEntity.isScoreMatchCondition() ? "0" : "1")
                .put("ext2", taskEntity.getTaskType())
                .report();
        getPresenter().onNavFinish(taskId, taskType, currentDistance - offsetDistance, remainDistance - baseDistance);
        // Finishes directly without clearing the saved task, unlike the cruise and betting exits.
        // The Kotlin callback expects Unit, hence the return value.
        getActivity().finish();
        return null;
    }

    /**
     * 确定退出对赌调度
     */
    private void confirmExitBetting(String taskId, int taskType, boolean isMatch) {
        Logger2.infoTagged(TAG, " -> onBackPressedImpl, 对赌调度 confirm exit");
        EventTracker.INSTANCE.event("B_109901000300423", "ext0", "1")
                .put("ext1", !taskEntity.isDistanceMatchCondition() || !taskEntity.isScoreMatchCondition() ? "0" : "1")
                .put("ext2", taskEntity.getTaskType())
                .report();
        getPresenter().onNavFinish(taskId, taskType, currentDistance - offsetDistance, remainDistance - baseDistance);
        finishAndClearTask();
        if (isMatch) {
            AiOrderTaskFailDialogFragment.Companion.showInTopActivity();
        }
    }

    /**
     * 确定退出下线调度
     */
    private void confirmExitOffline() {
        // Offline exits send no tracking event and no presenter report; they only clear the saved
        // task and close.
        Logger2.infoTagged(TAG, " -> onBackPressedImpl, 下线调度" +
                "confirm exit");
        finishAndClearTask();
    }

    /**
     * A null entity means the deadline passed locally, so a default message is built. The report
     * text is spoken when non-null, and the tips text replaces the default only when non-empty.
     * Both the countdown finishing and the button click close the page.
     */
    public void onBettingOvertimeNotAccepted(BettingTaskOvertimeNotAcceptEntity entity) {
        Logger2.infoTagged(TAG, "超时未到达目的地");
        String tips = "超时未到目的地，赔付任务结束";
        if (entity == null) {
            entity = new BettingTaskOvertimeNotAcceptEntity(tips, tips);
        }
        final String ttsContent = entity.getReport();
        if (ttsContent != null) {
            ARouter.getInstance().navigation(ITTSRouteService.class).queueSpeech(ttsContent);
        }
        final String tipsContent = entity.getTips();
        if (tipsContent != null && !tipsContent.isEmpty()) {
            tips = tipsContent;
        }
        // The saved task is cleared and navigation released before the dialog appears, so no
        // arrival can be reported while it is showing.
        CruiseTaskManager.INSTANCE.saveOfflineTask(null);
        releaseNavi(2);
        new PublicDialog.Builder()
                .setType(1)
                .setTitle(tips)
                .setRightButtonCount(5)
                .setCanClickCountdownButton(true)
                .setClickAfterCountdown(true)
                .setRightButtonText("知道了")
                .setCounterCompleteListener(() -> finishAndClearTask())
                .setRightCallBack(() -> finishAndClearTask())
                .build();
    }

    /**
     * 开始时去地址导航
     */
    public final void startLocationNavi() {
        if (targetLatLng != null) {
            // Emulated navigation is allowed only in a debug environment with the navigation
            // config switch on.
            boolean isEnableEmulatorNavi = AppConfig.isEnvDebug && BaseApplication.getBaseApp().getAppComponent().getNaviConfig().isEnableEmulatorNavi();
            // The location arrives in a callback, so route planning happens asynchronously.
            T3LocationManager.INSTANCE.requestLocationFast((location) -> calculateRoute(isEnableEmulatorNavi, location));
        }
    }

    private void calculateRoute(boolean isEnableEmulatorNavi, T3Location location) {
        // Without a location no route is planned and naviRouteReady stays false.
        if (location == null) {
            ToastUtils.showToast("获取定位失败");
            return;
        }
        if (naviController != null) {
            // Plans from the current position to targetLatLng through the filtered wayPoints.
            naviController.calculateRoute(new Poi2(location.getLatitude(), location.getLongitude()), targetLatLng, wayPoints,
                    new NaviOptions(2, false, isEnableEmulatorNavi), new CalcRouteCallback() {
                        @Override
                        public void onCalcRouteSucceeded(@NonNull RouteProgress routeProgress) {
                            // The result can arrive after the page has closed or navigation was
                            // released, so it is applied only while both the engine and the
                            // activity are still alive.
                            if (naviController != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                naviController.setRoutes(routeProgress, null);
                                naviRouteReady = true;
                                RouteInfo routeInfo = routeProgress.getRoute();
                                if (routeInfo != null) {
                                    baseDistance = routeInfo.getDistance();
                                }
                            }
                        }

                        @Override
                        public void onCalcRouteFailed(@NonNull RouteProgress routes) {
                            // A failed calculation keeps arrival detection off.
                            naviRouteReady = false;
                        }
                    });
        }
    }

    /**
     * 释放导航
     */
    public final void releaseNavi(int reason) {
        // Stops the engine with the given reason and drops it; removing the listener and
        // unregistering the observer run even when the engine is already gone.
        if (naviController != null) {
            naviController.stopWithReason(reason);
            naviController = null;
        }
        NaviEngineManager.INSTANCE.removeListener(naviEventListener);
        EventBusHelper.getInstance().unregister(orderStateObserver);
    }

    public final void finishAndClearTask() {
        // Saving null clears the stored task before the activity closes.
        CruiseTaskManager.INSTANCE.saveOfflineTask(null);
        final Activity activity = AiOrderTaskFragment.this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 如果到达调度点
     */
    public final void finishIfArrived() {
        // Example with pointRange 50: remainDistance 80 returns early; 30 proceeds, but only once
        // a route is ready and no arrival has been handled yet.
        if (taskEntity == null) {
            return;
        }
        if (remainDistance > taskEntity.getPointRange()
                || isArriveDestination
                || !naviRouteReady) {
            return;
        }
        // Set before any reporting, so a re-entrant callback is turned away.
        isArriveDestination = true;
        // Type 1 and cold-zone arrivals start a new wait period. Example: cruiseBuff2 600000 moves
        // preEndTime ten minutes past now, with status 2, and the task is saved.
        if (taskEntity.getTaskType() == 1 || taskEntity.isColdZoneTask()) {
            CoordinateEntity targetCoordinate = taskEntity.getTargetCoordinate();
            getPresenter().onDispatchArrive(taskEntity.getTaskId(), taskEntity.getTaskType(),
                    taskEntity.getPreEndTime(), taskEntity.getCruiseBuff2(), targetCoordinate.getPointId(), 0);
            ARouter.getInstance().navigation(ITTSRouteService.class)
                    .speakCode(HomeTTSCode.INTELLIGENT_CRUISE_NO_ORDER.getCode());
            taskEntity.setPreEndTime(System.currentTimeMillis() + taskEntity.getCruiseBuff2());
            taskEntity.setTaskStatus(2);
            CruiseTaskManager.INSTANCE.saveAiOrderTask(taskEntity);
            EventTracker.INSTANCE.event("B_109901000300423", "ext0",
                    "0").put("ext1", !taskEntity.isDistanceMatchCondition() || !taskEntity.isScoreMatchCondition() ? "0" : "1").report();
        } else if (taskEntity.isAnXinTask()) {
            long preEndTime = taskEntity.getPreEndTime();
            CoordinateEntity targetCoordinate = taskEntity.getTargetCoordinate();
            getPresenter().onDispatchArrive(taskEntity.getTaskId(), taskEntity.getTaskType(),
                    preEndTime, taskEntity.getCruiseBuff2(), targetCoordinate.getPointId(), 0);
            // A positive difference means a late arrival. Example: 150,000 ms late gives
            // 150000/1000/60 = 2 whole minutes in the event and the toast.
            long timeDiff = System.currentTimeMillis() - preEndTime;
            if (timeDiff <= 0) {
                ToastUtils.showToast(R.string.anxin_task_arrive_target);
            } else {
                EventTracker.INSTANCE.event("B_109902000600101", "ext0", taskEntity.getTaskId())
                        .put("ext1", timeDiff / 1000 / 60)
                        .report();
                ToastUtils.showToast(ResUtils.getFormattedString(R.string.anxin_task_arrive_target_timeout, String.valueOf(timeDiff / 1000 / 60)));
            }
            EventTracker.INSTANCE.event("B_109901000300423", "ext0",
                    "0").put("ext1", !taskEntity.isDistanceMatchCondition() || !taskEntity.isScoreMatchCondition() ? "0" : "1")
                    .put("ext2", taskEntity.getTaskType())
                    .report();
            //发送安薪跑到达通知
            EventBus.getDefault().post(new RefreshEvent(6));
        } else if (taskEntity.isBettingTask()) {
            // The original deadline is read before it is overwritten, so onArrive gets the old
            // value together with cruiseBuff rather than cruiseBuff2.
            long preEndTime = taskEntity.getPreEndTime();
            CoordinateEntity targetCoordinate = taskEntity.getTargetCoordinate();
            taskEntity.setPreEndTime(System.currentTimeMillis() + taskEntity.getCruiseBuff2());
            taskEntity.setTaskStatus(2);
            CruiseTaskManager.INSTANCE.saveAiOrderTask(taskEntity);
            // 回传到达状态
            getPresenter().onArrive(taskEntity.getTaskId(), taskEntity.getTaskType(),
                    preEndTime, taskEntity.getCruiseBuff(), targetCoordinate.getPointId(), 0);
            EventTracker.INSTANCE.event("B_109901000300423", "ext0",
                    "0").put("ext1", !taskEntity.isDistanceMatchCondition() || !taskEntity.isScoreMatchCondition() ? "0" : "1")
                    .put("ext2", taskEntity.getTaskType())
                    .report();
            // Cancelling the timer stops onTimeout after arrival. Returning here leaves the page
            // open, unlike every other branch.
            RxUtils.dispose(bettingPreEndTimeDisposable);
            return;
        } else {
            ITTSRouteService ttsRouteService = ARouter.getInstance().navigation(ITTSRouteService.class);
            ttsRouteService.speakText(ResUtils.getString(R.string.offline_task_des_success));
            // Offline tasks get a new deadline of now plus the offline timeout, and are saved as
            // the offline task rather than as an AI order task.
            taskEntity.setPreEndTime(System.currentTimeMillis() + taskEntity.getOfflineDriverTimeOut());
            taskEntity.setTaskStatus(2);
            CruiseTaskManager.INSTANCE.saveOfflineTask(taskEntity);
        }
        // Reached by every branch except betting.
        final Activity activity = AiOrderTaskFragment.this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderOptEvent(OrderOptEvent orderOptEvent) {
        if (orderOptEvent.obj1 == null) {
            return;
        }
        Logger2.infoTagged(TAG, "onReceiveOrderOptEvent : " + orderOptEvent.type);
        if (orderOptEvent.type == 7111) {
            releaseNavi(2);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent userEvent) {
        // Only type 2 releases navigation and closes the page.
        if (userEvent.type == 2) {
            Logger2.infoTagged(TAG, "登出，退出智慧巡游");
            releaseNavi(2);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
