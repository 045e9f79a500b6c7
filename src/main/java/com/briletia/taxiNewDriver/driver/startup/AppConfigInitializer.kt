package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import com.briletia.lib.config.AppConfig
import com.briletia.taxiNewDriver.BuildConfig

/**
 * Startup task that fills AppConfig (hosts and environment) from the build's environment; the
 * other initializers list it as their dependency. It runs first, on the main dispatcher.
 */
class AppConfigInitializer : AppInitializer() {
    override fun needWait(): Boolean {
        return true
    }

    override fun mainProcessOnly(): Boolean {
        return true
    }

    override fun needsPrivacyAgreement(): Boolean {
        return false
    }

    override fun dispatcher(): DispatcherType {
        return DispatcherType.Main
    }

    override fun create(context: Context): Any? {
        initialize(context)
        return Unit
    }

    fun initialize(context: Context) {
        AppConfig.initConfig(context, BuildConfig.ENVIRONMENT)
    }
}
