/*
 * Counts started activities across the whole application to tell FusionStackManager when the app
 * goes to the background or returns to the foreground. Each start raises the count and each stop
 * lowers it. Reaching zero signals background, and climbing back to one signals foreground.
 * Neither signal fires when the last stop came from a configuration change.
 */
package app.config4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.melvono.fusion.container.FusionStackManager

/**
 * @class
 * @description 监听主子容器退后台
 */
class StackLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Copied from the most recently stopped activity, so a rotation's stop and restart is not
     * treated as leaving or returning.
     */
    private var changingConfigurations = false
    /**
     * The first start after registration only counts, since the app is not returning from the
     * background then.
     */
    private var skipNextStart = true
    private var activeCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    // 从后台回到前台触发
    override fun onActivityStarted(activity: Activity) {
        ++activeCount
        if (skipNextStart) {
            skipNextStart = false
            return
        } else {
            // Example: a stop takes the count from 1 to 0 and signals background; the next start
            // makes it 1 and signals foreground.
            if (activeCount == 1 && !changingConfigurations) {
                FusionStackManager.notifyEnterForeground()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    //退到后台触发
    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        --activeCount
        if (activeCount == 0 && !changingConfigurations) {
            FusionStackManager.notifyEnterBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
