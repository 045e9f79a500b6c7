package c.t.m.location;

import android.content.Context;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ShadowMatcher), which no
 * published artifact serves. Written from the callers in c/t/m/location; the GNSS shadow-matching engine (an engine: plain stand-in).
 */
public class ShadowMatcher {
    private static final ShadowMatcher INSTANCE = new ShadowMatcher();

    public static ShadowMatcher getInstance() {
        return INSTANCE;
    }

    /** No native shadow-matching engine here: start reports -1 (not started). */
    public int start(Context context) {
        return -1;
    }

    public void startLogging(String path, int intervalMs) {
    }

    public void shutdown() {
    }
}
