// Stand-in for KLog (com.socks.library, not served by any registry): tagged debug logging to logcat.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private KLog() {
    }

    /** Logs msg under tag at debug level. */
    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
