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

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    public static boolean isLoggable() {
        return debugEnabled;
    }

    public static void logVerbose(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable e) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg), e);
        }
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg, Throwable e) {
        d(tag, msg, e);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    /** Records an SDK event line (kept in the debug log only). */
    public static void record(String tag, String msg) {
        debug("TxRec_" + tag, msg);
    }

    public static void report(String tag, String msg) {
        warn("TxRep_" + tag, msg);
    }

    public static void trace(String tag, String msg) {
        debug("TxTrace_" + tag, msg);
    }

    /** The SDK's file logger, the last one LocalLoggerFactory made (null while there is none). */
    public static LocalLogger getLogger() {
        return LocalLoggerFactory.current();
    }
}
