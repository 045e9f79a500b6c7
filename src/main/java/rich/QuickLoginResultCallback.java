/*
 * Handles a result for a LoginStore. On resultCode "103000" it saves the returned JSON as config,
 * records a fixed config version in SpUtils, reloads loginInfo and copies it into the state
 * listener.
 */
package rich;

import org.json.JSONObject;

import core.ResultCallback;

public class QuickLoginResultCallback implements ResultCallback {
    public final LoginStore store;

    public QuickLoginResultCallback(LoginStore store) {
        this.store = store;
    }

    @Override
    public void onResult(String resultCode, String msg, JSONObject obj) {
        try {

            if ("103000".equals(resultCode)) {

                store.saveConfig(obj);

                SpUtils.putString("sdk_config_version", "quick_login_android_5.9.3");
                store.loginInfo = store.loadLoginInfo();
                // stateListener must be a LoginStateHolder; a failed cast, like any other
                // exception here, is caught and printed.
                if (store.stateListener != null) {
                    ((LoginStateHolder) store.stateListener).loginInfo = store.loginInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try for every result code and after any exception, so the store's
        // updating flag is always cleared.
        LoginStore.setUpdating(store, false);
    }
}
