/*
 * Runs Alipay authorization off the calling thread and delivers the outcome back through a
 * Handler. init creates the single instance and its handler, so it must run before getInstance
 * returns anything, and on a thread with a Looper, where results are then handled. pay keeps the
 * web request in pendingResponse, authorizes with the url from its body, and completes that
 * request's callback with the result. bindAlipay authorizes with a ready auth string and reports
 * the outcome as a BindAlipayEvent on EventBus instead. Both jobs run through ThreadPoolUtil and
 * return to the handler as messages tagged with the codes below.
 */
package com.briletia.lib.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.t3.webview.WebResponse;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.AuthResult;
import com.briletia.lib.data.entity.PayResult;
import com.briletia.lib.data.event.BindAlipayEvent;
import com.briletia.lib.data.event.PayEvent;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ThreadPoolUtil;
import com.briletia.lib.utils.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {
    private static final String LOG_TAG = "TimHelper";
    /**
     * Message codes read by MyAliPayHandler to pick how msg.obj is parsed and where the outcome
     * goes.
     */
    private static final int MSG_PAY = 1;
    private static final int MSG_CHECK_RESULT = 2;
    private static final int MSG_BIND_AUTH = 3;
    private static final int MSG_AUTH = 4;
    public Context context;
    private Handler handler;
    /**
     * Set by pay and read by the handler on MSG_AUTH; a second pay before the first finishes
     * replaces it, so both results complete the later request's callback.
     */
    private WebResponse pendingResponse;
    /**
     * Volatile so that the double-checked locking in init publishes a fully built instance to
     * other threads.
     */
    private static volatile PayHelper instance = null;
    public static String wxAppId = AppConfig.WX_APPID;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this
     * constructor needs a thread that has one.
     */
    private PayHelper(Context context) {
        this.context = context;
        handler = new MyAliPayHandler();
    }

    /**
     * Static accessor that lets the static nested handler, which has no outer instance, reach the
     * pending request.
     */
    public static WebResponse getResponse(PayHelper payHelper) {

        return payHelper.pendingResponse;
    }

    public static PayHelper getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls, even with another Context, are
     * ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (PayHelper.class) {
                if (instance == null) {
                    instance = new PayHelper(context);
                }
            }
        }
    }


    private void requestAlipayAuth(Activity activity, WebResponse response) {
        AuthTask authTask = new AuthTask(activity);
        // If the body is not JSON or lacks "url", the exception is only printed and authV2 still
        // runs with the empty url.
        String url = "";
        try {
            JSONObject orderJsonObject = new JSONObject(response.getWebBody().toString());
            url = orderJsonObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result map is wrapped in a message so that it is handled on the handler's thread
        // instead of this pool thread.
        Map<String, String> result = authTask.authV2(url, true);
        Message msg = new Message();
        msg.what = MSG_AUTH;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Same flow as requestAlipayAuth, but the auth string is used directly and the result is
     * tagged MSG_BIND_AUTH, so it ends in an EventBus event instead of the web callback.
     */
    private void authWithInfo(Activity activity, String authInfo) {

        AuthTask authTask = new AuthTask(activity);


        // 调用授权接口，获取授权结果

        Map<String, String> result = authTask.authV2(authInfo, true);

        Message msg = new Message();
        msg.what = MSG_BIND_AUTH;
        msg.obj = result;
        handler.sendMessage(msg);

    }


    public void pay(final Activity activity, final WebResponse response) {
        // A null response or body returns without calling the callback or touching
        // pendingResponse.
        if (response == null) {
            return;
        }
        if (response.getWebBody() == null) {
            return;
        }
        // Stored before the job is queued so that the request is in place when the handler's
        // result arrives.
        pendingResponse = response;

        Runnable payRunnable = () -> requestAlipayAuth(activity, response);

        // 异步调用
        ThreadPoolUtil.getInstance().execute(payRunnable);
    }

    public void bindAlipay(Activity activity, String authInfo) {
        Runnable payRunnable = () -> authWithInfo(activity, authInfo);

        // 异步调用
        ThreadPoolUtil.getInstance().execute(payRunnable);
    }


    /**
     * Static, so it holds no reference to a PayHelper and reaches its state through the static
     * instance.
     */
    public static class MyAliPayHandler extends Handler {
        private MyAliPayHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY: {
                    // This branch expects msg.obj to be a String, which PayResult parses for the
                    // status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        //支付成功
                        EventBus.getDefault().post(new PayEvent(PayEvent.PAY_SUCCESS));
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        // 支付结果确认中
                        ToastUtil.showShort("支付结果确认中");
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        // 用户取消
                        EventBus.getDefault().post(new PayEvent(PayEvent.PAY_CANCEL));

                    } else {
                        //支付失败
                        EventBus.getDefault().post(new PayEvent(PayEvent.PAY_FAIL));
                    }
                    break;
                }
                case MSG_CHECK_RESULT: {
                    ToastUtil.showShort("检查结果为：" + msg.obj);
                    break;
                }
                case MSG_BIND_AUTH:
                    // Unchecked cast; msg.obj is the map that authWithInfo got from authV2.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    TLogExtKt.debugLog("TimHelper", authResult.toString());

                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShort("授权成功");
                        // Success carries the auth code; the failure event below carries none and
                        // is posted for both cancel and other failures.
                        EventBus.getDefault().post(new BindAlipayEvent(BindAlipayEvent.AUTHORIZATION_SUCCESS, authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户取消
                            ToastUtil.showShort("操作已经取消");
                        } else {
                            ToastUtil.showShort("授权失败");
                        }
                        EventBus.getDefault().post(new BindAlipayEvent(BindAlipayEvent.AUTHORIZATION_FAIL));
                    }

                    break;
                case MSG_AUTH:
                    AuthResult authInfoResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String authResultStatus = authInfoResult.getResultStatus();
                    TLogExtKt.debugLog("TimHelper", "authResult :" + authInfoResult.toString());

                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(authResultStatus, "9000") && TextUtils.equals(authInfoResult.getResultCode(), "200")) {
                        ToastUtil.showShort("授权成功");
                        // The web callback gets {"authCode": code} on success and an empty object
                        // on failure, so the page tells the two apart by whether authCode is
                        // present.
                        JSONObject result = new JSONObject();
                        try {
                            result.put("authCode", authInfoResult.getAuthCode());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // getResponse is null when pay was never called, in which case the result
                        // is dropped after the toast.
                        if (PayHelper.getResponse(instance) != null) {
                            PayHelper.getResponse(instance).getCallback().complete(result);
                        }
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.equals(authResultStatus, "6001")) {
                            // 用户取消
                            ToastUtil.showShort("操作已经取消");
                        } else {
                            ToastUtil.showShort("授权失败");
                        }
                        if (PayHelper.getResponse(instance) != null) {
                            PayHelper.getResponse(instance).getCallback().complete(new JSONObject());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
