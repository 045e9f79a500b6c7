/*
 * Drives the launch screen: startup waits on the privacy dialog, then checkAppState either shows
 * the splash ad at once or asks the presenter to check driver agreements. It also starts the
 * location-based ad request and a silent upgrade check. The presenter answers through
 * queryDriverAgreementsSuccess, which opens the agreement web page for a result, or through
 * showLaunchAd once both its agreement and ad flags are set. showLaunchAd shows the ad with a
 * countdown, and the countdown end, the skip text or an ad click all lead to jumpToNextPage, which
 * routes by driver status. The shared skipped flag stops the countdown from navigating again after
 * a skip or ad click.
 */
package com.briletia.adriver.module.launch;

import app.common.AppManager;
import app.common.Logger2;
import app.common.PreferenceCache;
import app.common.RxTimerUtil;
import app.common.RxUtils;
import app.deeplink.OuterLinkRouter;
import app.route.RouteNavigator;
import app.upgrade3.UpgradeManager;
import app.binding.ActivityLaunchBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.efs.sdk.launch.LaunchManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.t3.adriver.R;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.common.dialog.CommonDialog;
import com.briletia.lib.data.adresource.AdResourceEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.route.ILoginRouterService;

import ui.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import api.ApiUrls;

@Route(path = "/app/launch")
public class LaunchActivity extends BaseMvpActivity<LaunchPresenter> implements LaunchContract.View {

    public static final String TAG = "LaunchActivity";
    /**
     * Request code for the agreement web page opened in queryDriverAgreementsSuccess;
     * onActivityResult reacts only to this code.
     */
    public static final int REQ_UPDATE_AGREEMENT = 1;

    /**
     * Supplies the registration check in checkAppState and the driver status that jumpToNextPage
     * routes on.
     */
    @Inject
    public UserRepository userRepository;
    /**
     * Read only for the login token when an ad is clicked.
     */
    @Inject
    public PreferenceCache accountStore;

    public ActivityLaunchBinding binding;
    /**
     * Subscription of the current ad countdown. showLaunchAd replaces it after disposing the old
     * one, and onDestroy disposes it so ticks do not reach a destroyed screen.
     */
    public Disposable countdownDisposable;
    /**
     * Main-thread handler used to post openAdPage after an ad click; onDestroy clears its pending
     * posts.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    //广告是否已点击或跳过
    public boolean skipped = false;
    //司机服务协议是否已签署
    public boolean agreed = false;

    @Override
    public boolean onBackPressedImpl() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(getWindow(), true);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Until privacy is granted nothing else starts here; the dialog's dismissal or refusal
        // decides what follows, and onResume skips checkAppState on the same condition.
        if (!AppExtKt.isPrivacyGranted()) {
            UserAgreementDialog dialog = new UserAgreementDialog(this);
            dialog.setOnDismissCallback(this::onAgreementDialogDismissed);
            dialog.setAgreementListener(this::onAgreementDialogCancelled);
            dialog.show();
        }
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the agreement query, location and ad request and upgrade check
        // repeat each time the screen returns while privacy is granted.
        if (AppExtKt.isPrivacyGranted()) {
            checkAppState();
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            // Drops any openAdPage post that has not run yet, so it cannot fire after the screen
            // is gone.
            mainHandler.removeCallbacksAndMessages(null);
        }
        RxUtils.dispose(countdownDisposable);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
        Logger2.debugTagged(TAG, "onStop");
    }

    /**
     * 隐私协议同意后
     */
    private void onAgreementDialogDismissed(DialogInterface dialog) {
        // Dismissal alone is not consent; checkAppState runs only if the privacy grant is recorded
        // by the time the dialog closes.
        if (AppExtKt.isPrivacyGranted()) {
            checkAppState();
        }
    }

    /**
     * 隐私协议拒绝后
     */
    private void onAgreementDialogCancelled(DialogInterface dialog) {
        showNotAgreedDialog();
    }

    /**
     * 1. 检查司机服务协议是否已同意
     * 2. 检查是否需要显示广告
     */
    public final void checkAppState() {
        // Called from onResume and after the privacy dialog closes. Besides the branch below, it
        // always requests location, which the presenter follows with the ad request, and starts a
        // silent upgrade check.
        LogExtKt.log(TAG, "appCheck");
        // Unregistered drivers and drivers back from the agreement page skip the agreement query.
        // This direct showLaunchAd does not wait for the presenter's ad flag, so if no ad has been
        // stored yet it moves straight on to jumpToNextPage.
        if (userRepository.isDriverNotRegister()
                || agreed) {
            // 显示广告
            showLaunchAd();
        } else {
            // 检查并签署协议
            getPresenter().queryAgreements();
        }

        // 请求定位
        getPresenter().requestLocation();

        //检查更新
        UpgradeManager.INSTANCE.checkUpgradeSilently(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_UPDATE_AGREEMENT) {
            // agreed is true only for result code 291. The ad is shown either way, and with agreed
            // set, a later checkAppState skips the agreement query.
            agreed = resultCode == 291;
            showLaunchAd();
        }
    }

    @Override
    public void queryDriverAgreementsSuccess() {
        // Opens the agreement page for a result under REQ_UPDATE_AGREEMENT, so its outcome comes
        // back through onActivityResult.
        ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", ApiUrls.getDriverAgreementUrl())
                .withString("common_key_title", "用户服务协议")
                .withBoolean("common_key_launch", true)
                .navigation(this, REQ_UPDATE_AGREEMENT);
    }

    @Override
    public void showLaunchAd() {
        // showLaunchAd can run more than once (from checkAppState, onActivityResult and the
        // presenter), so the old countdown is stopped first to keep two timers from both calling
        // jumpToNextPage.
        RxUtils.dispose(countdownDisposable);

        AdResourceEntity.ContentPic contentPic = getPresenter().getLaunchAd();
        // No ad stored or none found: go on to the next page at once.
        if (contentPic == null) {
            LogExtKt.log(TAG, "showLaunchAd, ad entity is null");
            jumpToNextPage();
            return;
        }

        contentPic.trackExposure();

        binding.adLayout.setVisibility(View.VISIBLE);

        // SOURCE disk caching matches the presenter's preload, so an image it preloaded can be
        // read from the disk cache.
        Glide.with(this)
                .load(contentPic.getImgUrl())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(binding.adBgImage);

        binding.adLogoImage.setVisibility(contentPic.getShowLogoFlag() ? View.VISIBLE : View.GONE);
        // The link text is the only ad click target and is shown only when the ad has a jump URL.
        binding.adLinkText.setVisibility(TextUtils.isEmpty(contentPic.getJumpUrl()) ? View.GONE : View.VISIBLE);
        binding.adLinkText.setOnClickListener(v -> onAdClicked(contentPic, v));
        binding.adSkipText.setOnClickListener(this::onSkipClicked);

        // Each value from the timer is shown on the skip text, and completion moves on. A skip or
        // ad click does not dispose this subscription; it sets skipped so later ticks and
        // completion are ignored.
        countdownDisposable = RxTimerUtil.intervalObservable(contentPic.getShowCountDownDuration())
                .doOnNext(this::updateCountdown)
                .doOnComplete(this::onCountdownFinished)
                .subscribe();
    }

    private void updateCountdown(Integer count) throws Exception {
        if (skipped) {
            return;
        }

        // For example, a value of 3 shows "3s | 跳过".
        binding.adSkipText.setText(String.format("%ss | 跳过", count));
    }

    private void onCountdownFinished() throws Exception {
        if (skipped) {
            return;
        }

        jumpToNextPage();
    }

    /**
     * 广告点击跳转
     */
    @SensorsDataInstrumented
    private void onAdClicked(AdResourceEntity.ContentPic contentPic, View v) {
        // Fast repeated taps are ignored; every exit path still reports the click to Sensors Data.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (TextUtils.isEmpty(contentPic.getJumpUrl())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // 点击统计上报
        contentPic.trackClick();

        // skipped is set before navigating so the countdown's completion does not call
        // jumpToNextPage a second time.
        skipped = true;
        jumpToNextPage();

        String token = RetrofitRequestTool.getToken(accountStore);
        // Without a token, the ad link is kept as the router's pending URI instead of being opened
        // now. With a token, it is opened through the main handler, which runs after
        // jumpToNextPage has started navigation.
        if (TextUtils.isEmpty(token)) {
            // 未登录状态
            OuterLinkRouter.INSTANCE.setPendingUri(Uri.parse(contentPic.getJumpUrl()));
        } else {
            // 已登录状态
            mainHandler.post(() -> openAdPage(contentPic));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static and needing only the ad entry, so the posted task holds no reference to the activity.
     */
    public static void openAdPage(AdResourceEntity.ContentPic contentPic) {
        OuterLinkRouter.INSTANCE.routeUri(Uri.parse(contentPic.getJumpUrl()));
    }

    /**
     * 点击跳过
     */
    @SensorsDataInstrumented
    private void onSkipClicked(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        skipped = true;
        jumpToNextPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 所有准备工作完成后，跳到合适的页面
     */
    public final void jumpToNextPage() {
        // The common request header goes into NetProvider's params before any route, so requests
        // made from the next screen carry it.
        Map<String, Object> commonHead = RequestUtil.getCommonHead();
        NetProvider.Companion.getInstance().putAllParams(commonHead);

        int status = userRepository.getDriverStatus();

        // Status 0 goes to recruiting, 11 to the account cancellation result, -1 to login, and
        // anything else to the home page. The recruit path leaves finishing to the presenter, and
        // the login path does not finish this screen here.
        if (status == 0) {
            // 跳转到招募页面
            LogExtKt.log(TAG, "start jumpWebview");
            presenter.jumpToRecruitPage();
        } else if (status == 11) {
            // 注销中
            LogExtKt.log(TAG, "start cancelCount");
            RouteNavigator.navigate("cancelAccountResultPage");
            finish();
        } else if (status == -1) {
            // 司机未登录
            LogExtKt.log(TAG, "start login");
            ARouter.getInstance().navigation(ILoginRouterService.class).loginIfNeeded(this);
        } else {
            // 进入正常流程
            LogExtKt.log(TAG, "start HomeActivityNew");
            ARouter.getInstance().build("/home/index").navigation();
            finish();
        }
    }

    /**
     * 当用户点击不同意时弹窗提示
     */
    public final void showNotAgreedDialog() {
        // Shown when privacy is refused; the left button exits the whole app through AppManager.
        // The privacy dialog stays open underneath, since refusing does not dismiss it.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setContent(getString(R.string.not_agreen_hint));
        builder.setRightButtonText(getString(R.string.to_agree));
        builder.setRightButtonTextColor(com.t3.pay.R.color.color_FF8533);
        builder.setLeftButtonText(getString(R.string.to_exit));
        builder.setLeftClickListener((text) -> exitApp());
        builder.setCancelable(true);
        builder.build();
    }

    private void exitApp() {
        AppManager.getInstance().exitApp(this);
    }
}
