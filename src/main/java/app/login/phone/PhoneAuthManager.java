/*
 * Runs the one-key phone login as a process-wide singleton. It starts the auth SDK, fetches
 * authorization ahead of time, opens the SDK authorization page with a custom view and agreement
 * links, and falls back to the phone-number login screen when one-key is unavailable or fails. The
 * volatile sdkReady and preLoginState fields are written by SDK callbacks and read by
 * isOneKeyAvailable, which picks the path startOneKeyLogin takes. Tokens from the page go to
 * PhoneLoginPresenter, which calls back here to dismiss loading, show the fallback dialog or close
 * the login page. One loading dialog is shared and rebuilt after each dismissal.
 */
package app.login.phone;

import app.tracking.EventTracker;
import api.ApiUrls;
import app.api.BaseApplication;
import app.auth.PreLoginCallback;
import app.auth.RichAuthManager;
import callback.AuthCallback;
import callback.InitCallback;
import callback.LoginCallback;
import app.common.AppManager;
import app.common.PreferenceCache;
import app.common.ResUtils;
import app.route.RouteNavigator;
import auth.login.OneKeyLoginDialog;
import org.greenrobot.eventbus.EventBus;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.login.v2.OneKeyLoginActivity;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.UserEvent;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alibaba.android.arouter.launcher.ARouter;

import loading.LoadingDialog2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PhoneAuthManager {
    private static final String TAG = "PhoneAuthManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PhoneAuthManager instance;
    /**
     * Set only by the init callback's onSuccess and never cleared here.
     */
    private volatile boolean sdkReady = false;

    /**
     * preLoginState starts at NONE. A pre-login sets it to SUCCESS or FAILED, and either token
     * callback resets it to NONE, so each token needs a fresh pre-login.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_FAILED = 1;
    private static final int STATE_SUCCESS = 2;
    private volatile int preLoginState = STATE_NONE;

    private LoadingDialog2 loadingDialog = null;
    private final PhoneLoginPresenter presenter = new PhoneLoginPresenter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The first check skips locking once the instance exists. The second check, inside the lock,
     * stops two racing threads from each building one.
     */
    public static PhoneAuthManager getInstance() {
        if (instance == null) {
            synchronized (PhoneAuthManager.class) {
                if (instance == null) {
                    instance = new PhoneAuthManager();
                }
            }
        }
        return instance;
    }

     /**
      * Because registration happens here, onUserEvent only receives events once getInstance has
      * been called at least once.
      */
     private PhoneAuthManager() {
         EventBus.getDefault().register(this);
    }

     //膨胀授权页自定义视图
    private View createCustomView(Context context, int res) {
        RelativeLayout mRelativeLayout = new RelativeLayout(context);
        mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // The layout is inflated against a throwaway parent only to resolve its layout params, and
        // is not attached to it. The cast means the layout's root must be a RelativeLayout.
        View view = (RelativeLayout) LayoutInflater.from(context).inflate(res, mRelativeLayout,false);


        view.findViewById(R.id.btn_switch).setOnClickListener(this::onSwitchNumberClick);
        view.findViewById(R.id.rl_image).setOnClickListener(PhoneAuthManager::onDebugImageClick);
        view.findViewById(R.id.tv_had_problem).setOnClickListener(PhoneAuthManager::onProblemClick);

        TextView sloganTv = view.findViewById(R.id.slogan_tv);
        // Operator codes "1", "2" and "3" each map to an operator name. Any other value, including
        // null, leaves the name empty, so the slogan reads with nothing between its two phrases.
        String operator = RichAuthManager.getInstance().getOperatorType(ApplicationKt.getContext());
        String operatorName = "";
        if (TextUtils.equals(operator, "1")) {
            operatorName = "中国移动";
        } else if (TextUtils.equals(operator, "2")) {
            operatorName = "中国联通";
        } else if (TextUtils.equals(operator, "3")) {
            operatorName = "中国电信";
        }
        sloganTv.setText("认证服务由" + operatorName + "提供");

        return view;
    }


    @SensorsDataInstrumented
    private void onSwitchNumberClick(View view) {
        // A fast repeat click is ignored, but the click is still tracked, as on every other exit.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        EventTracker.INSTANCE.event("B_DriverPlatformIconClick","button_name","本机号码修改").report();
        // Unlike goToPhoneLogin, this opens phone login without releasing the SDK page or
        // finishing OneKeyLoginActivity.
        openPhoneLogin(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onDebugImageClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The debug tool route opens only in a debug environment; elsewhere the click just gets
        // tracked.
        if(AppConfig.isEnvDebug){
            ARouter.getInstance().build("/debug/debug_tool").navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onProblemClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        RouteNavigator.navigate("loginHadProblem");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 启动一键登录: 授权成功则拉起授权页进行登录，失败则跳转手机登陆
     */
    public void startOneKeyLogin(Activity context, boolean autoFinish) {
        // There are three paths: unavailable goes to phone login, a successful pre-login opens the
        // page at once, and otherwise pre-login runs with a loading dialog and the auth callback's
        // onSuccess opens the page. autoFinish closes the caller after 1000 ms, unless it is
        // OneKeyLoginActivity.
        LogExtKt.log(TAG, "发起登录");
        if (!isOneKeyAvailable()) {
            goToPhoneLogin();
            if (autoFinish) {
                closeAfterDelay(context);
            }
            return;
        }
        if (preLoginState == STATE_SUCCESS) {
            launchAuthorizePage(context);
            if (autoFinish) {
                closeAfterDelay(context);
            }
        } else {
            // autoFinish is passed on, so the caller closes only after the pre-login answers, not
            // right away.
            preLogin(context, true, autoFinish);
        }
    }

    /**
     * 启动授权页
     */
    private void launchAuthorizePage(Activity context) {
        // Callbacks from the SDK login page. Successful tokens go to the presenter; failures and
        // number switches lead to phone login or the fallback dialog.
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onPageResume(Context context, JSONObject jsonObject) {
            }

            @Override
            public void onPageShow(Context context, JSONObject jsonObject) {
            }

            @Override
            public void onPageHide(Context context, JSONObject jsonObject) {
                //一键登录按钮点击
                EventTracker.INSTANCE.event("B_DriverPlatformIconClick","button_name","本机号码一键登录按钮点击").report();
                // The page hiding is treated as the one-key button being tapped, so loading is
                // shown while the token is fetched.
                showLoading(context);

            }

            @Override
            public void onDismiss() {
                dismissLoading();
                // Closing the SDK page also clears the loading dialog and any OneKeyLoginActivity
                // underneath it.
                AppManager.getInstance().finishActivitiesByClass(OneKeyLoginActivity.class);
            }

            @Override
            public void onTokenSuccess(String token, String rawJson) {
                LogExtKt.log(TAG, "获取token成功：" + token);
                // The pre-fetched authorization counts as used, so the next startOneKeyLogin runs
                // preLogin again.
                preLoginState = STATE_NONE;
                presenter.loginByOneKeyToken(token);
            }

            @Override
            public void onTokenFailed(String error) {
                LogExtKt.log(TAG, "获取token失败：" + error);
                preLoginState = STATE_NONE;
                // An empty error is reported with a fixed marker, so the event never carries an
                // empty value.
                if (TextUtils.isEmpty(error)) {
                    EventTracker.INSTANCE.event("B_109901300000102","ext0","empty token").report();
                } else {
                    EventTracker.INSTANCE.event("B_109901300000102","ext0",error).report();
                }
                boolean isNotLogin = false;
                // The error is parsed as JSON. Text that is not JSON, or a null error, ends in the
                // catch and leaves isNotLogin false.
                try {
                    JSONObject jsonObject = new JSONObject(error);
                    int code = jsonObject.optInt("code");
                    if (code == 60002) {
                        isNotLogin = true;
                    }
                } catch (Exception e) {
                    LogExtKt.log(TAG, "token错误信息解析失败：" + e.getMessage());
                }
                // Code 60002 goes straight to phone login, which also clears loading through
                // finishLoginPage. Any other failure shows the fallback dialog over the auth page.
                if (isNotLogin) {
                    goToPhoneLogin();
                } else {
                    dismissLoading();
                    showLoginFallback();
                }
            }

            @Override
            public void onSwitchNumber() {
                // Same path as the custom switch button, except the SDK page is also released and
                // OneKeyLoginActivity is finished.
                dismissLoading();
                EventTracker.INSTANCE.event("B_DriverPlatformIconClick","button_name","本机号码修改").report();
                goToPhoneLogin();
            }
        };
        // The UI setup is rebuilt on every launch, so agreement URLs and the operator slogan are
        // read fresh each time.
        RichAuthManager.getInstance().login(context, loginCallback, buildAuthUiConfig());
        LogExtKt.log(TAG, "唤起授权页");
        EventTracker.INSTANCE.event("B_DriverPlatformContentExposure","content_name","一键登录授权页拉起").report();
    }

    private PreLoginCallback buildAuthUiConfig() {
        // Index 0 of each array is the link title and index 1 its URL; the checks below require
        // both before setting a link.
        AgreementConfig agreementConfig = new AgreementConfig();
        agreementConfig.privacyAgreement = new String[]{"隐私政策", ApiUrls.getPrivacyUrl()};
        agreementConfig.registerAgreement = new String[]{"平台注册服务协议", ApiUrls.getRegisterAgreementUrl()};
        agreementConfig.recordingAgreement = new String[]{"行程录音录像信息采集授权协议", ApiUrls.getRecordingAgreementUrl()};

        PreLoginCallback.Builder builder = new PreLoginCallback.Builder();
        // The custom view is inflated with the application context rather than the calling
        // activity.
        builder.setCustomView(createCustomView(ApplicationKt.getContext(), R.layout.custom_one_key));
        builder.setStatusBarColor(Color.WHITE, true);
        builder.setNavigationHidden(true);
        builder.setTitleColor(ContextCompat.getColor(ApplicationKt.getContext(), R.color.color_1d2232));
        builder.setTitleSize(24, false);
        builder.setTitleOffset(0);
        builder.setLogoOffsetY(190);
        builder.setLoginButtonBackground(R.drawable.login_btn_bg);
        builder.setLoginButtonText("本机号码一键登录");
        builder.setLoginButtonTextSize(16);
        builder.setLoginButtonEnabled(false);
        builder.setLoginButtonTextColor(Color.WHITE);
        builder.setLoginButtonHeight(52);
        builder.setLoginButtonBackgroundColor(0xFFFFFFFF);
        builder.setLoginButtonWidth(270);
        builder.setPhoneTopMargin(28);
        builder.setSloganTopMargin(28);
        builder.setAgreementChecked(false);
        builder.setAgreementPrefix("");
        if (agreementConfig.privacyAgreement != null && agreementConfig.privacyAgreement.length >= 2) {
            builder.setPrivacyAgreement(agreementConfig.privacyAgreement[0], agreementConfig.privacyAgreement[1]);
        }
        if (agreementConfig.registerAgreement != null && agreementConfig.registerAgreement.length >= 2) {
            builder.setRegisterAgreement(agreementConfig.registerAgreement[0], agreementConfig.registerAgreement[1]);
        }
        if (agreementConfig.recordingAgreement != null && agreementConfig.recordingAgreement.length >= 2) {
            builder.setRecordingAgreement(agreementConfig.recordingAgreement[0], agreementConfig.recordingAgreement[1]);
        }
        // The titles are reused so the sentence matches the linked names. It yields
        // "我已阅读并同意$$运营商条款$$和隐私政策、平台注册服务协议、行程录音录像信息采集授权协议".
        builder.setAgreementText("我已阅读并同意$$运营商条款$$和"
                + agreementConfig.privacyAgreement[0] + "、" + agreementConfig.registerAgreement[0]
                + "、" + agreementConfig.recordingAgreement[0]);
        builder.setCheckBoxChecked(true);
        builder.setCheckBoxVisible(true);
        builder.setAgreementColor(ContextCompat.getColor(ApplicationKt.getContext(), R.color.color_1d2232), ContextCompat.getColor(ApplicationKt.getContext(), R.color.color_text_A5A7AD));
        builder.setAgreementWidth(340);
        builder.setAgreementMarginTop(30);
        builder.setAgreementMarginBottom(30);
        builder.setAgreementTextSize(12);
        builder.setLogoVisible(false);
        builder.setLogoTopMargin(0);
        builder.setLogoWidth(24);
        builder.setLogoHeight(24);
        builder.setNumberTextColor(Color.WHITE);
        builder.setSloganTextColor(Color.BLACK);
        builder.setSloganTextSize(18);
        builder.setCustomTitleLayout(R.layout.custom_title_layout);
        builder.setEnterAnimation("activity_right_in", "anim_no");
        builder.setExitAnimation("anim_no", "activity_right_out");
        builder.setAutoFinish(false);
        builder.setAuthTimeout(0);
        return builder.build();
    }

    /**
     * 初始化一键登录SDK，成功后若司机未登录则在栈顶页面预登录
     */
    public void setUpSdk(Context context, String gatewayAuthUrl) {
        LogExtKt.log(TAG, "setUp...");
        // Until onSuccess runs, sdkReady stays false and startOneKeyLogin always sends the user to
        // phone login.
        RichAuthManager.getInstance().init(context, gatewayAuthUrl, new InitCallback() {
            @Override
            public void onSuccess() {
                LogExtKt.log(TAG, "一键登录SDK初始化成功");
                sdkReady = true;
                UserRepository repository = BaseApplication.getBaseApp().getAppComponent().getAppInstance();
                // For driver status -1, a silent pre-login runs with no loading and no page
                // launch, so a later startOneKeyLogin can open the page at once.
                if (repository.getDriverStatus() == -1) {
                    Activity topActivity = AppManager.getInstance().getTopActivity();
                    if (topActivity != null) {
                        preLogin(topActivity, false, false);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure sdkReady stays false, which keeps one-key login off for the rest of
                // the process unless init is run again.
                LogExtKt.log(TAG, "一键登录SDK初始化失败");
            }
        }, 5000L);
    }

    //预登录并提前获取授权
    private void preLogin(Activity activity, boolean showLoading, boolean autoFinish) {
        // showLoading marks a user-started pre-login. Only then does success open the page and
        // failure redirect to phone login; a silent run just records the state.
        if (showLoading) {
            showLoading(activity);
        }
        RichAuthManager.getInstance().requestAuth(activity, new AuthCallback() {
            @Override
            public void onSuccess() {
                LogExtKt.log(TAG, "预登录成功");
                preLoginState = STATE_SUCCESS;
                dismissLoading();
                if (showLoading) {
                    launchAuthorizePage(activity);
                }
                if (autoFinish) {
                    closeAfterDelay(activity);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // While the state is already FAILED, a further failure callback is ignored, so the
                // redirect and closing happen at most once.
                if (preLoginState == STATE_FAILED) {
                    return;
                }
                LogExtKt.log(TAG, "预登录失败：" + errorMsg);
                preLoginState = STATE_FAILED;
                if (showLoading) {
                    dismissLoading();
                    goToPhoneLogin();
                }
                if (autoFinish) {
                    closeAfterDelay(activity);
                }
            }
        });
    }

    private void showLoading(Context context) {
        // The dialog is bound to the context it was first built with, and reused until
        // dismissLoading clears it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(context);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        // Not cancelable, so back cannot hide it while an SDK callback is pending.
        loadingDialog.setCancelable(false);
        loadingDialog.showMessage("加载中");
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                // Dismiss errors, for example from a window that is already gone, are swallowed so
                // callers can always go on.
                loadingDialog.dismissLoading();
            } catch (Exception ex) {
            }
        }
        // Always cleared, so the next showLoading builds a dialog for the current context.
        loadingDialog = null;
    }

    public void goToPhoneLogin() {
        // Phone login opens first, then the SDK page is released and the loading dialog closed.
        openPhoneLogin(null);
        finishLoginPage();
    }

    //一键登录失败后的弹窗提示
    public void showLoginFallback() {
        Activity context = AppManager.getInstance().getTopActivity();
        // The dialog is shown only over the SDK auth page; from any other top activity the user
        // goes straight to phone login.
        if (!(context instanceof GenLoginAuthActivity)) {
            openPhoneLogin(null);
            return;
        }

        // The right button only closes the dialog and loading, leaving the auth page open; the
        // left button opens phone login.
        new OneKeyLoginDialog(context,
                ResUtils.getString(R.string.login_by_one_dialog_content),
                ResUtils.getString(R.string.login_by_one_dialog_left_btn),
                ResUtils.getString(R.string.login_by_one_dialog_right_btn)
        ).setRightClickListener(this::onRetryConfirm)
         .setLeftClickListener(this::onRetryCancel)
         .show();
    }

    private void onRetryConfirm(ExSweetAlertDialog dialog) {
        dismissLoading();
        dialog.dismiss();
    }

    private void onRetryCancel(ExSweetAlertDialog dialog) {
        openPhoneLogin(null);
        dialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Runs on the main thread; only event type 3 closes the login page.
        if (event.type == 3) {
            finishLoginPage();
        }
    }

    public void finishLoginPage() {
        LogExtKt.log(TAG, "finishLoginPage.....");
        dismissLoading();
        RichAuthManager.getInstance().releaseLoginPage();
        // OneKeyLoginActivity is finished 500 ms later on the main thread, after the page release
        // and whatever navigation the caller started.
        mainHandler.postDelayed(PhoneAuthManager::finishOneKeyLoginActivity, 500);
    }

    public void closeAfterDelay(Activity activity) {
        // A null activity is ignored. OneKeyLoginActivity is skipped here and left to
        // finishLoginPage and onDismiss.
        if (activity != null && !(activity instanceof OneKeyLoginActivity)) {
            // The activity reference is held by the posted task for 1000 ms.
            mainHandler.postDelayed(() -> closeActivity(activity), 1000);
        }
    }

    private static void finishOneKeyLoginActivity() {
        AppManager.getInstance().finishActivitiesByClass(OneKeyLoginActivity.class);
    }

    private static void closeActivity(Activity activity) {
        AppManager.getInstance().finishActivity(activity);
    }

    public void openPhoneLogin(String phoneNumber) {
        // A remote config flag picks between the routed login page and the native T3LoginActivity.
        if (DriverAppStrategy.INSTANCE.getConfig().getUseFlutterLogin()) {
            Map<String, Object> params = new HashMap<>();
            if (TextUtils.isEmpty(phoneNumber)) {
                // With no number given, the routed page is prefilled with the cached login
                // account. When that is empty too, no phone parameter is sent.
                phoneNumber = PreferenceCache.getInstance().getStringWithDefault("login_account", "");
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                params.put("phone", phoneNumber);
            }
            RouteNavigator.navigateWithParams("loginPhonePage", params);
        } else {
            Context context = ApplicationKt.getContext();
            Intent intent = new Intent(context, T3LoginActivity.class);
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. This
            // branch does not use the cached account.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!TextUtils.isEmpty(phoneNumber)) {
                intent.putExtra("newMobilePhone", phoneNumber);
            }
            ContextCompat.startActivity(context, intent, null);
        }
    }

    public boolean isOneKeyAvailable() {
        // One-key needs all three at once. After a failed pre-login it stays off until a later
        // pre-login succeeds or a token callback resets the state.
        return sdkReady
                && preLoginState != STATE_FAILED
                && DriverAppStrategy.INSTANCE.getConfig().getEnableOnekeyLogin();
    }


}
