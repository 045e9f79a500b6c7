/*
 * Turns request and network failures into toasts, dialogs or logout for the whole app.
 * dispatchException unwraps the throwable to its root cause. Request error codes tied to the
 * account either log the user out and open login through the ARouter login service, or show a
 * dialog that does so on confirm. Other codes and network exceptions fall back to toasts. The two
 * dialogs are held in static fields so a new one replaces the one already showing. The boolean
 * result tells the caller whether the error was handled.
 */
package com.briletia.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.common.dialog.ConfirmDialog;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.RequestErrorException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * 网络错误信息处理
 */
public class ExceptionUtil {
    private static final String TAG = "ExceptionUtil";
    /**
     * One confirm dialog at a time across the app; showConfirmDialog dismisses the old one before
     * replacing it.
     */
    private static ConfirmDialog confirmDialog;

    // 静默规则为弱化，请求错误时，不向用户展示错误信息
    private static final int SILENT_ERROR_CODE = 777777;

    /**
     * Set while the forced-exit dialog exists; its confirm listener and showForceExitDialog both
     * reset it to null.
     */
    private static CounterBaseDialog counterDialog = null;

    /**
     * 注销用户并且跳转到登录页
     */
    private static void logoutToLogin(UserRepository userRepository) {
        // Local logout happens before navigation, so the login screen starts with the user already
        // logged out.
        userRepository.logout();
        ARouter.getInstance()
                .navigation(ILoginRouterService.class)
                .login();
    }

    /**
     * 只注销用户，不处理页面跳转
     */
    private static void logoutUser(UserRepository userRepository) {
        userRepository.logout();
    }

    private static void showConfirmDialog(Activity context, String backendMsg, UserRepository userRepository) {
        if (context == null) {
            return;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(context, backendMsg, null, "确定");
        // Only the confirm button triggers logout; dismissing the dialog another way keeps the
        // session.
        confirmDialog.setConfirmClickListener(dialog -> {
            dialog.dismiss();
            logoutToLogin(userRepository);
        });
        confirmDialog.show();
    }


    /**
     * 显示司机账号被顶弹框
     */
    private static void showForceExitDialog(Activity context, UserRepository userRepository) {
        // A null context or a non-FragmentActivity returns here before the token is cleared.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        if (counterDialog != null) {
            counterDialog.dismiss();
            counterDialog = null;
        }
        //先清token
        userRepository.saveToken("");
        // The dialog cannot be cancelled, so confirming it is the way it closes; confirming clears
        // the static reference, then logs out and opens login.
        counterDialog = new CounterBaseDialog.Builder((FragmentActivity)context)
                .setTitle(ResUtils.getString(R.string.force_exit_dialog_title))
                .setContent(ResUtils.getString(R.string.force_exit_dialog_content))
                .setCancelable(false)
                .setConfirmText(ResUtils.getString(R.string.force_exit_dialog_left_btn))
                .setConfirmListener(() -> {
                    counterDialog.dismiss();
                    counterDialog = null;
                    logoutToLogin(userRepository);
                }).build();
    }

    /**
     * 通用错误信息提示
     */
    public static void showErrorMessage(int errCode, String errMessage) {
        // 以下状态码提示统一的网络错误文案
        if (errCode == -1001 || errCode == -1000) {
            // These two codes get the shared network-error text instead of errMessage.
            ToastUtil.showShortByResId(R.string.network_error);
            return;
        }
        // 以下状态码不做提示
        if (errCode == -1004 || errCode == -1003 || errCode == -1002 || errCode == 401) {
            // These codes show nothing at all.
            return;
        }
        // 以下状态码直接提示错误信息
        if (errCode == 500 || errCode == 4017) {
            // Shows the same toast as the fallthrough below; any other code shows errMessage
            // unchanged.
            ToastUtil.showShort(errMessage);
            return;
        }
        ToastUtil.showShort(errMessage);
    }

    /**
     * 使用全局的UserRepository处理异常
     *
     * @return true表示已处理，false表示未识别的异常，需要由上层处理
     */
    public static boolean handleException(Throwable throwable, Context context) {
        // Uses the app-wide repository from the application component, so account codes are always
        // acted on.
        UserRepository userRepository = BaseApp.getInstance().getAppComponent().userRepository();
        return dispatchException(throwable, userRepository, context);
    }

    /**
     * 使用给定的UserRepository处理异常，同 dispatchException
     */
    public static boolean handleException(Throwable throwable, UserRepository userRepository, Context context) {
        return dispatchException(throwable, userRepository, context);
    }

    /**
     * 本方法只会控制到全局统一错误提示
     * @return true表示已处理，false表示未识别的异常，需要由上层处理
     */
    public static boolean dispatchException(Throwable throwable, UserRepository userRepository, Context context) {
        // A non-Activity context leaves activity null, so the 10012, 10019 and 4018 dialogs are
        // skipped, yet those codes still return true.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        // Follows getCause to the deepest throwable, so a RequestErrorException wrapped in other
        // exceptions is still recognised.
        Throwable nextThrowable = throwable;
        while (nextThrowable.getCause() != null) {
            nextThrowable = nextThrowable.getCause();
        }

        //处理nextThrowable
        if (nextThrowable instanceof RequestErrorException) {
            int code = ((RequestErrorException) nextThrowable).getErrCode();
            TLogExtKt.logInfo(TAG, "error code: " + code + "    error msg: " + nextThrowable.getMessage());

            //需要退出并跳转到登录页面
            if (code == 10011 && userRepository != null) {
                ToastUtil.showShort(nextThrowable.getMessage());
                logoutToLogin(userRepository);
                return true;
            }

            if (code == 4012 && userRepository != null) {
                ToastUtil.showShort(nextThrowable.getMessage());
                logoutToLogin(userRepository);
                return true;
            }

            //4018 司机账号被顶
            if (code == 4018 && userRepository != null) {
                showForceExitDialog(activity, userRepository);
                return true;
            }

            // 只注销用户，不提示toast
            if (4117 == code && userRepository != null) {
                // Logs out without navigating or showing a toast.
                logoutUser(userRepository);
                return true;
            }

            if (code == 10010 && userRepository != null) {
                ToastUtil.showShort(nextThrowable.getMessage());
                logoutToLogin(userRepository);
                return true;
            }

            //10012、10019 弹框提示后跳转到登录页
            if (code == 10012 && userRepository != null) {
                showConfirmDialog(activity, nextThrowable.getMessage(), userRepository);
                return true;
            }
            if (code == 10019 && userRepository != null) {
                showConfirmDialog(activity, nextThrowable.getMessage(), userRepository);
                return true;
            }
            //弱化规则，不提示
            if (code == SILENT_ERROR_CODE) {
                // The silent code is consumed with no message.
                return true;
            }
        } else {
            // This branch checks the original throwable, not the root cause, for the timeout
            // message and the network types.
            if ("timeout".equals(throwable.getMessage())) {
                ToastUtil.showShortByResId(R.string.network_timeout);
                return true;
            }

            if (throwable instanceof SocketTimeoutException
                    || throwable instanceof ConnectException
                    || throwable instanceof UnknownHostException
                    || throwable instanceof NoRouteToHostException
                    || throwable instanceof SocketException
                    || throwable instanceof HttpException) {
                ToastUtil.showShortByResId(R.string.network_error);
                return true;
            }
            // An unknown throwable still shows the network-error toast, but returns false so the
            // caller may handle it too.
            ToastUtil.showShortByResId(R.string.network_error);
            return false;
        }

        // 以下状态码类型默认由全局错误统一提示
        if (nextThrowable instanceof RequestErrorException) {
            // Only request errors reach this point, because the else branch returns on every path.
            RequestErrorException requestErrorException = (RequestErrorException) nextThrowable;
            // -1004 is silent, and -1003 and -1002 are only logged. Any other code shows its
            // message when it is non-empty, and all return true. Example: code 500 with message
            // "x" shows "x" and returns true.
            if (requestErrorException.getErrCode() == -1004) {
                return true;
            }
            if (requestErrorException.getErrCode() == -1003 || requestErrorException.getErrCode() == -1002) {
                TLogExtKt.logError(TAG, nextThrowable.getMessage());
                return true;
            }
            if (!TextUtils.isEmpty(nextThrowable.getMessage())) {
                ToastUtil.showShort(nextThrowable.getMessage());
            }
            return true;
        }
        return true;
    }
}
