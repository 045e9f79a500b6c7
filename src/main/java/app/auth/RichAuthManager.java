/*
 * Runs a phone-number authentication flow through one lazily created shared instance. init stores
 * the context and app id, creates the helper and request queue, and starts initSdk, which posts a
 * signed initialize request and records the outcome in initStatus, initBean and operatorInfo.
 * requestAuth and preLogin read that state, map the network's operator code into operatorType, and
 * hand off to authHelper.adapter. The adapter reports back through the AuthActionListener methods,
 * which update preLoggedIn and initStatus and forward results to the stored tokenCallback,
 * resultCallback or listener. init has to run first, because initSdk and getRequestQueue read the
 * stored context and app id.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import callback.AuthActionListener;
import callback.AuthCallback;
import callback.FailureCallback;
import callback.InitCallback;
import callback.InitResultCallback;
import callback.LoginCallback;
import callback.VerifyCallback;

import core.DebugConfig;
import core.MobileVerifyCallback;
import core.RequestQueue;
import core.RetryPolicy;
import core.TokenResponseHandler;
import core.VerifyRequestCallback;

import util.DeviceInfoUtil;
import util.ErrorBuilder;
import util.LogUtil;
import util.SdkSetup;
import util.SignUtil;
import util.TimeUtil;

import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import rich.AuthCallbackWrapper;
import rich.AuthClient;
import rich.AuthSdkManager;
import rich.ContextHolder;
import rich.ErrorMessageListener;
import rich.HttpRequest;
import rich.InitBean;
import rich.InitErrorHandler;
import rich.InitRequestContext;
import rich.InitResponseHandler;
import rich.JsonPostRequest;
import rich.JsonResponseListener;
import rich.SpUtils;
import rich.TokenFetcher;

/**
 * RichAuth SDK manager - singleton for auth-related operations.
 */
public class RichAuthManager implements AuthActionListener {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile RichAuthManager instance;
    public Context context;
    public String appId;
    public String operatorType;
    public AuthCallbackWrapper authHelper;
    public RequestQueue operatorHelper;
    public PreLoginCallback preLoginCallback;
    public String mobile;
    public FailureCallback resultCallback;
    public AuthCallback tokenCallback;
    /**
     * Initialization state: -2 until initSdk reports, -1 after a failed init, 0 after a successful
     * init or when the operator code is "0", and 2 once an operator is recognised;
     * onPreLoginSuccess overwrites it with the type it receives.
     */
    public int initStatus = -2;
    public InitBean initBean;
    public String initErrorMsg;
    public LoginCallback listener;
    /**
     * Controls whether onPreLoginFailure forwards to tokenCallback; requestAuth sets it back to
     * true before each pre-login.
     */
    public boolean loginEnabled = true;
    public boolean preLoggedIn = false;
    /**
     * The three timestamps below drop repeated calls: requestAuth and preLogin ignore a call
     * within 1500 ms of the last accepted one, and login within 2000 ms.
     */
    public long lastAuthTime = 0;
    public long lastLoginTime = 0;
    public long lastPreLoginTime = 0;
    /**
     * Stops a second initSdk from sending a request while one is in flight; both result callbacks
     * clear it again.
     */
    public volatile boolean initializing = false;

    /**
     * The initBean.info entry whose serviceType is 2; if several match, the last one in the list
     * wins.
     */
    public InitBean.AppInfo operatorInfo;

    /**
     * Returns the value it stored, so the assignment can be used inside an expression.
     */
    public static boolean setInitializing(RichAuthManager manager, boolean initializing) {
        manager.initializing = initializing;
        return initializing;
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static RichAuthManager getInstance() {
        if (instance == null) {
            synchronized (RichAuthManager.class) {
                if (instance == null) {
                    instance = new RichAuthManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPageShown() {
        // The null check is needed because releaseLoginPage sets listener to null after the login
        // page is dismissed.
        if (listener != null) {
            listener.onPageShown();
        }
    }

    @Override
    public void onLoginClick(Context context, JSONObject jsonObject) {
        listener.onLoginClick(context, jsonObject);
    }

    @Override
    public void onCheckboxClick(Context context, JSONObject jsonObject) {
        listener.onCheckboxClick(context, jsonObject);
    }

    @Override
    public void onPrivacyClick(Context context, JSONObject jsonObject) {
        if (listener != null) {
            listener.onPrivacyClick(context, jsonObject);
        }
    }

    @Override
    public void onLoginToken(String msg, int type) {
        // Clearing the flag means a new pre-login must succeed before login accepts another call.
        preLoggedIn = false;
        // Only type 2 triggers the token exchange: the token is read from the JSON in msg, wrapped
        // in a single-quoted token object, and sent with a signature built from appId and
        // operatorType. If msg cannot be parsed, the exception is printed and no request is sent.
        if (2 == type) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String token = jsonObject.optString("token");
                String appId = this.appId;
                String tokenJson = "{'token':'" + token + "'}";
                String signature = SignUtil.createSignature(appId, this.operatorType);
                new TokenFetcher().fetchToken(appId, tokenJson, signature, this.operatorType, new TokenResponseHandler(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVerifyToken(String msg, int type) {
        String appId = this.appId;
        String tokenJson = null;
        // For any other type, tokenJson stays null and is passed to requestVerify as it is.
        if (2 == type) {
            tokenJson = "{'token':'" + msg + "'}";
        }
        String signature = SignUtil.createSignature(appId, this.operatorType);
        // Verification takes two steps: requestVerify first exchanges the token, and only on
        // success is the mobile-verify request built and queued.
        requestVerify(appId, tokenJson, signature, new VerifyCallback() {
            @Override
            public void onFailure(String msg) {
                resultCallback.onFailure(msg);
            }

            @Override
            public void onSuccess(String accessToken, String token) {
                // Inline verify request
                RichAuthManager manager = RichAuthManager.this;
                ContextHolder contextHolder = new ContextHolder(manager.context);
                String appId = manager.appId;
                String mobile = manager.mobile;
                MobileVerifyCallback callback = new MobileVerifyCallback(manager);

                String timeStamp = TimeUtil.getTimeStamp();
                // A TreeMap keeps the keys sorted (appId, mobile, timeStamp, token), so the
                // signature is computed over a fixed key order.
                TreeMap<String, String> params = new TreeMap<>();
                params.put("appId", appId);
                params.put("mobile", mobile);
                params.put("timeStamp", timeStamp);
                params.put("token", accessToken);
                String sign = SignUtil.sign(params, "appSecret", "utf-8");

                // The body carries the same four signed values plus the resulting sign, so the two
                // must stay in step if a field is added.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appId", appId);
                    jsonObject.put("timeStamp", timeStamp);
                    jsonObject.put("token", accessToken);
                    jsonObject.put("mobile", mobile);
                    jsonObject.put("sign", sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpRequest request = new JsonPostRequest("https://oauth.baina.com/richinfo_oauth_interface/sdkInterface/v2/verifyMobile",
                        jsonObject,
                        new JsonResponseListener(contextHolder, callback),
                        new ErrorMessageListener(contextHolder, callback));
                request.retryPolicy = new RetryPolicy(20000, 1, 1.0f);
                // Queued on the shared instance's queue; the result reaches MobileVerifyCallback
                // through the listener and error wrappers.
                RichAuthManager.getInstance().getRequestQueue().add(request);
            }
        });
    }

    @Override
    public void onPreLoginFailure(String msg, int type) {
        // A failed pre-login clears preLoggedIn, so a later login call fails with 60002 until a
        // pre-login succeeds.
        preLoggedIn = false;
        if (loginEnabled) {
            tokenCallback.onFailure(msg);
        }
    }

    @Override
    public void onVerifyFailure(String msg, int type) {
        resultCallback.onFailure(msg);
    }

    @Override
    public void onPreLoginSuccess(String msg, int type) {
        // Stores the reported type as initStatus; login proceeds only when this is 2.
        initStatus = type;
        preLoggedIn = true;
        tokenCallback.onSuccess();
    }

    @Override
    public void onLoginFailure(String msg, int type) {
        // Failure and cancel act only while a listener is set; after notifying it, the page is
        // released only if preLoginCallback asks for it.
        if (listener != null) {
            listener.onLoginFailure(msg);
            if (preLoginCallback != null && preLoginCallback.shouldReleasePage()) {
                releaseLoginPage();
            }
        }
    }

    @Override
    public void onLoginCancel(int type) {
        if (listener != null) {
            listener.onLoginCancel();
            if (preLoginCallback != null && preLoginCallback.shouldReleasePage()) {
                releaseLoginPage();
            }
        }
    }

    public RequestQueue getRequestQueue() {
        // Falls back to a new queue built from the application context when init has not stored
        // one; this dereferences context, so it needs context to be set.
        return operatorHelper == null ? SpUtils.newRequestQueue(context.getApplicationContext()) : operatorHelper;
    }

    public final void initSdk(InitCallback callback) {
        // A call made while a request is in flight returns at once and never invokes its own
        // callback.
        if (initializing) return;
        initializing = true;

        InitRequestContext initCallback = new InitRequestContext(context);
        InitResultCallback resultCallback = new InitResultCallback() {
            @Override
            public void onSuccess(InitBean initBean) {
                RichAuthManager.this.initBean = initBean;
                // initializing is cleared before the info list is checked, so a response with a
                // null list still allows a later retry.
                initStatus = 0;
                initializing = false;
                List<InitBean.AppInfo> infoList = RichAuthManager.this.initBean.info;
                if (infoList != null) {
                    for (InitBean.AppInfo appInfo : infoList) {
                        if (appInfo.serviceType == 2) {
                            operatorInfo = appInfo;
                        }
                    }
                    callback.onSuccess();
                } else {
                    // A response without an info list counts as a failed init, so preLogin and
                    // requestAuth will report initErrorMsg or retry init.
                    initStatus = -1;
                    callback.onFailure("平台初始化失败，initbean为空");
                    Log.e("RichAuth", "平台初始化失败，initbean为空");
                }
            }

            @Override
            public void onFailure(String msg) {
                initStatus = -1;
                initErrorMsg = msg;
                initializing = false;
                callback.onFailure(msg);
                Log.e("RichAuth", "initFailure(String msg)" + msg);
            }
        };

        Random random = new Random();
        String appId = RichAuthManager.this.appId;

        // Each part is in 10000..99998, so the two together always form a 10-digit string, for
        // example 12345 and 67890 give "1234567890".
        String random1 = String.valueOf(random.nextInt(89999) + 10000);
        String rnNum = String.valueOf(random.nextInt(89999) + 10000);
        String random2 = random1 + rnNum;

        String timeStamp = TimeUtil.getTimeStamp();
        String deviceName = "";
        try {
            deviceName = DeviceInfoUtil.getSignature(initCallback.context);
            // A null result is reported with 50021 through resultCallback, which also clears
            // initializing; if an exception is thrown instead, deviceName stays empty and the
            // request is still sent.
            if (deviceName == null) {
                String errorMsg = "context为空，初始化失败";
                resultCallback.onFailure(ErrorBuilder.build(50021, errorMsg));
                return;
            }
        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String deviceId = DeviceInfoUtil.getDeviceId(initCallback.context);
        // Upper-case the value and put a colon after every second character
        char[] ch = deviceName.toUpperCase().toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ch.length; i++) {
            if (i == (ch.length - 1)) {
                stringBuilder.append(ch[i]);
            } else if ((i & 1) != 0) {
                stringBuilder.append(ch[i]).append(":");
            } else {
                stringBuilder.append(ch[i]);
            }
        }
        // The sent expandparam value is the device id, a "|" separator, then the formatted string.
        StringBuilder append = new StringBuilder().append(deviceId).append("|");
        deviceName = append.append(stringBuilder).toString();

        // build params
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("expandparam", deviceName);
        params.put("systemType", "2");
        params.put("timeStamp", timeStamp);
        // Here the app id is passed as the signing key, unlike the verify request, and the sorted
        // keys are appId, expandparam, systemType, timeStamp.
        String sign = SignUtil.sign(params, appId, "utf-8");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", appId);
            // The body sends systemType as the number 2, while the signed map holds the string
            // "2".
            jsonObject.put("systemType", 2);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("expandparam", deviceName);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestUrl = "https://nvs.im.tencent.cn/v5/rapidauth/initialize?sdkappid=" + appId + "&random=" + random2;

        HttpRequest request = new JsonPostRequest(requestUrl,
                jsonObject,
                new InitResponseHandler(initCallback, resultCallback),
                new InitErrorHandler(initCallback, resultCallback));
        // The init request uses 10000 where the verify request uses 20000; the other two arguments
        // are the same.
        request.retryPolicy = new RetryPolicy(10000, 1, 1.0f);
        getInstance().getRequestQueue().add(request);
    }

    public final void requestVerify(String appId, String tokenJSON, String signature, VerifyCallback callback) {
        // The VerifyRequestCallback wrapper lets the token result come back through this manager
        // before the given callback runs.
        new TokenFetcher().fetchToken(appId, tokenJSON, signature, this.operatorType, new VerifyRequestCallback(this, callback));
    }

    // Init with an empty callback
    public final void initSdkQuietly() {
        initSdk(new InitCallback() {
            @Override public void onSuccess() {}
            @Override public void onFailure(String errorMessage) {}
        });
    }

    public void preLogin(Context context, String mobile, FailureCallback callback) {
        long currentTime = System.currentTimeMillis();
        // A call dropped by the throttle leaves the previous callback and mobile in place.
        if (currentTime - lastPreLoginTime < 1500) return;
        lastPreLoginTime = currentTime;
        // Stored before any check because onVerifyToken and onVerifyFailure later report to
        // resultCallback and send this mobile.
        resultCallback = callback;
        this.mobile = mobile;
        // Each not-ready state starts initSdkQuietly and fails immediately, so the caller has to
        // call again after initialization finishes.
        if (initStatus == -2) {
            initSdkQuietly();
            resultCallback.onFailure(ErrorBuilder.build(50001, "\u9884\u767b\u5f55\uff0c\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u8bf7\u7a0d\u5019"));
        } else if (initStatus == -1) {
            initSdkQuietly();
            resultCallback.onFailure(initErrorMsg);
        } else if (initBean == null) {
            initSdkQuietly();
            resultCallback.onFailure(ErrorBuilder.build(50002, "\u521d\u59cb\u5316\u8fd0\u8425\u5546\u53c2\u6570\u4e3a\u7a7a"));
        } else if (initBean.info != null && initBean.info.size() != 0) {
            JSONObject netWorkInfo = AuthClient.getInstance(context).getNetworkInfo(context);
            String operatorType = netWorkInfo.optString("operatortype");
            String networkType = netWorkInfo.optString("networktype");
            // The network's operator code is remapped, 1 to "2", 2 to "3", 3 to "1"; any other
            // code leaves the previous operatorType unchanged.
            if (operatorType.equals("1")) {
                this.operatorType = "2";
            } else if (operatorType.equals("2")) {
                this.operatorType = "3";
            } else if (operatorType.equals("3")) {
                this.operatorType = "1";
            }
            if (networkType.equals("0")) {
                String errorMsg = "\u4e0d\u80fd\u8bc6\u522b\u8fd0\u8425\u5546\uff0c\u79fb\u52a8\u7f51\u7edc\u672a\u5f00\u542f";
                resultCallback.onFailure(ErrorBuilder.build(81020, errorMsg));
            } else {
                // Operator code "0" sets initStatus to 0, which ends in the 81020 failure below;
                // any other code sets 2 and requests the mobile token.
                if (operatorType.equals("0")) {
                    initStatus = 0;
                } else {
                    initStatus = 2;
                }
                if (initStatus != 0 && initStatus == 2) {
                    // operatorInfo stays null when the init response had no serviceType 2 entry,
                    // and that case is reported as init not finished.
                    if (operatorInfo == null) {
                        String errorMsg = "\u9884\u767b\u5f55\uff0c\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u8bf7\u7a0d\u5019";
                        resultCallback.onFailure(ErrorBuilder.build(50001, errorMsg));
                    } else {
                        authHelper.adapter.requestMobileToken(context, operatorInfo);
                    }
                } else {
                    String errorMsg = "\u4e0d\u80fd\u8bc6\u522b\u8fd0\u8425\u5546\uff0c\u79fb\u52a8\u7f51\u7edc\u672a\u5f00\u542f";
                    resultCallback.onFailure(ErrorBuilder.build(81020, errorMsg));
                }
            }
        } else {
            initSdkQuietly();
            String errorMsg = "\u521d\u59cb\u5316\u8fd4\u56de\u7684\u53c2\u6570\u4e3a\u7a7a";
            resultCallback.onFailure(ErrorBuilder.build(50003, errorMsg));
        }
    }

    public void releaseLoginPage() {
        // Dismisses the page and detaches its callback before clearing listener, so later page
        // events are not forwarded.
        AuthSdkManager authSdkManager = AuthSdkManager.getInstance();
        if (authSdkManager.client != null) {
            authSdkManager.client.dismissLoginPage();
            authSdkManager.client.setCallback(null);
        }
        listener = null;
    }

    public String getNetworkType(Context context) {
        // Only the networktype field is returned.
        JSONObject netWorkInfo = AuthClient.getInstance(context).getNetworkInfo(context);
        netWorkInfo.optString("operatorType");
        String networkType = netWorkInfo.optString("networktype");
        return networkType;
    }

    public String getOperatorType(Context context) {
        JSONObject netWorkInfo = AuthClient.getInstance(context).getNetworkInfo(context);
        String operatorType = netWorkInfo.optString("operatortype");
        netWorkInfo.optString("networktype");
        LogUtil.e("RichAuth", "operatorType：" + operatorType);
        return operatorType;
    }

    public void init(Context context, String appId, InitCallback callback, Long timeoutSeconds) {
        // context and appId are stored before initSdk runs because it reads both when building the
        // request.
        this.context = context;
        this.appId = appId;
        this.authHelper = new AuthCallbackWrapper(this);
        this.operatorHelper = SpUtils.newRequestQueue(this.context);

        initSdk(callback);
        AuthClient.getInstance(this.context).timeout = timeoutSeconds;
        DebugConfig.enabled = false;
        SdkSetup.setup(context);
    }

    public void login(Activity activity, LoginCallback loginCallback, PreLoginCallback preLoginCallback) {
        // This assignment runs before the throttle check, so even a dropped call replaces the
        // stored preLoginCallback.
        SoftReference<PreLoginCallback> reference = new SoftReference<>(preLoginCallback);
        this.preLoginCallback = reference.get();
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLoginTime < 2000) return;
        lastLoginTime = currentTime;
        listener = loginCallback;
        // The checks run in order: no successful pre-login gives 60002, then any initStatus other
        // than 2 gives 50006.
        if (!preLoggedIn) {
            String errorMsg = "\u672a\u9884\u767b\u5f55\uff0c\u8bf7\u5148\u9884\u767b\u5f55";
            loginCallback.onLoginFailure(ErrorBuilder.build(60002, errorMsg));
        } else if (initStatus != 2) {
            String errorMsg = "\u9884\u767b\u5f55\u8fd4\u56de\u7684\u8fd0\u8425\u5546\u6807\u8bb0\u9519\u8bef";
            loginCallback.onLoginFailure(ErrorBuilder.build(50006, errorMsg));
        } else {
            authHelper.adapter.login(activity, operatorInfo, this.preLoginCallback);
        }
    }

    public void requestAuth(Activity activity, AuthCallback authCallback) {
        // Stored before the throttle check, so pre-login results that arrive later go to the most
        // recent callback, even one whose call was dropped.
        tokenCallback = authCallback;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastAuthTime < 1500) return;
        lastAuthTime = currentTime;
        if (initStatus == -2) {
            initSdkQuietly();
            String errorMsg = "\u9884\u767b\u5f55\uff0c\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u8bf7\u7a0d\u5019";
            authCallback.onFailure(ErrorBuilder.build(50001, errorMsg));
        } else if (initStatus == -1) {
            initSdkQuietly();
            authCallback.onFailure(initErrorMsg);
        } else if (initBean == null) {
            initSdkQuietly();
            String errorMsg = "\u521d\u59cb\u5316\u8fd0\u8425\u5546\u53c2\u6570\u4e3a\u7a7a";
            authCallback.onFailure(ErrorBuilder.build(50002, errorMsg));
        } else if (initBean.info != null && initBean.info.size() != 0) {
            JSONObject netWorkInfo = AuthClient.getInstance(activity).getNetworkInfo(activity);
            String operatorType = netWorkInfo.optString("operatortype");
            String networkType = netWorkInfo.optString("networktype");
            if (operatorType.equals("1")) {
                this.operatorType = "2";
            } else if (operatorType.equals("2")) {
                this.operatorType = "3";
            } else if (operatorType.equals("3")) {
                this.operatorType = "1";
            }
            // Unlike preLogin, an unrecognised operator code "0" is rejected here with 81010
            // together with the no-network case.
            if ("0".equals(operatorType) || networkType.equals("0")) {
                String errorMsg = "\u9884\u767b\u5f55\u5931\u8d25\uff0c\u4e0d\u80fd\u8bc6\u522b\u8fd0\u8425\u5546\uff0c\u79fb\u52a8\u7f51\u7edc\u672a\u5f00\u542f";
                authCallback.onFailure(ErrorBuilder.build(81010, errorMsg));
            } else {
                // Set to 2 before the adapter call; onPreLoginSuccess later replaces it with the
                // type it reports.
                initStatus = 2;
                loginEnabled = true;
                authHelper.adapter.preLogin(activity, operatorInfo);
            }
        } else {
            initSdkQuietly();
            String errorMsg = "\u521d\u59cb\u5316\u8fd4\u56de\u7684\u53c2\u6570\u4e3a\u7a7a";
            authCallback.onFailure(ErrorBuilder.build(50003, errorMsg));
        }
    }
}
