/*
 * Shows a slider-image captcha during login for one mobile number and, once the check passes,
 * moves on to SMS code entry. afterViewCreate runs initViews, initData and initListener in that
 * order, and onStart then either redraws the captcha already held or asks the presenter for one. A
 * failed check, a refresh or either dialog button fetches a new captcha, while a pass schedules
 * the fragment switch one second later on a handler whose callbacks onDestroyView clears.
 */
package com.briletia.car.driver.login.v2.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.ApplicationKt;
import com.t3.common.utils.AppExtKt;
import com.t3.common.utils.ScreenExtKt;
import com.t3.widget.CaptchaView;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.utils.BitmapUtils;
import com.briletia.car.driver.login.v2.LoginVerifyCaptchaContract;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.VehicleAgreementInfoEntity;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.TLogExtKt;

public class T3LoginFragmentVerifyCaptcha extends BaseMvpFragment<LoginCaptchaPresenter> implements LoginVerifyCaptchaContract.View {
    private static final String TAG = "<LOGIN>T3LoginFragmentVerifyCaptcha";
    private CaptchaView captchaView;
    private String mobile;
    private String uuid;
    private int captchaWidth;
    /**
     * Starts at 1, but initData overwrites it with getInt, which yields 0 when the key is absent;
     * the 1 survives only when there are no arguments at all.
     */
    private int typeIndex = 1;
    /**
     * Set from the arguments or by showCaptchaImages, which stores even a null entity, so a null
     * result makes the next onStart fetch again.
     */
    private CaptchaEntity captchaEntity;
    /**
     * Carries the delayed switch to SMS verification; onDestroyView clears its queue, so the
     * switch cannot run after the view is gone.
     */
    private Handler handler = new Handler();

    /**
     * Opens the review page in the common web screen and also requests a new captcha, so a fresh
     * one is already on its way.
     */
    private void openJumpUrl(String jumpUrl) {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", jumpUrl)
                .navigation();
        presenter.requestCaptcha(mobile);
    }

    private void refreshCaptcha() {
        presenter.requestCaptcha(mobile);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // A rapid second tap is ignored, but the click is still reported to the analytics tracker
        // on both paths.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (getActivity() != null) getActivity().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The captcha travels in the bundle as a Serializable, so onStart can show it without a
     * network request.
     */
    public static T3LoginFragmentVerifyCaptcha newInstanceWithCaptchaEntity(String mobile, int second, CaptchaEntity captchaEntity) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putInt("typeIndex", second);
        args.putSerializable("captchaEntity", captchaEntity);
        T3LoginFragmentVerifyCaptcha fragment = new T3LoginFragmentVerifyCaptcha();
        fragment.setArguments(args);
        return fragment;
    }

    public static T3LoginFragmentVerifyCaptcha newInstanceWithUuid(String mobile, String uuid, int second) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("uuid", uuid);
        args.putInt("typeIndex", second);
        T3LoginFragmentVerifyCaptcha fragment = new T3LoginFragmentVerifyCaptcha();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null or empty content falls back to a string resource. The dialog has no countdown, and both
     * buttons end in a fresh captcha request, through openJumpUrl or refreshCaptcha.
     */
    public void showAccountExceptionDialog(String content, final String reviewUrl) {
        if (EmptyUtil.isEmptyString(content)) {
            content = ResUtils.getString(R.string.account_exception_dialog_content);
        }
        new CounterBaseDialog.Builder(getActivity())
                .setTitle(getString(R.string.account_exception_dialog_title))
                .setContent(content)
                .setCounter(0)
                .setPositiveText("查看详情")
                .setNegativeText("取消")
                .setPositiveListener(() -> openJumpUrl(reviewUrl))
                .setNegativeListener(this::refreshCaptcha)
                .build();
    }

    public void showCaptchaImages(CaptchaEntity captchaEntity) {
        this.captchaEntity = captchaEntity;
        // If the entity is missing, or either image is missing, the captcha view is reset instead
        // of drawn.
        if (captchaEntity == null || TextUtils.isEmpty(captchaEntity.getShadeImage())
                || TextUtils.isEmpty(captchaEntity.getCutoutImage())) {
            resetCaptcha();
        } else {
            String shadeImageString = captchaEntity.getShadeImage();
            String cutoutImageString = captchaEntity.getCutoutImage();
            Bitmap shadeImage = BitmapUtils.decodeBase64Bitmap(shadeImageString);
            Bitmap cutoutImage = BitmapUtils.decodeBase64Bitmap(cutoutImageString);

            // The aspect ratio comes from the shade image: a 350 by 200 bitmap gives 1.75, the
            // same ratio initListener sets before any image arrives. The slider piece starts at x
            // 0, with its vertical position taken from getPercentY.
            captchaView.setSize(captchaWidth, shadeImage.getWidth() * 1.0f / shadeImage.getHeight())
                    .setImages(0.0f, captchaEntity.getPercentY(),
                            cutoutImage, shadeImage, BitmapFactory.decodeResource(getResources(), R.drawable.icon_baise));
        }
    }


    public void resetCaptcha() {
        captchaView.reset();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_captcha;
    }

    @Override
    public void afterViewCreate(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        TLogExtKt.log(TAG, "afterViewCreate");
        initViews(contentView);
        initData();
        initListener();
    }

    public void initViews(View contentView) {
        TextView tv_top_title = contentView.findViewById(R.id.id_top_title);
        captchaView = contentView.findViewById(R.id.captchaView);

        tv_top_title.setText("图形验证");
        tv_top_title.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.id_top_back).setOnClickListener(v -> onBackClick(v));
    }


    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mobile = arguments.getString("mobile", "");
            uuid = arguments.getString("uuid", "");
            typeIndex = arguments.getInt("typeIndex");
            if (arguments.getSerializable("captchaEntity") != null) {
                captchaEntity = (CaptchaEntity) arguments.getSerializable("captchaEntity");
            }
            // Leaves 32dp of horizontal margin: on a 1080px screen where 32dp is 96px, the captcha
            // is 984px wide. Without arguments, captchaWidth stays 0.
            captchaWidth = ScreenExtKt.getScreenWidth() - ScreenExtKt.dp2px(ApplicationKt.getContextGlobal(), 32.0F);
        }
    }

    public void initListener() {
        // Until a captcha arrives, the view is sized at a 1.75 width-to-height ratio. A refresh
        // asks the presenter for a new captcha, and a finished swipe passes the slider progress to
        // the presenter for verification.
        captchaView.setSize(captchaWidth, 1.75f)
                .setCallBack(new CaptchaView.CallBack() {
                    @Override
                    public void onRefresh() {
                        presenter.requestCaptcha(mobile);
                    }

                    @Override
                    public void onSwipe(float progress) {
                        presenter.verifyCaptcha(mobile, progress);
                    }
                });
    }


    /**
     * This and the following contract callbacks do nothing here; the captcha flow runs through the
     * public methods above and onVerifyResult.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showCountdown(int type) {

    }

    @Override
    public void onCaptchaSent() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void showBitmapCode(String random, String bitmapCode) {

    }

    @Override
    public void showErrorMessage(String reason) {

    }

    @Override
    public void onTokenReceived(String token) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void showVehicleAgreement(VehicleAgreementInfoEntity vehicleAgreementInfoEntity) {

    }

    private void switchToSmsVerify() {
        // Only a T3LoginActivity host can switch fragments; under any other host the call does
        // nothing. The SMS fragment gets the same mobile, uuid and typeIndex this fragment
        // received.
        if (getActivity() instanceof T3LoginActivity) {
            ((T3LoginActivity) getActivity()).switchFragment(
                    T3LoginFragmentVerifySmsCode.newInstance(mobile, uuid, typeIndex)
            );
        }
    }

    public void onVerifyResult(boolean success, String message) {
        // The result is drawn first; a pass then schedules the switch 1000 ms later, while a
        // failure fetches a new captcha right away.
        captchaView.showVerifyResult(success, message);
        if (success) {
            handler.postDelayed(this::switchToSmsVerify, 1000);
        } else {
            presenter.requestCaptcha(mobile);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, including a scheduled
        // switchToSmsVerify.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables swiping on every start; this needs captchaView to have been set by initViews.
        captchaView.setEnable(true);
        // The most recently shown entity is reused on every start; only its absence triggers a
        // network request.
        if (captchaEntity == null) {
            presenter.requestCaptcha(mobile);
            captchaView.startLoading();
        } else {
            showCaptchaImages(captchaEntity);
        }
    }
}
