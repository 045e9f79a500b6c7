package com.t3.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.t3.webview.callback.CompletionHandler;
import com.t3.webview.callback.OnReturnValue;
import com.t3.webview.client.DWebViewClient;
import com.t3.webview.client.IWebViewEventCallBack;
import com.t3.webview.entity.NativeMethodObject;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An X5 WebView with a two-way JavaScript bridge (the dsbridge protocol). Pages call
 * window._dsbridge.call("namespace.method", json) to reach the objects added with
 * addJavascriptObject, whose @JavascriptInterface methods take (Object) for a direct answer or
 * (Object, CompletionHandler) for a later one. Native calls page handlers with callHandler.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String INTERNAL_NAMESPACE = "_dsb";

    /** Whether the page has announced its bridge since the last page start. */
    public boolean mDsIsInit;

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> headers = new HashMap<>();
    private int callID = 0;
    private IWebViewEventCallBack eventCallBack;
    private NativeMethodObject nativeMethodObject;
    private boolean whiteListNameSpaceSwitch;
    private Map<String, List> whiteListNameSpaceDict;

    /**
     * Asks the X5 core to load its dex with the speedy class loader and the dex loader service,
     * which shortens the first start of the core. Must run before the X5 environment is initialised.
     */
    public static void openDexOptimise() {
        Map<String, Object> settings = new HashMap<>();
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(settings);
    }

    /** Answers whether the page runs the bridge. */
    public interface CallInfoCallback {
        void onCallMethod(Boolean value);
    }

    /** Answers whether the page registered a handler; null when the page gave no answer. */
    public interface HasNativeMethodCallback extends OnReturnValue<Boolean> {
        void onResult(Boolean hasMethod);

        @Override
        default void onValue(Boolean retValue) {
            onResult(retValue);
        }
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void setDWebViewClient(DWebViewClient client) {
        setWebViewClient(client == null ? new WebViewClient() : client);
    }

    public void setIWebViewEventCallBack(IWebViewEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public HashMap<String, String> getHeaderPublic() {
        return new HashMap<>(headers);
    }

    public void setNativeMethodObject(NativeMethodObject object) {
        nativeMethodObject = object;
    }

    public NativeMethodObject getNativeMethodObject() {
        return nativeMethodObject;
    }

    /** With the switch on, a page may call only the methods listed for each namespace. */
    public void setWhiteListNameSpaceSwitch(boolean enabled) {
        whiteListNameSpaceSwitch = enabled;
    }

    public void setWhiteListNameSpaceDict(Map<String, List> dict) {
        whiteListNameSpaceDict = dict;
    }

    /** Calls the page handler [method] with [args]; [handler] gets its answer. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject message = new JSONObject();
        try {
            int id = ++callID;
            if (handler != null) {
                handlerMap.put(id, handler);
            }
            message.put("method", method);
            message.put("callbackId", id);
            message.put("data", args == null ? "[]" : new JSONArray(java.util.Arrays.asList(args)).toString());
        } catch (JSONException e) {
            return;
        }
        evaluate("window._handleMessageFromNative && window._handleMessageFromNative(" + message + ")");
    }

    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    public void checkIfUseDsBridge(CallInfoCallback callback) {
        mainHandler.post(() -> evaluateJavascript(
                "typeof window._handleMessageFromNative === 'function'",
                value -> callback.onCallMethod(mDsIsInit || "true".equals(value))));
    }

    private void evaluate(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private void reportError(String error) {
        if (eventCallBack != null) {
            eventCallBack.jsCallNativeError(error);
        }
    }

    private boolean allowed(String namespace, String method) {
        if (!whiteListNameSpaceSwitch || whiteListNameSpaceDict == null) return true;
        List methods = whiteListNameSpaceDict.get(namespace);
        return methods != null && methods.contains(method);
    }

    private String handleInternal(String method, Object data) {
        if ("dsinit".equals(method)) {
            mDsIsInit = true;
        } else if ("returnValue".equals(method) && data instanceof JSONObject) {
            JSONObject ret = (JSONObject) data;
            int id = ret.optInt("id");
            boolean complete = ret.optBoolean("complete", true);
            OnReturnValue handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
            if (handler != null) {
                Object value = ret.opt("data");
                mainHandler.post(() -> handler.onValue(value == JSONObject.NULL ? null : value));
            }
        }
        return result(0, null);
    }

    private static String result(int code, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException ignore) {
        }
        return json.toString();
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            String namespace = dot >= 0 ? methodName.substring(0, dot) : "";
            String method = dot >= 0 ? methodName.substring(dot + 1) : methodName;
            Object arg = null;
            String callbackName = null;
            try {
                JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
                arg = args.opt("data");
                callbackName = args.optString("_dscbstub", null);
            } catch (JSONException e) {
                reportError("invalid arguments for " + methodName);
                return result(-1, null);
            }
            if (INTERNAL_NAMESPACE.equals(namespace)) {
                return handleInternal(method, arg);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null || !allowed(namespace, method)) {
                reportError("method " + methodName + " is not available");
                return result(-1, null);
            }
            try {
                if (callbackName != null) {
                    Method async = find(target, method, true);
                    if (async != null) {
                        async.invoke(target, arg, new Completion(callbackName));
                        return result(0, null);
                    }
                }
                Method sync = find(target, method, false);
                if (sync == null) {
                    reportError("method " + methodName + " not found");
                    return result(-1, null);
                }
                return result(0, sync.invoke(target, arg));
            } catch (Exception e) {
                reportError("call " + methodName + " failed: " + e);
                return result(-1, null);
            }
        }

        private Method find(Object target, String name, boolean async) {
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] types = m.getParameterTypes();
                if (async && types.length == 2 && types[1] == CompletionHandler.class) return m;
                if (!async && types.length == 1) return m;
            }
            return null;
        }
    }

    /** Hands an asynchronous answer back to the page callback named by the page. */
    private class Completion implements CompletionHandler {
        private final String callbackName;

        Completion(String callbackName) {
            this.callbackName = callbackName;
        }

        private void send(Object value, boolean complete) {
            String data = result(0, value);
            String script = "try{window." + callbackName + "(" + data + ");}catch(e){}";
            if (complete) {
                script += "delete window." + callbackName + ";";
            }
            evaluate(script);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
