package c.t.m.location;

import android.util.Log;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.Logger3), which no
 * published artifact serves. Written from the callers in c/t/m/location; a plain log facade over android.util.Log.
 */
public class Logger3 {
    public static void debug(String tag, String msg) {
        if (Logger2.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
