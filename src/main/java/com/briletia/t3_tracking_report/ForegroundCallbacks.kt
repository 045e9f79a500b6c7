/*
 * Tracks whether the app is in the foreground by following activity resume and pause events.
 * Background entry is reported through the registered callback only after a delay. Each pause
 * schedules a delayed check on the main looper, and a resume before it runs cancels it. Switching
 * between activities therefore does not count as leaving the app. register must be called for any
 * events or callbacks to arrive.
 */
package com.briletia.t3_tracking_report

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

object ForegroundCallbacks : Application.ActivityLifecycleCallbacks {

    private var isForeground = false
    private var isPaused = true
    private var backgroundCallback: ((Boolean) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    fun register(
        application: Application,
        appBackgroundCallBack: (Boolean) -> Unit
    ) {
        application.registerActivityLifecycleCallbacks(this)
        backgroundCallback = appBackgroundCallBack
    }

    private val backgroundRunnable = Runnable {
        notifyEnteredBackground()
    }

    // 标记App进入后台并回调， 回调可能为空， 要判空
    fun notifyEnteredBackground() {
        // Both flags are needed: isPaused rules out an activity that resumed in the meantime, and
        // isForeground makes the callback fire once per foreground period.
        if (isForeground && isPaused) {
            backgroundCallback?.let { it(true) }
            Log.d("ForegroundCallbacks", "app进入后台")
            isForeground = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        isPaused = false
        // Read before isForeground is set, so it is true only on a real return from background.
        val wasBackground = !isForeground
        isForeground = true

        handler.removeCallbacks(backgroundRunnable)

        if (wasBackground) {
            Log.d("ForegroundCallbacks", "app进入前台")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true
        // Removing first keeps at most one pending check, timed from the latest pause.
        handler.removeCallbacks(backgroundRunnable)
        handler.postDelayed(backgroundRunnable, BACKGROUND_DELAY_MS)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Example: activity A pauses at 0 ms and B resumes at 300 ms, cancelling the check due at 600
     * ms, so no background callback fires.
     */
    private const val BACKGROUND_DELAY_MS = 600L
}
