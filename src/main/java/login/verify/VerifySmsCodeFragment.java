/*
 * Shows the SMS code entry page. On view creation it stores an empty token, reads the mobile from
 * the arguments and asks the presenter to send a code, then passes mobile and code to
 * presenter.login once the input is complete. Other public methods update the page from outside;
 * startCountDown drives a 60-second timer whose ticks call refreshCountDown until the resend text
 * becomes clickable. Tapping that text clears the input and goes back one page. The timer is
 * cancelled in onDestroyView, and the keyboard is hidden on pause and shown again on resume.
 */
package login.verify;

import app.common.PreferenceCache;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletia.lib.utils.PhoneUtils;
import app.login.phone.PhoneAuthManager;
import app.mvp.injection.MvpFragment;
import app.tracking.EventTracker;
import toast.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.lib.common.dialog.CommonDialog;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.view.VerifyEditText;

import api.ApiUrls;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * "短信验证码" Fragment。
 *
 * <p>展示短信发送提示、验证码输入框及 60 秒重发倒计时。
 * 手机号由启动参数传入；业务逻辑委托 {@link LoginVerifySmsCodePresenter}。
 */
public class VerifySmsCodeFragment extends MvpFragment<LoginVerifySmsCodePresenter> {

    /**
     * These view fields are looked up in initView, so they are null until afterViewCreate has run.
     */
    public VerifyEditText codeInput;
    public TextView sendTipView;
    public TextView countDownTip;

    public RelativeLayout questionTipsLayout;
    public RelativeLayout countDownTipsLayout;
    public ImageView questionMarkIcon;

    /**
     * Read from the "mobile" argument in initData and used for the code request, the send tip and
     * login.
     */
    public String mobile;

    /**
     * Created in startCountDown, then cancelled and set to null in onDestroyView.
     */
    public android.os.CountDownTimer countDownTimer;

    /**
     * Both fields are filled by VerifySmsCodeFragmentInjector; tokenStore is the store that
     * initData hands to RetrofitRequestTool.saveToken.
     */
    @Inject public UserRepository userRepository;
    @Inject public PreferenceCache tokenStore;

    // ----------------------------- 生命周期 -----------------------------

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        // initView fills the view fields that initListener wires, so it must run before
        // initListener.
        initView(rootView);
        initData();
        initListener();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_sms_code;
    }

    // ----------------------------- 初始化 -----------------------------

    public void initData() {
        // 埋点：验证码输入页曝光
        EventTracker.INSTANCE
                .event("B_DriverPlatformContentExposure", "content_name", "验证码输入")
                .report();
        // Stores an empty token in tokenStore before the code request goes out.
        RetrofitRequestTool.saveToken(tokenStore, "");
        // getArguments is null unless the fragment was built with arguments, as newInstance does;
        // a missing key yields null, which is then sent to requestSmsCode.
        mobile = getArguments().getString("mobile", null);
        presenter.requestSmsCode(mobile);
    }

    public final void initListener() {
        // 文本类型键盘
        codeInput.setInputType(1);
        // Fires when the code boxes are filled: it reports the event, hides the keyboard, then
        // sends mobile and getContent to presenter.login.
        codeInput.setInputCompleteListener((verifyEditText, content) -> {
            // 埋点：验证码输入完成
            EventTracker.INSTANCE
                    .event("B_DriverPlatformIconClick", "button_name", "验证码输入完成")
                    .report();
            AppExtKt.hideKeyboard(codeInput);
            presenter.login(mobile, codeInput.getContent());
        });

        // This text is clickable only once refreshCountDown has reached zero. The click clears the
        // input and returns to the previous page instead of requesting a code here.
        countDownTip.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                return;
            }
            // 埋点：验证码重新发送
            EventTracker.INSTANCE
                    .event("B_DriverPlatformIconClick", "button_name", "验证码重新发送")
                    .report();
            clearAndGoBack();
        });

        questionMarkIcon.setOnClickListener(this::onQuestionMarkClick);
    }

    public final void initView(View rootView) {
        codeInput = rootView.findViewById(R.id.et_verify_code);
        sendTipView = rootView.findViewById(R.id.verify_code_send_tip);
        countDownTip = rootView.findViewById(R.id.count_down_tip);
        questionTipsLayout = rootView.findViewById(R.id.rl_login_question_tips);
        countDownTipsLayout = rootView.findViewById(R.id.rl_count_down_tips);
        questionMarkIcon = rootView.findViewById(R.id.iv_questionmark);

        rootView.findViewById(R.id.id_top_back).setOnClickListener(this::onBackClick);

        // 延迟 500 毫秒弹出软键盘
        codeInput.postDelayed(this::showKeyboard, 500);
    }

    /**
     * Runs 500 ms after initView via postDelayed; the getActivity check skips it if the fragment
     * was detached meanwhile. It both requests soft input for codeInput and toggles it with
     * SHOW_FORCED.
     */
    private void showKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    // ----------------------------- 点击事件 -----------------------------

    private void onQuestionMarkClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        // Only shows the tips layout; nothing in this class hides it again.
        questionTipsLayout.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        getActivity().onBackPressed();
    }

    // ----------------------------- 边界方法用 -----------------------------

    /** 重置输入框并返回上一页 */
    public void clearAndGoBack() {
        codeInput.clearAllContent();
        getActivity().onBackPressed();
    }

    /** 退出登录流程 */
    public void finishLogin() {
        // Logs out through the ARouter login service, finishes the host activity, then asks
        // PhoneAuthManager to finish its login page.
        ARouter.getInstance().navigation(ILoginRouterService.class).logout();
        getActivity().finish();
        PhoneAuthManager.getInstance().finishLoginPage();
    }

    /** 刷新倒计时显示 */
    public final void refreshCountDown(int second) {
        // Timer ticks can arrive after the fragment is detached, and isAdded stops getString and
        // the view updates in that case.
        if (!isAdded()) return;

        countDownTip.setVisibility(View.VISIBLE);
        // Example: at 42 seconds left the text is the formatted countdown string with 42, in
        // #777A84, and not clickable. At 0 or below it shows re_obtain_again in #FF8533 and
        // becomes clickable, which enables the resend listener.
        if (second <= 0) {
            countDownTip.setText(R.string.re_obtain_again);
            countDownTip.setTextColor(Color.parseColor("#FF8533"));
            countDownTip.setClickable(true);
        } else {
            countDownTip.setText(getString(R.string.login_after_second_obtain_again, second));
            countDownTip.setTextColor(Color.parseColor("#777A84"));
            countDownTip.setClickable(false);
        }
    }

    /** 清除输入框内容 */
    public void clearInput() {
        codeInput.clearAllContent();
    }

    /**
     * 显示账号被禁用弹窗。
     *
     * @param msg 弹窗内容
     */
    public void showAccountDisabledDialog(String msg) {
        // Builds a dialog that cannot be cancelled, with the given message and a single right
        // button.
        new CommonDialog.Builder(requireActivity())
                .setTitle("您的账号已被禁用")
                .setContent(msg)
                .setCancelable(false)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.color_FF8533)
                .build();
    }

    /** 启动 60 秒倒计时 */
    public void startCountDown(String msg) {
        countDownTipsLayout.setVisibility(View.VISIBLE);
        sendTipView.setVisibility(View.VISIBLE);

        // The tip shows the number from the arguments, formatted by PhoneUtils.formatMobile.
        sendTipView.setText(String.format(getString(R.string.verify_code_send_tip), PhoneUtils.formatMobile(mobile)));
        // 60000 ms in total with 1000 ms ticks. Each tick passes millisUntilFinished / 1000 with
        // truncation, so a value such as 59400 ms shows 59, and onFinish forces 0.
        countDownTimer = new android.os.CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshCountDown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                refreshCountDown(0);
            }
        }.start();
        // A null msg means no toast is shown.
        if (msg != null) {
            ToastUtils.show(msg);
        }
    }

    /** 打开用户协议页 */
    public void openUserAgreement() {
        // Opens the shared web route with the user agreement URL, its title and common_key_launch
        // set to true.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", ApiUrls.getUserAgreementUrl())
                .withString("common_key_title", "用户服务协议")
                .withBoolean("common_key_launch", true)
                .navigation();
    }

    // ----------------------------- 生命周期收尾 -----------------------------

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops later ticks from reaching refreshCountDown after the views are gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the page pauses; onResume shows it again on whichever code box
        // still has focus, and does nothing when none does.
        AppExtKt.hideKeyboard(codeInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        EditText focusedEdit = codeInput.getFocusedEdit();
        if (null != focusedEdit) {
            AppExtKt.showKeyboard(focusedEdit);
        }
    }

    // ----------------------------- 工厂方法 -----------------------------

    /**
     * @param mobile         手机号
     * @param defaultCaptcha 图形验证码
     * @param enterType      类型索引
     */
    public static VerifySmsCodeFragment newInstance(String mobile,
                                                    String defaultCaptcha,
                                                    int enterType) {
        // Also stores bitmapCode and typeIndex, but this class reads back only the mobile key.
        VerifySmsCodeFragment fragment = new VerifySmsCodeFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("bitmapCode", defaultCaptcha);
        args.putInt("typeIndex", enterType);
        fragment.setArguments(args);
        return fragment;
    }
}
