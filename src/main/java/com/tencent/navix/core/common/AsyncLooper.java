/*
 * Lazily starts one background HandlerThread named nav_async on first request and hands out its
 * Looper on later calls.
 */
package com.tencent.navix.core.common;

import android.os.HandlerThread;
import android.os.Looper;

public class AsyncLooper {

    private static Looper looper;

    public static Looper getLooper() {
        if (looper == null) {
            HandlerThread thread = new HandlerThread("nav_async");
            thread.start();
            AsyncLooper.looper = thread.getLooper();
        }
        return looper;
    }
}
