/*
 * Checks the developer key against an authentication service and caches the result as string
 * values in a shared key-value file. startAuthentication runs an AuthTask. Its onPreExecute
 * rebuilds the query string from device, app and display data, doInBackground sends the request
 * and times it, and onPostExecute either parses the JSON reply or schedules another attempt with a
 * growing delay. The parser stores key validity, truck privilege, user id, cache expiry and save
 * time, and reports outcomes through StatReporter and EventReporter. Static readers expose the
 * cached flags to other classes.
 */
package com.tencent.navix.core.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.jce.navcore.RequestBody;
import com.tencent.navix.core.common.network.NetworkRequester;
import com.tencent.navix.core.common.network.processor.RequestErrorCallback;
import com.tencent.navix.core.common.reporter.EventReporter;
import com.tencent.navix.core.common.reporter.StatReporter;
import com.tencent.navix.core.jni.NetworkJNI;
import com.tencent.navix.core.util.NavLog;

import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class NavAuthManager {

    private static final String LOG_TAG = "[navisdk_auth]";
    private static final String KEY_VALID = "IsKeyValid";//Key-鉴权总开关
    private static final String TRUCK_ENABLE = "IsTruckEnable";
    private static final String USER_ID = "UserId";
    private static final String CACHE_EXPIRE = "CacheExpire";
    private static final String EDIT_TIME = "EditTime";

    /**
     * Read once when the class is initialised, so NavigatorZygote.applicationContext must already
     * be set by then.
     */
    private static Context appContext = NavigatorZygote.applicationContext;
    /**
     * Query string shared by the task callbacks: onPreExecute refills it and doInBackground reads
     * it.
     */
    private StringBuffer requestParams = new StringBuffer(300);
    private long requestStartTime = 0;
    private long requestDuration = 0;
    private int reportSeq = 1;
    /**
     * Last HTTP status received; it stays 200 until a response arrives and is also put into
     * failure events, so it may belong to an earlier response.
     */
    private int statusCode = 200;
    private int failCount = 0;
    private int errorCode = 0;
    /**
     * Backing store for all cached auth values; each value is saved as a string, so flags become
     * "true"/"false" and numbers become decimal text.
     */
    private static FileSharePrefer sharePrefer = NavigatorContext.share().getBizContext().getComponent(SDKFileFinder.class).getFileSharePrefer("kv_nav_auth");
    /**
     * Count of consecutive attempts that returned no data; it scales the retry delay.
     */
    private int retryIndex = 0;
    /**
     * Sequence number passed to each StatReporter call, taken and incremented atomically per
     * report.
     */
    private final AtomicInteger eventSeq = new AtomicInteger(1);

    /**
     * Only a stored "false" disables trucks; a missing value or any other text counts as enabled.
     */
    public static boolean isTruckEnabled() {
        return !"false".equals(sharePrefer.getShareValue(NavAuthManager.TRUCK_ENABLE)); // 默认开启业务
    }

    /**
     * Appends the query parameters to requestParams. Each group sits in its own try, so a failing
     * lookup drops only its own parameters and the rest are still appended. It must run on an
     * empty buffer, which onPreExecute ensures.
     */
    private void buildRequestParams() {
        String suid = NavigatorContext.share().getConfig().getDeviceId();
        String KEY = NavigatorContext.share().getConfig().getDeveloperKey();

        String pf = "android_navi_sdk";

        try {
            // If encoding fails, the key parameter is left out entirely and the query then begins
            // with "&output=json".
            KEY = URLEncoder.encode(KEY, "UTF-8");
            requestParams.append("key=").append(KEY);
        } catch (Exception e) {
            NavLog.error(LOG_TAG, e, LogEvent.User);
        }

        requestParams.append("&output=json");
        requestParams.append("&pf=").append(pf);
        requestParams.append("");

        try {
            String skin_version = NavigatorContext.share().getVersion();
            requestParams.append(URLEncoder.encode(skin_version, "UTF-8"));
        } catch (Exception e) {
            NavLog.error(LOG_TAG, e, LogEvent.User);
        }

        try {
            String mapsdkId = "";
            requestParams.append("").append(URLEncoder.encode(mapsdkId, "UTF-8"));

            String mapsdkVersion = Build.VERSION.RELEASE;
            requestParams.append("").append(URLEncoder.encode(mapsdkVersion, "UTF-8"));

            requestParams.append(Build.VERSION.SDK_INT);

            String pname = appContext.getPackageName();
            requestParams.append("&pid=").append(URLEncoder.encode(pname, "UTF-8"));

            // Empty when there is no connectivity service or no active network, so an empty value
            // is appended then.
            String netWorkTypeName = getNetworkTypeName();
            requestParams.append("").append(URLEncoder.encode(netWorkTypeName));
        } catch (Exception e) {
            NavLog.error(LOG_TAG, e, LogEvent.User);
        }

        // The device id is appended as is, without URL encoding.
        requestParams.append("&suid=").append(suid);

        String refValue = null;
        String refVersion = null;
        // Application label and version name. refVersion stays null when versionName is empty, and
        // each part is skipped below if its lookup failed.
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            refValue = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            String versionName = packageInfo.versionName;
            if (!TextUtils.isEmpty(versionName)) {
                refVersion = versionName;
            }
        } catch (Exception e) {
            NavLog.error(LOG_TAG, e, LogEvent.User);
        }

        if (refValue != null) {
            requestParams.append("&ref=");
            try {
                requestParams.append(URLEncoder.encode(refValue, "UTF-8"));
            } catch (Exception e) {
                NavLog.error(LOG_TAG, e, LogEvent.User);
            }
        }

        if (refVersion != null) {
            requestParams.append("");
            try {
                requestParams.append(URLEncoder.encode(refVersion, "UTF-8"));
            } catch (Exception e) {
                NavLog.error(LOG_TAG, e, LogEvent.User);
            }
        }

        try {
            // Density comes first, then width and height joined by '*', for example 1080*2340.
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            int destiny = dm.densityDpi;

            int width = dm.widthPixels;
            int height = dm.heightPixels;

            requestParams.append("&dpi=").append(destiny);
            requestParams.append("").append(width);
            requestParams.append("*").append(height);
        } catch (Exception e) {
            NavLog.error(LOG_TAG, e, LogEvent.User);
        }
    }

    /**
     * Returns the active network's type name, or an empty string when there is no connectivity
     * service or no active network; only a missing service is logged.
     */
    private String getNetworkTypeName() {
        String typeName = "";
        ConnectivityManager conn = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            if (netInfo != null) {
                typeName = netInfo.getTypeName();
            }
        } else {
            NavLog.error(LOG_TAG, "", LogEvent.User);
        }
        return typeName;
    }

    /**
     * Same rule as isTruckEnabled: only a stored "false" marks the key invalid.
     */
    public static boolean isKeyValid() {
        return !"false".equals(sharePrefer.getShareValue(NavAuthManager.KEY_VALID));// 默认开启业务
    }

    /**
     * Returns whatever the last successful parse saved; nothing is set before the first one.
     */
    public static String getUserId() {
        return sharePrefer.getShareValue(NavAuthManager.USER_ID);
    }

    /**
     * Each call creates a new AuthTask. AsyncTask.execute has to be called on the main thread, and
     * retries meet this by posting to the main looper.
     */
    public void startAuthentication() {
        new AuthTask().execute();
    }

    /**
     * Sends the request synchronously and returns the body text only for status 200 with a
     * non-empty body. It returns null for a null buffer, a null response, any other status or an
     * empty body, and each of these cases after the request is reported with code 1000 or 2000.
     */
    private String requestAuthentication(StringBuffer requestParam) {
        if (requestParam == null) {
            return null;
        }

        String server = NavigatorContext.share().getConfig().getServiceConfig().getAuthenticationUrl();
        RequestBody requestBody = new RequestBody();
        // The URL is the configured authentication URL followed directly by the query string.
        NetResponse response = (NetResponse) NetworkRequester.request(server + "" + requestParam, new RequestErrorCallback(requestBody) {
            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                exception.printStackTrace();

                NavLog.error(LOG_TAG, exception.toString(), exception, LogEvent.User);
            }
        }).execute().getResult();

        if (response == null) {
            // A null response is reported only when the device says a network is available, so
            // offline failures produce no 1000 report.
            if (NetworkJNI.isNetworkAvailable()) {
                StatReporter.getInstance().report(1000, "http response null", eventSeq.getAndIncrement());
            }
            return null;
        }

        statusCode = response.getStatusCode();
        if (statusCode == 200) {
            if (response.getDataBody().length() > 0) {
                return response.getDataBody().dataString();
            } else {

                StatReporter.getInstance().report(2000, "http error statusCode=" + statusCode + " size=0", eventSeq.getAndIncrement());
                return null;
            }
        } else {
            StatReporter.getInstance().report(2000, "http error statusCode=" + statusCode, eventSeq.getAndIncrement());
            return null;
        }
    }

    /**
     * info.error decides between success, where detail.cfg supplies the flags, and an error reply.
     * A missing required field throws JSONException, which skips the EventReporter call; values
     * saved before the failing field stay saved.
     */
    private void parseAuthResponse(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        int mIsKeyValid = 0;
        // value reported for the truck privilege; -2 means the truck config could not be parsed
        int mTruckFlag = 0;
        // value stored for the truck privilege; stays enabled when the truck config could not be parsed
        int truckEnable = 0;
        try {
            JSONObject info = new JSONObject(data);
            JSONObject dataInfo = info.getJSONObject("info");
            int error = dataInfo.getInt("error");
            if (error == 0) {
                JSONObject detail = info.getJSONObject("detail");
                String userId = detail.getString("user_id");
                sharePrefer.saveShareValue(NavAuthManager.USER_ID, userId);
                JSONObject cfg = detail.getJSONObject("cfg");
                JSONObject navSdk = cfg.getJSONObject("nav_sdk");
                int enable = navSdk.getInt("enable");

                // Only an enable value of exactly 1 grants the key, so enable=2 gives 0.
                mIsKeyValid = enable == 1 ? 1 : 0;

                try{
                    JSONObject truckSdk = cfg.getJSONObject("truck_sdk");
                    int truck = truckSdk.getInt("enable");
                    // Only the lowest bit counts: enable=3 gives 1, enable=2 gives 0.
                    mTruckFlag = (truck & 0x01) == 0x01 ? 1 : 0;
                    truckEnable = mTruckFlag;
                }catch (Exception e){
                    StatReporter.getInstance().report(3001, "nav auth error parse truck", eventSeq.getAndIncrement());
                    truckEnable = 1;
                    mTruckFlag = -2;
                }

                // This field is read after user_id is saved. If it is missing, the user id is kept
                // but no flags, expiry or save time are written.
                long cacheExpire = navSdk.getInt("local_cache_expire");

                sharePrefer.saveShareValue(NavAuthManager.CACHE_EXPIRE, cacheExpire + "");
                // Save time in epoch milliseconds, stored next to the expiry.
                sharePrefer.saveShareValue(NavAuthManager.EDIT_TIME, System.currentTimeMillis() + "");
                // Resets the counters so the success event is sent with sequence 1, fail count 0
                // and error code 0.
                reportSeq = 1;
                failCount = 0;
                errorCode = 0;

                NavLog.info(LOG_TAG, "KeyValid_cacheExpire:" + cacheExpire + ",mIsKeyValid:" + (mIsKeyValid != 0), LogEvent.User);
                if (mIsKeyValid == 0) {
                    StatReporter.getInstance().report(4000, "nav auth no privilege enable=" + navSdk.getInt("enable"), eventSeq.getAndIncrement());
                }

                sharePrefer.saveShareValue(NavAuthManager.KEY_VALID, (mIsKeyValid != 0) + "");
                sharePrefer.saveShareValue(NavAuthManager.TRUCK_ENABLE, (truckEnable != 0) + "");

            } else {
                mIsKeyValid = 0;
                mTruckFlag = -3;
                NavLog.error(LOG_TAG, "KeyValid_error:" + error, LogEvent.User);
                errorCode = error;
                // Only these four codes revoke both privileges in storage. Any other error is
                // reported as 3000 and leaves the cached flags unchanged, so earlier grants still
                // apply.
                if (error == -201 || error == -202 || error == -301 || error == -302) {
                    StatReporter.getInstance().report(4001, "nav auth no privilege err=" + error, eventSeq.getAndIncrement());
                    sharePrefer.saveShareValue(NavAuthManager.KEY_VALID, false + "");
                    sharePrefer.saveShareValue(NavAuthManager.TRUCK_ENABLE, false + "");
                } else {
                    StatReporter.getInstance().report(3000, "nav auth error err=" + error, eventSeq.getAndIncrement());
                }
            }

            NavLog.debug(LOG_TAG, "KeyValid_statusCode:" + statusCode, LogEvent.User);
            // Sent for both success and error replies. The truck flag is 1 or 0, -2 when the truck
            // config could not be parsed, or -3 for an error reply.
            EventReporter.create(reportSeq, failCount, errorCode, statusCode, requestDuration, "", mIsKeyValid, mTruckFlag).send();
        } catch (JSONException e) {
            StatReporter.getInstance().report(3000, "nav auth error parse", eventSeq.getAndIncrement());
            NavLog.error(LOG_TAG, e, LogEvent.User);
        }
    }

    /**
     * One authentication attempt that reads and writes the outer manager's fields. A retry is
     * scheduled only from onPostExecute, so it never overlaps the attempt that scheduled it.
     */
    public class AuthTask extends AsyncTask<Void, Integer, String> {
        @Override
        public String doInBackground(Void... voids) {
            requestStartTime = System.currentTimeMillis();
            String data = requestAuthentication(requestParams);
            // Duration covers the whole blocking request, including failures.
            requestDuration = System.currentTimeMillis() - requestStartTime;
            // On failure, sends an event with sequence 0, key flag 0 and truck flag -1.
            if (data == null) {
                failCount = 0;
                errorCode = 0;
                reportSeq = 0;
                EventReporter.create(reportSeq, failCount, errorCode, statusCode, requestDuration, "", 0, -1).send();
            }

            return data;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Replaces a used buffer so that retries do not append the parameters a second time.
            if (requestParams.length() != 0) {
                requestParams = new StringBuffer(300);
            }
            buildRequestParams();
        }

        @Override
        public void onPostExecute(String data) {
            super.onPostExecute(data);
            if (data == null) {
                retryIndex++;
                // The delay grows by 5 s per failed attempt and is capped at 60 s: the first retry
                // waits 5 s, the second 10 s, and the twelfth and later 60 s.
                long delay = retryIndex * 5000L;
                delay = delay > 60000 ? 60000 : delay;
                // Posted to the main looper, so startAuthentication runs on the main thread as
                // AsyncTask requires.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAuthentication();
                        NavLog.info(LOG_TAG, "authentication retry", LogEvent.User);
                    }
                }, delay);
            } else {
                // Resets on any non-null reply, including error replies, which are parsed and not
                // retried.
                retryIndex = 0;
                parseAuthResponse(data);
            }
        }
    }
}
