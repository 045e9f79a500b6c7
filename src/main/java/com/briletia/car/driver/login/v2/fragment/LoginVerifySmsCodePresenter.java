/*
 * Handles SMS-code login. requestSmsCode asks for a code and starts the fragment's countdown,
 * while login and loginWithCode send the phone number and code through UserRepository.reqLoginV3.
 * On success the presenter sets the tracking user id, binds the push alias to the uuid and closes
 * the phone-auth login page. It then routes by driverStatus: 0 opens the agreement web page, 11
 * opens the cancel-account result page, and any other value finishes login and checks for
 * agreements still to sign. A failure shows either the account-disabled dialog or a toast after
 * clearing the input.
 */
package com.briletia.car.driver.login.v2.fragment;

import app.common.Logger2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.config.BaseConstants;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.IdentifyCodeResult;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.route.IPushService;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.t3_tracking_report.TrackingReporter;

import toast.ToastUtils;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import login.verify.VerifySmsCodeFragment;

import app.tracking.EventTracker;

import app.login.phone.PhoneAuthManager;

import app.route.RouteNavigator;

import api.ApiUrls;

public class LoginVerifySmsCodePresenter extends BasePresenter<VerifySmsCodeFragment> {
  public String logTag = "LoginVerifySmsCodePresenter";

  public final UserRepository userRepository;

  @Inject
  public LoginVerifySmsCodePresenter(@NotNull VerifySmsCodeFragment view, UserRepository repository) {
    super(view);
    userRepository = repository;
  }
  /**
   * 登陆接口
   */
  public void login(String phone, String smsCode) {
    // A plain login sends encryptType 0 and an empty ticket.
    loginWithCode(phone,smsCode,0,"");
  }
  public void loginWithCode(String phone, String smsCode,int encryptType,String encryptTicket) {

    userRepository.reqLoginV3(phone, smsCode,encryptType,encryptTicket, getTag(), new NetCallback<LoginInfoEntity>() {


      @Override
      public void onSuccess(String requestTag, int responseCode, @Nullable LoginInfoEntity entity, String responseMsg) {
        // A 200 with a null entity, or a detached view, is handled as a failure: the input is
        // cleared and a toast is shown.
        if (getView() != null && responseCode == 200&&entity!=null) {

          EventTracker.INSTANCE.setUserId(entity.uuid);
          TrackingReporter.reportEvent("PHONE_LOGIN","登录成功","", null);
          EventTracker.INSTANCE.trackEvent("B_LoginSuccess");
          // Binds the push alias to the driver's uuid before any routing, for every driverStatus.
          ARouter.getInstance().navigation(IPushService.class).bindAlias(entity.uuid);
          PhoneAuthManager.getInstance().finishLoginPage();

          // Status 0 saves the account, opens the agreement URL and finishes the activity without
          // calling finishLogin.
          if (entity.driverStatus == 0) { //非运营状态
            LogExtKt.log(logTag,"非运营状态");
            saveAccount(entity.mobile);
            ARouter.getInstance().build("/web/common").withString("common_key_url", ApiUrls.getAgreementUrl()).navigation();
            getView().getActivity().finish();
          } else if (entity.driverStatus == 11) { //注销
            LogExtKt.log(logTag,"账号注销状态");
            RouteNavigator.navigate("cancelAccountResultPage");
            getView().getActivity().finish();
          } else { //正常登陆
            LogExtKt.log(logTag,"运营状态");
            Logger2.debug(GsonUtils.toJson(entity));
            saveAccount(entity.mobile);
            getView().finishLogin();
            // Runs after finishLogin, so the agreement prompt can open after the login screen has
            // finished.
            queryAgreements();
          }


        } else {
          onError(requestTag, responseCode, responseMsg);
        }
      }

      @Override
      public void onError(String requestTag, int responseCode, @Nullable String responseMsg) {
        // A blocked response with an empty message shows nothing to the user but is still reported
        // below.
        if (responseCode == BaseConstants.BLOCK_STATUS_CODE) {
          if (getView() != null && !TextUtils.isEmpty(responseMsg)) {
            getView().showAccountDisabledDialog(responseMsg);
          }
        }else{
          if(getView()!=null){
            getView().clearInput();
            ToastUtils.showToast(responseMsg);
          }

        }
        // Every failure is reported here, blocked accounts included, with the server message added
        // to the text.
        TrackingReporter.reportError("PHONE_LOGIN","验证码登录失败，"+responseMsg,"","Input_Verity_Num_Failure");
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
   * 发送验证码
   * @param phone
   */
  public void requestSmsCode(String phone) {
    userRepository.reqSmsCode(phone, getTag(), new NetCallback<IdentifyCodeResult>() {
      @Override
      public void onSuccess(String requestTag, int responseCode, @org.jetbrains.annotations.Nullable IdentifyCodeResult result, String responseMsg) {
        if (getView() != null && responseCode == 200) {
          // The countdown starts on both paths: null means success, and on failure the server
          // message is passed in.
          getView().startCountDown(null);
        } else {
          onError(requestTag, responseCode, responseMsg);
        }
      }

      @Override
      public void onError(String requestTag, int responseCode, @org.jetbrains.annotations.Nullable String responseMsg) {
        if (getView() != null) {
          getView().startCountDown(responseMsg);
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
  public void saveAccount(String account){
    userRepository.saveAccount(account);
  }

  @Override
  public void onDestroy(@NotNull LifecycleOwner owner) {
    // Hides the loading indicator before base teardown, in case a request is still running when
    // the view goes away.
    if (getView() != null) {
      getView().hideLoading();
    }
    super.onDestroy(owner);
  }

  public void queryAgreements() {
    userRepository.queryNeedSignAgreements(getTag(), new NetCallback<DiverAgreementEntity>() {



      @Override
      public void onSuccess(String requestTag, int responseCode, @Nullable DiverAgreementEntity entity, String responseMsg) {
        // The user agreement opens only for a 200 response with a non-empty agreement list; every
        // other case goes to onError, which does nothing.
        if (getView() != null && responseCode == 200 && entity != null && entity.getDetail() != null && entity.getDetail().getAgreements() != null && entity.getDetail().getAgreements().size() > 0) {
          getView().openUserAgreement();
        }else{
          onError(requestTag, responseCode, responseMsg);
        }
      }

      @Override
      public void onError(String requestTag, int responseCode, @Nullable String responseMsg) {

      }
    });
  }
}
