/*
 * Debounces taps: isFastClick returns true when it is called within 400 ms of the previous call.
 * Every call, fast or not, updates the shared static timestamp.
 */
package com.briletia.camera.utils;

public class FastClickedUtil {
    public static boolean isFastClick() {
        boolean isFastClick = false;
        long timeCursor = System.currentTimeMillis();
        if ((Math.abs(timeCursor - lastClickTime) <= SPACE_TIME)) {
            isFastClick = true;
        }
        lastClickTime = timeCursor;
        return isFastClick;
    }

    private static long lastClickTime;
    private static final int SPACE_TIME = 400;
}
