// Stand-in for the mPaaS scan SDK's Logger (com.alipay.mobile.bqcscanservice, not served): joins the message parts and writes them to the Android log.
package com.alipay.mobile.bqcscanservice;

import android.util.Log;

public class Logger {
    /** Whether the scan code writes its extra trace lines; off unless a caller turns it on. */
    public static boolean debug = false;

    public static void d(String tag, Object[] parts) {
        Log.d(tag, join(parts));
    }

    public static void e(String tag, Object[] parts) {
        Log.e(tag, join(parts));
    }

    public static void e(String tag, Object[] parts, Throwable t) {
        Log.e(tag, join(parts), t);
    }

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
