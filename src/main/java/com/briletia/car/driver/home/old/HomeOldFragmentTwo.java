/*
 * Drives the driver home work panel: it switches between an online (listening) panel and an
 * offline panel, pushes presenter results into an activity-scoped HomeViewModel, and reacts to
 * EventBus pushes, Flutter events and socket-driven events. The onLineStatus field is the shared
 * state, and setOnLineStatus is the one place that changes it, starting or stopping
 * workStateManager and swapping panels. Work status replies from the presenter flow through
 * applyWorkStatus or onWorkStatusChanged into setOnLineStatus. afterViewCreate must run initView
 * and initData before any load, because the replies use the view holders, adapter, controller and
 * ViewModel those methods create; onDestroyView tears them down.
 */
package com.briletia.car.driver.home.old;

import app.tracking.EventTracker;
import api.ApiUrls;
import app.api.BaseApplication;
import bus.EventBusHelper;
import app.common.AppConfig2;
import app.common.AppManager;
import app.common.DateUtils2;
import app.common.DensityUtils;
import app.common.EmptyUtils;
import app.common.ImageLoadUtil;
import app.common.Logger2;
import app.common.PreferenceCache;
import app.common.RouterUtils;
import app.common.ThreadUtil;
import app.deeplink.OuterLinkRouter;
import order.event.OrderStatusEvent;
import org.greenrobot.eventbus.EventBus;
import app.location.TrackReportService;
import app.mvp.injection.MvpFragment;
import app.route.RouteNavigator;
import permission.PermissionHelper;
import app.home.HomePopupPayload;
import socket.MessageCenter;
import app.di2.SocketPopupInfo;
import app.di2.SocketPushWorkOnTip;
import tips.DriverTipsHelper;
import toast.ToastUtils;
import analytics.AnalyticsTracker;
import work.WorkStatusController;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvono.fusion.notification.FusionNotificationBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.chargestation.RecommendStationManager;
import com.briletia.car.driver.home.entity.CommonDialogEntity;
import com.briletia.car.driver.home.entity.HomeOrderByWayCardEntity;
import com.briletia.car.driver.home.entity.activity.MyActivityEntity;
import com.briletia.car.driver.home.entity.task.BettingTaskArriveEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.car.driver.home.index.fence.FenceUtils;
import com.briletia.car.driver.home.index.work.BottomWorkOnFunctionViewHolder;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.home.old.modules.HomeViewModel;
import com.briletia.car.driver.home.widget.HomeTipsViewHolder;
import com.briletia.lib.common.dialog.CommonFunctionDialog2;
import com.briletia.lib.common.dialog.CommonImageDialog;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.MessageSendDialog;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.FaceDetectResultEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.FenceSocketEntity;
import com.briletia.lib.data.entity.HomeTaskEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TaskInstanceEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.event.FenceEvent;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IAppRouteService;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.route.IPushService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.route.IWorkOnOffRouteService;
import com.briletia.lib.route.TIMRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Presenter-backed view for WorkPanelContract. It also serves as the WorkStatusController
 * listener, the click listener, the Flutter event listener and a Flutter method call handler that
 * passes calls on to its child fragments.
 */
public class HomeOldFragmentTwo extends MvpFragment<WorkPanelPresenter> implements WorkPanelContract.View,
        WorkStatusController.WorkStatusListener, View.OnClickListener,
        com.melvono.fusion.notification.FlutterEventListener, MethodChannel.MethodCallHandler {
    /**
     * Used as the action button of the offline dialog in onWorkStatusChanged. It opens the H5
     * address carried by the work status through jumpToPage.
     */
    private void openWorkStatusUrl(WorkStatusEntity workStatusEntity){
        String url = workStatusEntity.getH5AdressUrl();
        jumpToPage(url);;
    }

    public ImageView prizeImageView;
    public HomeTipsViewHolder homeTipsViewHolder;
    public BottomWorkOnFunctionViewHolder bottomFunctionViewHolder;
    /**
     * Cleared in onDestroyView unless it is already disposed.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The panel fragment currently shown. showWorkOnFragment and showWorkOffFragment reassign it
     * from the adapter, and it can be null when the adapter finds no fragment.
     */
    public FenceCallback workFragment;
    public static final String TAG = "WorkPanelFragment";
    /**
     * Starts as UNKNOWN, so the first setOnLineStatus call with ONLINE or WAIT_ONLINE always
     * counts as a change and switches a panel in.
     */
    public OnLineStatus onLineStatus = OnLineStatus.UNKNOWN;
    /**
     * Cleared in onNetworkEvent, so sendAppEvent runs at most once per fragment instance.
     */
    public boolean networkInitialized = true;// true until the first network-available event
    public WorkPanelAdapter workPagerAdapter;
    public WorkStatusController workStateManager;
    /**
     * Holds only the face spot check dialog, so that showWorkOffFragment can dismiss it when the
     * driver goes offline.
     */
    public CounterBaseDialog counterDialog;
    /**
     * Runs the novice guidance retries and the fast order refresh. onDestroyView removes every
     * pending callback on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean tipsShown = false;
    /**
     * A single Runnable instance, so removeCallbacks in onPushFastOrderStatusEvent can cancel the
     * refresh already pending before it posts a new one.
     */
    public Runnable fastOrderRefreshTask = this::onFastOrderRefresh;
    public boolean pendingRefresh = false;
    public RecommendStationManager recommendStationManager;

    @Inject
    public UserRepository userRepository;
    @Inject
    public PreferenceCache keyValueStore;

    /**
     * Taken from the activity scope in initData, so other fragments of the same activity observe
     * the same LiveData. Every setValue here runs on the main thread.
     */
    public HomeViewModel homeViewModel;

    /**
     * Runs when the posted fast order end time arrives. It passes null to
     * onPushFastOrderStatusEvent, so DriverWorkManager gets a null update and the tips are
     * recomputed.
     */
    private void onFastOrderRefresh() {
        onPushFastOrderStatusEvent(null);
    }

    public static HomeOldFragmentTwo newInstance() {
        return new HomeOldFragmentTwo();
    }

    /**
     * Handles Flutter events by name and ignores any name not listed here.
     */
    @Override
    public void onEvent(@NonNull String event, @Nullable Map<String, ?> arguments) {
        switch (event) {
            case "homeTipsRefresh":
                presenter.loadMarquee();
                break;
            case "refreshHeadImage":
                presenter.observeUserInfo();
                break;
            // Needs a goHomeStatus argument. Without it the event is dropped, and the value has to
            // be a Boolean for the cast below.
            case "openOrCloseGoHomeOrder":
                if (arguments == null || !arguments.containsKey("goHomeStatus")) {
                    break;
                }
                boolean goHome = (boolean) arguments.get("goHomeStatus");
                // Sets the work-on tip from the config and the go-home flag before the by-way card
                // is updated.
                String tipText = getString(DriverTipsHelper.getWorkOnTipRes(userRepository.getDriverCommonConfigInfo(), goHome));
                bottomFunctionViewHolder.updateWorkOnState(tipText);
                // Builds a new entity from the current one and sets that new instance, so the
                // LiveData observers are notified. Nothing is posted while the card has no value
                // yet.
                HomeOrderByWayCardEntity old = homeViewModel.getDriverOrderByWayData().getValue();
                if (old != null) {
                    HomeOrderByWayCardEntity newer = new HomeOrderByWayCardEntity(old);
                    newer.setByWayOn(goHome);
                    homeViewModel.getDriverOrderByWayData().setValue(newer);
                }
                break;
            case "orderSettingInfoRefresh":
                if (arguments == null) {
                    break;
                }
                // Replaces the by-way card with one built straight from the argument map. A null
                // map is ignored.
                homeViewModel.getDriverOrderByWayData().setValue(new HomeOrderByWayCardEntity(arguments));
                break;
        }
    }

    public FenceCallback getWorkFragment() {
        return workFragment;
    }

    @Override
    public void showTasksError() {
        // Clears both task LiveData values, so their observers show no tasks when the load fails.
        homeViewModel.getDriverTaskData().setValue(null);
        homeViewModel.getNoviceTaskData().setValue(null);
    }

    /**
     * Handles an abnormal offline push: records the reason, switches to offline and announces it.
     *
     * @param socketData
     */
    public final void handleAbnormalOffline(SocketData socketData) {
        // The log always runs. Everything else is skipped when socketData is null.
        LogExtKt.log(TAG, "dealPushErrorWorkOff : \u53f8\u673a\u5f02\u5e38\u4e0b\u7ebf\u5f39\u6846 : " + GsonUtils.toJson(socketData));
        if (socketData != null) {
            // Uses extendDetail as the offline reason when it is not empty, and falls back to
            // content otherwise.
            String message = EmptyUtils.isNotEmptyString(socketData.extendDetail) ? socketData.extendDetail : socketData.content;
            TrackingReporter.trackVerbose("OFFLINE_ACTION", "\u5f02\u5e38\u4e0b\u7ebf\uff0c\u539f\u56e0\uff1a" + message);
            // Going through setOnLineStatus shows the offline panel only when the current status
            // differs.
            setOnLineStatus(OnLineStatus.WAIT_ONLINE);
            // The popup payload is built from content, not from the chosen reason, and is handed
            // to AnalyticsTracker.
            String popupJson = HomePopupPayload.buildPopupJson(socketData.content);
            AnalyticsTracker.INSTANCE.report(popupJson);
            // Speaks the report field through the TTS route service.
            ARouter.getInstance().navigation(ITTSRouteService.class)
                    .speakText(socketData.report);
        }
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it reloads all presenter data, resets
     * the current panel and then reloads the common dialog. onNetworkEvent calls it when the
     * network event has type 1.
     */
    public void refreshWorkPanel() {
        if (isAdded()) {
            reloadData();
            if (workFragment != null) {
                workFragment.onReset();
            }
            updateWorkData();
        }
    }

    /**
     * Shows the merit grade or medal dialog from the driver config and stores the config.
     *
     * @param configEntity
     */
    public void showConfigDialogs(DriverCommonConfigEntity configEntity) {
        // A merit grade change with an icon takes precedence, and the medal dialog is considered
        // only when no such change info exists. The repository still holds the previous config
        // here because setDriverCommonConfigInfo runs last. For example, a stored grade of 2 and a
        // new grade of 3 show the dialog, while a stored grade of 0 (first load) shows none.
        if (configEntity.meritGradeChangeInfo != null && configEntity.meritGradeChangeInfo.iconUrl != null) {
            // only when the previous grade is known and has changed
            if (userRepository.getDriverCommonConfigInfo() != null
                    && userRepository.getDriverCommonConfigInfo().meritPrivilegeInfo != null
                    && userRepository.getDriverCommonConfigInfo().meritPrivilegeInfo.grade != 0
                    && configEntity.meritPrivilegeInfo != null
                    && userRepository.getDriverCommonConfigInfo().meritPrivilegeInfo.grade != configEntity.meritPrivilegeInfo.grade) {
                new CommonFunctionDialog2.CommonDialogBuilder(getActivity())
                        .setImageUrl(configEntity.meritGradeChangeInfo.iconUrl)
                        .setJumpUrl(configEntity.meritGradeChangeInfo.linkUrl)
                        .setLeftTitle(configEntity.meritGradeChangeInfo.leftTitle)
                        .setLeftBackground(configEntity.meritGradeChangeInfo.leftBackground)
                        .setLeftJumpUrl(configEntity.meritGradeChangeInfo.leftJumpUrl)
                        .setRightTitle(configEntity.meritGradeChangeInfo.rightTitle)
                        .setRightBackground(configEntity.meritGradeChangeInfo.rightBackground)
                        .setRightJumpUrl(configEntity.meritGradeChangeInfo.rightJumpUrl).build();
            }
        } else {
            // The medal dialog needs a medal name. Without one, neither dialog is shown.
            if (configEntity.medalInfo != null && configEntity.medalInfo.medalName != null) {
                SpannableString spanableInfo = new SpannableString("\u606d\u559c\u60a8\u83b7\u5f97" + configEntity.medalInfo.medalName + "\u52cb\u7ae0");
                // The prefix literal is five characters long, so the colour span [start, end)
                // covers exactly the medal name. For a four-character name the span is [5, 9).
                // Changing the prefix text requires changing start to match.
                int start = 5;
                int end = configEntity.medalInfo.medalName.length() + start;
                spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff8533)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Applies 17 dip text size to the whole string; the true flag selects dip units.
                spanableInfo.setSpan(new AbsoluteSizeSpan(17, true), 0, spanableInfo.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                new CommonFunctionDialog2.CommonDialogBuilder(getActivity())
                        .setJumpName(spanableInfo)
                        .setImageUrl(configEntity.medalInfo.medalShowBg)
                        .setLeftTitle(configEntity.medalInfo.medalShowBtnName)
                        .setLeftBackground(configEntity.medalInfo.medalShowBtnBg)
                        .setCenterImageUrl(configEntity.medalInfo.medalImage)
                        .setCenterImageRes(R.drawable.medal_default)
                        .setImageClickListener(() -> openMedalPage(configEntity))
                        .setLeftClickListener(() -> openMedalIndexPage(configEntity)).build();
            }
        }

        // Passes the merit grade to the host activity. When the activity is missing or finishing,
        // the method returns here, which also skips the prize image and the config save below.
        if (configEntity.meritPrivilegeInfo != null && configEntity.meritPrivilegeInfo.grade != 0) {
            if (getActivity() == null || getActivity().isFinishing()) return;
            ((HomeActivityNew) getActivity()).setMeritType(configEntity.meritPrivilegeInfo.grade);
        }
        // The prize image is shown only when both the image URL and the target URL are present.
        // This method never hides it again.
        if (configEntity.prizeInfo != null && !TextUtils.isEmpty(configEntity.prizeInfo.activityUrl)
                && !TextUtils.isEmpty(configEntity.prizeInfo.url)) {
            prizeImageView.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImageWithRetry(getContext(), configEntity.prizeInfo.activityUrl, prizeImageView);
            // Sets the bottom margin right away, because the margin depends on the online status.
            updatePrizeMargin();
        }
        // Saved last, so that the grade comparison above reads the previous config.
        userRepository.setDriverCommonConfigInfo(configEntity);
    }

    /**
     * The image click of the medal dialog. It opens the medal URL prefix joined with
     * medalIndexLinkUrl through jumpToPage.
     */
    private void openMedalPage(DriverCommonConfigEntity driverCommonConfigEntity) {
        String prefix = ApiUrls.getMedalUrlPrefix();
        String medalUrl = driverCommonConfigEntity.medalInfo.medalIndexLinkUrl;
        jumpToPage(prefix + medalUrl);
    }

    /**
     * The left button of the medal dialog. It opens the same prefix joined with medalIndexLinkUrl.
     */
    private void openMedalIndexPage(DriverCommonConfigEntity driverCommonConfigEntity) {
        String prefix = ApiUrls.getMedalUrlPrefix();
        String medalIndexUrl = driverCommonConfigEntity.medalInfo.medalIndexLinkUrl;
        jumpToPage(prefix + medalIndexUrl);
    }

    /**
     * Only reloads the common dialog. It is called after every status change and after panel
     * refreshes.
     */
    public void updateWorkData() {
        presenter.loadCommonDialog();
    }

    public void onDriverLoaded(DriverEntity driverEntity) {
        boolean isNoviceDriver = driverEntity.isNoviceDriver();
        // The flag is stored only after navigation happens, so a novice driver keeps getting the
        // guidance until the page is actually opened.
        if (isNoviceDriver && !keyValueStore.getBooleanWithDefault("jumpedNoviceGuidance", false)) {
            // open the novice guidance once the page is resumed, retrying every 5s while it is not
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops retrying once the fragment is no longer added; the guidance is then
                    // left for the next driver load.
                    if (isResumed()) {
                        RouteNavigator.navigate("guidanceBeginPage");
                        keyValueStore.putBoolean("jumpedNoviceGuidance", Boolean.TRUE);
                    } else if (isAdded()) {
                        mainHandler.postDelayed(this, 5000L);
                    }
                }
            }, 2000L);
        }
        refreshMessages();
        // Resets the tracker, then sets the driver uuid as the user id and binds it as the push
        // alias.
        EventTracker.INSTANCE.reset();
        EventTracker.INSTANCE.setUserId(driverEntity.uuid);
        ARouter.getInstance().navigation(IPushService.class).bindAlias(driverEntity.uuid);
        ((HomeActivityNew) getActivity()).updateUserImage();
    }

    public void onSettingInfo(SettingInfoVO settingInfoVO) {
        if (settingInfoVO != null) {
            // appointHomeOn equal to 1 sets the first-launch flag that setTipText uses to pick the
            // default tip.
            BaseApplication.setFirstLaunch(settingInfoVO.appointHomeOn == 1);
            // byWayOn counts as on only when it equals 1. For example, 1 gives true, while 0 or
            // null gives false.
            boolean isOn = settingInfoVO.byWayOn != null && Objects.equals(1, settingInfoVO.byWayOn);
            Logger2.infoTagged(TAG, "getSettingInfoSuccess, isByWayOrderOn : " + isOn);
            // Passes empty content so that setTipText picks the text from the by-way flag.
            setTipText(isOn, "");
            homeViewModel.getDriverOrderByWayData().setValue(new HomeOrderByWayCardEntity(settingInfoVO));
        }
    }

    public void onWorkOrder(WorkOrderEntity model) {
        // Any non-null work order triggers the reminder; showWorkOrderReminder then applies its
        // once-a-day and offline rules.
        if (model != null) {
            showWorkOrderReminder();
        }
    }

    public void openSecurityShield() {
        // With a security URL configured, it opens the web page with request code 280, and
        // onActivityResult reloads the security remain. Without one, it hides the order fragment
        // instead. The click is tracked in both cases.
        if (userRepository.getDriverCommonConfigInfo() != null
                && userRepository.getDriverCommonConfigInfo().securityInfo != null
                && EmptyUtils.isNotEmptyString(userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl)) {
            // 280: request code, reloads the security remain on return
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl)
                    .navigation(getActivity(), 280);
        } else {
            ARouter.getInstance().navigation(IOrderRouteService.class)
                    .hideOrderFragment(getChildFragmentManager());
        }
        EventTracker.INSTANCE.trackClick("\u5b89\u5168\u76fe\u724c");

    }

    /**
     * Kotlin-typed callback passed to DriverWorkManager.updateWorkMode; it refreshes the tip text.
     */
    private Unit onRefreshCallback() {
        refreshTips();
        return null;
    }

    private void applyWorkStatus(@Nullable WorkStatusEntity workStatusEntity) {
        // Updates the work mode before the status, so the tip refresh reflects the new mode.
        DriverWorkManager.INSTANCE.updateWorkMode(workStatusEntity, this::onRefreshCallback);
        if (workStatusEntity != null) {
            // Only state 2 counts as online. Any other state, or a null entity, gives WAIT_ONLINE;
            // for example, state 1 leads to WAIT_ONLINE.
            setOnLineStatus(workStatusEntity.getState() == 2 ? OnLineStatus.ONLINE : OnLineStatus.WAIT_ONLINE);
        } else {
            setOnLineStatus(OnLineStatus.WAIT_ONLINE);
        }
    }

    private void refreshFragmentIfVisible() {
        // Clears the current panel only when it is a Fragment that is visible. recoverOrder posts
        // this check 2 seconds after recovery.
        boolean isFragmentVisible = workFragment instanceof Fragment && ((Fragment) workFragment).isVisible();
        if (workFragment != null && isFragmentVisible) {
            workFragment.onClear();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_work_panel;
    }

    /**
     * Registers for EventBus first, then builds views and state. initView and initData must come
     * before the loads, because the presenter replies call setOnLineStatus, which uses the
     * holders, the adapter and workStateManager.
     */
    @Override
    public void afterViewCreate(@NotNull View rootView, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initView(rootView);
        initData();
        FusionNotificationBinding.INSTANCE.register(this);
        refreshMessages();
        getPresenter().observeUserInfo();
        getPresenter().loadCommonDriverConfig();
        getPresenter().loadSignAgreements();
        // recommendStationManager is created in initData, so this call has to come after it.
        if (AppConfig2.isChargeStationEnabled()) {
            recommendStationManager.fetchCouponDialog();
        }
        reloadData();
        getPresenter().loadLastUnreadNotice();
    }

    /**
     * The controller is created with this fragment as listener, and the ViewModel comes from the
     * activity scope. OrderStatusEvent values observed with this fragment as owner lead to
     * onWorkStatusReady.
     */
    public final void initData() {
        workStateManager = new WorkStatusController(this);
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        EventBusHelper.get().observe(this, (Observer<OrderStatusEvent>) keepRunningEvent -> onWorkStatusReady(keepRunningEvent));
        recommendStationManager = new RecommendStationManager(this);
    }

    /**
     * Looks up the prize image, the tips bar, the bottom work function bar and the ViewPager2 in
     * fragment_work_panel, and wraps them in their holders and adapter.
     */
    public final void initView(View view) {
        prizeImageView = view.findViewById(R.id.iv_prize);
        prizeImageView.setOnClickListener(this::onPrizeClick);
        homeTipsViewHolder = new HomeTipsViewHolder((LinearLayout) view.findViewById(R.id.home_top_tips));
        bottomFunctionViewHolder = new BottomWorkOnFunctionViewHolder(this, view.findViewById(R.id.layout_bottom_work_function));
        workPagerAdapter = new WorkPanelAdapter(this, (ViewPager2) view.findViewById(R.id.vp_work_panel_container));
    }

    @SensorsDataInstrumented
    private void onPrizeClick(View view) {
        // A fast repeated click is tracked but opens nothing.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Reads prizeInfo.url from the stored config. The prize image is made visible only when
        // that URL is non-empty.
        DriverCommonConfigEntity info = userRepository.getDriverCommonConfigInfo();
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", info.prizeInfo.url)
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Updates the work-on tip text.
     *
     * @param isByWayOn
     * @param content   shown as is when not empty
     */
    public final void setTipText(boolean isByWayOn, String content) {
        // Non-empty content is shown as is. Otherwise the by-way flag picks the by-way string, or
        // a tip resource chosen from the config and the first-launch flag. For example,
        // refreshTips passes (false, "") and gets the config-based tip, while a fence push passes
        // the fence's content.
        String currentContent = content;
        if (EmptyUtils.isEmptyString(currentContent)) {
            currentContent = isByWayOn ? getString(R.string.home_listen_byway_order) : getString(DriverTipsHelper.getWorkOnTipRes(userRepository.getDriverCommonConfigInfo(), BaseApplication.isFirstLaunch()));
        }
        bottomFunctionViewHolder.updateWorkOnState(currentContent);
    }

    public final void updatePrizeMargin() {
        // A hidden prize image keeps its margin unchanged.
        if (prizeImageView.getVisibility() != View.VISIBLE) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prizeImageView.getLayoutParams();
        // Uses a 365 dp bottom margin while online, to clear the taller work-on panel, and 130 dp
        // otherwise, converted to pixels for the screen density.
        float bottom = onLineStatus == OnLineStatus.ONLINE ? 365 : 130;
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), bottom);
    }

    /**
     * Stores the listening status and switches the work panel when it changed.
     *
     * @param isOnline
     */
    public final void setOnLineStatus(OnLineStatus isOnline) {
        // The application-wide status and the log are updated on every call, even when the status
        // does not change.
        BaseApplication.setOnlineStatus(isOnline);
        LogExtKt.log(TAG, "onLineStatus : \u542c\u5355\u72b6\u6001 : " + isOnline);
        // The rest runs only on a change. ONLINE to ONLINE does nothing, WAIT_ONLINE to ONLINE
        // starts polling, shows the work-on panel and loads setting info, and UNKNOWN to
        // WAIT_ONLINE takes the offline branch.
        if (onLineStatus != isOnline) {
            TrackReportService.INSTANCE.reconfigure();
            // The field is updated before the panels switch, so updatePrizeMargin at the end reads
            // the new status.
            onLineStatus = isOnline;
            if (isOnline == OnLineStatus.ONLINE) {
                workStateManager.start();
                showWorkOnFragment();
                presenter.loadSettingInfo();
            } else {
                workStateManager.stop();
                showWorkOffFragment();
                getPresenter().loadUnreadNoticeCount();
            }
            updateWorkData();
            updatePrizeMargin();
        }
    }

    /**
     * Shows the offline reason dialog when offline and applies the new status.
     *
     * @param workStatusEntity
     */
    @Override
    public void onWorkStatusChanged(OnLineStatus onLineStatus, WorkStatusEntity workStatusEntity) {
        LogExtKt.log(TAG, "isWork : " + onLineStatus.name());
        // The ViewModel receives the entity for every status. The dialogs below are shown only for
        // WAIT_ONLINE, which needs a non-null entity.
        homeViewModel.getWorkStatusData().setValue(workStatusEntity);
        if (onLineStatus == OnLineStatus.WAIT_ONLINE) {
            // When either the action or the URL is missing, a plain dialog shows the reason, or a
            // fixed fallback text when the reason is empty.
            if (EmptyUtils.isEmptyString(workStatusEntity.getAction())
                    || EmptyUtils.isEmptyString(workStatusEntity.getH5AdressUrl())) {
                if (!EmptyUtils.isEmptyString(workStatusEntity.getReason())) {
                    new CounterBaseDialog.Builder(getActivity())
                            .setContent(workStatusEntity.getReason())
                            .setConfirmText(getString(R.string.dialog_get_it))
                            .build();
                } else {
                    new CounterBaseDialog.Builder(getActivity())
                            .setContent("\u60a8\u5df2\u4e0b\u7ebf")
                            .setConfirmText(getString(R.string.dialog_get_it))
                            .build();
                }
            } else {
                // When both the action and the URL are present, the cancel slot carries the action
                // label and opens the URL. The confirm slot is the plain cancel button.
                new CounterBaseDialog.Builder(getActivity())
                        .setContent(workStatusEntity.getReason())
                        .setConfirmText(getString(R.string.cancel))
                        .setCancelText(workStatusEntity.getAction())
                        .setCancelListener(() -> openWorkStatusUrl(workStatusEntity))
                        .build();
            }
        }
        // The parameter shadows the field, and this.onLineStatus is the stored one. When nothing
        // changed but the status is WAIT_ONLINE, the controller is stopped directly, because
        // setOnLineStatus would return without doing anything.
        if (this.onLineStatus != onLineStatus) {
            setOnLineStatus(onLineStatus);
        } else if (onLineStatus == OnLineStatus.WAIT_ONLINE) {
            workStateManager.stop();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A fast repeated click is tracked but ignored.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Only the order settings view is handled here. It opens the order fragment in the parent
        // fragment manager.
        if (view.getId() == R.id.ll_order_set) {
            LogExtKt.log(TAG, "\u8fdb\u5165\u8bbe\u7f6e");
            ARouter.getInstance().navigation(IOrderRouteService.class).showOrderFragment(getParentFragmentManager());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Returns at once when there are no child fragments. Otherwise every child that is itself
        // a MethodCallHandler receives the same call and result objects.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList.isEmpty()) return;
        for (Fragment fragment : fragmentList) {
            String fragmentName = fragment.getClass().getSimpleName();
            boolean instanceOf = fragment instanceof MethodChannel.MethodCallHandler;
            Logger2.infoTagged(TAG, "mFragment : " + fragmentName + " - instanceof : " + instanceOf);
            if (instanceOf) {
                ((MethodChannel.MethodCallHandler) fragment).onMethodCall(call, result);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // The first type-3 event sends the app event once. Type 1 refreshes the whole panel, but
        // only while the fragment is resumed. Any other type is ignored.
        if (networkInitialized && event.type == 3) {
            networkInitialized = false;
            getPresenter().sendAppEvent();
        } else if (event.type == 1 && isResumed()) {
            refreshWorkPanel();
        }
    }

    /**
     * Updates the fast order status and schedules a refresh for when it ends.
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushFastOrderStatusEvent(SocketPopupInfo event) {
        DriverWorkManager driverWorkManager = DriverWorkManager.INSTANCE;
        // A null event comes from fastOrderRefreshTask when the previous fast order period ends.
        driverWorkManager.updateFastOrderStatus(event);
        // Cancels any refresh that is still pending, so at most one is ever queued.
        mainHandler.removeCallbacks(fastOrderRefreshTask);
        refreshTips();
        // For example, an end time 60000 ms from now posts the refresh 60 seconds later, while an
        // end time at or before now posts nothing.
        long duration = driverWorkManager.getFastOrderEndTime() - System.currentTimeMillis();
        if (duration > 0) {
            mainHandler.postDelayed(fastOrderRefreshTask, duration);
        }
    }

    @Override
    public void showUnreadCount(int models) {
        LogExtKt.log(TAG, "onGetHomeIsHaveNotReadNotifySuccess : " + models);
        // Skipped while there is no host activity or it is finishing. The unread count is shown by
        // the activity.
        if (getActivity() == null || getActivity().isFinishing()) return;
        ((HomeActivityNew) getActivity()).updateNotifyUnreadNum(models);
    }

    public void clearActivityList() {
        // Clears the activity list in the ViewModel.
        homeViewModel.getDriverActivityData().setValue(null);
    }

    public void showActivities(MyActivityEntity model) {
        // A null model clears the list, the same as clearActivityList.
        if (model != null) {
            homeViewModel.getDriverActivityData().setValue(model.getMyActivitys());
        } else {
            homeViewModel.getDriverActivityData().setValue(null);
        }
    }

    public void showSecurityRemain(SecurityRemainEntity model) {
        // Skipped while the ViewModel is not set yet.
        if (homeViewModel != null) {
            homeViewModel.getSecurityRemainData().setValue(model);
        }
    }

    /**
     * Refreshes the in-app message centre and the unread count of the IM service.
     */
    public void refreshMessages() {
        MessageCenter.getInstance().refresh();
        ARouter.getInstance().navigation(TIMRouteService.class).refreshUnreadCount();
    }

    @Override
    public void queryWorkStatus(Consumer<WorkStatusEntity> consumer) {
        getPresenter().queryWorkStatus(consumer);
    }

    public final void jumpToPage(String url) {
        // Logs the URL, then hands it as a Uri to the outer link router.
        LogExtKt.log(TAG, "jumpToPage...." + url);
        OuterLinkRouter.INSTANCE.routeUri(Uri.parse(url));
    }

    public final void subscribeWorkStatus() {
        // Every reply goes to applyWorkStatus. reloadData, refreshOrder, recoverOrder and the fast
        // order check all use this path.
        getPresenter().queryWorkStatus(this::applyWorkStatus);
    }

    @Override
    public void showMyTasks(MyTaskEntity entity) {
        // A null entity clears both the regular and novice task lists.
        if (entity != null) {
            homeViewModel.getDriverTaskData().setValue(entity.getMyTask());
            homeViewModel.getNoviceTaskData().setValue(entity.getNoviceTask());
        } else {
            homeViewModel.getDriverTaskData().setValue(null);
            homeViewModel.getNoviceTaskData().setValue(null);
        }
    }

    @Override
    public void showMarquee(List<MarqueeControlEntity> entity) {
        // Skipped while the ViewModel is not set yet.
        if (homeViewModel != null) {
            homeViewModel.getMarqueeControlData().setValue(entity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderOptEvent(OrderOptEvent event) {
        // Events without a payload are ignored.
        if (event.obj1 == null) return;
        LogExtKt.log(TAG, "onReceiveOrderOptEvent : " + event.type);
        switch (event.type) {
            case 7111:
                // Type 7111 refreshes after 1 second through ThreadUtil. This post is not removed
                // in onDestroyView, but refreshOrder does nothing once the fragment is detached.
                ThreadUtil.INSTANCE.postDelayed(this::refreshOrder, 1000L);
                break;
            case 7112:
                refreshOrder();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecurityEvent(SecurityEvent event) {
        // Only type 7006 is handled; the face spot check payload is parsed from the event.
        if (event.type == 7006) {
            SecurityEvent.FaceSpotCheckEntity faceSpotCheckEntity = SecurityEvent.FaceSpotCheckEntity.parse(event);
            handleFaceSpotCheck(faceSpotCheckEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFencePush(FenceEvent event) {
        // Events without a payload are ignored.
        if (event.obj1 == null) return;
        switch (event.type) {
            // Task arrival. The task is parsed from the extendDetail JSON; an empty detail or a
            // failed parse drops the push.
            case 7001:
                SocketData arriveSocket = (SocketData) event.obj1;
                if (EmptyUtils.isEmptyString(arriveSocket.extendDetail)) {
                    return;
                }
                HomeTaskEntity homeTaskEntity = GsonUtils.fromJson(arriveSocket.extendDetail, HomeTaskEntity.class);
                if (homeTaskEntity == null) {
                    return;
                }
                IOrderRouteService orderRouteService = ARouter.getInstance().navigation(IOrderRouteService.class);
                if (orderRouteService.hasActiveOrder()) {
                    // in service: keep the task report to announce it after recovery
                    if (homeTaskEntity.isNeedSaveTask()) {
                        homeTaskEntity.startTime = System.currentTimeMillis();
                        homeTaskEntity.taskName = arriveSocket.report;
                        homeTaskEntity.broadcastType = arriveSocket.broadcastType;
                        keyValueStore.putObject("key_driver_task_report", homeTaskEntity);
                    }
                } else {
                    // Outside service the report is always spoken. A dialog follows only when
                    // taskType is 1 and taskNoticeStatus is 1.
                    ARouter.getInstance().navigation(ITTSRouteService.class).speakText(arriveSocket.report);
                    if (homeTaskEntity.taskType == 1 && homeTaskEntity.taskNoticeStatus == 1) {
                        // A forced task is accepted right away with force set. Its dialog is shown
                        // on the top activity only while online, and its confirm button opens the
                        // task detail.
                        if (homeTaskEntity.forceAccept) {
                            getPresenter().acceptTask(homeTaskEntity.basicUuid, true);
                            if (BaseApplication.isOnline()) {
                                LogExtKt.log(TAG, "\u5f3a\u5236\u8c03\u5ea6\u4efb\u52a1\u5f39\u7a97\u5f39\u51fa");
                                new CounterBaseDialog.Builder(AppManager.getInstance().getTopActivity())
                                        .setTitle(homeTaskEntity.title)
                                        .setContent(homeTaskEntity.content)
                                        .setConfirmText(getContext().getString(R.string.driver_schedule_task_look))
                                        .setConfirmListener(() -> viewTask(homeTaskEntity))
                                        .build();
                            }
                        } else {
                            // A non-forced task shows a dialog that counts down from 30. Its
                            // cancel slot accepts the task without force, and the confirm slot
                            // closes the dialog.
                            LogExtKt.log(TAG, "\u975e\u5f3a\u5236\u8c03\u5ea6\u4efb\u52a1\u5f39\u7a97\u5f39\u51fa");
                            new CounterBaseDialog.Builder(getActivity())
                                    .setTitle(homeTaskEntity.title)
                                    .setContent(homeTaskEntity.content)
                                    .setCounter(30)
                                    .setConfirmText(getString(R.string.dlg_offline_btn_cancel))
                                    .setCancelText("\u63a5\u53d7")
                                    .setCancelListener(() -> acceptTask(homeTaskEntity))
                                    .build();
                        }
                    }
                }
                break;
            // Fence added. The fence is looked up by uuid among the current panel's fences; an
            // empty list or no match drops the push.
            case 1030:
                List<FenceEntity> fences = workFragment.getFences();
                if (fences == null || fences.isEmpty()) {
                    return;
                }
                FenceSocketEntity fenceSocket = (FenceSocketEntity) event.obj1;
                FenceEntity addedFence = FenceUtils.findFenceByUuid(fenceSocket.getFenceUuid(), fences);
                if (addedFence == null) {
                    return;
                }
                workFragment.onFenceAdded(addedFence);
                // The tip shows the fence's own content, and the ripple follows the fence's
                // receiverOrder flag.
                setTipText(false, addedFence.getContent());
                bottomFunctionViewHolder.setRippleVisible(addedFence.getReceiverOrder());
                if (!TextUtils.isEmpty(fenceSocket.getReport())) {
                    ARouter.getInstance().navigation(ITTSRouteService.class).speakText(fenceSocket.getReport());
                }
                break;
            // Fence selected. The same lookup is used, but the tip resets to the default and the
            // ripple is always turned on.
            case 1031:
                fences = workFragment.getFences();
                if (fences == null || fences.isEmpty()) {
                    return;
                }
                fenceSocket = (FenceSocketEntity) event.obj1;
                FenceEntity selectedFence = FenceUtils.findFenceByUuid(fenceSocket.getFenceUuid(), fences);
                if (selectedFence == null) {
                    return;
                }
                workFragment.onFenceSelected(selectedFence);
                refreshTips();
                bottomFunctionViewHolder.setRippleVisible(true);
                if (!TextUtils.isEmpty(fenceSocket.getReport())) {
                    ARouter.getInstance().navigation(ITTSRouteService.class).speakText(fenceSocket.getReport());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWorkEvent(WorkEvent event) {
        LogExtKt.log(TAG, "onReceiveWorkEvent : \u5de5\u4f5c\u4e8b\u4ef6 : " + event.type);
        switch (event.type) {
            // Abnormal offline. The payload is cast to SocketData.
            case 2020:
                handleAbnormalOffline(((SocketData) event.obj1));
                break;
            case 2021:
                // logged in on another device
                ToastUtils.show("\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55,\u8bf7\u91cd\u65b0\u767b\u5f55");
                LogExtKt.log(TAG, "forceExit user logout");
                // Logs the user out, opens login, then stops audio.
                userRepository.logout();
                ARouter.getInstance().navigation(ILoginRouterService.class).login();
                ARouter.getInstance().navigation(IAudioRouteService.class).stopAudio(true);
                break;
            // Switches the host activity to the main tab, then asks the work-on service to go
            // online with a null argument.
            case 1002:
                if (getActivity() instanceof HomeActivityNew) {
                    ((HomeActivityNew) getActivity()).switchMainTab(true);
                }
                ARouter.getInstance().navigation(IWorkOnOffRouteService.class).driverWorkOn(null);
                break;
            case 1003:
                refreshTips();
                // falls through
            case 1004:
                // Types 1003 and 1004 both end with the tip refreshed and the status set to
                // ONLINE.
                refreshTips();
                setOnLineStatus(OnLineStatus.ONLINE);
                break;
            // Fetches the charge coupon reminder when enabled, then switches to WAIT_ONLINE.
            case 1005:
                if (AppConfig2.isChargeStationEnabled()) {
                    recommendStationManager.fetchChargeCouponReminder(null);
                }
                setOnLineStatus(OnLineStatus.WAIT_ONLINE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkOnTipUpdate(UserEvent event) {
        // Only type 7201 with a SocketPushWorkOnTip payload updates the tip. Any other type or
        // payload, or a missing holder, is ignored.
        if (event.type == 7201 && bottomFunctionViewHolder != null) {
            if (event.obj1 instanceof SocketPushWorkOnTip) {
                bottomFunctionViewHolder.updateTip((SocketPushWorkOnTip) event.obj1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        Logger2.infoTagged(TAG, "onRefreshEvent : \u5237\u65b0\u4e8b\u4ef6 : " + event.action);
        switch (event.action) {
            // Action 4 only shows a toast. Action 6 switches to the main tab and refreshes the
            // status, marquee and activities.
            case 4:
                ToastUtils.show("\u7b7e\u7f72\u6210\u529f");
                break;
            case 6:
                if (getActivity() instanceof HomeActivityNew) {
                    ((HomeActivityNew) getActivity()).switchMainTab(true);
                }
                refreshOrder();
                break;
        }
    }

    public final void refreshOrder() {
        // Does nothing once the fragment is detached. It reloads only the status, marquee and
        // activities, which is a subset of reloadData.
        if (isAdded()) {
            subscribeWorkStatus();
            presenter.loadMarquee();
            presenter.loadMyActivities();
        }
    }

    /**
     * Full reload. It has no isAdded check of its own, so refreshWorkPanel guards it.
     */
    public final void reloadData() {
        subscribeWorkStatus();
        getPresenter().loadUnreadNoticeCount();
        getPresenter().loadNewDriverOrder();
        getPresenter().loadMyTasks();
        getPresenter().loadMyActivities();
        getPresenter().loadMarquee();
        getPresenter().loadSecurityRemain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBettingTaskArrivedEvent(BettingTaskArriveEntity arriveEntity) {
        // A betting task arrival only recomputes the default tip.
        refreshTips();
    }

    @Override
    public void refreshTips() {
        // Resets the tip to the default by passing the by-way flag as false and empty content.
        setTipText(false, "");
    }

    public void onTaskUuid(String taskUuid) {
        // An empty uuid loads nothing.
        if (!TextUtils.isEmpty(taskUuid)) {
            presenter.loadTaskDetail(taskUuid);
        }
    }

    public void showRentCarDialog(CommonDialogEntity entity) {
        // Needs the option, content and config of the entity to be present.
        String posterImgUrl = entity.getOption().getContent().getPosterImgUrl();
        String dialogUuid = entity.getConfig().getUuid();
        new CommonFunctionDialog2.CommonDialogBuilder(getActivity())
                .setImageUrl(posterImgUrl)
                .setImageClickListener(() -> openRentCarDeepLink(entity))
                .setCloseListener(HomeOldFragmentTwo::trackRentCarDialogClose)
                .build();
        EventTracker.INSTANCE.trackEvent("B_ShowRentCarDialog");
        // Confirms the dialog to the presenter by its config uuid right after the dialog is built.
        getPresenter().confirmDialog(dialogUuid);
    }

    /**
     * Image click of the rent car dialog. It routes the deep link and tracks the click.
     */
    public static void openRentCarDeepLink(CommonDialogEntity entity) {
        String deepLink = entity.getOption().getContent().getDeepLink();
        OuterLinkRouter.INSTANCE.routeUri(Uri.parse(deepLink));
        EventTracker.INSTANCE.trackEvent("B_ShowRentCarDialog_more");
    }

    public static void trackRentCarDialogClose() {
        EventTracker.INSTANCE.trackEvent("B_ShowRentCarDialog_close");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.infoTagged(TAG, "requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));
        // 280 is the request code used by openSecurityShield, so returning from the security page
        // reloads the security remain.
        if (requestCode == 280) {
            presenter.loadSecurityRemain();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogExtKt.log(TAG, "WorkFragment Life Changed onStop:");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogExtKt.log(TAG, "WorkFragment Life Changed onPause:");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogExtKt.log(TAG, "WorkFragment Life Changed onResume:");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(TAG, "WorkFragment Life Changed onStart:");
        // The tips holder registers on each start, and its unregister call is in onDestroyView.
        homeTipsViewHolder.register();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogExtKt.log(TAG, "onDestroyView");
        // Runs the teardown for the view: pending handler tasks such as the novice retries and the
        // fast order refresh are removed, and the bus, Flutter and tips listeners are
        // unregistered. The controller is released, the station dialogs are cancelled, and
        // initData creates a new station manager on the next view.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        FusionNotificationBinding.INSTANCE.unregister(this);
        homeTipsViewHolder.unregister();
        workStateManager.release();
        recommendStationManager.cancelDialogs();
        recommendStationManager = null;
    }

    /**
     * Marks the last notice as read and shows it in a dialog.
     *
     * @param entity
     */
    @Override
    public void showLastNotice(NotifyEntity entity) {
        // Marks the notice read before any dialog is shown. The notice type is sent as a string.
        getPresenter().markNoticeRead(entity.uuid, entity.noticeType + "");
        EventTracker.INSTANCE.event("B_109900800000101", "ext0", entity.noticeTitle).report();
        // Four layouts: with no banner, a text dialog; with a banner, an image dialog. In each
        // case a link adds a second button that routes to the link.
        if (TextUtils.isEmpty(entity.noticeBanner)) {
            if (TextUtils.isEmpty(entity.noticeLink)) {
                new MessageSendDialog.Builder(getActivity())
                        .setCancelable(true)
                        .setTitle(entity.noticeTitle)
                        .setContent(entity.noticeSubTitle)
                        .setLeftText(getString(R.string.dialog_know))
                        .setCancelListener(this::trackNoticeClick)
                        .show();
            } else {
                new MessageSendDialog.Builder(getActivity())
                        .setCancelable(true)
                        .setTitle(entity.noticeTitle)
                        .setContent(entity.noticeSubTitle)
                        .setLeftText(getString(R.string.dialog_know))
                        .setCancelListener(this::trackNoticeClick)
                        .setRightText(getString(R.string.dlg_check_notify))
                        .setConfirmListener(text -> onNoticeButtonClick(entity, text))
                        .show();
            }
        } else {
            if (TextUtils.isEmpty(entity.noticeLink)) {
                // Image dialog without a link; its only button is on the right and only tracks the
                // click.
                new CommonImageDialog.CommonImageDialogBuilder(getActivity())
                        .setImageUrl(entity.noticeBanner)
                        .setContent(entity.noticeSubTitle)
                        .setTitle(entity.noticeTitle)
                        .setRightText(getString(R.string.dialog_know))
                        .setRightListener(this::trackNoticeClick)
                        .build();
            } else {
                new CommonImageDialog.CommonImageDialogBuilder(getActivity())
                        .setImageUrl(entity.noticeBanner)
                        .setContent(entity.noticeSubTitle)
                        .setTitle(entity.noticeTitle)
                        .setLeftText(getString(R.string.dialog_know))
                        .setLeftListener(this::trackNoticeClick)
                        .setRightText(getString(R.string.dlg_check_notify))
                        .setRightListener(text -> onNoticeLinkClick(entity, text))
                        .build();
            }
        }
    }

    /**
     * Right button of the image dialog. It tracks the button text, then routes the notice link.
     */
    private void onNoticeLinkClick(NotifyEntity entity, String text) {
        trackNoticeClick(text);
        RouterUtils.INSTANCE.route(entity.noticeLink);
    }

    /**
     * Confirm button of the text dialog. It tracks the button text, then routes the notice link.
     */
    private void onNoticeButtonClick(NotifyEntity entity, String text) {
        trackNoticeClick(text);
        RouterUtils.INSTANCE.route(entity.noticeLink);
    }

    public final void trackNoticeClick(String text) {
        EventTracker.INSTANCE.event("B_109900800000102", "ext0", text)
                .report();
    }

    public final void handleFaceSpotCheck(SecurityEvent.FaceSpotCheckEntity entity) {
        // A payload that could not be parsed is only logged.
        if (entity == null) {
            LogExtKt.log(TAG, "\u4eba\u8138\u62bd\u68c0\u4efb\u52a1 content = null");
            return;
        }
        HashMap<String, Object> tags = new HashMap<>();
        tags.put("taskId", entity.taskId);
        tags.put("event", "face_sampling_received");
        // Receipt is tracked before the service check, so tasks ignored during service are tracked
        // too.
        TrackingReporter.trackVerboseWithMap("SamplingTask", "\u4e0b\u53d1\u4eba\u8138\u62bd\u68c0\u4efb\u52a1:" + entity.taskId, "", "", tags);
        final IOrderRouteService orderRouteService = ARouter.getInstance().navigation(IOrderRouteService.class);
        // During an active order the task is dropped without reporting Event4 or showing a dialog.
        if (orderRouteService.hasActiveOrder()) {
            LogExtKt.log(TAG, "\u53f8\u673a\u670d\u52a1\u4e2d\uff0c\u5ffd\u7565\u4eba\u8138\u62bd\u68c0\u4efb\u52a1");
            return;
        }
        getPresenter().reportFaceSpotCheck(entity.taskId, FaceSpotCheckEventNo.Event4, null);
        // The second button reads as delay when the task allows it, and as cancel otherwise.
        String negative = entity.isCanDelay() ? getString(R.string.driver_task_verify_later) : getString(R.string.cancel);

        ARouter.getInstance().navigation(ITTSRouteService.class).speakText(entity.content);
        // The cancel slot verifies now and the confirm slot delays or cancels. The dialog is kept
        // in counterDialog so going offline dismisses it.
        counterDialog = new CounterBaseDialog.Builder(getActivity())
                .setTitle(entity.title)
                .setContent(entity.content)
                .setCancelText(getString(R.string.driver_task_verify_now))
                .setConfirmText(negative)
                .setConfirmListener(() -> onFaceSpotCheckDelay(entity))
                .setCancelListener(() -> onFaceSpotCheckVerifyNow(entity))
                .build();
        EventTracker.INSTANCE.event("B_DriverPlatformContentExposure", "content_name", "\u4eba\u8138\u62bd\u68c0\u5f39\u7a97\u66dd\u5149").report();
    }

    private void onFaceSpotCheckVerifyNow(SecurityEvent.FaceSpotCheckEntity entity) {
        // Registers the face detect observer under the faceSpot key before reporting Event1, so
        // the result reaches onFaceSampleResult.
        ARouter.getInstance().navigation(IAppRouteService.class)
                .observeFaceDetectResult("faceSpot", faceDetectResult -> onFaceSampleResult(entity, faceDetectResult));
        getPresenter().reportFaceSpotCheck(entity.taskId, FaceSpotCheckEventNo.Event1, null);
        EventTracker.INSTANCE.event("B_FaceCompareAlertClick", "button_name", "\u7acb\u5373\u9a8c\u8bc1").report();
    }

    private void onFaceSampleResult(SecurityEvent.FaceSpotCheckEntity entity, FaceDetectResultEntity faceDetectResult) {
        // Only the result "success", in any letter case, reports Event2. Any other result,
        // including null, reports Event5. Both pass the captured image.
        if ("success".equalsIgnoreCase(faceDetectResult.getResult())) {
            HashMap<String, Object> tags = new HashMap<>();
            tags.put("taskId", entity.taskId);
            tags.put("event", "face_sampling_success");
            TrackingReporter.trackVerboseWithMap("SamplingTask", "\u5b8c\u6210\u4eba\u8138\u62bd\u68c0\u4efb\u52a1:" + entity.taskId, "", "", tags);
            getPresenter().reportFaceSpotCheck(entity.taskId, FaceSpotCheckEventNo.Event2, faceDetectResult.getImage());
        } else {
            HashMap<String, Object> tags = new HashMap<>();
            tags.put("taskId", entity.taskId);
            tags.put("event", "face_sampling_failed");
            TrackingReporter.trackVerboseWithMap("SamplingTask", "\u4eba\u8138\u62bd\u68c0\u4efb\u52a1\u5931\u8d25:" + entity.taskId, "", "", tags);
            getPresenter().reportFaceSpotCheck(entity.taskId, FaceSpotCheckEventNo.Event5, faceDetectResult.getImage());
        }
    }

    private void onFaceSpotCheckDelay(SecurityEvent.FaceSpotCheckEntity entity) {
        // When delay is allowed, Event6 is reported and the click tracked. Otherwise the click is
        // only tracked as a cancel.
        if (entity.isCanDelay()) {
            getPresenter().reportFaceSpotCheck(entity.taskId, FaceSpotCheckEventNo.Event6, null);
            EventTracker.INSTANCE.event("B_FaceCompareAlertClick", "button_name", "\u7a0d\u540e\u9a8c\u8bc1").report();
        } else {
            EventTracker.INSTANCE.event("B_FaceCompareAlertClick", "button_name", "\u53d6\u6d88").report();
        }
    }

    private void acceptTask(HomeTaskEntity taskEntity) {
        // False marks a non-forced accept; the forced path passes true.
        getPresenter().acceptTask(taskEntity.basicUuid, false);
    }

    private void viewTask(HomeTaskEntity taskEntity) {
        // Loads the task detail by the task's basic uuid through the presenter.
        presenter.loadTaskDetail(taskEntity.basicUuid);
    }

    public void openTaskDetail(TaskInstanceEntity entity) {
        // A null entity opens nothing.
        if (entity == null) return;
        String urlPrefix = ApiUrls.getTaskDetailUrl();
        // Appends the parameters right after the prefix. For example, instance a, type 1 and index
        // 2 give prefix + "instanceUuid=a&taskType=1&indexType=2".
        String url = urlPrefix + "instanceUuid=" + entity.getInstanceUuid()
                + "&taskType=" + entity.getTaskType()
                + "&indexType=" + entity.getIndexType();
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .withString("common_key_title", "\u4efb\u52a1\u8be6\u60c5")
                .navigation();
    }

    /**
     * Shows the work order reminder at most once a day while not listening for orders.
     */
    public final void showWorkOrderReminder() {
        Logger2.debugTagged(TAG, "\u5f39\u51fa\u5de5\u5355\u63d0\u9192\u5f39\u6846..." + keyValueStore.getBooleanWithDefault(DateUtils2.today(), false));
        String today = DateUtils2.today();
        String workOrderPop = userRepository.getWorkOrderPop();
        // The stored value is the date of the last popup, so an equal value means the reminder was
        // already shown today.
        if (workOrderPop == null || !workOrderPop.equals(today)) {
            // The date is saved only when the dialog is shown, so a driver who is online now still
            // gets the reminder later that day once offline.
            if (BaseApplication.getOnlineStatus() != OnLineStatus.ONLINE) {
                userRepository.saveWorkOrderPop(today);
                new CounterBaseDialog.Builder(getActivity())
                        .setContent(getString(R.string.driver_work_order_content))
                        .setConfirmText(getString(R.string.driver_work_order_deal))
                        .setConfirmListener(HomeOldFragmentTwo::openWebPage)
                        .setCancelText(getString(R.string.dialog_get_it))
                        .build();
            }
        }
    }

    /**
     * Confirm button of the work order dialog. It opens the work order URL in the common web page.
     */
    public static void openWebPage() {
        String linkUrl = ApiUrls.getWorkOrderUrl();
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", linkUrl)
                .navigation();
    }

    public final void showWorkOnFragment() {
        // Shows the work-on bar, swaps in the work-on fragment and refreshes it, switches the
        // pager, and only then deselects the previous panel.
        bottomFunctionViewHolder.showWorkOnView();
        FenceCallback preWorkFragment = workFragment;
        workFragment = workPagerAdapter.findWorkOnFragment();
        LogExtKt.log(TAG, "showWorkOnFragment \uff1a " + (workFragment != null));
        if (workFragment != null) {
            workFragment.onRefresh();
        }
        workPagerAdapter.showWorkOnPage();
        if (preWorkFragment != null)
            preWorkFragment.onDeselected();
    }

    public final void showWorkOffFragment() {
        // Turns the order setting off and hides the work-on bar before swapping in the offline
        // panel.
        userRepository.toggleOrderSetting(false);
        bottomFunctionViewHolder.hideWorkOnView();
        // Dismisses the face spot check dialog if it is still showing.
        if (counterDialog != null && counterDialog.isVisible()) {
            counterDialog.dismissDialog();
        }
        FenceCallback preWorkFragment = workFragment;
        workFragment = workPagerAdapter.findWorkOffFragment();
        LogExtKt.log(TAG, "showWorkOffFragment \uff1a " + (workFragment != null));
        if (workFragment != null) {
            workFragment.onRefresh();
        }
        workPagerAdapter.showDefaultPage();
        if (preWorkFragment != null)
            preWorkFragment.onDeselected();
    }

    private void onWorkStatusReady(OrderStatusEvent event) {
        // Only working events start recovery; other events are ignored.
        if (event.isWorking()) {
            recoverOrder();
        }
    }

    public final void recoverOrder() {
        LogExtKt.log(TAG, "recover : \u6062\u590d\u63a5\u5355");
        // Starts polling without calling setOnLineStatus, so the panels are not switched here.
        workStateManager.start();
        updateWorkData();
        ThreadUtil.INSTANCE.postDelayed(this::refreshFragmentIfVisible, 2000L);
        HomeTaskEntity taskEntity = keyValueStore.getObject("key_driver_task_report", HomeTaskEntity.class);
        // 1000 × 60 × 60 × 2 = 7,200,000 ms.
        long period = 1000 * 60 * 60 * 2;// 2 hours
        // The saved report is spoken only within 2 hours of saving. For example, a report saved 90
        // minutes ago is spoken and one saved 3 hours ago is not. The entry stays stored either
        // way.
        if (taskEntity != null && !TextUtils.isEmpty(taskEntity.taskName) && (System.currentTimeMillis() - taskEntity.startTime < period)) {
            ARouter.getInstance().navigation(ITTSRouteService.class).speakText(taskEntity.taskName);
        }
        // While audio is playing but audio permission is not granted, the work state is refreshed
        // through the work on/off service.
        if (ARouter.getInstance().navigation(IAudioRouteService.class).isAudioPlaying()
                && getContext() != null
                && !PermissionHelper.isPermissionGranted(PermissionType.AUDIO)) {
            ARouter.getInstance().navigation(IWorkOnOffRouteService.class).refreshWorkState();
        }
        if (AppConfig2.isChargeStationEnabled()) {
            recommendStationManager.fetchRecommendStation();
        }
        // In fast order mode the status is queried again, so applyWorkStatus applies the current
        // state.
        boolean isOrder = DriverWorkManager.INSTANCE.isFastOrder();
        if (isOrder) {
            subscribeWorkStatus();
        }
    }

}
