/*
 * Runs shared setup when the application is created, in this order: the common library's install,
 * its log setup, then RxBus init. Memory-trim levels are forwarded to the common library.
 */
package app.base

import android.util.Log
import androidx.annotation.CallSuper
import com.t3.common.rxBus.RxBus
import com.melberen.common.initLog
import com.melberen.common.install
import encoding.InjectableApplication

abstract class BaseApplication : InjectableApplication() {

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        install(this)
        initLog(
            true,
            Log.ASSERT
        )
        RxBus.init(this)
    }

    @CallSuper
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        com.melberen.common.onTrimMemory(level)
    }
}
