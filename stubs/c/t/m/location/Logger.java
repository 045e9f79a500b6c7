package c.t.m.location;

import android.util.Log;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.Logger), which no
 * published artifact serves. Written from the callers in c/t/m/location; a plain log facade over android.util.Log.
 */
public class Logger {
    private static volatile boolean debugEnabled = false;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void verbose(String tag, String msg, Throwable e) {
        if (debugEnabled) {
            Log.v(tag, String.valueOf(msg), e);
        }
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
