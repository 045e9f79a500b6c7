package c.t.m.location;

import android.content.Context;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.NativeBridge), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's native bridge (an engine: plain stand-in).
 */
public class NativeBridge {
    // The native navigation/AR engine is not here (an engine): nothing is ever reported.
    private static NativeBridge instance;

    public static synchronized NativeBridge getInstance(Context context) {
        if (instance == null) {
            instance = new NativeBridge();
        }
        return instance;
    }

    /** No AR support without the engine: -1. */
    public static int checkArSupport(Context context) {
        return -1;
    }

    public void start() {
    }

    public void addListener(DrDataListener listener) {
    }

    public void removeListener(DrDataListener listener) {
    }

    public void registerListener(DrDataListener listener) {
        addListener(listener);
    }

    public void unregisterListener(DrDataListener listener) {
        removeListener(listener);
    }
}
