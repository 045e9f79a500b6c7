/*
 * Shows a slider image captcha for a phone number during login and opens the SMS-code page once
 * the slide passes. newInstance stores the mobile and typeIndex as arguments, and afterViewCreate
 * reads them back while wiring the views and the swipe callback. onStart resets the drag bar and
 * asks the presenter for a captcha each time the fragment starts. The public callbacks
 * onCaptchaLoaded and onSlideVerifyResult receive a loaded captcha and a verify outcome. A passed
 * verify schedules the page switch on a main-thread handler, and onDestroyView clears that
 * handler.
 */
package login.verify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.mvp.injection.MvpFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.ScreenUtils2;
import com.t3.widget.captcha.CaptchaView;
import com.briletia.car.driver.R;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.t3_tracking_report.TrackingReporter;

import app.tracking.EventTracker;

import com.briletia.car.driver.login.utils.BitmapUtils;

import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoginCaptchaFragment extends MvpFragment<LoginCaptchaPresenter> {

    /**
     * Filled by LoginCaptchaFragment_MembersInjector.injectUserRepository, so it must stay
     * assignable from that class; it is used only to save the mobile as the account.
     */
    @Inject
    public UserRepository userRepository;
    /**
     * Read from the "mobile" argument in initData and passed to every presenter request and to
     * VerifySmsCodeFragment; it stays null when there are no arguments.
     */
    public String mobile;
    public CaptchaView captchaView;
    /**
     * Defaults to 1 and is overwritten from the arguments; it is only forwarded unchanged to
     * VerifySmsCodeFragment.
     */
    public int typeIndex = 1;
    /**
     * Bound to the main looper so the delayed page switch runs on the UI thread; onDestroyView
     * removes its pending callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 滑动条宽度
     */
    public int sliderWidth;

    /**
     * The "mobile" and "typeIndex" keys must match the keys initData reads, or the fragment falls
     * back to defaults.
     */
    public static LoginCaptchaFragment newInstance(String phone, int typeIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phone);
        bundle.putInt("typeIndex", typeIndex);

        LoginCaptchaFragment fragment = new LoginCaptchaFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        // Order matters: initView assigns captchaView and initData computes sliderWidth, and
        // initListener uses both.
        initView(rootView);
        initData();
        initListener();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.login_com_fragment_login_captcha;
    }

    /**
     * The tracking call and the account save run before the entity is checked, so the mobile is
     * saved even when the captcha turns out to be empty.
     */
    public void onCaptchaLoaded(CaptchaEntity captchaEntity) {
        TrackingReporter.trackVerboseWithSession("PHONE_LOGIN",
                "手机号登录，获取验证码成功", "");
        userRepository.saveAccount(mobile);

        // A null entity, or either image string empty, only resets the view; nothing is drawn and
        // no new request is made here.
        if (null == captchaEntity || TextUtils.isEmpty(captchaEntity.getShadeImage()) || TextUtils.isEmpty(captchaEntity.getCutoutImage())) {
            resetCaptcha();
        } else {
            // Both images arrive as base64 strings; the shade image's size sets the aspect ratio
            // below.
            Bitmap shadeBitmap = BitmapUtils.decodeBase64Bitmap(captchaEntity.getShadeImage());
            Bitmap cutoutBitmap = BitmapUtils.decodeBase64Bitmap(captchaEntity.getCutoutImage());
            // The ratio is width over height in float, e.g. a 350x200 shade gives 1.75, the same
            // default that initListener sets before any image arrives.
            captchaView
                    .setCaptchaSize(sliderWidth, shadeBitmap.getWidth() * 1.0f / shadeBitmap.getHeight())
                    .setCaptchaImages(0, captchaEntity.getPercentY(), cutoutBitmap, shadeBitmap,
                            BitmapFactory.decodeResource(getResources(), R.drawable.icon_baise));
        }
    }

    public void resetCaptcha() {
        captchaView.resetState();
    }

    /**
     * Without arguments nothing is set: mobile stays null, typeIndex 1 and sliderWidth 0. Example:
     * a 1080 px screen at density 3 gives 32 dp = 96 px, so sliderWidth is 984.
     */
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mobile = arguments.getString("mobile", null);
            typeIndex = arguments.getInt("typeIndex");
            sliderWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPxWithContext(ApplicationKt.getContext(), 32.0F);
        }
    }

    public void initListener() {
        // The 1.75 ratio is a placeholder size; onCaptchaLoaded replaces it with the real image
        // ratio.
        captchaView.setCaptchaSize(sliderWidth, 1.75f)
                .setCallBack(new CaptchaView.CaptchaCallback() {
                    @Override
                    public void onSwipe(float percent) {
                        // Every swipe is reported, then the slide position as a percent is sent
                        // for verification with the mobile.
                        EventTracker.INSTANCE.event("B_DriverPlatformContentSwipe", "content_name", "登陆图片验证")
                                .report();

                        presenter.verifyCaptcha(mobile, percent);
                    }

                    @Override
                    public void reload() {
                        // Asks for a fresh captcha for the same mobile.
                        presenter.requestCaptcha(mobile);
                    }
                });
    }

    /**
     * Looks up the toolbar title and captcha view, shows the fixed title and routes the toolbar
     * back button to onBackClick.
     */
    public void initView(View rootView) {
        TextView tvToolTitle = rootView.findViewById(R.id.id_top_title);
        captchaView = rootView.findViewById(R.id.captchaView);
        tvToolTitle.setText("安全验证");
        tvToolTitle.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.id_top_back).setOnClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // A fast repeat click is only tracked; the back press is skipped. Tracking runs on both
        // paths.
        if (AppExtKt.isFastClickWithSensorTrack(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ComponentActivity activity = getActivity();
        // Throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(activity);
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * On success the result stays visible for 1000 ms before the switch; on failure a new captcha
     * is requested at once, so the user retries on a new image.
     */
    public void onSlideVerifyResult(boolean success, String result) {
        captchaView.showResult(success, result);
        if (success) {
            //验证通过后，跳转到验证码页
            handler.postDelayed(() -> switchToVerifyFragment(), 1000);
            //图形验证码验证成功监控
            TrackingReporter.trackVerboseWithSession("PHONE_LOGIN", "滑块验证成功", "");
        } else {
            //更换验证码重新获取
            TrackingReporter.trackInfoWithEvent("PHONE_LOGIN", "滑块验证失败，" + result, "", "Slide_Block_Verity_Failure");
            presenter.requestCaptcha(mobile);
        }
    }

    /**
     * Throws ClassCastException unless the host is T3LoginActivity; the empty string is passed as
     * the second argument of VerifySmsCodeFragment.newInstance.
     */
    private void switchToVerifyFragment() {
        T3LoginActivity activity = (T3LoginActivity) getActivity();
        Objects.requireNonNull(activity);
        activity.switchFragment(VerifySmsCodeFragment.newInstance(mobile, "", typeIndex));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops a pending switchToVerifyFragment so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on every start, including a return from the background, so each start shows a fresh
     * captcha.
     */
    @Override
    public void onStart() {
        super.onStart();

        //重置拖动条
        captchaView.resetDragBar(true);
        presenter.requestCaptcha(mobile);

        // Dragging is turned off right after the request is sent.
        captchaView.disableDrag();
    }
}
