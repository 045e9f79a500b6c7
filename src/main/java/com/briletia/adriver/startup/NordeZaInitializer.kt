/*
 * Asynchronous startup step on the IO pool that sets up NordeZaManager with an app token chosen
 * from AppConfig.ENVIRONMENT_E.
 */
package com.briletia.adriver.startup

import com.briletia.lib.config.AppConfig
import com.t3.nordeza.NordeZaManager
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import java.util.concurrent.Executor

/**
 *  description :  DiskToken初始化
 */
class NordeZaInitializer : FlutterBaseInitializer() {
    
    override fun isAsync(): Boolean {
        return true
    }
    override fun executor(): Executor {
        return ThreadPools.IO
    }
    
    override fun run() {
        val environment = AppConfig.ENVIRONMENT_E
        // PRODUCT and PRE each get their own token; any other value, including an unexpected one,
        // falls back to the test token.
        val appToken =
            if (environment == "PRODUCT") "YOUR_DISK_TOKEN_PRODUCT" else if (environment == "PRE") "YOUR_DISK_TOKEN_PRE" else "YOUR_DISK_TOKEN_TEST"
        NordeZaManager.INSTANCE.setup(appToken)
    }
}
