/*
 * Base request whose body is a JSON string sent as UTF-8 under a JSON content type; subclasses
 * supply response parsing. The success listener is kept here, while the error listener goes to
 * BaseRequest. Cancelling drops the success listener. getPostBody delegates to getBody, so both
 * paths yield the same bytes.
 */
package rich;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public abstract class JsonBodyRequest extends BaseRequest {

    public Response2.SuccessListener listener;

    /**
     * Formatted once at class load; it evaluates to application/json with charset utf-8.
     */
    public static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    /**
     * 请求的json字符串参数
     */
    public final String requestBody;

    /**
     * 构造请求参数
     *
     * @param method        请求类型
     * @param url           请求地址
     * @param requestBody   请求的json字符串
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public JsonBodyRequest(int method, String url, String requestBody,
                           Response2.SuccessListener listener, Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the reference after the base cancel releases the listener and anything it
        // captures.
        listener = null;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body yields null rather than an empty array.
            return (requestBody == null) ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            // Unsupported encoding
            Log.wtf("Volley", LogUtil.format("Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody, "utf-8"));
            // UTF-8 is a charset every Java platform must support, so this branch only logs and
            // returns no body if that guarantee fails.
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }
}
