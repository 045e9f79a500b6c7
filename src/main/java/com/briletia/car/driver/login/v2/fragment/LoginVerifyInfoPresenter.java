/*
 * Checks whether a phone number is already registered and tells VerifyInfoFragment which step
 * comes next; it also exposes the stored driver entity. checkPhone clears the stored user data,
 * adds the common request headers to the shared NetProvider, then asks UserRepository, showing the
 * loading indicator on start and hiding it on completion.
 */
package com.briletia.car.driver.login.v2.fragment;

import app.common.Logger2;
import app.common.NetworkErrorHandler;

import com.melberen.network.NetProvider;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import login.verify.VerifyInfoFragment;

public class LoginVerifyInfoPresenter extends BasePresenter<VerifyInfoFragment> {
  public UserRepository userRepository;

  @Inject
  public LoginVerifyInfoPresenter(@NotNull VerifyInfoFragment fragment, UserRepository repository) {
    super(fragment);
    this.userRepository = repository;
  }

  public void checkPhone(String phone) {
    Logger2.debugTagged("wdf", "checkPhone.." + phone);
    userRepository.clearAllUserData();
    // The headers go into the shared NetProvider instance, not into this request alone, so they
    // stay there for later requests too.
    NetProvider.Companion.getInstance().putAllParams(RequestUtil.getCommonHead());
    userRepository.checkPhone(phone, getTag(), new NetCallback<Boolean>() {
      @Override
      public void onError(String requestTag, int responseCode, @Nullable String responseMsg) {
        // Server and network errors are all handed to NetworkErrorHandler, which receives the code
        // and message.
        NetworkErrorHandler.handleErrorCode(responseCode, responseMsg);
      }

      @Override
      public void onSuccess(String requestTag, int responseCode, @Nullable Boolean isRegister, String responseMsg) {
        // A 200 with a null registration flag is treated as an error, not as "not registered".
        if (getView() != null && responseCode == 200 && isRegister != null) {
          getView().switchToNextStep(isRegister);
        } else {
          onError(requestTag, responseCode, responseMsg);
        }
      }

      @Override
      public void onStart(String requestTag) {
        super.onStart(requestTag);
        if (getView() != null) {
          getView().showLoading(false);
        }
      }

      @Override
      public void onComplete(String requestTag) {
        super.onComplete(requestTag);
        if (getView() != null) {
          getView().hideLoading();
        }
      }
    });

  }


  /**
   * Reads straight from the repository on each call, with nothing cached here.
   */
  public DriverEntity getDriverEntity() {
    return userRepository.getDriverEntity();
  }
}
