package c.t.m.location;

import android.content.Context;
import android.os.Bundle;
import java.io.IOException;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.HttpRequester), which no
 * published artifact serves. Written from the callers in c/t/m/location; an HTTP requester.
 */
public class HttpRequester extends RemoteService {
    private final RemoteService service;

    public HttpRequester(Context context, String keyHash, boolean useAltChannel) {
        super(new Bundle());
        this.service = ServiceFactory.getInstance().create(context, new Bundle());
    }

    /** Reply bytes under "data_bytes"; a failed request throws IOException. */
    @Override
    public Bundle request(String url, byte[] body) throws IOException {
        return service.request(url, body);
    }
}
