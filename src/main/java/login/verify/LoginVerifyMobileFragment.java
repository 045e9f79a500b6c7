/*
 * Phone-number entry page of login: the user types a number, accepts the agreements and taps next.
 * afterViewCreate builds the views, prefills the number from the "newMobilePhone" argument, then
 * attaches click listeners. The next button is enabled only while the number is valid and the
 * agreement box is checked, and this is rechecked on each text change and each checkbox toggle.
 * goToNextStep sends the cleaned number to presenter.checkPhone. switchToNextPage opens either the
 * captcha page or the SMS-code page, both with typeIndex 1.
 */
package login.verify;

import app.common.AppConfig2;
import app.common.Logger2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.mvp.injection.MvpFragment;
import app.route.RouteNavigator;
import app.tracking.EventTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;
import com.briletia.car.driver.login.weight.LoadingButton;
import com.briletia.car.driver.login.weight.MyEditText;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.provider.UserInfoDataSource;

import toast.ToastUtils;

import observer.ServiceLocator;

import com.briletia.lib.utils.PhoneUtils;

import api.ApiUrls;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoginVerifyMobileFragment extends MvpFragment<LoginVerifyMobilePresenter> implements View.OnClickListener, MyEditText.TextContentChangeListener {

    public static final String TAG = "T3LoginFragmentVerifyMobile";

    public MyEditText phoneEditText;
    public LoadingButton nextButton;
    public CheckBox agreementCheckBox;
    public TextView agreementText;
    public ImageView logoImage;

    public LoginVerifyMobileFragment() {
    }

    /**
     * The "newMobilePhone" key is the one afterViewCreate reads; a null phone is stored as is and
     * leaves the field empty.
     */
    public static LoginVerifyMobileFragment newInstance(String newMobilePhone) {
        LoginVerifyMobileFragment fragment = new LoginVerifyMobileFragment();
        Bundle args = new Bundle();
        args.putString("newMobilePhone", newMobilePhone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called through the TextContentChangeListener registered in initView, so each edit rechecks
     * the button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //按钮状态
        updateNextButtonState();
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        initView(rootView);
        //恢复用户手机号
        BaseBundle arguments = getArguments();
        // Missing arguments give an empty string, and a missing key gives null; setPhoneNumber
        // treats both alike through TextUtils.isEmpty.
        String mobile = arguments != null ? arguments.getString("newMobilePhone") : "";
        setPhoneNumber(mobile);
        initListener(rootView);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_mobile;
    }

    /**
     * captchaRequired is unboxed by the if, so it must not be null. Either branch throws unless
     * the host is a T3LoginActivity.
     */
    public void switchToNextPage(Boolean captchaRequired, String phone) {
        if (captchaRequired) {
            T3LoginActivity activity = (T3LoginActivity) getActivity();
            Objects.requireNonNull(activity);
            activity.switchFragment(LoginCaptchaFragment.newInstance(phone, 1));
        } else {
            T3LoginActivity activity = (T3LoginActivity) getActivity();
            Objects.requireNonNull(activity);
            activity.switchFragment(VerifySmsCodeFragment.newInstance(phone, "", 1));
        }
    }

    /**
     * Builds a link span for one agreement. A fast repeat tap is only tracked. Otherwise the
     * highlight is made transparent, guarded by isAdded because getResources needs an attached
     * fragment, and the url opens through the "/web/common" route under the "common_key_url" key.
     * updateDrawState removes the underline while keeping the other link styling.
     */
    public final ClickableSpan createLinkSpan(final String url) {
        return new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (AppExtKt.isFastClickWithSensorTrack(widget)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    return;
                }
                if (isAdded() && widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }

                ARouter.getInstance()
                        .build("/web/common")
                        .withString("common_key_url", url)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
    }

    public void initView(View view) {
        logoImage = view.findViewById(R.id.iv_login_ic);
        // The logo click is wired only in debug environments; onClick checks the flag again before
        // opening the debug tool.
        if (AppConfig.isEnvDebug) {
            logoImage.setOnClickListener(this::onClick);
        }
        // The logo background is removed when the config says it should not be shown.
        if (!AppConfig2.shouldShowLoginIconBg()) {
            view.findViewById(R.id.rl_login_ic_bg).setBackground(null);
        }
        phoneEditText = view.findViewById(R.id.et_login_phone);
        phoneEditText.setITextContentChangeListener(this);
        nextButton = view.findViewById(R.id.btn_next);
        agreementCheckBox = view.findViewById(R.id.rb_agreement_state);
        // Toggling the agreement both rechecks the button and records the click.
        agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateNextButtonState();
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        agreementText = view.findViewById(R.id.tv_agreement_text);

        // The span offsets depend on this exact text: the 7-character lead-in puts 《隐私政策》 at 7 to
        // 13, 《平台注册服务协议》 at 13 to 23, and the last title from 23 to the end. Editing the text
        // means recomputing them.
        SpannableString content = new SpannableString("我已阅读并同意《隐私政策》《平台注册服务协议》《行程录音录像信息采集授权协议》");
        content.setSpan(createLinkSpan(ApiUrls.privacyPolicy()), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1d2232)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(createLinkSpan(ApiUrls.serviceAgreement()), 13, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1d2232)), 13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(createLinkSpan(ApiUrls.recordAuthorization()), 23, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1d2232)), 23, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(content);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the starting state from the field and checkbox before any number is prefilled.
        updateNextButtonState();

        // A static method reference, since that handler uses no fragment state.
        view.findViewById(R.id.tv_had_problem).setOnClickListener(LoginVerifyMobileFragment::onHadProblemClick);
    }

    /**
     * Prefills only a non-empty phone, but always moves the cursor to the end. The exposure event
     * sends is_logged "true" only when a phone was given. Any cached user info registered under
     * "userInfo" is then cleared; a missing data source is skipped.
     */
    public void setPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // 预填充手机号
            phoneEditText.setText(phone);
        }
        //光标定位到末尾
        phoneEditText.setSelection(phoneEditText.getText().toString().length());
        EventTracker.INSTANCE.event("B_OneKeyLoginPageExposure", "is_logged", !TextUtils.isEmpty(phone) ? "true" : "false")
                .report();
        // 清空用户信息缓存
        UserInfoDataSource dataSource = (UserInfoDataSource) ServiceLocator.INSTANCE.getDataSource("userInfo");
        if(dataSource!=null)dataSource.clear();
    }

    public void initListener(View view) {
        nextButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        // The toolbar back button uses the same fast-click guard as the other handlers.
        view.findViewById(R.id.id_top_back).setOnClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // A fast repeat tap is only tracked; otherwise the back press runs and is then tracked.
        if (AppExtKt.isFastClickWithSensorTrack(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ComponentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求输入框焦点
        requestFocusDelayed();
    }

    /**
     * Both focus flags are set before requestFocus, so the field can take focus in touch mode.
     */
    private void requestPhoneFocus() {
        phoneEditText.setFocusable(true);
        phoneEditText.setFocusableInTouchMode(true);
        phoneEditText.requestFocus();
    }

    @Override
    public void onPause() {
        // Focus is cleared when paused; onResume requests it again.
        super.onPause();
        //清除输入框焦点
        phoneEditText.clearFocus();
    }

    /**
     * Posted on the edit text's own queue with a 200 ms delay.
     */
    public final void requestFocusDelayed() {
        phoneEditText.postDelayed(this::requestPhoneFocus, 200);
    }

    /**
     * Handles the next button and the logo. agreementText also routes here but matches neither id,
     * so its taps are only tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (AppExtKt.isFastClickWithSensorTrack(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (R.id.btn_next == v.getId()) {
            EventTracker.INSTANCE.event("B_DriverPlatformIconClick", "button_name", "登陆页下一步点击").report();
            goToNextStep();
        } else if (R.id.iv_login_ic == v.getId()) {
            // Checked again so the debug tool opens only in a debug environment.
            if (AppConfig.isEnvDebug) {
                ARouter.getInstance()
                        .build("/debug/debug_tool")
                        .navigation();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 登录遇到问题的点击事件
     */
    @SensorsDataInstrumented
    public static void onHadProblemClick(View view) {
        if (AppExtKt.isFastClickWithSensorTrack(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        RouteNavigator.navigate("loginHadProblem");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Strips the outer whitespace, then every inner space, e.g. " 123 4567 8901 " becomes
     * "12345678901" before checkPhone. With the agreement unchecked, only a toast is shown and
     * nothing is sent.
     */
    public final void goToNextStep() {
        Logger2.debugTagged("dev", "toNextStep...");
        if (agreementCheckBox.isChecked()) {
            String phone = phoneEditText.getText().toString().trim();
            phone = phone.replaceAll(" ", "");
            presenter.checkPhone(phone);
        } else {
            ToastUtils.showToast(R.string.login_com_need_user_agreement);
        }
    }

    /**
     * Both conditions are required: a number that passes PhoneUtils.isValidMobile after trimming,
     * and a checked agreement.
     */
    public final void updateNextButtonState() {
        boolean enable = PhoneUtils.isValidMobile(phoneEditText.getText().toString().trim()) && agreementCheckBox.isChecked();
        nextButton.setEnabled(enable);
    }

    /**
     * Goes through setPhoneNumber, so each restore also reports the exposure event and clears the
     * cached user info.
     */
    public void restorePhoneNumber(String phone) {
        setPhoneNumber(phone);
    }
}
