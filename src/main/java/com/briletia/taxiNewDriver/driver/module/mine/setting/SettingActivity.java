/*
 * Settings screen for the driver, opened through the ARouter path "/app/setting" or through
 * start(). onCreate sets the layout, wires views and click handlers in initView and registers with
 * EventBus. onClick routes each row to a web page, the update check or the logout dialog. The
 * notification switch registers or unregisters push through a service fetched from ARouter and
 * stores the choice in UserRepository, and turning it off needs confirmation first. Logout runs
 * from the dialog to presenter.logout() and then to logoutSuccess, which tells ILoginService and
 * closes the screen.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.base.service.ILoginService;
import com.briletia.base.service.IXGPushService;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.common.dialog.AlertCommonDialog;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.h5.AppH5UrlConstants;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.view.HeadView;
import com.briletia.taxiNewDriver.R;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.taxidriver.home.update.T3ApkUpdate;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path lets other modules open this screen through ARouter without referring to the
 * class.
 */
@Route(path = "/app/setting")
public class SettingActivity
        extends BaseMvpActivity<SettingPresenter>
        implements SettingContract.View {
    private static final String TAG = "SettingActivity";
    @Inject
    public UserRepository userRepository;

    public HeadView headView;
    private SwitchButton notificationSwitch;
    public ImageView watermarkBg;
    public RelativeLayout modifyMobileLayout;
    public RelativeLayout cancellationLayout;
    public RelativeLayout logoutLayout;
    public RelativeLayout checkUpgradeLayout;

    /**
     * Passed to every update check from checkUpgrade; when no newer version exists the user gets a
     * short toast, and dismissal needs no action.
     */
    private final T3ApkUpdate.OnT3ApkUpdateListener apkUpdateListener = new T3ApkUpdate.OnT3ApkUpdateListener() {
        @Override
        public void onNoUpgrade() {
            TLogExtKt.logWithTag(TAG, "T3ApkUpdate, onApkUpdateSecondCheck");
            ToastUtil.showShort(ResUtils.getString(R.string.already_is_latest_version));
        }

        @Override
        public void onDismiss() {

        }
    };

    public SP sp;

    private void checkUpgrade() {
        // The same getInstance call is used again in onDestroy to reset the checker.
        final T3ApkUpdate t3ApkUpdate = T3ApkUpdate.getInstance(this, userRepository);
        t3ApkUpdate.checkForUpdateWithAutoCheck(apkUpdateListener, false);
    }

    /**
     * Both push callbacks ignore the success flag and only close the loading dialog shown before
     * the register or unregister call.
     */
    private void onPushEnabled(boolean success) {
        dismissDialogLoading();
    }

    private void onPushDisabled(boolean success) {
        dismissDialogLoading();
    }

    /**
     * Runs only from the confirm button of the close-notification dialog: it shows loading,
     * unregisters push, and stores the flag as off.
     */
    private void disablePushNotification() {
        showDialogLoading(false);
        //注销信鸽推送服务
        IXGPushService xgPushService = (IXGPushService) ARouter.getInstance().build("/push/xg_logout_service").navigation();
        xgPushService.unregisterPush(this::onPushDisabled);

        if (userRepository != null)
            userRepository.tooglePushNotification(false);
    }

    private void initView() {
        headView = findViewById(R.id.head_view);
        watermarkBg = findViewById(R.id.iv_watermark_bg);
        modifyMobileLayout = (RelativeLayout) findViewById(R.id.as_rl_modify_mobile);
        cancellationLayout = (RelativeLayout) findViewById(R.id.rl_cancellation);
        logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout);
        checkUpgradeLayout = (RelativeLayout) findViewById(R.id.as_rl_check_upgrade);
        notificationSwitch = findViewById(R.id.switch_notification);
        findViewById(R.id.rl_logout).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_about).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_modify_mobile).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_rules_law).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_app_privacy).setOnClickListener(this::onClick);
        findViewById(R.id.rl_cancellation).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_check_upgrade).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_app_permission).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_thirdpart_sdklist).setOnClickListener(this::onClick);
        findViewById(R.id.as_rl_personal_collectlist).setOnClickListener(this::onClick);

        // The cancellation row is made visible first, so both rows stay shown unless
        // isTaxiOperateAMode() is true.
        cancellationLayout.setVisibility(View.VISIBLE);
        if (null != userRepository && userRepository.isTaxiOperateAMode()) {
            //隐藏掉变更手机号和账户注销
            gone(modifyMobileLayout,
                    cancellationLayout);
        }
        // The stored flag sets the starting state, and a null repository shows it off. It is set
        // without an event and before the listener is attached, so opening the screen never
        // registers or unregisters push.
        notificationSwitch.setCheckedImmediatelyNoEvent(null != userRepository
                && userRepository.isPushNotificationOn());
        notificationSwitch
                .setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onNotificationSwitchChanged(buttonView, isChecked));
    }

    private void restoreSwitchChecked() {
        // Runs when the close dialog is cancelled: the switch goes back to on without an event, so
        // onNotificationSwitchChanged does not run again and the stored flag stays on.
        notificationSwitch.setCheckedNoEvent(true);
    }


    @SensorsDataInstrumented
    private void onNotificationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showDialogLoading(false);
            //启动信鸽推送服务
            DriverEntity entity = userRepository.getUserInfo();
            // A missing user profile registers with an empty uuid rather than failing.
            String uuid = entity == null ? "" : entity.uuid;

            // Enabling and disabling both fetch the push service from the same route path.
            IXGPushService xgPushService = (IXGPushService) ARouter.getInstance().build("/push/xg_logout_service").navigation();
            xgPushService.registerPush(uuid, this::onPushEnabled);

            // 保存状态
            if (userRepository != null) {
                userRepository.tooglePushNotification(true);
            }
        } else {
            new CounterBaseDialog.Builder(this)
                    .setContent("关闭后，将无法看到推送内容")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setConfirmListener(
                            () -> disablePushNotification())
                    .setCancelListener(
                            () -> restoreSwitchChecked())
                    .build();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Right-button callback of the logout dialog; the result comes back later in logoutSuccess.
     */
    private void onLogoutConfirmed(String s) {
        presenter.logout();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void logoutSuccess(String s) {
        // The login service handles the logged-out state before this screen closes.
        ILoginService loginService = ARouter.getInstance().navigation(ILoginService.class);
        loginService.onLogoutSuccess();
        finish();
    }

    @SensorsDataInstrumented
    public void onClick(android.view.View view) {
        // A fast repeat tap is still tracked but opens nothing, so one double tap cannot start two
        // pages or two dialogs.
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            // 注销账户
            case R.id.rl_cancellation:
                // The parameters are added straight after the base URL with no "?" added here,
                // unlike the modify-mobile URL below, which adds "?" itself.
                WebActivity.start(this,
                        ApiConfig.getCancelAgreementUrl()
                                + "mobile="
                                + userRepository.getAccount()
                                + "&driverUuid="
                                + userRepository.getDriverUuid()
                                + "&auditStatus="
                                + userRepository.getTaxiAuditStatus(),
                        "注销");
                break;
            case R.id.as_rl_modify_mobile:
                // Here the uuid and mobile come from the presenter, not from UserRepository as in
                // the cancellation URL.
                WebActivity.start(this,
                        ApiConfig.getEditMobileUrl()
                                + "?driverUuid="
                                + presenter.getUuid()
                                + "&mobile="
                                + presenter.getMobile(),
                        getString(R.string.platform_modify_mobile)
                );
                break;
            case R.id.as_rl_app_permission:
                WebActivity.start(this,
                        ApiConfig.shareLinkPrimary,
                        ResUtils.getString(R.string.platform_app_permission)
                );
                break;
            case R.id.as_rl_thirdpart_sdklist:
                WebActivity.start(this,
                        ApiConfig.shortLinkPrimary,
                        ResUtils.getString(R.string.platform_thirdpart_sdklist)
                );
                break;
            case R.id.as_rl_app_privacy:
                WebActivity.start(this,
                        ApiConfig.shareLinkSecondary,
                        ResUtils.getString(R.string.platform_app_privacy)
                );
                break;
            case R.id.as_rl_personal_collectlist:
                //个人信息第三方收集清单
                WebActivity.start(this,
                        ApiConfig.shortLinkSecondary,
                        ResUtils.getString(R.string.platform_personal_collectlist)
                );
                break;
            case R.id.as_rl_about:
                WebActivity.start(this, AppH5UrlConstants.APP_ABOUT, "关于");
                break;
            case R.id.as_rl_rules_law:
                WebActivity.start(this, ApiConfig.getRuleUrl(), "平台规则与法律条款");
                break;
            case R.id.as_rl_check_upgrade://版本更新
                checkUpgrade();
                break;
            case R.id.rl_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }

        // Every tap that is not a fast repeat is tracked once here, after its action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(
            @Nullable
                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // Registration must happen here for onEventSettingInfo to get events; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        sp = SP.getInstance();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        T3ApkUpdate t3ApkUpdate = T3ApkUpdate.getInstance(this, userRepository);
        t3ApkUpdate.reset();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; a UserEvent of type 2 closes the screen, and every other type
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSettingInfo(UserEvent emptyEvent) {
        if (emptyEvent.type == 2) {
            finish();
        }
    }

    /**
     * Only the right-hand confirm button gets a callback, and it leads to onLogoutConfirmed.
     */
    public void showLogoutDialog() {
        AlertCommonDialog.Builder builder = new AlertCommonDialog.Builder(this)
                .title("退出登录")
                .content("您确定退出登录吗？")
                .leftButtonText("取消")
                .rightButtonText("确定")
                .rightClickCallBack(s -> onLogoutConfirmed(s));
        builder.build();
    }
}
