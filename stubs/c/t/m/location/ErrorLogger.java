package c.t.m.location;

import android.util.Log;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ErrorLogger), which no
 * published artifact serves. Written from the callers in c/t/m/location; formats and records errors.
 */
public class ErrorLogger {
    public static void record(String tag, String message) {
        Log.w("TxErr_" + tag, message);
    }

    /** One line: the Throwable's class and message. */
    public static String describe(Throwable e) {
        return e == null ? "null" : e.getClass().getSimpleName() + ":" + e.getMessage();
    }

    public static void log(String tag, String message) {
        record(tag, message);
    }

    public static void log(String tag, String message, Throwable e) {
        Log.w("TxErr_" + tag, message, e);
    }

    public static void report(String tag, String message, Throwable e) {
        log(tag, message, e);
    }
}
