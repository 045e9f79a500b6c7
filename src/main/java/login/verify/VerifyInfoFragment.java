/*
 * Shows the driver's masked mobile number and lets the user go on with an SMS code or switch to
 * another account. initView runs from afterViewCreate, caches the presenter's DriverEntity in
 * driverInfo and wires three click targets. The verify-code button hands the cached mobile to
 * presenter.checkPhone, and switchToNextStep then opens either the captcha page or the SMS code
 * page with that same mobile and entry type 1. The other-account button opens
 * LoginVerifyMobileFragment with an empty argument through the host activity.
 */
package login.verify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briletia.lib.utils.PhoneUtils;
import app.mvp.injection.MvpFragment;

import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;
import com.briletia.lib.data.entity.DriverEntity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 验证信息 Fragment。
 *
 * <p>展示脱敏手机号，可选择短信验证码或其他账号登录。
 */
public class VerifyInfoFragment extends MvpFragment<LoginVerifyInfoPresenter>
        implements View.OnClickListener {

    /**
     * Set in initView from the presenter; when it stays null, the mobile text is left as laid out
     * and the verify-code click does nothing.
     */
    public DriverEntity driverInfo;

    // ----------------------------- 生命周期 -----------------------------

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        initView(rootView);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_verify_info;
    }

    // ----------------------------- 初始化 -----------------------------

    public void initView(View rootView) {
        ImageView userAvatar = rootView.findViewById(R.id.user_avatar);
        TextView userMobile = rootView.findViewById(R.id.user_mobile);

        rootView.findViewById(R.id.id_top_back).setOnClickListener(this::onBackClick);
        rootView.findViewById(R.id.login_with_verify_code).setOnClickListener(this);
        rootView.findViewById(R.id.login_with_other_account).setOnClickListener(this);

        driverInfo = presenter.getDriverEntity();
        if (driverInfo != null) {
            // The shown number is the entity's mobile after PhoneUtils.maskPhone.
            userMobile.setText(PhoneUtils.maskPhone(presenter.getDriverEntity().mobile));
        }
    }

    private void onBackClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        // requireNonNull throws NullPointerException if the fragment is no longer attached when
        // the click arrives.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    // ----------------------------- 点击事件 -----------------------------

    @Override
    public void onClick(View v) {
        // Taps that isFastClick flags are dropped before the id is checked.
        if (AppExtKt.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (R.id.login_with_verify_code == id) {
            if (driverInfo != null) {
                presenter.checkPhone(driverInfo.mobile);
            }
        } else if (R.id.login_with_other_account == id) {
            // Relies on the host being a T3LoginActivity, since getLoginActivity gives null for
            // any other host.
            getLoginActivity().switchFragment(LoginVerifyMobileFragment.newInstance(""));
        }
    }

    // ----------------------------- 边界方法用 -----------------------------

    /**
     * 根据检测结果切换到下一步页面。
     *
     * @param needVerifyCode true=弹出图形验证码页；false=直接跳转短信验证码页
     */
    public void switchToNextStep(Boolean needVerifyCode) {
        // needVerifyCode is a boxed Boolean and is unboxed here. Both branches read
        // driverInfo.mobile and pass entry type 1, so this belongs after a checkPhone call started
        // while driverInfo was non-null.
        if (needVerifyCode) {
            ((T3LoginActivity) Objects.requireNonNull(getActivity()))
                    .switchFragment(LoginCaptchaFragment.newInstance(driverInfo.mobile, 1));
        } else {
            ((T3LoginActivity) Objects.requireNonNull(getActivity()))
                    .switchFragment(VerifySmsCodeFragment.newInstance(driverInfo.mobile, "", 1));
        }
    }

    /** 获取宿主 Activity，不是 T3LoginActivity 时返回 null */
    public T3LoginActivity getLoginActivity() {
        if (getActivity() instanceof T3LoginActivity) {
            return (T3LoginActivity) getActivity();
        }
        return null;
    }

    // ----------------------------- 工厂方法 -----------------------------

    public static VerifyInfoFragment newInstance() {
        // The bundle is empty, because this fragment reads its data from the presenter rather than
        // from arguments.
        Bundle args = new Bundle();
        VerifyInfoFragment fragment = new VerifyInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
