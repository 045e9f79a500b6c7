/*
 * Acts as the app's login route service: it caches the access token, wipes it when the token
 * fails, and chooses between phone-number login and one-key login. tryLoginNavigation clears the
 * saved tokens first, which also sends a "logoutSuccess" event. It then does nothing if a login
 * screen is already on top, and otherwise posts the choice of login page to the main thread.
 * saveTokens is the one place that writes both the cached token field and the persisted access and
 * refresh tokens, and a non-empty token resolves any pending login callback. init must run before
 * getToken or saveTokens, because both pass tokenHelper, which is null until then, to
 * RetrofitRequestTool.
 */
package com.briletia.car.driver.login.v2;

import app.common.PreferenceCache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.base.service.ILoginService;
import com.briletia.car.driver.login.dialog.OnlineDriverDialogFragment;
import com.briletia.lib.common.dialog.DriverUpdateDialog;
import com.briletia.lib.data.entity.OnlineDriverEntity;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.melberen.common.utils.AppManager;
import com.melberen.common.utils.LogExtKt;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.route.ILoginRouterService;

import java.lang.ref.WeakReference;

import kotlin.Pair;

import app.api.BaseApplication;
import app.common.Logger2;
import app.login.phone.PhoneAuthManager;
import app.dialog.DialogSender;
import helper.LoginHelper;
import helper.ResultCallback;

/**
 * 描述 :ARouter 的实现类，其中包含登陆相关功能
 */
@Route(path = "/login/service")
public class LoginRouterServiceImpl implements ILoginRouterService, ILoginService {
  public static final int DEFAULT_FLAG = 1;
  public PreferenceCache tokenHelper = null;

  /**
   * In-memory copy of the access token: getToken fills it lazily from storage, and saveTokens
   * overwrites it.
   */
  public String token;

  /**
   * Set by loginWithCallback; logout runs it once and then drops it.
   */
  public Runnable pendingCallback;

  /**
   * Bound to the main looper, so handleLoginResult runs on the UI thread whichever thread calls
   * tryLoginNavigation.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Looks up whatever ARouter has registered for ILoginRouterService and casts it, which works
   * only while this class is the one routed at "/login/service".
   */
  public static LoginRouterServiceImpl getInstance() {
    return (LoginRouterServiceImpl) ARouter.getInstance().navigation(ILoginRouterService.class);
  }

  /**
   * token 过期：清空登录态，带上保存的账号去登录
   */
  public void onTokenError() {
    // The saved account is passed as the phone; if it is empty, one-key login may be chosen
    // instead of the phone login page.
    String account = BaseApplication.getBaseApp().getAppComponent().getUserRepository().getAccount();
    tryLoginNavigation(BaseApplication.getAppInstance(), account);
  }


  @Override
  public void logout() {

    LogExtKt.log("Login", "登陆成功");

    ARouter.getInstance()
        .build("/home/index")
        .withBoolean("fromLogin", true)
        .navigation();

    // 执行并清空回调
    if (pendingCallback != null) {
      pendingCallback.run();
      // Cleared after running, so a second call does not run the same callback again.
      pendingCallback = null;
    }
  }

  @Override
  public boolean isLoggedIn() {
    // Counts as logged in whenever a token is cached or can be read back from storage.
    return !TextUtils.isEmpty(getToken());
  }

  /**
   * @return token
   */
  @Override
  public String getToken() {
    // After saveTokens("", "") the field is empty, so each later call reads storage again until a
    // real token is saved.
    if (TextUtils.isEmpty(token)) {
      token = RetrofitRequestTool.getToken(tokenHelper);
    }
    return token;
  }

  @Override
  public void init(Context context) {
    tokenHelper = new PreferenceCache(context);
  }

  /**
   * 待处理的登录回调
   */
  public Pair<WeakReference<Context>, ResultCallback<Boolean>> pendingLoginCallback = null;

  @Override
  public boolean login() {
    return LoginHelper.login(this);
  }

  @Override
  public boolean loginIfNeeded(Activity activity) {
    return LoginHelper.loginFromActivity(this, activity);
  }

  /**
   * 非强制且存在待处理回调时回调 true，否则清空待处理回调
   *
   * @param force 是否强制清空
   */
  public void resolvePendingCallback(boolean force) {
    // A forced call, or one with nothing pending, just drops the entry; otherwise the callback
    // gets true and the entry is left in place.
    if (force || pendingLoginCallback == null) {
      pendingLoginCallback = null;
      return;
    }

    // The context is held weakly; if it has been collected, the callback is skipped.
    Context context = pendingLoginCallback.getFirst().get();
    ResultCallback<Boolean> resultCallback = pendingLoginCallback.getSecond();

    if (context != null && resultCallback != null) {
      resultCallback.callback(true);
    }
  }

  private void handleLoginResult(boolean hasPhone, Context context, String phone) {
    // Example: phone "" while one-key login is available goes to openOneKeyLogin; a non-empty
    // phone, or one-key being unavailable, opens phone login with that number.
    if (hasPhone || !PhoneAuthManager.getInstance().isOneKeyAvailable()) {
      onLoginComplete(context, phone);
    } else {
      openOneKeyLogin(context);
    }
  }

  public final boolean tryLoginNavigation(Context context, String phone) {
    // Tokens are wiped and the logout event is sent even when the method then returns false
    // because a login screen is showing.
    saveTokens("", "");

    boolean hasPhone = phone != null && !phone.isEmpty();
    Activity topActivity = AppManager.INSTANCE.getTopActivity();

    // Stops a second login page from opening on top of one of the three login screens.
    if (topActivity instanceof OneKeyLoginActivity
        || topActivity instanceof T3LoginActivity
        || topActivity instanceof GenLoginAuthActivity) {
      Logger2.infoTagged("PhoneAuthManager", "当前处于登录页，不处理");
      return false;
    }

    // Returns true before the page actually opens, since the choice runs later on the main looper.
    mainHandler.post(() -> handleLoginResult(hasPhone, context, phone));

    return true;
  }

  public final void onLoginComplete(Context context, String phone) {
    PhoneAuthManager.getInstance().openPhoneLogin(phone);
    // Only an Activity context is handed to closeAfterDelay.
    if (context instanceof Activity) {
      PhoneAuthManager.getInstance().closeAfterDelay((Activity) context);
    }
  }

  public final void openOneKeyLogin(Context context) {
    // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so that case
    // builds its own intent for OneKeyLoginActivity.
    if (context instanceof Activity) {
      PhoneAuthManager.getInstance().startOneKeyLogin((Activity) context, true);
    } else {
      Intent intent = new Intent(context, OneKeyLoginActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ContextCompat.startActivity(context, intent, null);
    }
  }


  /**
   * 保存Token，为空时清空并发送退出事件
   */
  public void saveTokens(String accessToken, String refreshToken) {
    if (accessToken == null || accessToken.isEmpty()) {
      // A null or empty access token counts as logout: the refresh token is also forced to ""
      // before both are saved.
      this.token = refreshToken = "";
      DialogSender.send("logoutSuccess", null);
    } else {
      this.token = accessToken;
      resolvePendingCallback(false);
    }

    // Both branches persist, so storage always matches the cached field afterwards.
    RetrofitRequestTool.saveToken(tokenHelper, this.token);
    RetrofitRequestTool.saveRefreshToken(tokenHelper, refreshToken);
  }

  @Override
  public boolean loginWithCallback(Context context, String phone, Runnable callback) {
    // Stored before navigation so that a later logout runs it.
    this.pendingCallback = callback;
    return tryLoginNavigation(context, phone);
  }

  @Override
  public void gotoLogin(WeakReference<Activity> activity) {
    // activity.get() may return null if the activity has been collected; it is passed on
    // unchanged.
    loginIfNeeded(activity.get());
  }

  @Override
  public void toLogin() {
    login();
  }

  @Override
  public void exitToLogin() {
    login();
  }

  @Override
  public void onLogoutSuccess() {
    login();
  }

  @Override
  public void showOnlineDriver(FragmentActivity activity, OnlineDriverEntity entity) {
    OnlineDriverDialogFragment.Companion.show(activity, entity);
  }

  @Override
  public void showDriverUpdateDialog() {
    new DriverUpdateDialog(AppManager.INSTANCE.getTopActivity()).show();
  }

}
