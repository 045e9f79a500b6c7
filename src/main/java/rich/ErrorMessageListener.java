/*
 * Turns a request error into a ResultCallback failure. When a network response exists, its raw
 * body is passed as text; otherwise a fixed message built by ErrorBuilder with code 55558 is
 * passed.
 */
package rich;

import b8.ResultCallback;
import d8.ErrorBuilder;

public class ErrorMessageListener implements Response2.ErrorListener {

    public final ResultCallback callback;

    /**
     * The context holder is accepted but not stored; only the callback is kept.
     */
    public ErrorMessageListener(ContextHolder contextHolder, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(AppContextHolder error) {
        NetworkResponse networkResponse = error.networkResponse;
        String data = null;
        if (networkResponse == null) {
            callback.onFailure(ErrorBuilder.build(55558, "数据解析异常"));
        } else {
            // No charset is given, so the body is decoded with the platform default charset.
            data = new String(networkResponse.data);
            callback.onFailure(data);
        }
    }
}
