package com.melberen.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.melberen.common.fontScale
import com.melberen.common.getContext

/**
 * Keeps the live activities in start order; its callbacks must be registered with the Application
 * (install does it).
 */
object AppManager {
    private val activities = ArrayList<Activity>()
    private val lifecycleCallbacks = LifecycleCallbacks()

    fun getLifecycleCallbacks() = lifecycleCallbacks

    fun getCount() = activities.size

    fun getTopActivity(): Activity? = activities.lastOrNull { !it.isFinishing }

    fun isFirstInstalled() = lifecycleCallbacks.started

    fun finishAllActivities() {
        ArrayList(activities).forEach { it.finish() }
        activities.clear()
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        private val clickTimestamps = HashMap<Int, Long>()
        private var enabled = true
        var started = false
            private set

        fun isEnabled() = enabled

        fun getClickTimestamps() = clickTimestamps

        fun clear() {
            clickTimestamps.clear()
            activities.clear()
        }

        fun unregister() {
            enabled = false
            (getContext() as Application).unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Text follows the app's font mode instead of the system text size.
            activity.resources.displayMetrics.scaledDensity = activity.resources.displayMetrics.density * fontScale
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            clickTimestamps.clear()
            started = true
        }

        override fun onActivityResumed(activity: Activity) {
            isForeground = true
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }
}
