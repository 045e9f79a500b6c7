/*
 * SMS-code step of the login flow: it shows where the code was sent, runs a 60-second countdown,
 * and submits the code to the presenter once the input reports it complete. onLoginSuccess asks
 * the presenter for the audit status, and onCheckResult routes to registration or home and then
 * finishes the activity. afterViewCreate runs initViews, initData and then initListener, because
 * initData writes to sendTipText and initListener wires codeInput, countDownText and
 * questionMarkIcon. The timer that initData starts is cancelled in onDestroyView.
 */
package com.briletia.car.driver.login.v2.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.dialog.CallByOneKey;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.t3.common.widget.smsverifyview.T3VerifyEditText;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.data.entity.CheckEntity;
import com.briletia.lib.utils.PhoneUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;

public class T3LoginFragmentVerifySmsCode extends BaseMvpFragment<LoginVerifySmsCodePresenter> {
    private static final String TAG = "<LOGIN>T3LoginFragmentVerifySmsCode";
    private RelativeLayout questionTipsLayout;
    private TextView countDownText;
    private TextView sendTipText;
    private T3VerifyEditText codeInput;
    private ImageView questionMarkIcon;
    private String mobile;
    private String uuid;
    /**
     * Selects which verify call onInputComplete makes. initData overwrites it, and getInt yields 0
     * rather than this 1 when the key is absent.
     */
    private int typeIndex = 1;
    private CountDownTimer countDownTimer;

    /**
     * Static entry point that lets the timer's anonymous subclass update the label.
     */
    public static void refreshCountDown(T3LoginFragmentVerifySmsCode fragment, int tick) {
        fragment.showCountDown(tick);
    }

    private void initViews(View rootView) {
        codeInput = rootView.findViewById(R.id.et_verify_code);
        sendTipText = rootView.findViewById(R.id.verify_code_send_tip);
        countDownText = rootView.findViewById(R.id.count_down_tip);
        questionTipsLayout = rootView.findViewById(R.id.rl_login_question_tips);
        questionMarkIcon = rootView.findViewById(R.id.iv_questionmark);
        rootView.findViewById(R.id.id_top_back).setOnClickListener(this::onBackClick);
    }

    /**
     * Hides the keyboard, then reads the code from codeInput rather than from the content
     * parameter. typeIndex 3 also sends the uuid from the arguments; any other value uses the call
     * that takes only the mobile number.
     */
    private void onInputComplete(T3VerifyEditText editText, String content) {
        AppExtKt.hideSoftInput(codeInput);
        if (typeIndex == 3) {
            presenter.verifySmsCodeWithUuid(mobile, uuid, codeInput.getContent());
        } else {
            presenter.verifySmsCode(mobile, codeInput.getContent());
        }
    }

    /**
     * Only shows the tips layout; nothing in this class hides it again.
     */
    @SensorsDataInstrumented
    private void onQuestionMarkClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        questionTipsLayout.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static T3LoginFragmentVerifySmsCode newInstance(String mobile, String uuid, int typeIndex) {
        T3LoginFragmentVerifySmsCode fragment = new T3LoginFragmentVerifySmsCode();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("uuid", uuid);
        args.putInt("typeIndex", typeIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * At tick 0 or below, the label switches to the re-obtain text, changes colour and becomes
     * clickable. Otherwise it fills the seconds into the waiting message, for example 42, and
     * ignores clicks.
     */
    private void showCountDown(int tick) {
        countDownText.setVisibility(View.VISIBLE);
        if (tick <= 0) {
            countDownText.setText(R.string.re_obtain_again);
            countDownText.setTextColor(Color.parseColor("#FF8533"));
            countDownText.setClickable(true);
        } else {
            countDownText.setText(getString(R.string.login_after_second_obtain_again, tick));
            countDownText.setTextColor(Color.parseColor("#666666"));
            countDownText.setClickable(false);
        }
    }

    private void initListener() {
        codeInput.setInputType(1);
        codeInput.setInputCompleteListener(this::onInputComplete);
        countDownText.setOnClickListener(v -> {
            if (AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Tapping the enabled label does not request a new code here. It clears the input and
            // goes back to the previous step.
            resetAndGoBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        questionMarkIcon.setOnClickListener(this::onQuestionMarkClick);
    }

    /**
     * A null entity opens the bare registration URL, and an approved status goes home. Any other
     * status opens registration with the status, reason and mobile appended, e.g. status S and
     * reason R give REGISTER_URL + "auditStatus=S&auditReason=R&mobile=" + mobile. Every branch
     * finishes the activity, so the fragment must still be attached, and CallByOneKey.quit runs
     * afterwards.
     */
    public void onCheckResult(CheckEntity entity) {

        if (entity == null) {
            String url = ApiConfig.REGISTER_URL;
            ARouter.getInstance().build("/web/common/register")
                    .withString("common_key_url", url)
                    .withString("common_key_title", "注册")
                    .navigation();
            getActivity().finish();
        } else if (CheckEntity.AUDITSTATUS_APPROVED == entity.auditStatus) {
            ARouter.getInstance().build("/home_group/home").navigation();
            getActivity().finish();
        } else {
            String url = ApiConfig.REGISTER_URL + "auditStatus="
                    + entity.auditStatus + "&auditReason=" + entity.auditReason + "&mobile=" + mobile;
            ARouter.getInstance().build("/web/common/register")
                    .withString("common_key_url", url)
                    .withString("common_key_title", "注册")
                    .navigation();
            getActivity().finish();
        }
        CallByOneKey.INSTANCE.quit();
    }

    /**
     * Requires an attached activity, since getActivity is dereferenced without a check.
     */
    public void resetAndGoBack() {
        codeInput.clearAllContent();
        getActivity().onBackPressed();
    }

    /**
     * Asks for the audit status of the stored number, then records the success event.
     */
    public void onLoginSuccess() {
        presenter.queryAuditStatus(mobile);
        SensorSDKUtils.INSTANCE.trackEvent("B_LoginSuccess");
        TLogExtKt.logInfo("Login", "登陆成功");
    }

    public void clearInput() {
        codeInput.clearAllContent();
    }

    /**
     * Swaps this step for a fresh mobile screen prefilled with the new number, through
     * replaceFragmentWithoutBack.
     */
    public void onMobileUpdated(String mobile) {
        TLogExtKt.logInfo("Login", "onUpdateMobileSuc, mobile:" + mobile);
        ToastUtil.showShortByResId(R.string.modify_mobile_success_hint);
        if (getActivity() instanceof T3LoginActivity) {
            ((T3LoginActivity) getActivity()).replaceFragmentWithoutBack(T3LoginFragmentVerifyMobile.newInstance(mobile));
        }
    }

    @Override
    public void afterViewCreate(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        TLogExtKt.logInfo(TAG, "afterViewCreate");
        initViews(rootView);
        initData();
        initListener();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_sms_code;
    }

    public void initData() {
        Bundle argumentBundle = getArguments();
        if (null != argumentBundle) {
            // Missing keys fall back to empty strings for mobile and uuid.
            mobile = argumentBundle.getString("mobile", "");
            typeIndex = argumentBundle.getInt("typeIndex");
            uuid = argumentBundle.getString("uuid", "");
        }
        sendTipText.setText(String.format(getString(R.string.verify_code_send_tip), PhoneUtils.formatMobile(mobile)));
        // 60 000 ms in total with 1 000 ms ticks. onTick truncates, so 59 400 ms left shows 59,
        // and onFinish forces 0 so the re-obtain label becomes clickable.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshCountDown(T3LoginFragmentVerifySmsCode.this, (int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                refreshCountDown(T3LoginFragmentVerifySmsCode.this, 0);
            }
        }.start();
    }

    /**
     * Cancels the timer together with the view, since its ticks would otherwise write to views
     * that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppExtKt.hideSoftInput(codeInput);
    }

    /**
     * Reopens the keyboard only when one of the code boxes still holds focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        EditText focused = codeInput.getFocusedEdit();
        if (focused != null) {
            AppExtKt.showSoftInput(focused);
        }
    }
}
