/*
 * Checks whether a phone number is registered and moves LoginVerifyMobileFragment to the next
 * page, passing the number along. Before the request it clears the stored user data and adds the
 * common headers to the shared NetProvider. It shows the loading indicator when the request starts
 * and hides it when the request completes.
 */
package com.briletia.car.driver.login.v2.fragment;

import app.common.Logger2;
import app.common.NetworkErrorHandler;

import com.melberen.network.NetProvider;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import login.verify.LoginVerifyMobileFragment;

public class LoginVerifyMobilePresenter extends BasePresenter<LoginVerifyMobileFragment> {
  public UserRepository userRepository;

  @Inject
  public LoginVerifyMobilePresenter(@NotNull LoginVerifyMobileFragment fragment, UserRepository repository) {
    super(fragment);
    this.userRepository = repository;
  }
  public void checkPhone(String phone) {
    // Writes the raw phone number to the debug log.
    Logger2.debugTagged("wdf","checkPhone.."+phone);
    userRepository.clearAllUserData();
    NetProvider.Companion.getInstance().putAllParams(RequestUtil.getCommonHead());



    userRepository.checkPhone(phone, getTag(), new NetCallback<Boolean>() {
      @Override
      public void onError(String requestTag, int responseCode, @Nullable String responseMsg) {
        // Error codes and messages, including 200 responses that fail the check below, go to
        // NetworkErrorHandler.
        NetworkErrorHandler.handleErrorCode(responseCode,responseMsg);
      }
      @Override
      public void onSuccess(String requestTag, int responseCode, @Nullable Boolean isRegister, String responseMsg) {
        // All three conditions must hold; a null flag or a detached view goes to onError.
        if (getView() != null && responseCode == 200&& isRegister!=null) {
          // The number is forwarded so the next page can use it without asking again.
          getView().switchToNextPage(isRegister,phone);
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
}
