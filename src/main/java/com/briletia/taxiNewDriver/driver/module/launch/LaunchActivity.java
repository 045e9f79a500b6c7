/*
 * Runs the driver app's launch screen: it waits for a stored consent to the user agreement, checks
 * the driver's login status through the presenter, may show a city-specific splash ad with a skip
 * countdown, then runs one-time device checks and an agreement query before routing to home,
 * login, registration or an agreement web page. Presenter results arrive through the
 * LaunchContact.View callbacks, so each step is started by the previous step's callback rather
 * than called in sequence. Three flags shared across callbacks keep the flow single-shot:
 * appChecked stops the device checks from repeating, navigating stops a second jump to home, and
 * adClicked keeps this screen alive while an ad page opens.
 */
package com.briletia.taxiNewDriver.driver.module.launch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.efs.sdk.launch.LaunchManager;
import com.melvono.ultrastarter.AppStarterManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.base.service.ILoginService;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.common.dialog.TwoSelectorDialog;
import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.data.entity.CheckEntity;
import com.briletia.lib.data.entity.OpenAdEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.utils.RootUtil;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxiNewDriver.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Inject;

@Route(path = "/app/launch")
public class LaunchActivity extends BaseMvpActivity<LaunchPresenter>
        implements LaunchContact.View {
    /**
     * Tag passed to the log calls in this class.
     */
    public static final String TAG = LaunchActivity.class
            .getSimpleName();

    /**
     * Request code for the agreement web page opened in queryDriverAgreementsSuccess;
     * onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_AGREEMENT = 1;

    /**
      欢迎页广告相关
     */
    private TextView skipView;
    private ImageView adImageView;
    private ImageView logoView;
    private TextView goAdView;
    /**
     * Inflated from adViewStub at most once, in bindAdViews; it stays null when no ad is bound,
     * and startCountDown dereferences it.
     */
    private ConstraintLayout adLayout = null;
    /**
     * Looked up only in loadGuideAd when a city code exists; while it is null, bindAdViews returns
     * without binding anything.
     */
    private ViewStub adViewStub;
    /**
     * Created in fetchLoginInfo for the one-second delay before navigateToLogin; its pending
     * callbacks are removed in onDestroy.
     */
    private Handler delayHandler;
    /**
     * Ad skip countdown started in startCountDown; cancelled by skipToMainActivity and onDestroy.
     */
    private CountDownTimer countDownTimer;
    @SuppressLint("HandlerLeak")
    private final Handler mainHandler = new Handler();

    /**
     * Set once by skipToMainActivity; it blocks a second trip home, stops a countdown from
     * starting when the ad image arrives late, and tells openAdWeb whether home has already
     * opened.
     */
    private boolean navigating;
    /**
     * Lets runAppCheck's volume, root and agreement steps run only once, because the countdown
     * end, the skip button, the ad click and the ad callbacks can each call it.
     */
    private boolean appChecked;
    /**
     * True from an ad click until the ad page opens; further ad clicks are ignored and gotoHome
     * leaves this activity alive so openAdWeb can finish it.
     */
    private boolean adClicked;

    /**
     * Preference store holding the agreement flag, the system volume percentage and the token read
     * in navigateToLogin; set by LaunchActivity_MembersInjector.
     */
    @Inject
    public SP sp;
    @Inject
    public UserRepository userRepository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each lifecycle callback reports a page trace to LaunchManager; onResume passes false
        // where the others pass true.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);

        TLogExtKt.logWithTag(TAG, "onCreate");
        setContentView(R.layout.activity_launch);
        // 检查用户是否同意验证的，没有同意弹同意框；如果同意，则直接请求登录接口
        this.checkAgreement();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        TLogExtKt.logWithTag(TAG, "onResume()");
        SensorSDKUtils.INSTANCE.trackEvent("B_OpenPageView");
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops a pending navigateToLogin and stops the ad countdown, so neither fires after the
        // activity is destroyed.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void checkAgreement() {
        // The flag is written only in onAgree below, so a user who disagrees sees the agreement
        // dialog again on the next launch.
        final boolean agree = sp.getBoolean("LaunchActivity#IS_AGREE_AGREEMENT", false);
        if (agree) {
            // In both branches the two privacy calls run before handleAgree, so the login request
            // always follows the privacy grant.
            AppExtKt.appPrivacyGrant();
            AppStarterManager.onPrivacyAgreed();
            handleAgree(LaunchActivity.this);
        } else {
            final UserAgreementDialog dialog = new UserAgreementDialog(this);
            dialog.setClickListener(new UserAgreementDialog.OnCLickListener() {
                @Override
                public void onDisagree() {
                    TLogExtKt.logWithTag(TAG, "onUnAgreeClicked");
                    handleUnAgree(LaunchActivity.this);
                }

                @Override
                public void onAgree() {
                    TLogExtKt.logWithTag(TAG, "onAgreeClicked");
                    sp.put("LaunchActivity#IS_AGREE_AGREEMENT", Boolean.TRUE);
                    AppExtKt.appPrivacyGrant();
                    AppStarterManager.onPrivacyAgreed();
                    handleAgree(LaunchActivity.this);
                }
            });
            dialog.show();
        }
    }

    /**
     * Static bridges into private methods, called from the dialog listener above.
     */
    public static void handleUnAgree(LaunchActivity activity) {
        activity.showTipsDialog();
    }

    public static void handleAgree(LaunchActivity activity) {
        activity.fetchLoginInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理协议web页返回结果, 默认值为false
        switch (requestCode) {
            // The agreement page asks to quit with exitApp=true; a null Intent or a missing extra
            // counts as false and continues to home.
            case REQUEST_CODE_AGREEMENT:
                boolean isExit = false;
                if (data != null) {
                    isExit = data.getBooleanExtra("exitApp", false);
                }

                // 出租公司协议不同意，直接退出app
                if (isExit) {
                    finish();
                } else {
                    skipToMainActivity(0L);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 系统检查：记录安装时间，保存系统音量，
     * 然后检查APP所在设备root情况，再查询是否需要签署协议
     */
    private void runAppCheck() {
        // Runs before the appChecked guard, so it executes on every call; it writes only while no
        // install time is stored.
        this.recordInstallTime();

        if (appChecked) {
            return;
        }
        appChecked = true;

        AudioManager manager_system = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != manager_system) {
            int maxValue_system = manager_system.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            int currValue_system = manager_system.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // Stores the system stream volume as an integer percentage: current 7 of max 15 gives
            // 700 / 15 = 46.
            sp.putInt("system_volume_size", (100 * currValue_system / maxValue_system));
        }

        // A rooted device waits for the user's choice in the warning dialog; otherwise the
        // agreement query starts at once.
        final boolean isRoot = RootUtil.isDeviceRooted();

        if (isRoot) {
            TLogExtKt.logWithTag(TAG, "appCheck isRoot");
            // 设备已root，弹窗提示风险
            showRootWarningDialog();
        } else {
            TLogExtKt.logWithTag(TAG, "appCheck noRoot");
            queryAgreements();
        }
    }

    /**
     * 是否需要获取协议问题
     */
    private void queryAgreements() {
        TLogExtKt.logWithTag(TAG, "getDriverAgreements");
        // Without a request token the agreement query is skipped and home opens immediately.
        String token = RetrofitRequestTool.getToken();
        if (!TextUtils.isEmpty(token)) {
            TLogExtKt.logWithTag(TAG, "queryDriverAgreements");
            presenter.queryDriverAgreements();
        } else {
            skipToMainActivity(0L);
        }
    }

    /**
     * 跳转到H5注册页面，并传递审核状态、审核原因和手机号
     */
    private void gotoRegisterWeb(CheckEntity entity) {
        TLogExtKt.logWithTag(TAG, "audit and goto register web");
        // Appends raw values to DRIVER_REGISTER_HOME_URL: status 2, reason "pending" and account
        // "A" add auditStatus=2&auditReason=pending&mobile=A.
        String url = ApiConfig.DRIVER_REGISTER_HOME_URL +
                "auditStatus=" + entity.auditStatus +
                "&auditReason=" + entity.auditReason +
                "&mobile=" + userRepository.getAccount();
        ARouter.getInstance().build("/web/common/register")
                .withString("common_key_url", url)
                .withString("common_key_title", "注册")
                .navigation();

        // Finishes the launch screen right after the register page is requested.
        finish();
    }

    /**
     * 加载引导页广告
     */
    private void loadGuideAd() {
        // The ad query needs the temporary city code; without one the ad is skipped and the device
        // checks run.
        String adcode = userRepository.getCityCodeTemp();
        if (!TextUtils.isEmpty(adcode)) {
            // 引导图广告判断
            adViewStub = findViewById(R.id.rl_guide_ad_viewStub);
            presenter.queryGuideAd(adcode);
        } else {
            runAppCheck();
        }
    }

    /**
     * 欢迎引导图广告参数加载
     */
    private void loadAdImage(final OpenAdEntity adEntity) {
        // An ad with no image URL goes straight on to the device checks and binds no views.
        if (adEntity.getImageUrl() == null) {
            runAppCheck();
            return;
        }

        // Inflates and wires the ad views first; the layout stays invisible until the image loads
        // and startCountDown shows it.
        bindAdViews(adEntity);

        // Picks GIF or still decoding by a case-sensitive URL suffix: "a.gif" takes the GIF
        // branch, "a.GIF" and "a.png" take the bitmap branch.
        boolean isGif = adEntity.getImageUrl().endsWith(".gif");
        DrawableTypeRequest<String> drawableTypeRequest = Glide.with(this).load(adEntity.getImageUrl());

        if (isGif) {
            // GIF branch, which caches the source file on disk; both branches use the launch icon
            // drawable and attach the same kind of listener.
            drawableTypeRequest
                    .I0()
                    .d()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .J(R.drawable.ic_launch)
                    .x(R.drawable.ic_launch)
                    .listener(new RequestListener<String, GifDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                            // A failed load moves on to the device checks, so a broken ad image
                            // does not hold up the launch.
                            proceedAfterAd(LaunchActivity.this);
                            // Returning false lets Glide apply its normal handling to the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            TLogExtKt.log("首页广告onResourceReady : " + isNavigating(LaunchActivity.this));
                            // If home is already opening, no countdown is started for an image
                            // that arrived late.
                            if (isNavigating(LaunchActivity.this)) {
                                return false;
                            }
                            scheduleCountDown(LaunchActivity.this, adEntity.getShowTime(), adEntity.isLogoFlag());
                            return false;
                        }
                    })
                    .into(adImageView);
        } else {
            // Same flow as the GIF branch, decoded as a bitmap with no explicit disk cache
            // strategy.
            drawableTypeRequest
                    .H0()
                    .d()
                    .J(R.drawable.ic_launch)
                    .x(R.drawable.ic_launch)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            proceedAfterAd(LaunchActivity.this);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            TLogExtKt.log("首页广告onResourceReady : " + isNavigating(LaunchActivity.this));
                            if (isNavigating(LaunchActivity.this)) {
                                return false;
                            }
                            scheduleCountDown(LaunchActivity.this, adEntity.getShowTime(), adEntity.isLogoFlag());
                            return false;
                        }
                    })
                    .into(adImageView);
        }
    }

    /**
     * Static accessors that let the anonymous Glide listeners, timer and click listeners reach
     * this activity's private state and methods.
     */
    public static void proceedAfterAd(LaunchActivity activity) {
        activity.runAppCheck();
    }

    public static boolean isNavigating(LaunchActivity activity) {
        return activity.navigating;
    }

    public static void scheduleCountDown(LaunchActivity activity, int showTime, boolean logoFlag) {
        activity.startCountDown(showTime, logoFlag);
    }

    public static TextView getSkipView(LaunchActivity activity) {
        return activity.skipView;
    }

    public static boolean isAdClicked(LaunchActivity activity) {
        return activity.adClicked;
    }

    /**
     * Stores the flag and returns the value it stored.
     */
    public static boolean setAdClicked(LaunchActivity activity, boolean value) {
        activity.adClicked = value;
        return value;
    }

    public static Handler getMainHandler(LaunchActivity activity) {
        return activity.mainHandler;
    }

    private void startCountDown(final int showTime, final boolean logoFlag) {
        // Clears pending main-handler posts before the ad is shown, including an earlier delayed
        // home jump or ad page.
        mainHandler.removeCallbacksAndMessages(null);
        adLayout.setVisibility(View.VISIBLE);
        // The logo stays visible only when the ad entity's logo flag is set.
        if (!logoFlag) {
            logoView.setVisibility(View.GONE);
        }
        // One extra second is added: showTime 3 gives a 4000 ms timer ticking every 1000 ms, which
        // ends in runAppCheck.
        final long mills = (long) (showTime + 1) * 1000;
        countDownTimer = new CountDownTimer(mills, 1000L) {
            @Override
            public void onTick(long millis) {
                // Integer seconds left: 2500 ms shows the skip label plus "2s"; under 1000 ms
                // gives 0 and the label alone.
                long seconds = millis / 1000L;
                if (seconds > 0) {
                    // 显示跳过时间
                    getSkipView(LaunchActivity.this).setText(getString(com.briletia.taxiNewDriver.R.string.common_skip)
                            + " " + seconds
                            + "s");
                } else {
                    // 不显示秒数
                    getSkipView(LaunchActivity.this).setText(getString(com.briletia.taxiNewDriver.R.string.common_skip));
                }
            }

            // When the countdown ends, the flow continues to the device checks.
            @Override
            public void onFinish() {
                // 进入
                proceedAfterAd(LaunchActivity.this);
            }
        }.start();
    }

    private void bindAdViews(final OpenAdEntity adEntity) {
        // Without the stub looked up in loadGuideAd no ad views are bound.
        if (adViewStub == null) {
            return;
        }

        // A ViewStub can be inflated only once, so later calls reuse adLayout.
        if (adLayout == null) {
            adLayout = (ConstraintLayout) adViewStub.inflate();
        }
        // Hidden until startCountDown, so a blank ad frame is never shown while the image loads.
        adLayout.setVisibility(View.INVISIBLE);
        skipView = adLayout.findViewById(R.id.skip);
        adImageView = adLayout.findViewById(R.id.guide_ad_image);
        logoView = adLayout.findViewById(R.id.guide_ad_logo);
        goAdView = adLayout.findViewById(R.id.tv_go_ad);

        // The "go to ad" button is hidden when the ad has no target URL.
        if (adEntity.getAdUrl() == null || TextUtils.isEmpty(adEntity.getAdUrl())) {
            goAdView.setVisibility(View.GONE);
        }

        View.OnClickListener adClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Fast repeat taps are ignored, though each one is still reported to the click
                // tracker.
                if (AppExtKt.isFastDoubleClick(v)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Ignores clicks while an earlier ad click is still waiting for its page to open.
                if (isAdClicked(LaunchActivity.this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 跳转配置页面
                if (adEntity != null && !TextUtils.isEmpty(adEntity.getAdUrl())) {
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("button_name", "查看");
                    attributes.put("content_name", adEntity.getAdUrl());
                    SensorSDKUtils.INSTANCE.trackCustomEvent("B_OpenPageClick", attributes);
                    setAdClicked(LaunchActivity.this, true);
                    // Starts the device checks at once, which may already open home, then opens
                    // the ad page 500 ms later on mainHandler.
                    proceedAfterAd(LaunchActivity.this);

                    getMainHandler(LaunchActivity.this).postDelayed(() -> openAdWeb(adEntity), 500);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private void openAdWeb(OpenAdEntity adEntity) {
                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", adEntity.getAdUrl())
                        .navigation();
                // navigating means gotoHome already ran while adClicked held this screen open, so
                // the screen finishes itself here.
                if (isNavigating(LaunchActivity.this)) {
                    finish();
                } else {
                    // Home has not been opened yet, so this activity stays and gotoHome finishes it.
                    setAdClicked(LaunchActivity.this, false);
                }
            }
        };

        goAdView.setOnClickListener(adClickListener);
        // The skip button is wired here and handled by onSkipClicked.
        skipView.setOnClickListener(view -> onSkipClicked(adEntity, view));
    }

    private void recordInstallTime() {
        long installTime = userRepository.getInstallTime();
        // An install time of 0 means none has been stored yet.
        if (installTime == 0) {
            userRepository.setInstallTime(System.currentTimeMillis());
        }
    }

    @SensorsDataInstrumented
    private void onSkipClicked(final OpenAdEntity adEntity, View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("button_name", "跳过");
        // An absent ad entity is reported as an empty content name.
        attributes.put("content_name", adEntity != null ? adEntity.getAdUrl() : "");
        SensorSDKUtils.INSTANCE.trackCustomEvent("B_OpenPageClick", attributes);
        // Skipping only runs the device checks; the countdown keeps going until skipToMainActivity
        // cancels it, and appChecked turns its later onFinish into a no-op.
        runAppCheck();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 用户拒绝同意协议，弹窗提示重新选择
     */
    private void showTipsDialog() {
        TLogExtKt.logWithTag(TAG, "show TipsDialog");
        // Choosing exit closes the launch screen.
        new CounterBaseDialog.Builder(this)
                .setTitle("提示")
                .setContent("请同意后使用T3出租车司机")
                .setPositiveText("去同意")
                .setNegativeText("退出")
                .setPositiveListener(() -> {
                })
                .setNegativeListener(LaunchActivity.this::finish)
                .build();
    }

    /**
     * 设备已root，提示风险，由用户选择退出或继续运行
     */
    private void showRootWarningDialog() {
        // Cancel exits through onRootDialogExit; confirm continues through onRootDialogContinue.
        TwoSelectorDialog dialog = new TwoSelectorDialog(this, "警示",
                "您所使用手机系统已ROOT！存在数据泄露风险。请确认是否在该环境下运行APP？");
        dialog.setCancelListener(this::onRootDialogExit)
                .setConfirmListener(this::onRootDialogContinue)
                .show();
    }

    /**
     * Finishes the activity first, then dismisses the dialog.
     */
    private void onRootDialogExit(ExSweetAlertDialog dialog) {
        finish();
        dialog.dismiss();
    }

    /**
     * Continuing on a rooted device resumes the normal flow at the agreement query.
     */
    private void onRootDialogContinue(ExSweetAlertDialog dialog) {
        queryAgreements();
        dialog.dismiss();
    }

    /**
     * 登录相关
     */
    private void navigateToLogin() {
        // Reads the token from preferences, while fetchLoginInfo read it from RetrofitRequestTool;
        // login opens only when this stored token is empty, otherwise the screen just finishes.
        final String token = sp.getString("driver_token");
        if (TextUtils.isEmpty(token)) {
            TLogExtKt.logWithTag(TAG, "start, goto login");
            ARouter.getInstance()
                    .navigation(ILoginService.class)
                    .gotoLogin(new WeakReference<>(this));
        } else {
            finish();
        }
    }

    private void fetchLoginInfo() {
        final String token = RetrofitRequestTool.getToken();
        final String phone = userRepository.getAccount();
        // A missing token or phone number sends the user to login after one second; with both
        // present, the presenter's login check answers through getCheckSuc or getCheckFail.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(phone)) {
            delayHandler = new Handler(this.getMainLooper());
            delayHandler.postDelayed(() -> navigateToLogin(), 1000);
        } else {
            TLogExtKt.logWithTag(TAG, "start, getLoginInfo");
            presenter.queryLoginInfo(phone);
        }
    }

    private void gotoHome() {
        // 跳转首页
        ARouter.getInstance().build("/home_group/home").navigation();
        // While an ad click is pending, this screen stays open so openAdWeb can finish it after
        // the ad page is launched.
        if (!adClicked) {
            this.finish();
        }
    }

    @Override
    public void queryDriverAgreementsSuccess() {
        TLogExtKt.logWithTag(TAG, "query driver agreements success and go H5 HomeRule");
        // Opens the home-rule page for a result, which onActivityResult handles with
        // REQUEST_CODE_AGREEMENT.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", ApiConfig.getHomeRuleUrl())
                .withBoolean("common_key_launch", true)
                .withBoolean("common_key_title", true)
                .navigation(this, REQUEST_CODE_AGREEMENT);
    }

    @Override
    public void queryDriverAgreementsFailed() {
        TLogExtKt.logWithTag(TAG, "queryDriverAgreementsFailed");
        // A failed agreement query does not block launch; home opens at once.
        skipToMainActivity(0L);
    }

    @Override
    public void getAdFail() {
        // Without an ad the flow goes straight on to the device checks.
        runAppCheck();
    }

    @Override
    public void getAdSuc(OpenAdEntity entity) {
        loadAdImage(entity);
    }

    @Override
    public void getCheckFail() {
        TLogExtKt.logWithTag(TAG, "用户信息api请求失败");
        // A failed user check still continues to the ad and the device checks.
        loadGuideAd();
    }

    @Override
    public void getCheckSuc(CheckEntity entity) {
        SensorSDKUtils.INSTANCE.trackEvent("B_LoginSuccess");
        // 当entity为null也就是无法查询到用户信息的时候，将车主跳转到注册页
        if (entity == null) {
            // No user record found, so the driver is sent to the plain register page and this
            // screen finishes.
            TLogExtKt.logWithTag(TAG, "entity is null and goto register web");
            String url = ApiConfig.DRIVER_REGISTER_HOME_URL;
            ARouter.getInstance().build("/web/common/register")
                    .withString("common_key_url", url)
                    .withString("common_key_title", "注册")
                    .navigation();
            finish();
        } else {
            // When an update is required, the user is logged out and the login service shows its
            // update dialog; this screen does not finish on this path.
            if (CheckEntity.SHOW_DRIVER_UPDATE_DIALOG == entity.driverNextStep) {
                BaseApp.getInstance().getAppComponent().getLoginManager().logout();
                ARouter.getInstance().navigation(ILoginService.class).showDriverUpdateDialog();
            } else if (CheckEntity.OLD_TAXI_DRIVER_PROGRESS == entity.driverNextStep) {
                gotoRegisterWeb(entity);
            } else {
                // Only an approved driver continues to the ad, the device checks, the agreement
                // query and then home; any other audit status goes to registration.
                if (CheckEntity.AUDITSTATUS_APPROVED == entity.auditStatus) {
                    TLogExtKt.logWithTag(TAG, "audit approved and goto Home");
                    loadGuideAd();
                } else {
                    gotoRegisterWeb(entity);
                }
            }
        }
    }

    public void skipToMainActivity(long delay) {
        // Ensures the trip home happens once, whichever of the agreement result, the failed query
        // or the missing token reaches it first.
        if (navigating) {
            return;
        }
        navigating = true;
        // Stops the ad countdown so its label updates and onFinish stop once home is chosen.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Each call in this class passes 0, so home opens immediately; any other delay posts
        // gotoHome on mainHandler.
        if (delay == 0) {
            this.gotoHome();
        } else {
            mainHandler.postDelayed(() -> gotoHome(), delay);
        }
    }
}
