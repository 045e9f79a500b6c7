// Stand-in for the carrier one-key sign-in SDK's manager RichAuthManager (not served). The SDK copy under
// src/main/java (with rich/*) needs the SDK's obfuscated packages (b8, bo) and about 25 classes that are not in the
// tree, so it stays out of the build. One-key sign-in is a carrier sign-in service and is not rebuilt: as on a device
// without a SIM or carrier service, no operator is recognised, init and pre-login always fail, and login answers
// "not pre-logged in" (code 60002), so the app falls back to SMS login.
package app.auth;

import android.app.Activity;
import android.content.Context;

import callback.AuthCallback;
import callback.InitCallback;
import callback.LoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RichAuthManager {

    private static volatile RichAuthManager instance;
    private Context context;
    private String appId;
    private LoginCallback listener;
    private String initErrorMsg;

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

    /**
     * "0": no operator recognised.
     */
    public String getOperatorType(Context context) {
        return "0";
    }

    public void init(Context context, String appId, InitCallback callback, Long timeoutSeconds) {
        this.context = context;
        this.appId = appId;
        initErrorMsg = error(81020, "\u4e0d\u80fd\u8bc6\u522b\u8fd0\u8425\u5546\uff0c\u79fb\u52a8\u7f51\u7edc\u672a\u5f00\u542f");
        callback.onFailure(initErrorMsg);
    }

    public void requestAuth(Activity activity, AuthCallback authCallback) {
        authCallback.onFailure(initErrorMsg != null ? initErrorMsg
                : error(81020, "\u4e0d\u80fd\u8bc6\u522b\u8fd0\u8425\u5546\uff0c\u79fb\u52a8\u7f51\u7edc\u672a\u5f00\u542f"));
    }

    public void login(Activity activity, LoginCallback loginCallback, PreLoginCallback preLoginCallback) {
        listener = loginCallback;
        loginCallback.onTokenFailed(error(60002, "\u672a\u9884\u767b\u5f55\uff0c\u8bf7\u5148\u9884\u767b\u5f55"));
    }

    /**
     * Detaches the login callback; there is no authorize page to dismiss.
     */
    public void releaseLoginPage() {
        listener = null;
    }

    private static String error(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number
        }
        return json.toString();
    }
}
