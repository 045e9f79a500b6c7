/*
 * Exposes native functions to page JavaScript through @JavascriptInterface methods. Simple getters
 * return app, device and cached location values directly, and the item methods persist strings in
 * a private SharedPreferences file. Calls that change the screen are posted as Messages to the
 * handler from BaseJsApi. The two request methods pass work to a network provider and park the
 * page's CompletionHandler in webNetCallbacks under the returned request id, so the asynchronous
 * callback can later find that handler and resume the page.
 */
package com.t3.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LocationExt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.NetMethod;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.RequestCallback;
import com.melberen.network.common.UploadProtocol;
import com.t3.webview.callback.CompletionHandler;
import com.t3.webview.event.JsCallNativeEvent;
import com.t3.webview.utils.EnvironmentConst;
import com.t3.webview.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import location.LocationInfo;

public class WebInnerJsApi extends BaseJsApi {
    /**
     * Pending page callbacks keyed by request id. An entry is added after a request is enqueued
     * and taken out with remove by whichever of onError or onSuccess runs, so one entry completes
     * its handler at most once.
     */
    private final HashMap<String, CompletionHandler> webNetCallbacks = new HashMap<>();


    @JavascriptInterface
    public void goback(Object params) {

    }

    @JavascriptInterface
    public void bounce(Object params) {

    }

    @JavascriptInterface
    public String build(Object params) {
        // String.valueOf turns the numeric version code into the text the bridge hands back to the
        // page.
        return String.valueOf(AppExtKt.getVersionCode());
    }

    @JavascriptInterface
    public String bundleID(Object params) {
        return AppExtKt.getCurrentProcessName();
    }

    /**
     * Wraps the page payload and the optional callback in a WebResponse, stores it as message.obj
     * and posts cmd to the BaseJsApi handler. When no handler is set, the call is dropped and the
     * callback is never completed.
     */
    public void dispatchMessage(int cmd, Object webBody, CompletionHandler callback) {
        if (getHandler() == null) {
            return;
        }

        // Message.obtain takes a message from the platform pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = cmd;
        message.obj = new WebResponse(webBody, callback);
        getHandler().sendMessage(message);
    }

    /**
     * Stores the value under "jsapi_" plus the page's key in the "T3WebView" preferences, so
     * {"key":"k","value":"v"} becomes jsapi_k=v. apply writes in the background, so true means the
     * edit was queued. Any parse or access exception completes with false.
     */
    @JavascriptInterface
    public void setItem(Object param, CompletionHandler handler) {
        String params = param.toString();
        try {
            SharedPreferences sartPref = ApplicationKt.getContext().getSharedPreferences("T3WebView", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sartPref.edit();
            JSONObject jsonObject = GsonUtils.Companion.parseObject(params);
            editor.putString("jsapi_" + jsonObject.optString("key"), jsonObject.optString("value"));
            editor.apply();
            handler.complete(true);
        } catch (Exception e) {
            e.printStackTrace();
            handler.complete(false);
        }
    }

    /**
     * Reads the same prefixed key that setItem writes. It completes with an empty string both when
     * the key is absent and when parsing fails.
     */
    @JavascriptInterface
    public void getItem(Object param, CompletionHandler handler) {
        String params = param.toString();
        try {
            JSONObject jsonObject = GsonUtils.Companion.parseObject(params);
            SharedPreferences sartPref = ApplicationKt.getContext().getSharedPreferences("T3WebView", Context.MODE_PRIVATE);
            String value = sartPref.getString("jsapi_" + jsonObject.optString("key"), "");
            handler.complete(value);
        } catch (Exception e) {
            e.printStackTrace();
            handler.complete("");
        }
    }

    /**
     * Removing a key that was never set still completes with true, because remove on an absent key
     * changes nothing.
     */
    @JavascriptInterface
    public void removeItem(Object param, CompletionHandler handler) {
        String params = param.toString();
        try {
            JSONObject jsonObject = GsonUtils.Companion.parseObject(params);
            SharedPreferences sartPref = ApplicationKt.getContext().getSharedPreferences("T3WebView", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sartPref.edit();
            editor.remove("jsapi_" + jsonObject.optString("key"));
            editor.apply();
            handler.complete(true);
        } catch (Exception e) {
            e.printStackTrace();
            handler.complete(false);
        }
    }

    /**
     * Turns the page's JSON fields (url, path, type, params and headers) into a ModelNetMap and
     * enqueues it on the provider held by WebViewConfig. The result reaches the page later,
     * through the handler that a callback looks up in webNetCallbacks.
     */
    @JavascriptInterface
    public final void network(@NotNull Object paramsObj, final @NotNull CompletionHandler handler) {

        String url = "", type = "", params = "", headers = "", path = "";
        JSONObject json = GsonUtils.Companion.parseObject(paramsObj.toString());
        try {
            url = json.optString("url");
            path = json.optString("path");
            type = json.optString("type");
            params = json.optString("params");
            headers = json.optString("headers");
        } catch (Exception e) {
            LogExtKt.log("uploadMultipart", "network error = " + e.getMessage());
        }

        // optString yields the text "null" when the page sends a JSON null, so that text is
        // treated like a missing base URL.
        if (TextUtils.isEmpty(url) || url.equals("null"))
            url = "";

        // path is appended verbatim with no separator added, so url "host/api" and path "/list"
        // give "host/api/list".
        if (!TextUtils.isEmpty(path))
            url += path;

        // Any type other than a case-insensitive GET, including an empty one, is sent as POST.
        NetMethod netMethod = NetMethod.POST;
        if ("GET".equalsIgnoreCase(type)) {
            netMethod = NetMethod.GET;
        }
        ModelNetMap modelNetMap;
        if (TextUtils.isEmpty(headers)) {
            modelNetMap = new ModelNetMap(url, "", netMethod);
        } else {
            // The headers string is parsed with fastjson. Only a non-empty map builds a NetHeader;
            // otherwise the request goes out without one.
            Map headerMap = JSON.parseObject(headers);
            if (headerMap != null && headerMap.size() > 0) {
                modelNetMap = new ModelNetMap(url, "", netMethod, new NetHeader(true).putAllHeader(headerMap));
            } else {
                modelNetMap = new ModelNetMap(url, "", netMethod);
            }
        }


        // Page params are merged into the request map only when they parse to a non-empty object.
        if (!TextUtils.isEmpty(params)) {
            Map paramsMap = JSON.parseObject(params);
            if (paramsMap != null && paramsMap.size() > 0) {
                modelNetMap.putAll(paramsMap);
            }
        }
        // With no provider configured, the method returns without sending anything and without
        // completing handler.
        if (WebViewConfig.getNetProvider() == null) {
            return;
        }
        // Final copies so the anonymous callback can capture the composed URL and the raw params
        // string.
        final String requestUrl = url, requestParams = params;
        String requestId = WebViewConfig.getNetProvider().enqueueMap(modelNetMap, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {

            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String msg) {
                // The optional global listener is told first, then the page's own handler is
                // completed.
                if (WebViewConfig.getWebInnerJsNetResponse() != null) {
                    WebViewConfig.getWebInnerJsNetResponse().onError(requestId, code, msg);
                }
                CompletionHandler callback = webNetCallbacks.remove(requestId);
                if (callback != null) {
                    callback.complete(generateData(false, code, null, msg));
                }
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable Object resultData, @NotNull String msg) {
                if (WebViewConfig.getWebInnerJsNetResponse() != null) {
                    // Unlike onError, the success listener also receives the request URL and
                    // params.
                    WebViewConfig.getWebInnerJsNetResponse().onSuccess(requestUrl, requestId, requestParams, code, resultData, msg);
                }
                CompletionHandler callback = webNetCallbacks.remove(requestId);
                if (callback != null) {
                    callback.complete(generateData(true, code, resultData, msg));
                }
            }

            @Override
            public void onComplete(@NotNull String requestId) {

            }
        });
        // The handler is stored under the id that enqueueMap returns; both callbacks look it up by
        // that same id.
        webNetCallbacks.put(requestId, handler);
    }

    /**
     * Builds the object handed to the page. An error with code 500 and msg "timeout" gives
     * {"status":false,"msg":"timeout","data":{"code":500,"msg":"timeout"}}. On success,
     * data.toString() is parsed as a JSON object and nested under data. If that parse throws, the
     * exception is swallowed before anything is put, so an empty object is returned.
     */
    private JSONObject generateData(boolean status, int errorCode, @Nullable Object data, @Nullable String msg) {
        JSONObject result = new JSONObject();
        try {
            JSONObject dataObj;
            if (data == null) {
                dataObj = new JSONObject();
                dataObj.put("code", errorCode);
                dataObj.put("msg", msg);
            } else {
                dataObj = new JSONObject(data.toString());
            }
            // Only the top-level msg is normalized. The nested msg was already put, and putting
            // null into an org.json object leaves that key absent.
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            result.put("status", status).put("msg", msg).put("data", dataObj);

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the last cached location rather than asking for a fresh fix, and returns lat, lng,
     * city code, area code and address as a fastjson object.
     */
    @JavascriptInterface
    public Object location(Object params) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        LocationInfo result = LocationExt.Companion.getCachedLocation();
        json.put("lat", result.getGpsInfo().getLatitude());
        json.put("lng", result.getGpsInfo().getLongitude());
        json.put("cityCode", result.getAddressModel().getCityCode());
        json.put("areaCode", result.getAddressModel().getAreaCode());
        json.put("addr", result.getAddress());
        return json;
    }

    @JavascriptInterface
    public String version(Object params) {
        return AppExtKt.getVersionName();
    }

    /**
     * The navigation and screen commands pass no callback; the handler reads the untouched page
     * payload according to the event code.
     */
    @JavascriptInterface
    public void navStyle(Object params) {
        dispatchMessage(JsCallNativeEvent.NAV_STYLE, params, null);
    }

    @JavascriptInterface
    public void navTitle(Object params) {

        dispatchMessage(JsCallNativeEvent.NAV_TITLE, params, null);
    }

    @JavascriptInterface
    public void navHidden(Object params) {
        dispatchMessage(JsCallNativeEvent.NAV_HIDDEN, params, null);
    }

    @JavascriptInterface
    public void navRightButton(Object params) {
        dispatchMessage(JsCallNativeEvent.NAV_RIGHT_BUTTON, params, null);
    }


    /**
     * Delegates to pop, so hiding the full-screen view posts the same POP event.
     */
    @JavascriptInterface
    public void hiddenOverFullScreen(Object params) {
        pop(params);

    }

    @JavascriptInterface
    public void overFullScreen(Object params) {
        dispatchMessage(JsCallNativeEvent.OVER_FULLSCREEN_WEBVIEW, params, null);

    }

    @JavascriptInterface
    public void pop(Object params) {

        dispatchMessage(JsCallNativeEvent.POP, params, null);

    }

    @JavascriptInterface
    public void watermark(Object params) {
        dispatchMessage(JsCallNativeEvent.WATER_MARKER, params, null);
    }

    /**
     * Prefers the value held in EnvironmentConst and queries the system only when that value is
     * empty.
     */
    @JavascriptInterface
    public String imei(Object params) {
        if (!TextUtils.isEmpty(EnvironmentConst.getImei())) {
            return EnvironmentConst.getImei();
        }
        return AppExtKt.getPhoneImeiFromSystem();

    }

    /**
     * Uploads the local file at the path given in "file" as a form-data body to url plus path,
     * sending the token from inside params as a header. Required fields are checked in order, and
     * the first missing one is logged and ends the method without completing handler. The page
     * learns only "onSuccess" or "onError", not the server payload.
     */
    @JavascriptInterface
    public void uploadMultipart(Object paramsObj, final CompletionHandler handler) {
        String fileName = null, file = null, params = null, token = null, url = null, type = null, path = null;
        JSONObject json = null;
        try {
            json = GsonUtils.Companion.parseObject(paramsObj.toString());
            // the request carries the upload token in "params", so only the file name is logged
            Log.i("DWebView", "uploadMultipart fileName=  " + json.optString("fileName"));
            fileName = json.optString("fileName");
            file = json.optString("file");
            url = json.optString("url");
            path = json.optString("path");
            type = json.optString("type");
            json.optString("mimeType");
            params = json.optString("params");
            // params is itself a JSON string, so it is parsed a second time into json to pull out
            // the token.
            json = GsonUtils.Companion.parseObject(params);
            token = json.optString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(fileName)) {
            LogExtKt.log("uploadMultipart", "fileName cannot be empty");
            return;
        }

        if (TextUtils.isEmpty(file)) {
            LogExtKt.log("uploadMultipart", "file cannot be empty");
            return;
        }

        // Both url and path are required here, unlike network, where path is optional.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            LogExtKt.log("uploadMultipart", "url cannot be empty");
            return;
        }

        if (TextUtils.isEmpty(params)) {
            LogExtKt.log("uploadMultipart", "params cannot be empty");
            return;
        }

        if (TextUtils.isEmpty(token)) {
            LogExtKt.log("uploadMultipart", "token cannot be empty");
            return;
        }


        // Matching is case-sensitive: "get", "put" and "delete" select their methods, and anything
        // else, such as "GET" or "post", stays POST.
        NetMethod requestMethod = NetMethod.POST;
        switch (type) {
            case "get":
                requestMethod = NetMethod.GET;
                break;
            case "put":
                requestMethod = NetMethod.PUT;
                break;
            case "delete":
                requestMethod = NetMethod.DELETE;
                break;
        }
        // The token travels as a "token" header on the upload request.
        NetHeader netHeader = new NetHeader(false).putHeader("token", token);
        // The file is streamed from local storage as the request body, with the form-data media
        // type from OkHttpExtKt.
        RequestBody requestBody = RequestBody.create(OkHttpExtKt.getFormDataMediaType(), new File(file));
        UploadProtocol uploadProtocol = new UploadProtocol((url + path), getNetGroup(), netHeader, requestBody, fileName);
        // This call uses the shared NetProvider instance rather than the provider in
        // WebViewConfig, and it does not notify the global response listener.
        String requestId = NetProvider.Companion.getInstance().uploadFile(uploadProtocol, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {

            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String msg) {
                CompletionHandler callback = webNetCallbacks.remove(requestId);
                if (callback != null) {
                    callback.complete("onError");
                }
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable Object resultData, @NotNull String msg) {
                CompletionHandler callback = webNetCallbacks.remove(requestId);
                if (callback != null) {
                    callback.complete("onSuccess");
                }
            }


            @Override
            public void onComplete(@NotNull String requestId) {

            }
        });
        // Registered under the upload's request id so that the callbacks above can find it.
        webNetCallbacks.put(requestId, handler);
    }

    @JavascriptInterface
    public void navLeftButton(Object params) {
        dispatchMessage(JsCallNativeEvent.NAV_LEFT_BUTTON, params, null);

    }

    @JavascriptInterface
    public void naviSetting(Object params) {
        dispatchMessage(JsCallNativeEvent.NAVI_SETTING, params, null);
    }


    @JavascriptInterface
    public void statusBarSetting(Object params) {
        dispatchMessage(JsCallNativeEvent.STATUSBAR_SETTING, params, null);
    }

}
