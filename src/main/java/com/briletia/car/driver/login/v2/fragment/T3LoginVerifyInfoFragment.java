/*
 * Shows the current driver's mobile number and lets the driver choose how to log in.
 * afterViewCreate, the base fragment's view hook, calls initViews. initViews reads the driver
 * entity from the injected presenter, wires the click listeners and builds the agreement text with
 * three tappable links. The verify-code button needs the agreement box checked and a driver
 * entity; it then asks the presenter for a captcha. showCaptchaFragment uses the same cached
 * mobile to switch to the captcha screen. The other-account button switches to the mobile-entry
 * screen. Every click handler first drops fast repeated taps through isFastDoubleClick.
 */
package com.briletia.car.driver.login.v2.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import api.ApiUrls;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.utils.PhoneUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;

/**
 * 显示当前司机手机号并选择登录方式的界面
 */
public class T3LoginVerifyInfoFragment extends BaseMvpFragment<LoginVerifyInfoPresenter> implements View.OnClickListener {

    private TextView agreementText;
    private static final String logTag = "<LOGIN>T3LoginFragmentVerifyCaptcha";
    private CheckBox agreementCheckBox;
    /**
     * Cached from the presenter in initViews and read later by onClick and showCaptchaFragment, so
     * it stays null until the view has been created.
     */
    private DriverEntity driverEntity;

    public T3LoginVerifyInfoFragment() {
    }

    /**
     * The arguments Bundle is left empty, and nothing in this class reads it.
     */
    public static T3LoginVerifyInfoFragment newInstance() {
        Bundle args = new Bundle();
        T3LoginVerifyInfoFragment fragment = new T3LoginVerifyInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the host activity to switch to the captcha fragment for the cached mobile, so initViews
     * must already have stored a non-null driverEntity.
     */
    public void showCaptchaFragment(CaptchaEntity captchaEntity) {
        ((T3LoginActivity)getActivity()).switchFragment(T3LoginFragmentVerifyCaptcha.newInstanceWithCaptchaEntity(driverEntity.mobile,1,captchaEntity));;
    }


    /**
     * Returns null when the fragment is detached, because getActivity() is then null and the
     * instanceof check fails, or when the host is some other activity.
     */
    public T3LoginActivity getLoginActivity() {
        if(getActivity() instanceof T3LoginActivity)
            return (T3LoginActivity) getActivity();
        return null;
    }

    public void initViews(View containerView) {
        TLogExtKt.log(logTag, "afterViewCreate");
        ImageView avatarImg = containerView.findViewById(R.id.user_avatar);
        TextView mobileTv = containerView.findViewById(R.id.user_mobile);
        containerView.findViewById(R.id.id_top_back).setOnClickListener(v -> onBackClicked(v));
        agreementCheckBox = containerView.findViewById(R.id.rb_agreement_state);
        containerView.findViewById(R.id.login_with_verify_code).setOnClickListener(this);
        containerView.findViewById(R.id.login_with_other_account).setOnClickListener(this);
        // driverEntity may be null here; the mobile text is then left empty, and
        // the verify-code click does nothing, so showCaptchaFragment is not reached.
        driverEntity = presenter.getDriverEntity();
        if(driverEntity != null) mobileTv.setText(PhoneUtils.formatMobile(presenter.getDriverEntity().mobile));

        agreementText = containerView.findViewById(R.id.tv_agreement_text);
        // Each span's offsets are the lengths of growing prefixes of the same literal: 7, 15 and
        // 23, with a total length of 39. Each bracketed title gets one link span and one black
        // colour span, over [7,15), [15,23) and [23,39).
        SpannableString content = new SpannableString("我已阅读并同意《用户隐私政策》《用户服务协议》《行程录音录像信息采集授权协议》");
        content.setSpan(createLinkSpan(ApiUrls.getPrivacyUrl()),"我已阅读并同意".length(),"我已阅读并同意《用户隐私政策》".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),"我已阅读并同意".length(),"我已阅读并同意《用户隐私政策》".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(createLinkSpan(ApiUrls.getUserServiceAgreementUrl()),"我已阅读并同意《用户隐私政策》".length(),"我已阅读并同意《用户隐私政策》《用户服务协议》".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),"我已阅读并同意《用户隐私政策》".length(),"我已阅读并同意《用户隐私政策》《用户服务协议》".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(createLinkSpan(ApiUrls.getRecordingAgreementUrl()),"我已阅读并同意《用户隐私政策》《用户服务协议》".length(),content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),"我已阅读并同意《用户隐私政策》《用户服务协议》".length(),content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(content);
        // A TextView passes taps on to its ClickableSpans only when it has a LinkMovementMethod,
        // so without this line the links would not respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private ClickableSpan createLinkSpan(String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Ignores a second tap that comes too soon, so one tap cannot open the web page
                // twice.
                if (AppExtKt.isFastDoubleClick(widget)) {
                    return;
                }
                // Fragment.getResources() throws when the fragment is not attached, hence the
                // isAdded check. The transparent highlight hides the selection colour that a
                // tapped link would leave behind.
                if(isAdded() && widget instanceof TextView){
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
                // The url is the one captured when createLinkSpan was called. It is passed to the
                // "/web/common" route under the "common_key_url" key.
                ARouter.getInstance().build("/web/common").withString("common_key_url", url)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The superclass applies the default link styling first, so only the underline has
                // to be turned off afterwards.
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
    }

    private void onBackClicked(View v) {
        if (AppExtKt.isFastDoubleClick(v)) {
            return;
        }
        // A detached fragment has no activity, so the back press is skipped in that case.
        if(getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void afterViewCreate(@NonNull View containerView, @Nullable Bundle savedInstanceState) {
        initViews(containerView);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_verify_info;
    }

    @Override
    public void onClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_with_verify_code:
                // Login by code requires the agreement box to be ticked. Otherwise a toast is
                // shown and no request is made.
                if(!agreementCheckBox.isChecked()){
                    ToastUtil.showShortByResId(R.string.aggreement_toast);
                    return;
                }
                if(this.driverEntity == null){
                    return;
                }
                // Requests a captcha with the mobile that initViews cached.
                presenter.requestCaptcha(this.driverEntity.mobile);
                break;
            case R.id.login_with_other_account:
                // Opens the mobile-entry screen with an empty string as its argument.
                getLoginActivity().switchFragment(T3LoginFragmentVerifyMobile.newInstance(""));
                break;
            default:
                break;
        }
    }


}
