// Stand-in for the Youtu SDK kit framework's YtLogger (engine, not served): the framework's log, sent
// to android.util.Log up to the set level (0 = off).
package com.tencent.youtu.sdkkitframework.ocrframework.common;

import android.util.Log;

public class YtLogger {

    /** Receives the framework's log lines; the callers give no members. */
    public interface LogCallback {
    }

    public static int level;
    public static LogCallback logCallback;
    /** The framework's log listener; callers only clear it. */
    public static Object logListener;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void write(String tag, String msg, Throwable tr) {
        Log.println(tr == null ? Log.INFO : Log.ERROR, tag, tr == null ? msg : msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (level >= 1) {
            write(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (level >= 3) {
            write(tag, msg, null);
        }
    }

    public static void debug(String tag, String msg) {
        if (level >= 4) {
            write(tag, msg, null);
        }
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }
}
