package c.t.m.location;

import android.os.Bundle;
import java.io.IOException;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.RemoteService), which no
 * published artifact serves. Written from the callers in c/t/m/location; a remote download service.
 */
public class RemoteService {
    private final Bundle config;

    public RemoteService(Bundle config) {
        this.config = config;
    }

    /**
     * Posts the bytes to the url and answers a Bundle holding the reply under "data_bytes";
     * a failed request throws IOException.
     */
    public Bundle request(String url, byte[] body) throws IOException {
        final Bundle[] out = {null};
        final String[] err = {null};
        HttpClient.post(url, body, new HttpClient.HttpCallback() {
            @Override
            public void onSuccessed(byte[] response) {
                out[0] = new Bundle();
                out[0].putByteArray("data_bytes", response);
            }

            @Override
            public void onFailed(String reason) {
                err[0] = reason;
            }
        });
        if (out[0] == null) {
            throw new IOException(err[0]);
        }
        return out[0];
    }

    public Bundle send(String url, byte[] body) throws IOException {
        return request(url, body);
    }
}
