package com.briletia.lib.utils

import android.os.SystemClock

/** Guards click handlers against repeated taps. */
object UiUtil {
    private const val CLICK_INTERVAL_MILLIS = 500L
    private var lastClickTime = 0L

    /** False when the previous accepted click came less than 500 ms ago; true accepts this one. */
    @JvmStatic
    fun isValidClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL_MILLIS) {
            return false
        }
        lastClickTime = now
        return true
    }
}
