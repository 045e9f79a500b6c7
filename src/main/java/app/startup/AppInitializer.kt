/*
 * Startup initializer that reports itself as asynchronous and supplies ThreadPools.IO as its
 * executor. Its dependency step initialises the IM helper, then that helper's SDK, then the
 * new-message notifier, each with the app context.
 */
package app.startup

import app.im.TimHelper
import app.im.TimNewMsgNotifyManager
import initializer.FlutterBaseInitializer
import threads.ThreadPools
import com.melberen.common.context
import com.briletia.lib.config.AppConfig
import java.util.concurrent.Executor

/**
 *Describe : App启动处理.
 */
class AppInitializer : FlutterBaseInitializer() {
    override fun isEnabledAsync(): Boolean {
        return true
    }

    override fun getExecutor(): Executor {
        return ThreadPools.IO
    }

    override fun initDependencies() {
        // 初始化腾讯IM
        TimHelper.init(context)
        // initSDK is called after TimHelper.init(context); the debug flag comes from
        // AppConfig.isEnvDebug.
        TimHelper.getInstance().initSDK(AppConfig.isEnvDebug)
        TimNewMsgNotifyManager.init(context)
    }
}
