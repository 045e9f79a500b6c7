// Stand-in for the Tencent navigation SDK's NavLog (not served): the SDK's log facade. Writes to logcat under
// the tag "navix", prefixed with the module events a line is filed under.
package com.tencent.navix.core.util;

import android.util.Log;

import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.logevent.LogEventListener;

import java.util.Arrays;

public final class NavLog {
    private static final String TAG = "navix";

    /** Writes the navigation engine's log events to the same log. */
    private static final LogEventListener LOGGER = new LogEventListener() {
        @Override
        public void onLogEvent(int level, int logEvent, String param0, String param1) {
            Log.println(level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO, TAG,
                    line(String.valueOf(LogEvent.convert(logEvent)), param0 + " " + param1, null));
        }

        @Override
        public void onLogEventCounts(int level, int logEvent, int counts) {
            Log.println(level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO, TAG,
                    line(String.valueOf(LogEvent.convert(logEvent)), "count " + counts, null));
        }
    };

    private NavLog() {
    }

    public static LogEventListener getLogger() {
        return LOGGER;
    }

    public static void debug(String msg, LogEvent... events) {
        Log.d(TAG, line(null, msg, events));
    }

    public static void debug(String tag, String msg, LogEvent... events) {
        Log.d(TAG, line(tag, msg, events));
    }

    public static void debug(LogEvent event, String msg, LogEvent... events) {
        Log.d(TAG, line(String.valueOf(event), msg, events));
    }

    public static void info(String msg, LogEvent... events) {
        Log.i(TAG, line(null, msg, events));
    }

    public static void info(String tag, String msg, LogEvent... events) {
        Log.i(TAG, line(tag, msg, events));
    }

    public static void warn(String msg, LogEvent... events) {
        Log.w(TAG, line(null, msg, events));
    }

    public static void warn(LogEvent event, String msg, LogEvent... events) {
        Log.w(TAG, line(String.valueOf(event), msg, events));
    }

    public static void error(String tag, String msg, LogEvent... events) {
        Log.e(TAG, line(tag, msg, events));
    }

    public static void error(String tag, Throwable e, LogEvent... events) {
        Log.e(TAG, line(tag, String.valueOf(e), events), e);
    }

    public static void error(String tag, String msg, Throwable e, LogEvent... events) {
        Log.e(TAG, line(tag, msg, events), e);
    }

    private static String line(String tag, String msg, LogEvent[] events) {
        StringBuilder sb = new StringBuilder();
        if (events != null && events.length > 0) {
            sb.append(Arrays.toString(events)).append(' ');
        }
        if (tag != null) {
            sb.append(tag).append(": ");
        }
        return sb.append(msg).toString();
    }
}
