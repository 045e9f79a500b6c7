// Stand-in for the carrier one-key sign-in SDK's login callback (SDK not served): the authorize page's events and the
// token result. A failure's error is a JSON object with its "code".
package callback;

import android.content.Context;

import org.json.JSONObject;

public interface LoginCallback {

    void onPageResume(Context context, JSONObject jsonObject);

    void onPageShow(Context context, JSONObject jsonObject);

    void onPageHide(Context context, JSONObject jsonObject);

    void onDismiss();

    void onTokenSuccess(String token, String rawJson);

    void onTokenFailed(String error);

    void onSwitchNumber();
}
