package c.t.m.location;

import android.os.Looper;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ViaductBridge), which no
 * published artifact serves. Written from the callers in c/t/m/location; the viaduct detector (an engine: plain stand-in).
 */
public class ViaductBridge {
    // The viaduct (elevated-road) detector engine is not here: status -8 (unavailable).
    public ViaductBridge(CryptoHub host) {
    }

    public void start(Looper looper) {
    }

    public void shutdown() {
    }

    public void handleEvent(int what, int arg1, int arg2, Object obj) {
    }

    public int getStatus() {
        return -8;
    }

    public double getScore() {
        return -1.0D;
    }
}
