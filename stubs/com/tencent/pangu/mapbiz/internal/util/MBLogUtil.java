// Stand-in for the Tencent navigation SDK's pangu map-business log helper MBLogUtil (not served): writes to logcat.
package com.tencent.pangu.mapbiz.internal.util;

import android.util.Log;

public final class MBLogUtil {
    private static final String TAG = "MapBiz";

    private MBLogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
