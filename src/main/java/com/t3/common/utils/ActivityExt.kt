/*
 * Tracks the app's activities through an Application.ActivityLifecycleCallbacks instance, which
 * must be registered for the list to fill. Creation adds an activity to allActivities and raises
 * activityAliveCount; destruction removes it and lowers the count. Other code can finish
 * activities by class or all at once, get the topmost unfinished activity, or filter those that
 * implement INetChangeProtocol. Registered runnables run when the count reaches zero or when
 * appExitByCrash is called.
 */
package com.t3.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.t3.common.appFontScale

object ActivityExt {
    private val allActivities = ArrayList<Activity>()
    /**
     * A set, so registering the same Runnable twice runs it once, and the run order is not
     * defined.
     */
    private val exitAllActivityNotifies = HashSet<Runnable>()
    private var appFirstStart = true
    var activityAliveCount = 0
        private set
    val lifecycleCallbacks = InnerLifecycleCallbacks()

    fun assignActivityExit(cls: Class<*>) {
        val iterator = allActivities.iterator()
        while (iterator.hasNext()) {
            val activity: Activity = iterator.next()
            // Only an exact class match counts, so subclasses of cls stay open. Removing through
            // the iterator avoids a ConcurrentModificationException.
            if (cls == activity::class.java) {
                iterator.remove()
                activity.finish()
            }
        }
    }

    /**
     * Finishing does not trigger the exit listeners here; the counter falls as each finished
     * activity is destroyed, and the listeners run once, when the last one goes.
     */
    fun finishAllActivity() {
        val iterator = allActivities.iterator()
        while (iterator.hasNext()) {
            iterator.next().finish()
        }
        allActivities.clear()
        NetConnectService.release()
    }

    fun getNetChangeImpl(): List<Activity> {
        val array: ArrayList<Activity> = ArrayList<Activity>()
        for (activity in allActivities) {
            if (activity is INetChangeProtocol) {
                array.add(activity)
            }
        }
        return array
    }

    fun getTopActivity(): Activity? {
        if (allActivities.isEmpty()) {
            return null
        }
        var index = allActivities.size - 1
        while (index >= 0) {
            // Walks from the newest entry and prunes finishing ones. With [A, B] where B is
            // finishing, B is removed at index 1 and A is returned.
            val activity: Activity = allActivities[index--]
            if (!activity.isFinishing) {
                return activity
            }
            allActivities.removeAt(index + 1)
        }
        return null
    }

    fun registerAppExitListener(runnable: Runnable) {
        exitAllActivityNotifies.add(runnable)
    }

    class InnerLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        val eventTimestamp = hashMapOf<Int, Long>()
        /**
         * Runs every exit listener directly, without checking activityAliveCount.
         */
        fun appExitByCrash() {
            exitAllActivityNotifies.forEach {
                it.run()
            }
        }


        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Derives the text scale from density and appFontScale instead of the system font
            // size. With density 3.0 and appFontScale 1.0, scaledDensity becomes 3.0.
            activity.resources.displayMetrics.scaledDensity = activity.resources.displayMetrics.density * appFontScale
            activityAliveCount++
            allActivities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Recorded timestamps are discarded every time any activity starts.
            if (eventTimestamp.isNotEmpty()) {
                eventTimestamp.clear()
            }
            // The environment log and the reflective instantiation run only on the first activity
            // start in the process.
            if (appFirstStart) {
                appFirstStart = false
                log("AppEnv", "当前App环境:$appEnvironment")
                // OAID 生成器为可选组件，不存在时忽略
                try {
                    Class.forName("com.android.oaid.OaIdGenerator").newInstance()
                } catch (e: Exception) {
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            appBackground = false
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Removes only the first matching entry. The activity may already be gone after
            // finishAllActivity or assignActivityExit.
            val iterator = allActivities.iterator()
            while (iterator.hasNext()) {
                val next: Activity = iterator.next()
                if (next == activity) {
                    iterator.remove()
                    break
                }
            }
            // The listeners run when the destroy of the last live activity brings the count to zero.
            activityAliveCount--
            if (activityAliveCount <= 0) {
                exitAllActivityNotifies.forEach {
                    it.run()
                }
            }
        }
    }
}
