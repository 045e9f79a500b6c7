package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.KeepAliveClient), which no
 * published artifact serves. Written from the callers in c/t/m/location; a reusable HTTP connection.
 */
public class KeepAliveClient {
    /** Posts like HttpClient (a new connection each time here); flags are not used. */
    public void post(String url, byte[] body, int flags, HttpClient.ResultCallback callback) {
        HttpClient.post(url, body, callback);
    }

    public void send(String url, byte[] body, int flags, HttpClient.Callback callback) {
        HttpClient.post(url, body, callback);
    }
}
