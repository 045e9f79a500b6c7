/*
 * Runs the slide-captcha step of phone login. requestCaptcha fetches a slide image captcha for a
 * mobile number, and verifyCaptcha sends back the slide position to be checked. Both calls go to
 * the same API base with scene "login" and platform "driver-app", and are tagged with the
 * presenter tag. Results reach the LoginCaptchaFragment only while getView() is non-null.
 * requestCaptcha wipes the stored user data before it asks for a captcha.
 */
package com.briletia.car.driver.login.v2.fragment;

import androidx.annotation.Nullable;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.IdentifyCodeResult;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.t3_tracking_report.TrackingReporter;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import login.verify.LoginCaptchaFragment;
import api.ApiUrls;

public class LoginCaptchaPresenter extends BasePresenter<LoginCaptchaFragment> {
  public static final String TAG = "LoginCaptchaPresenter";

  public final UserRepository userRepository;

  @Inject
  public LoginCaptchaPresenter(@NotNull LoginCaptchaFragment view, UserRepository repository) {
    super(view);
    userRepository = repository;
  }

  public void requestCaptcha(String mobile) {
    // Clears all stored user data before the fetch, so the login flow starts with no stored user.
    userRepository.clearAllUserData();
    ModelNetMap netMap = new ModelNetMap(ApiUrls.getBaseUrl() + "api/common/v4/getImageCaptcha", getTag());
    netMap.put("captchaType", "slide");
    netMap.put("mobile", mobile);
    netMap.put("platform", "driver-app");
    netMap.put("scene", "login");
    NetProvider.Companion.getInstance().enqueueMap(netMap, new RequestCallback<CaptchaEntity>() {
      @Override
      public void onStart(@NotNull String requestedTag) {
      }

      @Override
      public void onComplete(@NotNull String requestedTag) {
      }

      @Override
      public void onSuccess(String requestedTag, int responseCode, @Nullable CaptchaEntity entity, String responseMsg) {
        // A response that is not 200 is sent to onError, so it resets the captcha and is reported
        // just like a network failure.
        if (getView() != null && responseCode == 200) {
          getView().onCaptchaLoaded(entity);
        } else {
          onError(requestedTag, responseCode, responseMsg);
        }
      }

      @Override
      public void onError(@NotNull String requestedTag, int responseCode, @NotNull String responseMsg) {
        if (getView() != null) {
          getView().resetCaptcha();
        }
        // Reported even when the view is gone, with the server message added to the text.
        TrackingReporter.reportError("PHONE_LOGIN", "手机号登录，获取验证码失败，" + responseMsg, "", "Phone_Login_Failure");
      }
    });
  }

  public void verifyCaptcha(String mobile, float percent) {
    ModelNetMap netMap = new ModelNetMap(ApiUrls.getBaseUrl() + "api/common/v4/only/verifyImageCaptcha", getTag());
    netMap.put("captchaType", "slide");
    netMap.put("mobile", mobile);
    // The slide position goes up as percentX exactly as the caller passes it.
    netMap.put("percentX", percent);
    netMap.put("platform", "driver-app");
    netMap.put("scene", "login");
    NetProvider.Companion.getInstance().enqueueMap(netMap, new RequestCallback<IdentifyCodeResult>() {
      @Override
      public void onStart(String requestedTag) {
      }

      @Override
      public void onComplete(String requestedTag) {
      }

      @Override
      public void onSuccess(String requestedTag, int code, IdentifyCodeResult entity, String msg) {
        // Any code other than 200, or a detached view, falls through to onError, which reports
        // false with the server message.
        if (getView() != null && code == 200) {
          getView().onSlideVerifyResult(true, null);
        } else {
          onError(requestedTag, code, msg);
        }
      }

      @Override
      public void onError(String requestedTag, int responseCode, String responseMsg) {
        // With no view nothing happens, and unlike requestCaptcha this failure is not reported to
        // tracking.
        if (getView() == null) {
          return;
        }
        getView().onSlideVerifyResult(false, responseMsg);
      }
    });
  }
}
