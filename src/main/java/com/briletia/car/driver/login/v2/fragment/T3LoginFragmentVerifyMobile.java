/*
 * Phone-number entry screen of the login flow: the user types a mobile number, ticks the agreement
 * box and taps next, which hands the number, spaces removed, to the presenter. afterViewCreate
 * runs initViews, initData and initListeners in that order, because initData uses backView and
 * phoneEditText that initViews looks up, and listeners need the views to exist. The next button's
 * enabled state is recomputed from both the number and the checkbox on every text change and every
 * check change. showCaptchaPage then passes the same cleaned number to the captcha fragment
 * through the hosting T3LoginActivity.
 */
package com.briletia.car.driver.login.v2.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.weight.MyEditText;
import api.ApiUrls;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.utils.PhoneUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.view.ViewUtil;

/**
 * Serves as the shared click listener for the next button, agreement text, logo and modify-mobile
 * views, and as the phone field's text-change listener.
 */
public class T3LoginFragmentVerifyMobile extends BaseMvpFragment<LoginVerifyMobilePresenter> implements View.OnClickListener, MyEditText.ITextContentChangeListener {

    public static final String TAG = "<LOGIN>T3LoginFragmentVerifyMobile";

    private ImageView logoImage;
    private MyEditText phoneEditText;
    private CheckBox agreementCheckBox;
    private TextView agreementText;
    private Button nextButton;
    private View backView;

    /**
     * Builds a span that opens the given URL through the common web route. The highlight colour is
     * set to transparent so a tapped link is not left tinted, and updateDrawState removes the
     * underline.
     */
    private ClickableSpan createLinkSpan(String link) {
        return new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // A second tap inside the double-click window is only tracked for analytics; it
                // does not navigate.
                if (AppExtKt.isFastDoubleClick(widget)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    return;
                }

                // isAdded guards getResources, which throws once the fragment is detached.
                if (isAdded() && widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }

                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", link).navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Unticking the box disables next again, even when the number is valid.
     */
    @SensorsDataInstrumented
    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        updateNextButton();
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * The field is made focusable first, because requestFocus has no effect on a view that cannot
     * take focus.
     */
    private void focusPhoneInput() {
        phoneEditText.setFocusable(true);
        phoneEditText.setFocusableInTouchMode(true);
        phoneEditText.requestFocus();
    }

    /**
     * Shows the back arrow by default.
     */
    public static T3LoginFragmentVerifyMobile newInstance(String mobile) {
        return newInstance(mobile, true);
    }

    /**
     * The arguments keep the prefilled number and the back-arrow flag across fragment recreation;
     * initData reads them back under the same keys.
     */
    public static T3LoginFragmentVerifyMobile newInstance(String mobile, boolean needShowBack) {
        T3LoginFragmentVerifyMobile fragment = new T3LoginFragmentVerifyMobile();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putBoolean("needShowBack", needShowBack);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onResume; posting through the field with a 200 ms delay runs the focus request
     * after onResume has returned.
     */
    private void requestFocusDelayed() {
        phoneEditText.postDelayed(this::focusPhoneInput, 200);
    }

    /**
     * The check is repeated here and shows a toast when the box is unticked. Spaces are stripped,
     * so an entry typed as "123 4567 8901" reaches the presenter as "12345678901".
     */
    private void submitPhone() {
        if (agreementCheckBox.isChecked()) {
            String mobile = phoneEditText.getText().toString().trim().replaceAll(" ", "");
            presenter.submitMobile(mobile);
        } else {
            ToastUtil.showShortByResId(R.string.login_com_need_user_agreement);
        }
    }

    /**
     * Validity is checked on the trimmed text with its inner spaces still present, unlike
     * submitPhone, which strips them.
     */
    private void updateNextButton() {
        nextButton.setEnabled(PhoneUtils.isValidMobile(phoneEditText.getText().toString().trim()) && agreementCheckBox.isChecked());
    }

    /**
     * Re-reads and cleans the number from the field rather than keeping it from submitPhone. The
     * cast assumes the host is T3LoginActivity.
     */
    public void showCaptchaPage(CaptchaEntity entity) {

        String mobile = phoneEditText.getText().toString().trim().replaceAll(" ", "");
        ((T3LoginActivity) getActivity()).switchFragment(T3LoginFragmentVerifyCaptcha.newInstanceWithCaptchaEntity(mobile, 1, entity));
    }

    /**
     * Must run after initViews, since nextButton and agreementText are null until then.
     */
    public void initListeners(View rootView) {
        nextButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        rootView.findViewById(R.id.id_top_back).setOnClickListener(v -> {
            if (AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // getActivity returns null once the fragment is detached, so back is only forwarded
            // while attached.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        rootView.findViewById(R.id.tv_modify_mobile).setOnClickListener(this);
    }

    public void initViews(View rootView) {
        logoImage = rootView.findViewById(R.id.iv_login_ic);
        // Production builds hide the logo, so its click, which opens the debug route, cannot be
        // reached there.
        if (AppConfig.isProduct()) {
            logoImage.setVisibility(View.GONE);
        } else {
            logoImage.setVisibility(View.VISIBLE);
            logoImage.setOnClickListener(this);
        }

        backView = rootView.findViewById(R.id.id_top_back);
        phoneEditText = rootView.findViewById(R.id.et_login_phone);
        phoneEditText.setITextContentChangeListener(this);
        nextButton = rootView.findViewById(R.id.btn_next);
        agreementCheckBox = rootView.findViewById(R.id.rb_agreement_state);
        agreementCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);
        agreementText = rootView.findViewById(R.id.tv_agreement_text);

        // Each agreement title in the text links to its own page
        SpannableString ss = new SpannableString("我已阅读并同意《用户隐私政策》《用户服务协议》《行程录音录像信息采集授权协议》");
        // Offsets count characters. The leading sentence is 7 characters, so the first bracketed
        // title, brackets included, spans 7 to 15, the second spans 15 to 23, and the third runs
        // to the end. Any change to the wording means moving these numbers.
        ss.setSpan(createLinkSpan(ApiUrls.getPrivacyUrl()), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(createLinkSpan(ApiUrls.getUserServiceAgreementUrl()), 15, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 15, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(createLinkSpan(ApiUrls.getRecordingAgreementUrl()), 23, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 23, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // Sets the button's initial state before the user types anything.
        updateNextButton();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_mobile;
    }

    /**
     * When arguments are missing, the field stays empty and the back arrow stays visible.
     */
    public void initData() {
        String content = null;
        boolean needShowBack = true;
        if (getArguments() != null) {
            content = getArguments().getString("mobile");
            needShowBack = getArguments().getBoolean("needShowBack", true);
        }
        ViewUtil.setVisibility(backView, needShowBack ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(content)) {
            phoneEditText.setText(content);
        }
        // Puts the cursor after any prefilled number. With no number the length is 0.
        phoneEditText.setSelection(phoneEditText.getText().toString().length());
    }

    @Override
    public void afterViewCreate(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        TLogExtKt.logInfo(TAG, "afterViewCreate");
        initViews(rootView);
        initData();
        initListeners(rootView);
    }

    /**
     * MyEditText calls this on each change, which keeps the button in step with typing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateNextButton();
    }

    /**
     * Dispatches on view id. The agreement text also lands here but matches no case. Every path,
     * including the double-click return, reaches the tracking call exactly once.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (v.getId()) {
            case R.id.btn_next:
                submitPhone();
                break;
            case R.id.iv_login_ic:
                // Repeats the production check made in initViews.
                if (!AppConfig.isProduct()) {
                    ARouter.getInstance().build("/debug/test").navigation();
                }
                break;
            case R.id.tv_modify_mobile:
                // Only a T3LoginActivity host can switch fragments; any other host leaves the
                // click without effect.
                if (!(getActivity() instanceof T3LoginActivity)) {
                    break;
                }
                String mobile;
                // A null Editable falls back to an empty number.
                if (null != phoneEditText.getText()) {
                    mobile = phoneEditText.getText().toString().trim().replaceAll(" ", "");
                } else {
                    mobile = "";
                }
                ((T3LoginActivity) getActivity())
                        .switchFragment(ModifyMobileFragment.COMPANION.newInstance(mobile));
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Drops focus while the page is hidden; onResume restores it after the delay.
     */
    @Override
    public void onPause() {
        super.onPause();
        phoneEditText.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestFocusDelayed();
    }
}
