/*
 * Reports a successful response to a ResultCallback by casting it to JSONObject and passing its
 * JSON text. The context holder is not kept.
 */
package rich;

import b8.ResultCallback;
import org.json.JSONObject;

public class JsonResponseListener implements Response2.SuccessListener {

    public final ResultCallback callback;

    public JsonResponseListener(ContextHolder contextHolder, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object result) {
        // A non-JSONObject result throws ClassCastException here, and a null result throws on
        // toString.
        JSONObject jsonObject = (JSONObject) result;
        callback.onSuccess(jsonObject.toString());
    }
}
