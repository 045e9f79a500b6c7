/*
 * Drives the driver home screen: it shows whether the driver is online, today's statistics,
 * notices, banner ads, booked orders, study tasks and an embedded task web page, and it changes
 * the online state in reply to the presenter, to EventBus pushes and to taps. Going online follows
 * a chain: location, then audio permission, then tryGoOnline and presenter.loadStudy.
 * showStudyDialog and onWorkOnStudyFail both continue to checkLocationThenLive and
 * presenter.verifyWorkOn. setOrderEnabled then starts the face check, whose success calls
 * presenter.faceMatchAndWorkOn. The rest of the UI is driven by the status held in
 * currentOnLineStatus together with serviceMode and appointHomeOn, and updateOnLineStatus is the
 * single method that writes it. afterViewCreate binds views, registers for events and loads data;
 * onDestroyView releases timers, the event subscription, speech, the web view and the face SDK.
 */
package com.briletia.taxidriver.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.t3.floatwindow.taxi.EventSendUtil;
import com.melberen.network.NetProvider;
import com.t3.webview.DWebView;
import com.t3.webview.ViewManager;
import com.t3.webview.WebFragment;
import com.t3.webview.WebResponse;
import com.t3.webview.WebViewConfig;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.callback.WebInnerJsNetCallBack;
import com.t3.webview.entity.NativeMethodObject;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.base.service.IBDTTSService;
import com.briletia.base.service.IHomeService;
import com.briletia.base.service.ILoginService;
import com.briletia.base.service.IOrderService;
import com.briletia.driver.face.verify.FaceVerifyResult;
import com.briletia.driver.face.verify.FaceVerifySdk;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.base.app.BaseApp;
import app.im.TimHelper;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.DriverUpdateDialog;
import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.bean.EffectiveTimeBean;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.AutoConfigTempEntity;
import com.briletia.lib.data.entity.HeatMapEntity;
import com.briletia.lib.data.entity.HomePageUnReadNotify;
import com.briletia.lib.data.entity.OnlineDriverEntity;
import com.briletia.lib.data.entity.OrderInfoEntity;
import com.briletia.lib.data.entity.StudyEntity;
import com.briletia.lib.data.entity.TodoDriverStudyEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.event.RefreshEvent;
import com.briletia.lib.data.h5.AppH5UrlConstants;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.event.TTSEvent;
import com.briletia.lib.event.TakePhotoEvent;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.service.TrackReportManager;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.AppManager;
import com.briletia.lib.utils.Coder;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.DensityUtil;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.PopupWindowUtils;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.TimeUtils;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.WebViewUtil;
import com.briletia.lib.utils.view.SafetyNotify;
import com.briletia.lib.web.CallNativeCode;
import com.briletia.lib.web.JsBridgeApi;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.data.entity.ActivityListEntity;
import com.briletia.taxidriver.home.data.entity.AdBannerEntity;
import com.briletia.taxidriver.home.data.entity.ClassExamEntity;
import com.briletia.taxidriver.home.data.entity.TodayStatisticsEntity;
import com.briletia.taxidriver.home.data.entity.WorkOrderEntity;
import com.briletia.taxidriver.home.dialog.NewScoreDialog;
import com.briletia.taxidriver.home.driverstudy.DriverStudyDialogFragment;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyDialogFragment;
import com.briletia.taxidriver.home.healthcode.HealthCodeActivity;
import com.briletia.taxidriver.home.heatmap.HeatMapActivityKt;
import com.briletia.taxidriver.home.taxivideo.UploadVideoDialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the presenter's View (the presenter calls the show/hide callbacks below) and as the
 * event callback of the embedded WebFragment, which receives messages from the page through
 * receivedMessage and initCompleted.
 */
public class HomeFragmentNew extends BaseMvpFragment<HomeNewPresenter> implements HomeNewContract.View, WebEventCallBack {

    public LinearLayout fragmentHomeLayout;//整个画面
    public SmartRefreshLayout homeRefreshLayout;
    public ImageView monkeyCodeImage;
    public ConstraintLayout networkStatusLayout;
    public RelativeLayout floatWindowFirstLayout;
    public TextView floatWindowFirstText;
    public ImageView networkStatusImage;
    public TextView networkStatusText;
    public LinearLayout workOnLayout;
    public LinearLayout listenerOrderLayout;
    public LinearLayout workOffLayout;
    //用户变更信息显示layout，包括变更状态和描述文本
    public CardView userChangeCard;
    public TextView userChangeTitle;
    public TextView userChangeContent;
    public ConstraintLayout orderProgressLayout;
    //包裹升级入口的父layout
    private LinearLayout taxiUpgradeLayout;
    private TaxiUpgradeAudioView taxiUpgradeAudioView;
    public View orderProgressBg;
    public TextView appointDateText;
    public TextView appointStartText;
    public TextView appointEndText;
    public LinearLayout appointLayout;
    public TextView appointNumText;
    public TextView tipText;
    public LinearLayout rootLayout;
    public Banner adBanner;
    public LinearLayout activityAdLayout;
    public TextView operationBtnText;
    public TextView ralriRoInfoText;
    public FrameLayout webContainer;
    public ConstraintLayout studyLayout;
    public TextView studyTitleText;
    public TextView studyTipText;
    public AppCompatButton goStudyButton;
    //客服中心
    private LinearLayout callCenterLayout;
    private View heatMapLayout;
    private TextView heatMapDescText;

    /**
     * Injected fields are not assigned anywhere in this class, yet initView reads sp and the
     * status code reads userRepository, so injection must be done before afterViewCreate runs.
     */
    @Inject
    public UserRepository userRepository;
    @Inject
    public SP sp;
    @Inject
    public ConfigRepository configRepository;
    @Inject
    public AMapManager aMapManager;

    private static final String TAG = HomeFragmentNew.class.getSimpleName();
    /**
     * These three change codes are the only ones showPromotion gives a title and text; any other
     * code hides the user-change card again.
     */
    private static final int CODE_CAR_TO_BE_BOUND = 18001012;
    private static final int CODE_CHANGE_APPLYING = 18001013;
    private static final int CODE_CHANGE_REJECTED = 18001015;
    /**
     * Holds the click throttles, the route-animation timers and the network-hint timer;
     * onDestroyView clears all of them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Looked up in the host activity's layout rather than in this fragment's view, so it depends
     * on the activity containing R.id.hv_data_board.
     */
    private HomeHeaderViewNew dataBoardView;
    public TextView notifyRedPointText;
    /**
     * Both flags start true. The shared red point is hidden only once showNotice and
     * setSwitchChecked have each reported nothing unread, because each of them hides the point
     * only when the other flag is already false.
     */
    public boolean hasUnreadMessage = true;//是否有未读消息
    public boolean hasUnreadNotify = true;//是否有未读通知
    /**
     * Written only by setUserVisibleHint; refreshOnVisible reloads the picture status on resume
     * only while this is true.
     */
    private boolean userVisible = false;  //当前fragment是否对用户可见
    /**
     * When online and not in service mode, this flag picks the "back home" label over the
     * listen-order label. The offline success path resets it to false.
     */
    public boolean appointHomeOn = false;  //是否开启接约单
    /**
     * Read by updateOnLineStatus when the status is ONLINE. It picks the service label and decides
     * what is sent to BaseApp.setOnService and EventSendUtil.saveOnLine ("service" rather than
     * "workOn").
     */
    public boolean serviceMode = false;  //是否处于服务中状态
    public boolean faceCheckPassed = false;

    /**
     * Null until initWebView runs with a non-empty city code, and set back to null by
     * destroyWebView. loadWebFragment uses this to decide between reloading the page and building
     * a new fragment.
     */
    private WebFragment webFragment;
    private WebResponse webResponse;

    private LocalImageLoader imageLoader;
    /**
     * bannerImageUrls and adUrls are parallel lists filled in the same loop, so index i of both
     * belongs to the same banner; onBannerClick relies on this to map a page position to its link.
     */
    private ArrayList<String> bannerImageUrls;
    private ArrayList<String> adUrls;

    /**
     * The single pending "hide network hint" timer; each network event cancels it first, so only
     * the latest five-second countdown can hide the bar.
     */
    private Disposable timerDisposable;
    /**
     * Null until the first updateOnLineStatus call, and tryGoOnline treats null the same as
     * WAIT_ONLINE. workStatus gets the same value at the start of updateOnLineStatus, and this
     * field gets it only after the UI has been updated.
     */
    private OnLineStatus currentOnLineStatus;
    public OnLineStatus workStatus;

    /**
     * Makes showStudyExamDialog show at most once for the life of this fragment instance, however
     * many times showExamList asks for it.
     */
    private boolean examDialogShown = false;
    /**
     * Put into the driver school URL as driverStatus by both onClick and showStudyExamDialog.
     */
    public int driverStudyType = 0; //0 学习 1 考试
    private LinearLayout driverStudyLayout;
    private LinearLayout driverPaymentLayout;
    /**
     * Kept so that showForceExitDialog can see a dialog that is already showing and not stack a
     * second one when a repeated push arrives.
     */
    private CounterBaseDialog forceExitDialog;

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_main_home_new;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle bundle) {
        // The order matters: bindViews must come first because setupRefreshLayout, initView and
        // checkLocationService all dereference the bound views. The EventBus registration here is
        // paired with the unregister in onDestroyView.
        bindViews(view);
        setupRefreshLayout();
        initView();
        checkLocationService();
        EventBus.getDefault().register(this);
        presenter.refreshHome();
        loadWebFragment();
    }

    /**
     * Each plain clickable entry is routed to onClick, which dispatches on the view id. The
     * work-on and work-off buttons are not wired here: initView wires them through throttled
     * RxView click streams.
     */
    private void bindViews(View view) {
        fragmentHomeLayout = view.findViewById(R.id.ll_fragment_home);
        homeRefreshLayout = view.findViewById(R.id.sfl_home);
        monkeyCodeImage = view.findViewById(R.id.iv_monkey_code);
        networkStatusLayout = view.findViewById(R.id.cl_network_status);
        floatWindowFirstLayout = view.findViewById(R.id.home_float_window_first);
        floatWindowFirstText = view.findViewById(R.id.home_float_window_first_text);
        networkStatusImage = view.findViewById(R.id.iv_network_status);
        networkStatusText = view.findViewById(R.id.tv_network_status);
        workOnLayout = view.findViewById(R.id.ll_work_on);
        listenerOrderLayout = view.findViewById(R.id.ll_listener_order);
        workOffLayout = view.findViewById(R.id.ll_workoff);
        userChangeCard = view.findViewById(R.id.cv_user_change);
        userChangeTitle = view.findViewById(R.id.user_change_title);
        userChangeContent = view.findViewById(R.id.user_change_content);
        orderProgressLayout = view.findViewById(R.id.ll_order_progress);
        orderProgressBg = view.findViewById(R.id.order_progress_bg);
        appointDateText = view.findViewById(R.id.tv_appoint_date);
        appointStartText = view.findViewById(R.id.tv_appoint_start);
        appointEndText = view.findViewById(R.id.tv_appoint_end);
        appointLayout = view.findViewById(R.id.ll_appoint);
        appointNumText = view.findViewById(R.id.tv_appoint_num);
        tipText = view.findViewById(R.id.tv_tip);
        rootLayout = view.findViewById(R.id.rl_root);
        adBanner = view.findViewById(R.id.banner);
        activityAdLayout = view.findViewById(R.id.ll_activity_ad);
        operationBtnText = view.findViewById(R.id.tv_opeation_btn);
        ralriRoInfoText = view.findViewById(R.id.tv_ralriro_info);
        webContainer = view.findViewById(R.id.webivew_fragment_container);
        studyLayout = view.findViewById(R.id.cl_study);
        studyTitleText = view.findViewById(R.id.tv_study_title);
        studyTipText = view.findViewById(R.id.tv_study_tip);
        goStudyButton = view.findViewById(R.id.btn_go_study);

        view.findViewById(R.id.ll_order_set).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_recommend_driver).setOnClickListener(this::onClick);
        view.findViewById(R.id.iv_safe).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_recommend_user).setOnClickListener(this::onClick);
        taxiUpgradeLayout = view.findViewById(R.id.ll_taxi_upgrade);
        taxiUpgradeAudioView = view.findViewById(R.id.taxi_upgrade_audio_view);
        taxiUpgradeLayout.setOnClickListener(this::onClick);
        callCenterLayout = view.findViewById(R.id.ll_call_center);//客服中心
        callCenterLayout.setOnClickListener(this::onClick);
        driverPaymentLayout = view.findViewById(R.id.ll_driver_payment);
        driverPaymentLayout.setOnClickListener(this::onClick);
        driverStudyLayout = view.findViewById(R.id.ll_driver_study);
        driverStudyLayout.setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_whole_tools).setOnClickListener(this::onClick);
        // rl_root is already held in rootLayout; its click opens the message center through
        // onClick.
        view.findViewById(R.id.rl_root).setOnClickListener(this::onClick);
        view.findViewById(R.id.ll_appoint_more).setOnClickListener(this::onClick);
        view.findViewById(R.id.cl_activity_layout_more).setOnClickListener(this::onClick);
        view.findViewById(R.id.home_float_window_first).setOnClickListener(this::onClick);
        view.findViewById(R.id.btn_go_study).setOnClickListener(this::onClick);
        heatMapLayout = view.findViewById(R.id.cl_home_heat_map);
        heatMapDescText = view.findViewById(R.id.tv_home_heat_map_desc);
        heatMapLayout.setOnClickListener(this::onClick);
    }

    /**
     * Looks up the data board and the red point in the host activity, so the fragment must be
     * attached when this runs. The two status buttons accept at most one click per second, which
     * keeps a double tap from opening two offline dialogs or starting the online chain twice.
     */
    private void initView() {
        dataBoardView = getActivity().findViewById(R.id.hv_data_board);
        notifyRedPointText = getActivity().findViewById(R.id.tv_notify_red_point);
        disposables.add(RxView.clicks(workOffLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            showOfflineDialog(o);
        }));
        disposables.add(RxView.clicks(workOnLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            onLocationPermissionClick(o);
        }));
        // The guide shows once in total: the flag is written as soon as it is shown, so it does
        // not come back on the next start even if the driver never taps it.
        if (!sp.getBoolean("float_window_guide")) {
            sp.putBoolean("float_window_guide", true);
            floatWindowFirstLayout.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getString(R.string.float_window_guid));
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor(getString(R.string.float_window_guid_white)));
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor(getString(R.string.float_window_guid_orange)));
            // Characters 0–1 are white, 2–4 orange and 5 up to the second-to-last white, while the
            // last character keeps the default color. The guide string therefore needs at least
            // six characters, or setSpan rejects the range as end before start.
            spannableString.setSpan(whiteSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(orangeSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(whiteSpan.getForegroundColor()), 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            floatWindowFirstText.setText(spannableString);

        }
    }

    /**
     * Only pull-to-refresh is used and load-more is off. The spinner is stopped by
     * showTodayStatistics, hideEmptyState or onStop; nothing here stops it on a timer.
     */
    private void setupRefreshLayout() {
        homeRefreshLayout.setPrimaryColorsId(R.color.transparent);
        homeRefreshLayout.b0(true);
        homeRefreshLayout.d(true);
        homeRefreshLayout.setEnableLoadMore(false);
        homeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    /**
     * A pull reloads the picture (online) status, the presenter's home data and the embedded web
     * page, so all three sources refresh together.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        TLogExtKt.logInfo(TAG, "refreshLayout");
        getPresenter().reloadPictureStatus();
        getPresenter().refreshHome();
        loadWebFragment();
    }

    /**
     * Reuses the existing web fragment by reloading its web view. Only when there is no fragment
     * or no web view does it build a new one through initWebView.
     */
    private void loadWebFragment() {
        TLogExtKt.logInfo(TAG, "addWebFragment ");
        if (getActivity() == null) {
            return;
        }
        if (webFragment != null && webFragment.mWebView != null) {
            TLogExtKt.logInfo(TAG, "mWebView.reload ");
            webFragment.mWebView.reload();
        } else {
            initWebView();
        }
    }

    /**
     * Builds the task web page for the cached city code, for example the task URL plus "?adcode="
     * plus the code. With an empty code it returns early, webFragment stays null, and the next
     * refresh tries again. The inner JS network callback is global configuration; it is cleared in
     * onDestroyView and only acts on the today-activity-list responses.
     */
    private void initWebView() {
        String cityCode = BaseApp.getInstance().getAppComponent().getDataCache().getCityCode();
        TLogExtKt.logInfo(TAG, "initWebView cityCode : " + cityCode);
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        String url = ApiConfig.getDriverTaskTodayUrl() + "?adcode=" + cityCode;
        String apiBaseUrl = ApiConfig.getTaxiDriverApiBase();
        NativeMethodObject object = new NativeMethodObject.Builder()
                .toolbarHide(true)
                .statusBarStatus(ViewManager.StatusBarStatus.TOP)
                .baseUrl(apiBaseUrl)
                .webUrl(url)
                .bulid();
        WebViewConfig.setNetProvider(NetProvider.Companion.getClient());
        webFragment = WebFragment.newInstance(object);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.webivew_fragment_container, webFragment);
        // commitAllowingStateLoss lets the add go through even if the activity has already saved
        // its state, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
        if (webFragment != null) {
            // The fragment was just created, so this check always passes; the callbacks are
            // attached after the transaction is queued, before the fragment is actually added.
            webFragment.setWebEventCallBack(this);
            webFragment.setClickEventListener(this::handleBackPressed);
        }
        WebViewConfig.setWebInnerJsNetResponse(new WebInnerJsNetCallBack() {
            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                TLogExtKt.logDebug(TAG, "WebInnerJsNetResponse onError: " + message);
            }

            @Override
            public void onSuccess(String url, String requestId, String params, int code, @Nullable Object data, String message) {
                // Only responses whose URL contains the activity list path, and that carry data,
                // are turned into the cached time windows; all other web requests are ignored.
                if (data != null && url.contains("/api/driver/v1/today/activity/list")) {
                    TLogExtKt.logDebug(TAG, "WebInnerJsNetResponse url: " + url);
                    TLogExtKt.logDebug(TAG, "WebInnerJsNetResponse 查询活动列表接口 data: " + data.toString());
                    saveNoWorryActivities(data);
                }
            }
        });
    }

    @Override
    public void showUnreadNotifies(List<HomePageUnReadNotify> list) {
        TLogExtKt.logInfo(TAG, "onGetLatestNotifySuccess : 获取最新的通知");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null != list && list.size() > 0) {
            if (list.size() >= 2) {
                HomePageUnReadNotify info1 = list.get(0);
                HomePageUnReadNotify info2 = list.get(1);
                if (null != info1 && null != info2) {
                    rootLayout.setVisibility(View.VISIBLE);
                    tipText.setText(info1.noticeTitle + info1.noticeSubTitle + " " + info2.noticeTitle + info2.noticeSubTitle);
                } else {
                    rootLayout.setVisibility(View.GONE);
                }
            } else {
                HomePageUnReadNotify info1 = list.get(0);
                if (null != info1) {
                    rootLayout.setVisibility(View.VISIBLE);
                    tipText.setText(info1.noticeTitle + info1.noticeSubTitle);
                } else {
                    rootLayout.setVisibility(View.GONE);

                }
            }

        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderList(List bannerList) {
        if (null != bannerList && bannerList.size() > 0) {
            activityAdLayout.setVisibility(View.VISIBLE);
            setupBanner(bannerList);
        } else {
            activityAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNotice(String lastMessageSummary, boolean isHaveUnReadMsg) {
        TLogExtKt.logInfo(TAG, "onGetConversationInfoSuccess : " + isHaveUnReadMsg);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (isHaveUnReadMsg) {
            TLogExtKt.logWarn(TAG, "有未读的会话信息");
            hasUnreadMessage = true;
            notifyRedPointText.setVisibility(View.VISIBLE);
        } else {
            TLogExtKt.logWarn(TAG, "有未读的会话信息");
            hasUnreadMessage = false;
            if (!hasUnreadNotify) {
                notifyRedPointText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSwitchChecked(boolean isHave) {
        TLogExtKt.logInfo(TAG, "onGetHomeIsHaveNotReadNotifySuccess : " + isHave);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (isHave) {
            TLogExtKt.logWarn(TAG, "有未读的通知信息");
            hasUnreadNotify = true;
            notifyRedPointText.setVisibility(View.VISIBLE);
        } else {
            TLogExtKt.logWarn(TAG, "没有未读的通知信息");
            hasUnreadNotify = false;
            if (!hasUnreadMessage) {
                notifyRedPointText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Waits one second when delayOnSeconds is true and zero seconds otherwise. The status is
     * checked when the timer fires, not when it is scheduled, so a status change in between keeps
     * the listen-order layout hidden.
     */
    private void startRouteAnimation(boolean delayOnSeconds) {
        TLogExtKt.logInfo(TAG, "startAnimationRoute");
        disposables.add(Observable.timer(delayOnSeconds ? 1 : 0, TimeUnit.SECONDS)
                .compose(RxUtil.getIoMainTransformer())
                .subscribe(aLong -> {
                    if (currentOnLineStatus == OnLineStatus.ONLINE) {
                        setListenerOrderVisible(true);
                    }
                }, throwable -> TLogExtKt.debug(throwable.getMessage())));
    }

    @Override
    public void showWorkOnInfo(WorkOnEntity entity, boolean isPush, String message) {
        TLogExtKt.logInfo(TAG, "onWorkOnSuccess : 上线成功");
        EventSendUtil.sendTripStart(getActivity());
        BaseApp.setWork(true);
        sp.putString("activityPicUrl", entity.getActivityPicUrl());
        sp.putInt("key_delay_graborder_duration", entity.getDelayTime());
        sp.putObject("key_delay_graborder_effective_period", entity.getDelayTimePeriods());
        if (!TextUtils.isEmpty(message)) {
            // A failure to show the top notice is only logged; the spoken message below still
            // plays, so the driver hears the message either way.
            try {
                SafetyNotify notify = new SafetyNotify(getActivity());
                notify.setContent(message);
                notify.showAtLocation(dataBoardView, Gravity.TOP, 0, 0);
            } catch (Exception e) {
                TLogExtKt.logError(TAG, e);
            }
            IBDTTSService speechService = (IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation();
            // speakNow is used here, while speakTips uses speak for push messages.
            speechService.speakNow(message);
        }
        OnLineStatus status = OnLineStatus.ONLINE;
        updateOnLineStatus(status);
        TLogExtKt.debug("onWorkOnSuccess-----------------------" + status);
        startRouteAnimation(false);
        TimHelper.getInstance().loginTimWithStoredSig(result -> TLogExtKt.info("司机上线成功，登录tim的状态：" + result));
        presenter.loadHomeData();
    }

    @Override
    public void showTodayStatistics(TodayStatisticsEntity todayStatisticsEntity) {
        TLogExtKt.logInfo(TAG, "onGetTodayStatisticsSuccess : 获取今日统计信息成功 : " + GsonUtils.toJson(todayStatisticsEntity));
        if (null == todayStatisticsEntity) {
            return;
        }
        homeRefreshLayout.finishRefresh();
        dataBoardView.setData(todayStatisticsEntity);//设置统计数据
        // A non-empty score-change payload opens a dialog the driver cannot cancel; it is shown
        // again each time the statistics arrive with that payload.
        if (!EmptyUtil.isEmptyObject(todayStatisticsEntity.scoreChangeDialog)) {
            TLogExtKt.logInfo(TAG, "新享值发现变化：" + todayStatisticsEntity.scoreChangeDialog.isUpgrade());
            //弹窗弹出
            new NewScoreDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setNewScore(todayStatisticsEntity.scoreChangeDialog)
                    .show();
        }
    }

    @Override
    public void hideEmptyState() {
        TLogExtKt.logInfo(TAG, "onGetTodayStatisticsFailure : 获取今日统计信息成功");
        homeRefreshLayout.finishRefresh();
    }

    @Override
    public void setNetworkError(boolean network) {
        TLogExtKt.logDebug(TAG, "showNetwork");
    }

    @Override
    public void showTitle(String content) {
        TLogExtKt.logInfo(TAG, "展示设备更换提醒弹框");
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity()).setContent(content).setConfirmText(getString(R.string.dialog_confirm)).build();
    }

    @Override
    public void showAvatar(String msg) {
        String title = getString(R.string.low_balancee_title);
        String rightBtnTxt = getString(R.string.low_balance_btn_txt);
        new PopupWindowUtils().showSingleButtonPopUp(getActivity(), fragmentHomeLayout, title, msg, rightBtnTxt, () -> recommendUserCallback());

    }

    @Override
    public void setMenuEnabled(boolean teamFlag) {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivityNew) {
            HomeActivityNew homeActivity = (HomeActivityNew) activity;
            if (teamFlag) {
                homeActivity.showTeamFragment();
            } else {
                homeActivity.removeTeamFragment();
            }
        }
    }

    public void openDriverInfo(OnlineDriverEntity entity) {
        ARouter.getInstance().navigation(ILoginService.class).showOnlineDriver(getActivity(), entity);
    }

    public OnLineStatus getCurrentOnLineStatus() {
        return currentOnLineStatus;
    }

    /**
     * First step after the permissions: it asks the presenter for study tasks, and the online
     * request continues from showStudyDialog or onWorkOnStudyFail.
     */
    private void doGoOnline() {
        presenter.loadStudy();
    }

    /**
     * When location is off, it opens a dialog whose "去设置" action calls jumpLocationSetting, and
     * onActivityResult runs this check again for request code 19. When location is on and the
     * driver is ONLINE, track reporting is restarted. Any exception is only printed.
     */
    private void checkLocationService() {
        try {
            if (getActivity() == null) {
                return;
            }
            boolean checkLocation = AMapManager.isLocationServiceOpen(getActivity());
            TLogExtKt.logInfo(TAG, "checkLocation : " + checkLocation + ", OPOnLineStatus : " + currentOnLineStatus);
            if (!checkLocation) {
                new CounterBaseDialog.Builder(getActivity()).setTitle("开启定位服务").setContent("您必须打开定位服务才能正常使用该app").setConfirmText("去设置")
                        .setLeftClickCallBack(() -> jumpLocationSetting()).setCancelText("退出").build();
            } else {
                if (currentOnLineStatus == OnLineStatus.ONLINE) {
                    setTrackingEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jumpLocationSetting() {
        AMapManager.jump2LocationSetting(getActivity(), this);
    }

    /**
     * The vehicle VIN is pushed to the track reporter before its service starts, so the first
     * reports carry the current vehicle.
     */
    private void setTrackingEnabled(boolean status) {
        if (status) {
            TrackReportManager.getInstance().updateVin(userRepository.getDriverEntity().vin);
            TrackReportManager.getInstance().startService();
        } else {
            TrackReportManager.getInstance().stopService();
        }
    }

    /**
     * Returns null as the Unit result so it can be used where a Kotlin callback expecting Unit is
     * needed; it does nothing else.
     */
    public static Unit noopCallback() {
        return null;
    }

    @Override
    public void hideRefreshing() {
        TimHelper.getInstance().getConversation();
    }

    @Override
    public void showWorkOnDetail(WorkOnEntity workOnEntity, String message) {
        String title = getString(R.string.prohibit_title);
        String info = message + "\n\n解除封禁时间：" + TimeUtils.format(workOnEntity.getCanWorkTime(), "yyyy年MM月dd日 HH:mm");
        String rightBtnTxt = getString(R.string.i_know);
        new PopupWindowUtils().showSingleButtonPopUp(getActivity(), fragmentHomeLayout, title, info, rightBtnTxt, () -> noopCallback());
    }

    /**
     * Casts the host to HomeActivityNew without checking, so the fragment must live in that
     * activity. Only when location permission is granted does it go on to the audio permission and
     * then to tryGoOnline.
     */
    private void onLocationPermissionClick(Object o) throws Exception {
        HomeActivityNew homeActivityNew = (HomeActivityNew) getActivity();
        homeActivityNew.requestLocationPermission(() -> requestAudioThenGoOnline(homeActivityNew), null);
    }

    private void requestAudioThenGoOnline(HomeActivityNew homeActivityNew) throws Exception {
        homeActivityNew.requestAudiRecordPermission(() -> tryGoOnline(), null);
    }

    /**
     * Null or WAIT_ONLINE starts the online flow, ON_VEHICLE shows a toast, and ONLINE or
     * TAKE_PHOTO does nothing, so a tap while already online is ignored.
     */
    private void tryGoOnline() throws Exception {
        TLogExtKt.logInfo(TAG, "点击上线, mOPOnLineStatus" + currentOnLineStatus);
        if (currentOnLineStatus == null || currentOnLineStatus == OnLineStatus.WAIT_ONLINE) {
            doGoOnline();
        } else if (currentOnLineStatus == OnLineStatus.ON_VEHICLE) {
            ToastUtil.showShortByResId(R.string.onlien_vehicle_operation_failed);
        }
    }

    /**
     * An exception from the location check counts as location off and sends the driver to
     * checkLocationService's dialog. Only when location is on does it go on to the live check.
     */
    private void checkLocationThenLive() {
        boolean checkLocation = false;
        try {
            checkLocation = AMapManager.isLocationServiceOpen(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!checkLocation) {
            checkLocationService();
        } else {
            startLiveCheck();
        }
    }

    /**
     * Reached when the study step fails; it skips the study dialog and continues straight to the
     * location and live check.
     */
    public void onWorkOnStudyFail() {
        TLogExtKt.logInfo(TAG, "onWorkOnStudyFail and work on direct");
        checkLocationThenLive();
    }

    private void startLiveCheck() {
        TLogExtKt.logInfo(TAG, "startLiveCheck");
        // The presenter's reply comes back through setOrderEnabled, which decides whether the face
        // agreement page is needed first.
        presenter.verifyWorkOn();
    }

    @Override
    public void setOrderEnabled(boolean needSignAgreeMent) {
        TLogExtKt.logInfo(TAG, "needLivingCheck");
        if (needSignAgreeMent) {
            TLogExtKt.logInfo(TAG, "needSignFaceAgreement");
            LivingCheckActivity.Companion.start(getActivity(), this::onLivingCheckCallback);
        } else {
            startLivingTest();
        }

    }

    /**
     * A passed check continues to startLivingTest; a failed or cancelled one ends the online
     * attempt here. The null return stands for Kotlin Unit.
     */
    private Unit onLivingCheckResult(Boolean checkPassed) {
        if (checkPassed) {
            startLivingTest();
        }
        return null;
    }

    private void startLivingTest() {
        TLogExtKt.logInfo(TAG, "needLivingTesting");
        ((HomeActivityNew) getActivity()).requestCameraPermission(() -> startFaceRecognition(), null);
    }

    private void startFaceRecognition() throws Exception {
        TLogExtKt.verbose("开始跳转人脸识别界面");
        FaceVerifySdk.INSTANCE.startFaceVerify(getActivity(), this::onFaceVerifyResult);
    }

    /**
     * Only a successful verification sends its message to presenter.faceMatchAndWorkOn; a failed
     * one is dropped without any UI, so the driver stays offline.
     */
    private void onFaceVerifyResult(FaceVerifyResult faceVerifyResult) {
        if (faceVerifyResult.getSuccess()) {
            presenter.faceMatchAndWorkOn(faceVerifyResult.getMessage());
        }
    }

    @Override
    public void showBadgeCount(int healthCodeStatus) {
        // Two status values open the health-code popup: 30000 with the normal text and 30001 with
        // the red-code text. Any other value shows nothing.
        switch (healthCodeStatus) {
            case 30000:
                showHealthCodePopup(false);
                break;
            case 30001:
                showHealthCodePopup(true);
                break;
            default:
                break;
        }
    }

    /**
     * For a red code the popup only has the "i_know" button, and healthCodeCallback does not
     * navigate. Otherwise the button opens HealthCodeActivity.
     */
    private void showHealthCodePopup(boolean redHealthCode) {
        String title = getString(R.string.health_code_popwindow_title);
        String info = redHealthCode ? getString(R.string.health_code_popwindow__content_not_green) : getString(R.string.health_code_popwindow__content);
        String rightBtnTxt = redHealthCode ? getString(R.string.i_know) : getString(R.string.health_code_popwindow_btn);
        new PopupWindowUtils().showSingleButtonPopUp(getActivity(), fragmentHomeLayout, title, info, rightBtnTxt, () -> healthCodeCallback(redHealthCode));
    }

    private Unit healthCodeCallback(boolean isRedCode) {
        if (!isRedCode) {
            getActivity().startActivity(new Intent(getActivity(), HealthCodeActivity.class));
        }
        return null;
    }

    @Override
    public void showMessage(int code, String message) {
        TLogExtKt.logInfo(TAG, "上线失败 onWorkOnFail()：" + code);
        if (code == 10018) {
            showTitle(message);
        } else if (code == 10013) {
            showTitle(message);
        } else if (code == 10017) {
            OnLineStatus status = OnLineStatus.TAKE_PHOTO;
            updateOnLineStatus(status);
            setListenerOrderVisible(false);
            TLogExtKt.debug("onWorkOnFail-----------------------" + status);
        } else if (code == 10021) {
            OnLineStatus status = OnLineStatus.ONLINE;
            updateOnLineStatus(status);
            TLogExtKt.debug("onWorkOnFail-----------------------" + status);
        } else if (code == 4018) {
            forceLogout();
            ToastUtil.showShort(message);
        } else if (code == 50001) {//app版本升级
            DriverUpdateDialog driverUpdateDialog = new DriverUpdateDialog(getContext());
            driverUpdateDialog.setTitleText(message).show();
        } else {
            ToastUtil.showShort(message);
        }
    }

    /**
     * Clears the local session in the repository before opening the login screen.
     */
    private void forceLogout() {
        TLogExtKt.logInfo(TAG, "logout : 强制下线");
        userRepository.logout();
        ARouter.getInstance().navigation(ILoginService.class).toLogin();
    }

    @Override
    public void showStudyList(String title, List<TodoDriverStudyEntity> data) {
        DriverStudyDialogFragment.Companion.show(getActivity(), title, data);
    }

    @Override
    public void showOrderInfos(List<OrderInfoEntity> orderInfoEntityList) {
        TLogExtKt.logInfo(TAG, "onQryOrderStatusSuccess : 查询进行中订单状态成功");
        dealUnfinishedOrders(orderInfoEntityList);
    }

    /**
     * Only the first order's source is checked: if it is 6, the progress bar is hidden even when
     * later orders in the list could be shown. An empty or null list also hides it.
     */
    private void dealUnfinishedOrders(List<OrderInfoEntity> orderInfoEntityList) {
        TLogExtKt.logInfo(TAG, "dealPushOrderUnComplete : 未完成的订单  ");
        if (null != orderInfoEntityList && orderInfoEntityList.size() > 0) {
            if (orderInfoEntityList.get(0).source == 6) {
                hideOrderProgress();
            } else {
                showOrderProgress(orderInfoEntityList);
            }
        } else {
            hideOrderProgress();
        }

    }

    /**
     * The click listener captures this list, so each call replaces the listener and a tap always
     * uses the most recent list.
     */
    private void showOrderProgress(List<OrderInfoEntity> orderInfoEntityList) {
        orderProgressLayout.setVisibility(View.VISIBLE);
        orderProgressBg.setVisibility(View.VISIBLE);
        orderProgressLayout.setOnClickListener(view -> onOrderProgressClick(orderInfoEntityList, view));
    }

    public void hideOrderProgress() {
        orderProgressLayout.setVisibility(View.GONE);
        orderProgressBg.setVisibility(View.GONE);
    }

    @SensorsDataInstrumented
    private void onOrderProgressClick(List orderInfoEntityList, View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        openOrderRoute(orderInfoEntityList);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * More than one order opens the order list. A single order opens its route page unless the
     * taxi-operate-A mode is on, in which case a toast is shown. If parse2OrderBean returns null,
     * nothing is opened.
     */
    private void openOrderRoute(List<OrderInfoEntity> orderInfoEntityList) {
        if (orderInfoEntityList.size() > 1) {
            TLogExtKt.logInfo(TAG, "jump to order list activity");
            ARouter.getInstance().build("/order_group/list").navigation();
            return;
        }
        if (userRepository.isTaxiOperateAMode()) {
            TLogExtKt.logInfo(TAG, "go2OrderRoute, current onLineStatus is ON_VEHICLE!");
            ToastUtil.showShortByResId(R.string.onlien_vehicle_operation_failed);
            return;
        }
        OrderBean bean = orderInfoEntityList.get(0).parse2OrderBean();
        if (bean != null) {
            TLogExtKt.logInfo(TAG, "跳转行程 : " + GsonUtils.toJson(bean));
            ARouter.getInstance().build("/order_group/route").withParcelable("order_data", bean).navigation();
        }
    }

    /**
     * The spoken report always plays, the dialog only while the app is in the foreground, and the
     * picture status is reloaded in every case so the home state follows the cancellation.
     */
    private void dealCancelOrderPush(SocketData socketData) {
        TLogExtKt.logInfo(TAG, "dealPushCancelOrder : 处理推送取消的订单 : " + socketData.getOrder().getOrderUuid());
        speakTips(socketData.getReport());
        if (!AppExtKt.getAppBackground()) {
            new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                    .setTitle(socketData.getTitle())
                    .setContent(socketData.getContent())
                    .setConfirmText("知道了")
                    .build();
        }
        getPresenter().reloadPictureStatus();
    }

    private void dealErrorWorkOffPush(SocketData socketData) {
        TLogExtKt.logInfo(TAG, "dealPushErrorWorkOff : 司机异常下线弹框 : " + GsonUtils.toJson(socketData));
        //如果推送结果没消息，使用默认消息
        if (socketData != null) {
            setOffline();
            String tips = socketData.getContent();
            if (TextUtils.isEmpty(tips)) {
                tips = getString(R.string.dlg_err_offline_msg);
            }
            new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                    .setTitle(getString(R.string.dlg_err_offline_title))
                    .setContent(tips)
                    .setCancelable(false)
                    .setConfirmText(getResources().getString(R.string.confirm))
                    .build();
        }
    }

    /**
     * Same view result as setOfflineView(WAIT_ONLINE), but it also clears BaseApp's work flag. The
     * listen-order layout is hidden after updateOnLineStatus because that method always makes it
     * visible.
     */
    private void setOffline() {
        BaseApp.setWork(false);
        OnLineStatus status = OnLineStatus.WAIT_ONLINE;
        updateOnLineStatus(status);
        TLogExtKt.debug("offLine-----------------------" + status);
        setListenerOrderVisible(false);
    }

    /**
     * Returns early while a previous force-exit dialog is still showing. Otherwise the stored
     * token is cleared first, so the session is gone even before the driver presses the dialog's
     * only button, which runs forceLogout.
     */
    private void showForceExitDialog() {
        if (forceExitDialog != null && forceExitDialog.getDialog() != null && forceExitDialog.getDialog().isShowing()) {
            return;
        }
        userRepository.saveToken("");
        forceExitDialog = new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setTitle(ResUtils.getString(com.t3.car.driver.base.lib.R.string.force_exit_dialog_title))
                .setContent(ResUtils.getString(com.t3.car.driver.base.lib.R.string.force_exit_dialog_content))
                .setCancelable(false)
                .setConfirmText(ResUtils.getString(com.t3.car.driver.base.lib.R.string.force_exit_dialog_left_btn))
                .setLeftClickCallBack(() -> forceLogout())
                .build();
    }

    /**
     * The reminder dialog is only offered when the push carries an order; its action opens that
     * order's route by UUID, which goToOrderRouteByUuid may still refuse in taxi-operate-A mode.
     */
    private void dealAppointRemindPush(SocketData socketData) {
        TLogExtKt.logInfo(TAG, "dealPushOrderAppointRemind : 预约单提醒弹框 : " + GsonUtils.toJson(socketData));
        speakTips(socketData.getReport());
        if (null != socketData.getOrder()) {
            ARouter.getInstance().navigation(IOrderService.class)
                    .showAppointRemindDialog(socketData.getTitle(), socketData.getContent(), () -> goToOrderRoute(socketData));
        }
    }

    /**
     * A dialog appears only when canReassign is not 1; otherwise only the spoken report plays. The
     * dialog cannot be cancelled.
     */
    private void dealReassignPush(SocketData socketData) {
        speakTips(socketData.getReport());
        if (socketData.getOrder().getCanReassign() != 1) {
            new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                    .setContent(socketData.getContent())
                    .setCancelable(false)
                    .setConfirmText(getString(R.string.dialog_confirm))
                    .build();
        }
    }

    /**
     * Speaks the report and shows the push content in a dialog that cannot be cancelled;
     * dealOrderConfirmPush below does the same for its push type.
     */
    private void dealNotifyPush(SocketData socketData) {
        speakTips(socketData.getReport());
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setContent(socketData.getContent())
                .setCancelable(false)
                .setConfirmText(getString(R.string.dialog_confirm))
                .build();
    }

    private void dealOrderConfirmPush(SocketData socketData) {
        speakTips(socketData.getReport());
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setContent(socketData.getContent())
                .setCancelable(false)
                .setConfirmText(getString(R.string.dialog_confirm))
                .build();
    }

    /**
     * The dialog is built with a counter of 15 for a vehicle-terminal order.
     */
    public void showVehicleReminder(SocketData socketData) {
        TLogExtKt.logInfo(TAG, "showVehicleReminder : 车机接单，司机端弹框提醒");
        speakTips(socketData.getReport());
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setTitle(socketData.getTitle())
                .setCounter(15)
                .setContent(socketData.getContent())
                .setConfirmText(getString(R.string.dialog_get_it))
                .build();
    }

    @Override
    public void showLoginPrompt() {
        driverPaymentLayout.setVisibility(View.GONE);
        driverStudyLayout.setVisibility(View.VISIBLE);
        sp.putBoolean("SP_KEY_GENERAL_CONFIG_PAYMENT_ENABLE", false);
    }

    @Override
    public void hideLoading() {
        driverPaymentLayout.setVisibility(View.VISIBLE);
        driverStudyLayout.setVisibility(View.GONE);
        sp.putBoolean("SP_KEY_GENERAL_CONFIG_PAYMENT_ENABLE", true);
    }

    /**
     * Opens the offline confirmation with counter 0; only its action calls requestOffline, and the
     * offline result arrives later in showRefreshing.
     */
    private void showOfflineDialog(Object o) throws Exception {
        TLogExtKt.logInfo(TAG, "点击下线 : 是否有订单 : ");
        new CounterBaseDialog.Builder(getActivity())
                .setTitle(getString(R.string.dlg_offline_title))
                .setContent(getString(R.string.dlg_offline_content))
                .setCounter(0)
                .setConfirmText(getString(R.string.dlg_offline_btn_offline_now))
                .setCancelText(getString(R.string.dlg_offline_btn_cancel))
                .setLeftClickCallBack(() -> requestOffline())
                .build();
    }

    private void requestOffline() {
        getPresenter().workOff();
    }

    @Override
    public void showRetry() {
        TrackReportManager.getInstance().updateVin(userRepository.getDriverVin());
    }

    @Override
    public void showRefreshing() {
        TLogExtKt.logInfo(TAG, "onWorkOffSuccess : 成功下线");
        appointHomeOn = false;  // 下线即视为关闭接约单
        EventSendUtil.sendTripEnd(getActivity());
        BaseApp.setWork(false);
        BaseApp.setOnService(false);
        setOfflineView(OnLineStatus.WAIT_ONLINE);
    }

    /**********************************************
     * 用户变更相关回调方法 start
     **********************************************/

    @Override
    public void showPromotion(int code, String message, String mobile) {
        TLogExtKt.logInfo(TAG, "checkUserChangeFail, changeCode: " + code);
        userChangeCard.setVisibility(View.VISIBLE);
        userChangeCard.setOnClickListener(v -> onUserChangeClick(message, code, mobile, v));
        switch (code) {
            case CODE_CAR_TO_BE_BOUND:
                userChangeTitle.setText(R.string.user_change_car_to_be_bound);
                userChangeContent.setText(R.string.user_change_submitted);
                break;
            case CODE_CHANGE_APPLYING:
                userChangeTitle.setText(R.string.user_change_applying);
                userChangeContent.setText(R.string.user_change_submitted_and_wait_approval);
                break;
            case CODE_CHANGE_REJECTED:
                userChangeTitle.setText(R.string.user_change_rejected);
                userChangeContent.setText(R.string.user_change_rejected_and_see_reason);
                break;
            default:
                userChangeCard.setVisibility(View.GONE);
                break;
        }
    }

    @SensorsDataInstrumented
    private void onUserChangeClick(String reason, int reasonCode, String userPhone, View v) {
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        String url = AppH5UrlConstants.HOME_USER_CHANGE +
                "?changeReason=" + Coder.urlEncode(reason) +
                "&changeCode=" + reasonCode +
                "&mobile=" + userPhone;
        TLogExtKt.logInfo(TAG, "checkUserChangeFail, jump detail web");
        jumpToWeb(url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showEmptyOrder() {
        TLogExtKt.logInfo(TAG, "check user change success");
        userChangeCard.setVisibility(View.GONE);
    }

    /**********************************************
     * 用户变更相关回调方法 end
     **********************************************/

    @Override
    public void resetView() {
        // Removes the team fragment, but only when the host is HomeActivityNew.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).removeTeamFragment();
        }
    }

    public void onWorkOrderChanged(WorkOrderEntity workOrderEntity) {
        if (workOrderEntity != null) {
            showWorkOrderDialog();
        }
    }

    /**
     * Shows the work-order reminder at most once per calendar day, and never while ONLINE. The
     * date is saved only when the dialog really shows, so a call while online does not use up the
     * day. For example, with yesterday stored and the driver offline, the dialog shows and today
     * is saved; a second call that day is skipped.
     */
    private void showWorkOrderDialog() {
        String now = DateUtil.today();
        String showed = userRepository.getWorkOrderPop();
        TLogExtKt.logInfo(TAG, "弹出工单提醒弹框，date：" + DateUtil.today() + "，workOrderPop：" + showed);
        if (!now.equals(showed) && BaseApp.getOnLineStatus() != OnLineStatus.ONLINE) {
            userRepository.saveWorkOrderPop(now);
            new CounterBaseDialog.Builder(getActivity())
                    .setContent(getString(R.string.driver_work_order_content))
                    .setConfirmText(getString(R.string.driver_work_order_deal))
                    .setLeftClickCallBack(() -> openTaxiUpgradeHelp())
                    .setCancelText(getString(R.string.dialog_get_it))
                    .build();
        }
    }

    public void showStudyDialog(StudyEntity studyEntity) {
        TLogExtKt.logInfo(TAG, "onWorkOnStudySuccess and show StudyDialog");
        StudyDialogFragment dialog = StudyDialogFragment.newInstance(studyEntity);
        dialog.show(getActivity().getSupportFragmentManager(), StudyDialogFragment.class.getSimpleName());
        // The callback is set after show(). Both a load failure and a dismissal continue the
        // online flow through checkLocationThenLive, so the study dialog never stops going online.
        dialog.setCallback(new StudyDialogFragment.StudyDialogCallback() {
            @Override
            public void onLoadFailed() {
                checkLocationThenLive();
            }

            @Override
            public void onDismissed() {
                checkLocationThenLive();
            }
        });
    }

    /**
     * Shows only the first booked order but the count of all of them, for example "3" for three
     * orders. For Shanghai city drivers the destination is replaced by a fixed "not supported"
     * text.
     */
    public void showAppointOrders(List<OrderInfoEntity> mOrderList) {
        if (mOrderList == null || mOrderList.size() < 1) {
            appointLayout.setVisibility(View.GONE);
        } else {
            appointLayout.setVisibility(View.VISIBLE);
            OrderInfoEntity order = mOrderList.get(0);
            appointNumText.setText(String.valueOf(mOrderList.size()));
            appointDateText.setText(TimeUtils.format(order.arrTimestamp, "MM月dd日 HH:mm"));
            appointStartText.setText(order.originAddress);
            if (userRepository.isShanghaiCity()) {
                appointEndText.setText(ResUtils.getString(R.string.the_city_no_support_show_end_address));
            } else {
                appointEndText.setText(order.destAddress);
            }
            appointLayout.setOnClickListener(v -> onAppointClick(mOrderList, v));
        }
    }

    public void showHeatMapInfo(HeatMapEntity heatMapEntity) {
        // The free-car and total-call counts are put inside orange font tags and rendered with
        // Html.fromHtml; for example carCount 3 and routeCount 10 show 3 and 10 in orange.
        String s = "当前区域空闲车辆<font color='#FF8533'>" + heatMapEntity.carCount + "</font> 总呼叫量<font color='#FF8533'>" + heatMapEntity.routeCount + "</font>";
        heatMapDescText.setText(Html.fromHtml(s));
    }

    public void showIdleVehicleStats() {
        // Same layout as showHeatMapInfo with both counts fixed at 0.
        heatMapDescText.setText(Html.fromHtml("当前区域空闲车辆<font color='#FF8533'>0</font> 总呼叫量<font color='#FF8533'>0</font>"));
    }

    @SensorsDataInstrumented
    private void onAppointClick(List orderInfoEntityList, View v) {
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        goToOrderRouteByUuid(((OrderInfoEntity) orderInfoEntityList.get(0)).orderUuid);  // 跳转至订单页
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void updateOnlineStatus(OnLineStatus onLineStatus, int result, boolean appointHomeOn, boolean isWork) {
        TLogExtKt.logInfo(TAG, "onGetIsTakePictureSuccess, isWork : " + isWork + "，appointHomeOn ：" + appointHomeOn);
        this.appointHomeOn = appointHomeOn;
        BaseApp.setWork(isWork);
        switch (onLineStatus) {
            case TAKE_PHOTO:
            case WAIT_ONLINE:
                updateOnLineStatus(OnLineStatus.WAIT_ONLINE);
                setListenerOrderVisible(false);
                break;
            case ONLINE:
                OnLineStatus status = OnLineStatus.ONLINE;
                updateOnLineStatus(status);
                TLogExtKt.debug("onGetIsTakePictureSuccess-----------------------" + status);
                startRouteAnimation(true);
                TimHelper.getInstance().loginTimWithStoredSig(loginResult -> TLogExtKt.info("司机上线成功，登录tim的状态：" + loginResult));
                break;
            case ON_VEHICLE:
                setOfflineView(OnLineStatus.ON_VEHICLE);
                TimHelper.getInstance().logout(logoutResult -> {
                });
                break;
            default:
                break;
        }
    }

    /**
     * updateOnLineStatus always makes this layout visible, so callers that want it hidden call
     * this afterwards.
     */
    private void setListenerOrderVisible(boolean visible) {
        listenerOrderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null getDis or a negative orderDis hides the text; the callers pass (null, -1, 0) to hide
     * it. With grabCondition 1, either value being 0 shows "all orders", otherwise both go into
     * one format. Other conditions choose among four texts, for example getDis "3" and orderDis 0
     * give the get-only text with "3", while "0" and 5 give the send-only text with 5.
     */
    public void setRalriRoInfo(String getDis, int orderDis, int grabCondition) {
        // 接单设置文案
        if (getDis == null || orderDis < 0) {
            ralriRoInfoText.setVisibility(View.GONE);
        } else {
            ralriRoInfoText.setVisibility(View.VISIBLE);
            if (grabCondition == 1) {
                if ("0".equals(getDis) || orderDis == 0) ralriRoInfoText.setText(ResUtils.getString(R.string.setting_preference_all_order));
                else ralriRoInfoText.setText(ResUtils.getFormattedString(R.string.setting_preference_any, getDis, orderDis));
            } else {
                if ("0".equals(getDis) && orderDis == 0) ralriRoInfoText.setText(ResUtils.getString(R.string.setting_preference_all_order));
                else if ("0".equals(getDis) && orderDis > 0) ralriRoInfoText.setText(ResUtils.getFormattedString(R.string.setting_preference_send_only, orderDis));
                else if (!"0".equals(getDis) && orderDis == 0) ralriRoInfoText.setText(ResUtils.getFormattedString(R.string.setting_preference_get_only, getDis));
                else ralriRoInfoText.setText(ResUtils.getFormattedString(R.string.setting_preference_all, getDis, orderDis));
            }
        }
    }

    /**
     * Rebuilds the URL lists on every call so they match the new entities by index. The banner
     * turns pages every 4500 ms and plays automatically; setBannerPlaying pauses and resumes it
     * with the fragment.
     */
    private void setupBanner(List<AdBannerEntity> mList) {
        bannerImageUrls = new ArrayList<>();
        adUrls = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            bannerImageUrls.add(mList.get(i).imageUrl);
            adUrls.add(mList.get(i).adUrl);
        }
        imageLoader = new LocalImageLoader();
        adBanner.setBannerStyle(1);
        adBanner.setImageLoader(imageLoader);
        adBanner.setBannerAnimation(Transformer.a);
        adBanner.setDelayTime(4500);
        adBanner.isAutoPlay(true);
        adBanner.setIndicatorGravity(6);
        adBanner.setImages(bannerImageUrls);
        adBanner.start();
        // The page change listener is empty, so page changes have no effect here.
        adBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adBanner.setOnBannerListener(position -> onBannerClick(position));
    }

    /**
     * position indexes adUrls, which setupBanner filled in the same order as the images; an empty
     * link only logs a warning.
     */
    private void onBannerClick(int position) {
        String adUrl = adUrls.get(position);
        if (EmptyUtil.isNotEmptyString(adUrl)) {
            jumpToWeb(adUrl);
        } else {
            TLogExtKt.logWarn(TAG, "OnBannerClick, but adUrl is empty");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakePhotoEvent event) {
        switch (event.type) {
            case 1: {
                OnLineStatus status = OnLineStatus.TAKE_PHOTO;
                updateOnLineStatus(status);
                TLogExtKt.debug("onEvent-----------------------" + status);
                setListenerOrderVisible(false);
                break;
            }
            case 2: {
                OnLineStatus status = OnLineStatus.WAIT_ONLINE;
                updateOnLineStatus(status);
                TLogExtKt.debug("onEvent-----------------------" + status);
                setListenerOrderVisible(false);
                break;
            }
            case 3:
                getPresenter().workOff();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderEvent orderEvent) {
        TLogExtKt.logInfo(TAG, "EventReceiveOrderDetailPush : 订单事件 : " + GsonUtils.toJson(orderEvent));
        if (orderEvent.obj1 == null) {
            return;
        }
        switch (orderEvent.type) {
            case 2020:
                dealErrorWorkOffPush((SocketData) orderEvent.obj1);
                break;
            case 2021:
                showForceExitDialog();// 设置了强制退出属性的dialog不允许点击返回键,只允许点击退出登录的按钮
                EventSendUtil.sendLogout(getActivity());
                break;
            default:
                break;
        }
        if (ARouter.getInstance().navigation(IOrderService.class).isOrderRouteOnTop()) {
            TLogExtKt.logInfo(TAG, "OrderRouteActivity is on the top of stack!");
            return;
        }
        TLogExtKt.logDebug(TAG, "onEventReceiveOrderDetailPush" + GsonUtils.toJson(orderEvent));
        switch (orderEvent.type) {
            case 2000:
                // Type 2000 only shows a toast, and only in taxi-operate-A mode.
                if (userRepository.isTaxiOperateAMode()) {
                    ToastUtil.showShortByResId(R.string.onlien_vehicle_operation_failed);
                }
                break;
            case 8100:
                dealNotifyPush((SocketData) orderEvent.obj1);
                break;
            case 4000:
                showVehicleReminder((SocketData) orderEvent.obj1);
                break;
            case 2002:
                dealCancelOrderPush((SocketData) orderEvent.obj1);
                break;
            case 3001:
                dealAppointRemindPush((SocketData) orderEvent.obj1);
                break;
            case 5000:
                dealReassignPush((SocketData) orderEvent.obj1);
                break;
            case 8101:
                dealOrderConfirmPush((SocketData) orderEvent.obj1);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        switch (event.type) {
            case 1:
                networkStatusImage.setImageResource(R.drawable.ic_network_status_connect);
                if (currentOnLineStatus == OnLineStatus.ONLINE) {
                    networkStatusText.setText(R.string.network_home_connect_hint_onduty);
                } else {
                    networkStatusText.setText(R.string.network_home_connect_hint);
                }
                // 取消之前的timer
                RxUtil.disposeQuietly(timerDisposable);
                timerDisposable = Observable.timer(5, TimeUnit.SECONDS)
                        .compose(RxUtil.getIoMainTransformer())
                        .subscribe(aLong -> hideNetworkStatus(aLong));
                disposables.add(timerDisposable);
                break;
            case 2:
                // 取消之前的timer
                RxUtil.disposeQuietly(timerDisposable);
                networkStatusLayout.setVisibility(View.VISIBLE);
                networkStatusImage.setImageResource(R.drawable.ic_network_status_disconnect);
                networkStatusText.setText(R.string.network_home_disconnect_hint);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTTSEvent(TTSEvent tTSEvent) {
        TLogExtKt.logDebug(TAG, "TTSEvent : 事件 : " + tTSEvent.type);
        if (tTSEvent.type == 1) {
            taxiUpgradeAudioView.pauseAudioPlayer(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent timEvent) {
        TLogExtKt.logInfo(TAG, "TimEvent : 事件 : " + timEvent.type);
        if (timEvent.type == 2) {
            getPresenter().stopPolling();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTodayStatistics(RefreshEvent refreshEvent) {
        if (refreshEvent.action == 1) {
            presenter.checkRealtimeStatus();
        }
    }

    /**
     * Hides the network bar; disposing the timer again keeps timerDisposable from pointing at a
     * live subscription.
     */
    private void hideNetworkStatus(Long aLong) throws Exception {
        networkStatusLayout.setVisibility(View.GONE);
        RxUtil.disposeQuietly(timerDisposable);
    }

    /**
     * Empty or null text speaks nothing; the speech service is looked up on each call.
     */
    private void speakTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            TLogExtKt.logInfo(TAG, "speechVoice : 语音播报 : " + tips);
            IBDTTSService manager = (IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation();
            manager.speak(tips);
        }
    }

    private void goToOrderRoute(SocketData socketData) {
        goToOrderRouteByUuid(socketData.getOrder().getOrderUuid());
    }

    /**
     * In taxi-operate-A mode it refuses with a toast. Otherwise it opens the route page with just
     * the order UUID, where openOrderRoute passes a full OrderBean.
     */
    private void goToOrderRouteByUuid(String orderUuid) {
        if (userRepository.isTaxiOperateAMode()) {
            TLogExtKt.logInfo(TAG, "goToOrderRouteByOrderUuid, current onLineStatus is ON_VEHICLE!");
            ToastUtil.showShortByResId(R.string.onlien_vehicle_operation_failed);
            return;
        }
        TLogExtKt.logInfo(TAG, "goToOrderRouteByOrderUuid : 跳转到订单页面 : " + orderUuid);
        ARouter.getInstance().build("/order_group/route")
                .withString("orderUuid", orderUuid)
                .navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TLogExtKt.verbose("onActivityResult");
        // Request code 19 re-runs the location check, so after returning from settings the dialog
        // shows again while location is still off.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19) {
            checkLocationService();
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        CharSequence contentDescription = view.getContentDescription();
        if (EmptyUtil.isNotEmptyObject(contentDescription)) {
            reportButtonClick(contentDescription.toString());
        }
        if (view.getId() == R.id.ll_order_set) { //接单设置
            TLogExtKt.logInfo(TAG, "进入接单设置");
            ARouter.getInstance().build("/app/order_setting").navigation();
        } else if (view.getId() == R.id.ll_taxi_upgrade) { //车机升级
            jumpToWeb(AppH5UrlConstants.TAXI_UPGRADE);
            SensorSDKUtils.INSTANCE.trackEvent("B_920100100100102");
        } else if (view.getId() == R.id.ll_recommend_driver) { //司机推荐
            if (userRepository.isTaxiOperateAMode()) {
                ToastUtil.showShortByResId(R.string.function_upgrade);
            } else {
                jumpToWeb(AppH5UrlConstants.RECOMMEND_DRIVER);
            }
        } else if (view.getId() == R.id.ll_whole_tools) { //全部工具
            jumpToWeb(AppH5UrlConstants.HOME_TOOLS_MORE);
        } else if (view.getId() == R.id.ll_call_center) { //客服中心
            // ralriRoConfig is 1 when auto-grab parameters have been saved, otherwise 0.
            String string = sp.getString("key_auto_grab_parameter", null);
            String customerUrl = AppH5UrlConstants.CUSTOMER_CENTER + "?ralriRoConfig=1";
            if (TextUtils.isEmpty(string)) {
                customerUrl = AppH5UrlConstants.CUSTOMER_CENTER + "?ralriRoConfig=0";
            }
            TLogExtKt.logDebug(TAG, "customerUrl:" + customerUrl);
            jumpToWeb(customerUrl);
        } else if (view.getId() == R.id.ll_driver_payment) { //司机垫资
            jumpToWeb(ApiConfig.getAdvanceCardUrl());
        } else if (view.getId() == R.id.iv_safe) { //安全页面
            openSafetyPage();
        } else if (view.getId() == R.id.rl_root) { //消息中心
            ARouter.getInstance().build("/message/msg_center").navigation();
        } else if (view.getId() == R.id.ll_appoint_more) { //所有预约单
            ARouter.getInstance().build("/order_group/list").withInt("order_type", 0).navigation();
        } else if (view.getId() == R.id.ll_recommend_user) { //推荐用户
            if (userRepository.isTaxiOperateAMode()) {
                ToastUtil.showShortByResId(R.string.function_upgrade);
            } else {
                jumpToWeb(AppH5UrlConstants.RECOMMEND_USER + "?uuid=" + userRepository.getLocalDriverUuid());
            }
        } else if (view.getId() == R.id.cl_activity_layout_more) { //活动中心
            jumpToWeb(AppH5UrlConstants.HOME_ACTIVITY_MORE);
        } else if (view.getId() == R.id.home_float_window_first) { //点击后隐藏新手指引
            floatWindowFirstLayout.setVisibility(View.GONE);
            sp.putBoolean("float_window_guide", true);
        } else if (view.getId() == R.id.btn_go_study || view.getId() == R.id.ll_driver_study) { //司机学堂
            // For example, with driverStudyType 1 this opens the school URL plus
            // "?driverStatus=1&relationStatus=1".
            String urlStr = ApiConfig.getSchoolUrl() + "?driverStatus=" + driverStudyType + "&relationStatus=1";
            TLogExtKt.logInfo(TAG, "跳转司机学堂，URL： " + urlStr);
            jumpToWeb(urlStr);
        } else if (view.getId() == R.id.cl_home_heat_map) {
            TLogExtKt.logInfo(TAG, "查看热力图");
            HeatMapActivityKt.Companion.start(getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends one custom analytics event with the button's content description under "button_name".
     */
    private void reportButtonClick(String desc) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("button_name", desc);
        SensorSDKUtils.INSTANCE.trackCustomEvent("B_DriverPlatformIconClick", hashMap);
    }

    private void openSafetyPage() {
        ARouter.getInstance().navigation(IHomeService.class).showDriverPanel(getActivity());
    }

    /**
     * Every H5 page goes through the one common web route, with the URL under "common_key_url".
     */
    public void jumpToWeb(String url) {
        TLogExtKt.logInfo(TAG, "jumpToWeb，url = " + url);
        ARouter.getInstance().build("/web/common").withString("common_key_url", url).navigation();
    }

    @Override
    public void receivedMessage(Message msg) {
        webResponse = (WebResponse) msg.obj;
        if (webResponse == null) {
            return;
        }
        TLogExtKt.logInfo(TAG, "response = " + GsonUtils.toJson(webResponse));
        if (webResponse.getWebBody() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        TLogExtKt.logInfo(TAG, "receivedMessage  msg.what: " + msg.what);
        switch (msg.what) {
            case CallNativeCode.CUSTOMER_SERVICE:
                if (webResponse.getWebBody() != null && webResponse.getWebBody().toString().equals("showSettingPage")) {
                    ARouter.getInstance().build("/app/order_setting").navigation();
                }
                break;
            case CallNativeCode.ORDER_TASK_HEIGHT: {
                // The height comes in dp and is converted to pixels, so a body {"height":120}
                // gives a container 120 dp tall. A body that does not parse to an object leaves
                // the height at 0 and collapses the container.
                int height = 0;
                if (webResponse.getWebBody() != null) {
                    JsonObject jsonObject = GsonUtils.toJsonObject(webResponse.getWebBody().toString());
                    if (jsonObject != null) height = jsonObject.get("height").getAsInt();
                }
                TLogExtKt.logDebug(TAG, "设置webviewfragemt 高度: " + height);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.height = DensityUtil.dp2px(getContext(), height);
                webContainer.setLayoutParams(lp);
                break;
            }
            case CallNativeCode.WEB_PUSH: {
                // task 详情
                String route = "";
                if (webResponse.getWebBody() != null) {
                    JsonObject jsonObject = GsonUtils.toJsonObject(webResponse.getWebBody().toString());
                    if (jsonObject != null) route = jsonObject.get("route").getAsString();
                }
                // The route is appended directly to the taxi H5 host, for example "/task/detail"
                // gives host + "/task/detail"; an unparsable body opens the bare host.
                String url = AppH5UrlConstants.TAXI_H5_HOST + route;
                TLogExtKt.logDebug(TAG, "查看任务详情 url : " + url);
                jumpToWeb(url);
                break;
            }
            case CallNativeCode.ACTIVITY_TASK_LIST: {
                // 跳转活动中心
                String url = "";
                if (webResponse.getWebBody() != null) {
                    JsonObject jsonObject = GsonUtils.toJsonObject(webResponse.getWebBody().toString());
                    // Unlike WEB_PUSH, the page sends a full URL that is opened as is; an
                    // unparsable body passes an empty URL to jumpToWeb.
                    if (jsonObject != null) url = jsonObject.get("url").getAsString();
                }
                TLogExtKt.logDebug(TAG, "跳转活动中心 url :" + url);
                jumpToWeb(url);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Keeps only taskType 4 entries that have time periods. Each gets a list whose first bean is
     * the whole activity window with its biz-line types, followed by one bean per daily period
     * converted to today's time with an empty type list. For example, an activity with two periods
     * gives three beans under its activity UUID.
     */
    private void saveNoWorryActivities(Object data) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            JSONArray dataArray = jsonObject.getJSONArray("data");
            ArrayList<ActivityListEntity> list = new Gson().fromJson(dataArray.toString(), new TypeToken<ArrayList<ActivityListEntity>>() {
            }.getType());
            // 记录无忧卡生效时间
            HashMap<String, ArrayList<EffectiveTimeBean>> effectiveTimeMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTaskType() == 4) {
                    ActivityListEntity entity = list.get(i);
                    ArrayList<EffectiveTimeBean> effectiveTimes = new ArrayList<>();
                    if (entity != null && entity.getTimePeriods() != null && entity.getTimePeriods().size() > 0) {
                        ArrayList<Integer> extTimes = new ArrayList<>();
                        // Assumes getTaxiBizLineList is not null whenever the entity has periods;
                        // the outer try turns any such failure into a log line.
                        for (int j = 0; j < entity.getTaxiBizLineList().size(); j++) {
                            extTimes.add(entity.getTaxiBizLineList().get(j).getBizLineType());
                        }
                        EffectiveTimeBean timeOutterBean = new EffectiveTimeBean(entity.getStartTime(), entity.getEndTime(), extTimes);
                        effectiveTimes.add(timeOutterBean);
                        for (int j = 0; j < entity.getTimePeriods().size(); j++) {
                            String startTimeStr = entity.getTimePeriods().get(j).getStartTime();
                            String endTimeStr = entity.getTimePeriods().get(j).getEndTime();
                            EffectiveTimeBean timeBean = new EffectiveTimeBean(DateUtil.parseTodayTime(startTimeStr), DateUtil.parseTodayTime(endTimeStr), new ArrayList<>());
                            effectiveTimes.add(timeBean);
                        }
                        effectiveTimeMap.put(entity.getActivityUuid(), effectiveTimes);
                    }
                }
            }
            // The cached map is replaced as a whole, and only after all entries are built, so a
            // parse failure part-way leaves the earlier map unchanged.
            BaseApp.getInstance().getAppComponent().getDataCache().setNoWorryActivityMap(effectiveTimeMap);
        } catch (Exception e) {
            TLogExtKt.logDebug(TAG, "saveNoWorryCardEffectiveTime Exception: " + e.getMessage());
        }
    }

    /**
     * The work-order dialog's action opens the violations list page.
     */
    private void openTaxiUpgradeHelp() {
        jumpToWeb(ApiConfig.violationsListUrl);
    }

    /**
     * Shared by the offline, ON_VEHICLE and offline-success paths: it sets the status and then
     * hides the listen-order layout that updateOnLineStatus has just shown.
     */
    public void setOfflineView(OnLineStatus onLineStatus) {
        TLogExtKt.debug("setOfflineView-----------------------" + onLineStatus);
        updateOnLineStatus(onLineStatus);
        setListenerOrderVisible(false);
    }

    /**
     * The only writer of the online status. Every call first resets the work-on background and
     * shows the listen-order layout. WAIT_ONLINE and ON_VEHICLE stop tracking and show the work-on
     * button, while ONLINE starts tracking, hides it and picks the label. TAKE_PHOTO only gets the
     * shared steps. The result then goes to BaseApp and EventSendUtil, with onService true only
     * when ONLINE in service mode.
     */
    public void updateOnLineStatus(OnLineStatus onLineStatus) {
        workStatus = onLineStatus;
        workOnLayout.setBackgroundResource(R.drawable.sel_gradient_bg);
        listenerOrderLayout.setVisibility(View.VISIBLE);
        TLogExtKt.logInfo(TAG, "onLineStatus : 听单状态 : " + onLineStatus);
        switch (onLineStatus) {
            case WAIT_ONLINE:
                setTrackingEnabled(false);
                workOnLayout.setVisibility(View.VISIBLE);
                break;
            case ONLINE:
                setTrackingEnabled(true);
                if (serviceMode) {
                    workOnLayout.setVisibility(View.GONE);
                    operationBtnText.setText(R.string.home_on_service);
                    operationBtnText.setTextColor(getResources().getColor(R.color.color_ff8533));
                    setRalriRoInfo(null, -1, 0);
                } else {
                    workOnLayout.setVisibility(View.GONE);
                    operationBtnText.setTextColor(getResources().getColor(R.color.white));
                    // appointHomeOn must already be set by the caller; updateOnlineStatus assigns
                    // it before calling here so the label matches the server state.
                    if (appointHomeOn) {
                        operationBtnText.setText(R.string.home_on_backhome);
                        setRalriRoInfo(null, -1, 0);
                    } else {
                        operationBtnText.setText(R.string.home_listen_order);
                        // 接单设置文案
                        ralriRoInfoText.setVisibility(View.VISIBLE);
                        String string = sp.getString("key_auto_grab_parameter", null);
                        // Without saved auto-grab parameters the text was made visible just above
                        // and keeps whatever it showed before. Saved parameters with autoFlag
                        // other than 1 hide it through setRalriRoInfo(null, -1, 0).
                        if (string != null) {
                            AutoConfigTempEntity entity = GsonUtils.fromJson(string, AutoConfigTempEntity.class);
                            if (entity != null && entity.getAutoFlag() == 1) {
                                setRalriRoInfo(entity.getAcceptDistance(), entity.getOrderMileage(), entity.getRalriRoCondition());
                            } else {
                                setRalriRoInfo(null, -1, 0);
                            }
                        }
                    }
                }
                break;
            case ON_VEHICLE:
                setTrackingEnabled(false);
                workOnLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        currentOnLineStatus = onLineStatus;
        BaseApp.setOnLineStatus(onLineStatus);
        if (onLineStatus == OnLineStatus.ONLINE) {
            // Exactly one of "service", "workOn" or "workOff" is saved, and sendOnLineStatus below
            // broadcasts it.
            EventSendUtil.saveOnLine(getActivity(), serviceMode ? "service" : "workOn");
        } else {
            EventSendUtil.saveOnLine(getActivity(), "workOff");
        }
        if (onLineStatus == OnLineStatus.ONLINE) {
            BaseApp.setOnService(serviceMode);
        } else {
            BaseApp.setOnService(false);
        }
        TLogExtKt.verbose(EventSendUtil.getOnLine(getActivity()));
        EventSendUtil.sendOnLineStatus(BaseApp.getAppContext());
    }

    /**
     * Banner image loader that stretches each image to the view with FIT_XY. Glide is given the
     * application context, so requests are not tied to this fragment's lifecycle.
     */
    public class LocalImageLoader extends ImageLoader {

        private LocalImageLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    /**
     * Kotlin-facing entry used as the agreement page callback; it only forwards to
     * onLivingCheckResult and returns null as Unit.
     */
    public Unit onLivingCheckCallback(Boolean value) {
        onLivingCheckResult(value);
        return null;
    }

    @Override
    public void onDestroyView() {
        TLogExtKt.logInfo(TAG, "onDestroyView");
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        EventBus.getDefault().unregister(this);
        IBDTTSService speechService = (IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation();
        speechService.stop();
        destroyWebView();
        FaceVerifySdk.INSTANCE.release();
        super.onDestroyView();
        WebViewConfig.setWebInnerJsNetResponse(null);
        taxiUpgradeAudioView.hideAudioPlayer();
    }

    /**
     * Destroys the WebView before removing its fragment, then drops the reference so the next
     * loadWebFragment builds a fresh page instead of reloading a destroyed one.
     */
    private void destroyWebView() {
        if (webFragment != null) {
            if (webFragment.mWebView != null) {
                webFragment.mWebView.destroy();
            }
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(webFragment).commitAllowingStateLoss();
            }
            webFragment = null;
        }
    }

    @Override
    public void initCompleted(DWebView webView) {
        if (webFragment != null) {
            webFragment.setJavaScript(new JsBridgeApi());
            WebViewUtil.setCommonSettings(webView);
        }
    }

    @Override
    public void setLoadingVisible(boolean location) {
    }

    @Override
    public void setRedPointVisible(boolean socket) {
    }

    @Override
    public void showPermissionTip() {
    }

    /**
     * Used as the web fragment's click-event listener. It always returns true, whether or not the
     * page had history to go back to.
     */
    public boolean handleBackPressed() {
        return goBackInWeb();
    }

    private boolean goBackInWeb() {
        // Dereferences webFragment without a null check, so this assumes the web fragment exists
        // when the listener fires.
        if (null != webFragment.mWebView && webFragment.mWebView.canGoBack()) {
            webFragment.mWebView.goBack();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnVisible();
        setBannerPlaying(true);
    }

    /**
     * The picture status is reloaded only while the fragment is marked visible, but the one-second
     * listen-layout check runs on every resume.
     */
    private void refreshOnVisible() {
        TLogExtKt.logInfo(TAG, " userVisibleHint: " + userVisible);
        if (userVisible) {
            getPresenter().reloadPictureStatus();
        }
        startRouteAnimation(true);
    }

    /**
     * fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TLogExtKt.logDebug(TAG, "isVisibleToUser: " + isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void onPause() {
        TLogExtKt.logInfo(TAG, "onPause : ");
        super.onPause();
        setBannerPlaying(false);
        taxiUpgradeAudioView.pauseAudioPlayer(false);

    }

    @Override
    public void onStop() {
        TLogExtKt.logInfo(TAG, "onStop :");
        if (homeRefreshLayout != null) {
            homeRefreshLayout.finishRefresh();
        }
        super.onStop();
    }

    /**
     * Does nothing until setupBanner has filled bannerImageUrls, so an empty banner is never
     * started.
     */
    private void setBannerPlaying(boolean toPlay) {
        if (adBanner != null && EmptyUtil.isNotEmptyCollection(bannerImageUrls)) {
            if (toPlay) {
                adBanner.startAutoPlay();
            } else {
                adBanner.stopAutoPlay();
            }
        }
    }

    /**
     * 展示车机升级相关入口
     */
    public void showTaxiUpgrade() {
        SensorSDKUtils.INSTANCE.trackEvent("B_920100100100101");
        taxiUpgradeLayout.setVisibility(View.VISIBLE);
        taxiUpgradeAudioView.showAudioPlayer();
        // The upgrade entry and the call-center entry replace each other; hideTaxiUpgrade below
        // swaps them back and hides the audio player.
        callCenterLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏车机升级相关入口
     */
    public void hideTaxiUpgrade() {
        taxiUpgradeLayout.setVisibility(View.GONE);
        taxiUpgradeAudioView.hideAudioPlayer();
        callCenterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Kotlin-facing wrapper used by the low-balance popup; it opens the recommend-user page and
     * returns null as Unit.
     */
    public Unit recommendUserCallback() {
        recommendUserCallbackUnit();
        return null;
    }

    @Override
    public void showExamList(boolean showDialog, List<ClassExamEntity> data) {
        //查询当前司机需要完成的学习任务
        List<ClassExamEntity> studyTask = new ArrayList<>();
        List<ClassExamEntity> examTask = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ClassExamEntity entity = data.get(i);
            if (entity.onlineStatus == 1 && entity.status == 1) {
                if (entity.taskType == 1) {
                    studyTask.add(entity);
                } else if (entity.taskType == 2) {
                    examTask.add(entity);
                }
            }
        }
        if (!studyTask.isEmpty()) {
            studyLayout.setVisibility(View.VISIBLE);
            driverStudyType = 0;
            studyTitleText.setText(ResUtils.getFormattedString(R.string.driver_study_title, "学习"));
            studyTipText.setText(ResUtils.getFormattedString(R.string.driver_study_tip, "学习"));
            goStudyButton.setText(R.string.driver_go_study);
        } else if (!examTask.isEmpty()) {
            studyLayout.setVisibility(View.VISIBLE);
            driverStudyType = 1;
            studyTitleText.setText(ResUtils.getFormattedString(R.string.driver_study_title, "考试"));
            studyTipText.setText(ResUtils.getFormattedString(R.string.driver_study_tip, "考试"));
            goStudyButton.setText(R.string.driver_go_exam);
        } else {
            dismissDialog();
        }
        // driverStudyType is already set above, so the dialog's URL matches the card that was just
        // shown.
        if (showDialog) {
            showStudyExamDialog(studyTask, examTask);
        }
    }

    @Override
    public void dismissDialog() {
        studyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDriverName(String sampleVideoUrl) {
        UploadVideoDialogFragment.Companion.show(getActivity(), sampleVideoUrl);
    }

    /**
     * Runs at most once per fragment instance. With study tasks the content counts study and exam
     * tasks together, so 2 study plus 1 exam gives 3. With only exams it counts the exams, and
     * with neither the title stays empty and no dialog is shown. The URL uses the driverStudyType
     * that showExamList set just before.
     */
    private void showStudyExamDialog(List<ClassExamEntity> mClasses, List<ClassExamEntity> mExams) {
        if (examDialogShown) {
            return;
        }
        examDialogShown = true;
        String studyTitle = "";
        String studyContent = "";
        String buttonText = "";
        if (!mClasses.isEmpty()) {
            studyTitle = getString(R.string.driver_study_exam_title);
            studyContent = ResUtils.getFormattedString(R.string.driver_study_exam_content, mClasses.size() + mExams.size());
            buttonText = getString(R.string.driver_go_study);
        } else if (!mExams.isEmpty()) {
            studyTitle = getString(R.string.driver_exam_title);
            studyContent = ResUtils.getFormattedString(R.string.driver_exam_content, mExams.size());
            buttonText = getString(R.string.driver_go_exam);
        }
        String url = ApiConfig.getSchoolUrl() + "?driverStatus=" + driverStudyType + "&relationStatus=1";
        if (!TextUtils.isEmpty(studyTitle)) {
            new CounterBaseDialog.Builder(getActivity())
                    .setTitle(studyTitle)
                    .setContent(studyContent)
                    .setCancelText(getString(R.string.driver_study_close))
                    .setConfirmText(buttonText)
                    .setLeftClickCallBack(() -> jumpToDriverStudy(url))
                    .build();
        }
    }

    /**
     * Dialog action that logs the URL and opens the school page in the common web route.
     */
    private void jumpToDriverStudy(String url) {
        TLogExtKt.logInfo(TAG, "跳转司机学堂，URL： " + url);
        jumpToWeb(url);
    }

    /**
     * Kotlin-facing wrapper around healthCodeCallback; a red code opens nothing.
     */
    public Unit openHealthCodePageUnit(boolean isRedCode) {
        healthCodeCallback(isRedCode);
        return null;
    }

    /**
     * Opens the recommend-user page with the local driver UUID, the same URL onClick builds for
     * the recommend-user entry.
     */
    private Unit recommendUserCallbackUnit() {
        jumpToWeb(AppH5UrlConstants.RECOMMEND_USER + "?uuid=" + userRepository.getLocalDriverUuid());
        return null;
    }
}
