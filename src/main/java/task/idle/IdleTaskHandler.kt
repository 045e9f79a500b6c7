/*
 * Initializer that runs in idle mode on the shared idle thread pool and releases PayLauncher when
 * its resources are freed.
 */
package task.idle

import paysdk.PayLauncher
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import java.util.concurrent.Executor

class IdleTaskHandler : FlutterBaseInitializer() {
    override fun isIdleEnabled(): Boolean {
        return true
    }

    override fun getExecutor(): Executor {
        return ThreadPools.IDLE
    }

    override fun releaseResources() {
        PayLauncher.release()
    }
}
