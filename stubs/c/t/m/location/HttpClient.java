package c.t.m.location;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.HttpClient), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's HTTP client.
 */
public class HttpClient {
    /** Result as bytes. */
    public interface HttpCallback {
        void onSuccessed(byte[] response);

        void onFailed(String reason);
    }

    /** Result as UTF-8 text. */
    public interface Callback {
        void onSuccessed(String response);

        void onFailed(String reason);
    }

    /**
     * Runs the request on the calling thread (callers expect the callback to have run when the
     * call returns); a null body means GET.
     */
    public static void request(String url, byte[] body, Map<?, ?> headers, HttpCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<?, ?> e : headers.entrySet()) {
                    conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFailed("http " + code);
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            in.close();
            callback.onSuccessed(bos.toByteArray());
        } catch (Exception e) {
            callback.onFailed(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void post(String url, byte[] body, HttpCallback callback) {
        request(url, body == null ? new byte[0] : body, null, callback);
    }

    public static void postForBytes(String url, byte[] body, HttpCallback callback) {
        post(url, body, callback);
    }

    public static void get(String url, HttpCallback callback) {
        request(url, null, null, callback);
    }

    public static void post(String url, byte[] body, final Callback callback) {
        post(url, body, new HttpCallback() {
            @Override
            public void onSuccessed(byte[] response) {
                callback.onSuccessed(new String(response, StandardCharsets.UTF_8));
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailed(reason);
            }
        });
    }

    /** Same as Callback (the SDK's upload result form). */
    public interface ResultCallback extends Callback {
    }
}
