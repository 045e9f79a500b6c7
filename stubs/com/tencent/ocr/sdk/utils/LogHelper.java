// Stand-in for the Tencent Cloud OCR SDK's LogHelper (local AAR, not served): the SDK's log sink. The
// callers reach the one instance through Holder, Instance or LogHelperInstance; all lines go to
// android.util.Log.
package com.tencent.ocr.sdk.utils;

import android.util.Log;

public class LogHelper {

    public static final class Holder {
        public static final LogHelper INSTANCE = Instance.INSTANCE;
    }

    public static final class Instance {
        public static final LogHelper INSTANCE = new LogHelper();
    }

    public static final class LogHelperInstance {
        public static final LogHelper INSTANCE = Instance.INSTANCE;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Nothing is buffered, so there is nothing to release. */
    public void release() {
    }
}
