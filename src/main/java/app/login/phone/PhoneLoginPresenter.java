/*
 * Turns a one-key token into a signed-in driver and sends them to the next screen.
 * loginByOneKeyToken calls the login API, splits the result by response code, and on success runs
 * onLoginSuccess. That method saves the account and routes by driver status to the audit check,
 * the cancel-account page, or the agreement check. Most routes end with
 * PhoneAuthManager.finishLoginPage, and failures go back to PhoneAuthManager for the loading
 * dialog or the fallback dialog. failCount spans several login attempts on the same instance.
 */
package app.login.phone;

import api.ApiUrls;
import app.api.BaseApplication;
import app.auth.RichAuthManager;
import app.common.AppConfig2;
import app.route.RouteNavigator;
import toast.ToastUtils;
import app.tracking.EventTracker;
import app.upgrade3.UpgradeManager;
import auth.login.OneKeyLoginDialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.ApplicationKt;
import app.common.AppManager;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.config.BaseConstants;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.entity.DallaZaStateEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.route.IPushService;
import com.briletia.t3_tracking_report.TrackingReporter;

public class PhoneLoginPresenter {
    private static final String TAG = "PhoneLoginPresenter";
    /**
     * After two non-block failures the fallback dialog replaces the toast.
     */
    private static final int MAX_FAIL_COUNT = 2;

    private final UserRepository userRepository;
    /**
     * Reset only by a successful login. Trace: the first failure shows a toast, the second shows
     * the fallback dialog, and a third (count 3) shows the dialog again.
     */
    private int failCount = 0;

     PhoneLoginPresenter() {
        userRepository = BaseApplication.getBaseApp().getAppComponent().getAppInstance();
    }

    // 一键登陆
    public void loginByOneKeyToken(String token) {
        // Earlier user data is cleared before the request, so a failed attempt leaves no old
        // session behind.
        userRepository.clearAllUserData();
        // Common header parameters are pushed into the network provider before the request goes
        // out.
        NetProvider.Companion.getInstance().putAllParams(RequestUtil.getCommonHead());
        String operator = RichAuthManager.getInstance().getOperatorType(ApplicationKt.getContext());
        String operatorName = "";
        // Unknown operator codes send an empty operator name.
        if (TextUtils.equals(operator, "1")) {
            operatorName = "mobile";
        } else if (TextUtils.equals(operator, "2")) {
            operatorName = "unicom";
        } else if (TextUtils.equals(operator, "3")) {
            operatorName = "telecom";
        }
        userRepository.reqLoginV4(token, operatorName, TAG, new NetCallback<LoginInfoEntity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable LoginInfoEntity loginInfo, String msg) {
                // A success needs both the right code and a body. A body with the taxi-only code
                // goes through the recruit-status check first.
                if (retCode == BaseConstants.RIGHT_RESPONSE_CODE && loginInfo != null) {
                    failCount = 0;
                    onLoginSuccess(loginInfo);
                } else if (retCode == BaseConstants.ONLY_TAXI_ACCOUNT_CODE && loginInfo != null) {
                    checkDallaZaStatus(loginInfo);
                } else {
                    // Any other response is passed to this callback's own onError, so it counts
                    // toward failCount like a network error.
                    onError(method, retCode, msg);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                // Loading is dismissed only on errors; success paths clear it through
                // finishLoginPage.
                PhoneAuthManager.getInstance().dismissLoading();
                if (code == BaseConstants.BLOCK_STATUS_CODE) {
                    // A block code with an empty message shows nothing and does not raise
                    // failCount.
                    if (!TextUtils.isEmpty(msg))
                        showAccountBlocked(msg);
                } else {
                    // Every error except the block code adds to the count, before the
                    // toast-or-dialog choice.
                    failCount++;
                    if (failCount >= MAX_FAIL_COUNT) {
                        PhoneAuthManager.getInstance().showLoginFallback();
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
                // 登录失败上报
                TrackingReporter.trackInfoWithEvent("OAUTH_LOGIN", "一键登录：失败 原因：" + msg, "", "Oauth_Login_Failure");
            }
        });
    }

    private void checkDallaZaStatus(LoginInfoEntity loginInfo) {
        // The token and mobile from the login result are sent along, since no session is saved
        // yet.
        userRepository.reqTaxiDriverRecruitStatus(loginInfo.accessToken, loginInfo.mobile, TAG, new NetCallback<DallaZaStateEntity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable DallaZaStateEntity entity, String msg) {
                // Audit status 1 shows a forced upgrade with the login result's URL and tips and
                // does not finish the login. A null entity, any other status or an error completes
                // the login.
                if (entity != null && entity.getAuditStatus() == 1) {
                    UpgradeManager.INSTANCE.showForceUpgrade(loginInfo.upgradeUrl, loginInfo.upgradeTips);
                } else {
                    onLoginSuccess(loginInfo);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                onLoginSuccess(loginInfo);
            }
        });
    }

    private void showAccountBlocked(String title) {
        Activity activity = AppManager.getInstance().getTopActivity();
        // With no top activity the message appears only as a toast.
        if (activity == null) {
            ToastUtils.showToast(title);
            return;
        }
        // The left button only closes the dialog; the login page stays open.
        new OneKeyLoginDialog(activity,
                "您的账号已被禁用",
                title,
                "",
                "知道了")
                .setLeftClickListener(ExSweetAlertDialog::dismiss)
                .show();
    }

    public void onLoginSuccess(LoginInfoEntity loginInfo) {
        TrackingReporter.trackVerboseWithSession("OAUTH_LOGIN", "一键登录成功", "");
        // Account, tracking user id and push alias are all set before any routing by driver
        // status.
        userRepository.saveAccount(loginInfo.mobile);
        EventTracker.INSTANCE.setUserId(loginInfo.uuid);
        EventTracker.INSTANCE.trackEvent("B_LoginSuccess");
        //绑定用户别名
        ARouter.getInstance().navigation(IPushService.class).bindAlias(loginInfo.uuid);
        // Status 0 goes to the audit check, which closes the login page itself. Status 11 opens
        // the cancel-account result page. Every other value takes the last branch.
        if (loginInfo.driverStatus == 0) {
            LogExtKt.log(TAG, "非运营登录成功");
            checkDriverAudit();
        } else if (loginInfo.driverStatus == 11) {
            LogExtKt.log(TAG, "账号注销状态");
            RouteNavigator.navigate("cancelAccountResultPage");
            PhoneAuthManager.getInstance().finishLoginPage();
        } else {
            LogExtKt.log(TAG, "普通登录成功");
            // The login router service's logout runs before the agreement check, then the login
            // page closes.
            ARouter.getInstance().navigation(ILoginRouterService.class).logout();
            checkSignAgreements();
            PhoneAuthManager.getInstance().finishLoginPage();
        }
    }

    public void checkDriverAudit() {
        if (AppConfig2.isTaxiEnabled()) {
            // The token is null here; the request uses the account saved in onLoginSuccess.
            userRepository.reqTaxiDriverRecruitStatus(null, userRepository.getAccount(), TAG, new NetCallback<DallaZaStateEntity>() {
                @Override
                public void onSuccess(String method, int retCode, @Nullable DallaZaStateEntity entity, String msg) {
                    // A null entity leaves this callback without navigating or closing the login
                    // page.
                    if (entity != null) {
                        userRepository.saveTaxiAuditStatus(entity.getAuditStatus());
                        if (entity.getAuditStatus() == 1) {
                            ToastUtils.showToast("您的司机注册申请已审批通过，请重新登录");
                            userRepository.logout();
                            ARouter.getInstance().navigation(ILoginRouterService.class).login();
                        } else {
                            String url;
                            // Status -1 with next step 2 opens the audit URL; every other
                            // combination opens the driver home page.
                            if (entity.getAuditStatus() == -1 &&
                                    (entity.getDriverNextStep() == 2)) {
                                // 审核未通过且下一步为填写司机信息
                                url = ApiUrls.driverAuditUrl;
                            } else {
                                url = ApiUrls.getDriverHomeUrl();
                            }
                            ARouter.getInstance().build("/web/common")
                                    .withString("common_key_url", url)
                                    .navigation();
                            PhoneAuthManager.getInstance().finishLoginPage();
                        }
                    }
                }

                @Override
                public void onError(String method, int code, @Nullable String msg) {
                    // A failed status query still opens the driver home page and closes the login
                    // page.
                    ARouter.getInstance().build("/web/common")
                            .withString("common_key_url", ApiUrls.getDriverHomeUrl())
                            .navigation();
                    PhoneAuthManager.getInstance().finishLoginPage();
                }
            });
        } else {
            // Without taxi support the driver goes straight to the driver home page.
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", ApiUrls.getDriverHomeUrl())
                    .navigation();
            PhoneAuthManager.getInstance().finishLoginPage();
        }
    }

    public void checkSignAgreements() {
        userRepository.queryNeedSignAgreements(TAG, new NetCallback<DiverAgreementEntity>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable DiverAgreementEntity diverAgreementEntity, String msg) {
                // The agreement page opens only for the right code and a non-empty agreement list.
                if (retCode == BaseConstants.RIGHT_RESPONSE_CODE && diverAgreementEntity != null && diverAgreementEntity.getDetail() != null
                        && diverAgreementEntity.getDetail().getAgreements() != null && !diverAgreementEntity.getDetail().getAgreements().isEmpty()) {
                    ARouter.getInstance().build("/web/common")
                            .withString("common_key_url", ApiUrls.getUserAgreementUrl())
                            .withString("common_key_title", "用户服务协议").withBoolean("common_key_launch", true)
                            .navigation();
                } else {
                    // Every other outcome goes to the empty onError, so no page opens.
                    onError(method, retCode, msg);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
            }
        });
    }

}
