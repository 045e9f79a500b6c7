package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import app.im.TimHelper
import app.im.TimNewMsgNotifyManager
import com.briletia.lib.config.AppConfig

/**
 * Startup task for the Tim SDK; it declares no dependencies, unlike the other initializers here.
 */
class TimSDKInitializer : AppInitializer() {
    override fun d(): Boolean {
        return false
    }

    override fun e(): Boolean {
        return true
    }

    override fun g(): Boolean {
        return true
    }

    override fun c(): DispatcherType {
        return DispatcherType.IO
    }

    override fun h(context: Context): Any? {
        initialize(context)
        return Unit
    }

    /**
     * TimHelper.init must come before getInstance(), so the debug flag is applied to an
     * initialized helper.
     */
    fun initialize(context: Context) {
        TimHelper.init(context)
        TimHelper.getInstance().setDebug(!AppConfig.isProduct())
        TimNewMsgNotifyManager.init(context)
    }
}
