/*
 * Sends a JSONObject as the request body and parses the reply back into a JSONObject. The parsed
 * object is wrapped in Response2 with a cache entry derived by SpUtils. Charset or JSON failures
 * are not thrown; they come back as an error Response2 holding a ParseError.
 */
package rich;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonBodyRequest {
    /**
     * 构造json请求，jsonRequest 为空时使用方法 0，否则使用方法 1
     *
     * @param url           请求url
     * @param jsonRequest   请求的json对象
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public JsonObjectRequest(String url, JSONObject jsonRequest, Response2.SuccessListener listener, Response2.ErrorListener errorListener) {
        super(jsonRequest == null ? 0 : 1, url, (jsonRequest == null) ? null : jsonRequest.toString(),
                listener, errorListener);
    }

    @Override
    public Response2 parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The charset is looked up in the response headers, with utf-8 passed as the default.
            // For example, a body that is not valid JSON lands in the JSONException branch below.
            String jsonString = new String(networkResponse.data, SpUtils.parseCharset(networkResponse.headers, "utf-8"));
            return new Response2(new JSONObject(jsonString), SpUtils.parseCacheEntry(networkResponse));

        } catch (UnsupportedEncodingException e) {
            return new Response2(new ParseError(e));

        } catch (JSONException je) {
            return new Response2(new ParseError(je));
        }
    }
}
