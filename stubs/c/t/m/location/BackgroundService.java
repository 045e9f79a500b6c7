package c.t.m.location;

import android.content.Context;

/**
 * Stand-in for the Tencent location SDK internal class BackgroundService, which keeps the SDK's
 * satellite updates alive in the background on Android 8+; no published artifact serves it. A plain
 * stand-in: it starts nothing and requests nothing.
 */
public class BackgroundService {
    private final Context context;

    public BackgroundService(Context context) {
        this.context = context;
    }

    public void start() {
    }

    public void stop() {
    }

    public void requestSatelliteCallback() {
    }
}
