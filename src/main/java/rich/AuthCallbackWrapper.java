/*
 * Adapts SDK-side auth callbacks to an AuthActionListener: each callback method passes its
 * arguments unchanged to the matching handle method of the listener given at construction. The
 * listener is a public field and may be replaced or cleared. Every method except requestToken and
 * requestPhoneNumber skips the call when the listener is null, so those two need a listener set.
 */
package rich;

import android.content.Context;

import org.json.JSONObject;

import callback.AuthActionListener;
import callback.AuthEventListener;

public class AuthCallbackWrapper implements AuthCallback, AuthEventListener {
    public AuthActionListener listener;
    public AuthCallbackAdapter adapter;


    public AuthCallbackWrapper(AuthActionListener listener) {
        this.listener = listener;
        // Created once per wrapper with this wrapper as its target; assigning a new listener later
        // does not recreate it.
        adapter = new AuthCallbackAdapter(this);
    }


    @Override
    public void requestToken(Context context, JSONObject jsonObject) {
        listener.handleRequestToken(context, jsonObject);

    }

    @Override
    public void requestPhoneNumber(Context context, JSONObject jsonObject) {
        listener.handleRequestPhoneNumber(context, jsonObject);

    }

    @Override
    public void onErrorCode(int code) {
        if (listener != null)
            listener.handleErrorCode(code);
    }

    @Override
    public void onAuthFailed(String error, int errorCode) {
        if (listener != null)
            listener.handleAuthFailed(error, errorCode);
    }

    @Override
    public void showAuthPage(Context context, JSONObject jsonObject) {
        if (listener != null)
            listener.handleShowAuthPage(context, jsonObject);
    }

    @Override
    public void onTokenFailed(String token, int type) {
        if (listener != null)
            listener.handleTokenFailed(token, type);
    }

    @Override
    public void onPhoneNumber(String phoneNum, int type) {
        if (listener != null)
            listener.handlePhoneNumber(phoneNum, type);
    }

    /**
     * When driven by AuthSdkManager, this receives the whole response JSON as text from the auth
     * page flow, while onLoginSuccess gets only the token string from requestToken.
     */
    @Override
    public void onSuccess(String token, int type) {
        if (listener != null)
            listener.handleSuccess(token, type);
    }

    @Override
    public void onLoginSuccess(String result, int type) {
        if (listener != null)
            listener.handleLoginSuccess(result, type);
    }

    @Override
    public void onLoginFailed(String error, int type) {
        if (listener != null)
            listener.handleLoginFailed(error, type);

    }

    @Override
    public void cancel() {
        if (listener != null)
            listener.handleCancel();
    }
}
