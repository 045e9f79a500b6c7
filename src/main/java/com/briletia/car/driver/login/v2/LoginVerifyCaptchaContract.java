/*
 * MVP contract for the captcha verification screen. The Presenter sends the captcha request and
 * handles how the screen was entered. The View exposes the UI actions the presenter drives:
 * toasts, the phone and code display, the countdown, input clearing, error text, loading state,
 * the agreement and the login-success callback.
 */
package com.briletia.car.driver.login.v2;

import com.briletia.lib.data.entity.VehicleAgreementInfoEntity;

/**
 * @Brief 验证码页面 契约接口
 */
public interface LoginVerifyCaptchaContract {
    /**
     * The UI side, implemented by the screen and called by the presenter.
     */
    interface View {
        /**
         * 显示toast
         */
        void showToast(String msg);

        /**
         * Called once verification has produced a successful login.
         */
        void onLoginSuccess();

        /**
         * 回传展示手机号&手机归属地
         */
        void showPhoneAndCode(String msg, String msg2);

        /**
         * 设置UI界面及验证码倒计时的时间
         */
        void showCountdown(int msg);

        /**
         * 发送验证码成功，可以通知UI修改界面及验证码倒计时的时间
         */
        void onCaptchaSent();

        /**
         * 登录验证错误处理
         */
        void clearInput();

        /**
         * Lets the presenter dismiss the keyboard, for example before showing a result.
         */
        void hideKeyboard();

        /**
         * 展示验证异常
         */
        void showErrorMessage(String msg);

        /**
         * Meant to be paired with hideLoading around each request so the indicator doesn't stay on
         * screen.
         */
        void showLoading();

        void hideLoading();

        /**
         * Receives the vehicle agreement data to display.
         */
        void showAgreement(VehicleAgreementInfoEntity vehicleAgreementInfoEntity);


    }

    /**
     * The logic side, called by the screen.
     */
    interface Presenter {

        /**
         * 请求获取验证码
         */
        void requestCaptcha(String mobile, float code);

        /**
         * @param intentType  入口区分
         */
        void handleLoginEntry(String intentType);
    }
}
