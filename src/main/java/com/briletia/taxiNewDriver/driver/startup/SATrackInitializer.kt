/*
 * Starts the analytics SDK by passing the context to SensorSDKUtils.init, wrapped as a startup
 * task. Its overrides return the IO dispatcher, AppConfigInitializer as the only dependency, true
 * for main-process-only and privacy agreement, and false for needWait. It does no other work and
 * returns Unit.
 */
package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import com.briletia.lib.common.sensor.SensorSDKUtils

class SATrackInitializer:AppInitializer() {
    override fun needWait(): Boolean {
        return false
    }

    override fun mainProcessOnly(): Boolean {
        return true
    }

    override fun needsPrivacyAgreement(): Boolean {
        return true
    }

    override fun dependencies(): List<Class<out AppInitializer>> {
        return listOf(AppConfigInitializer::class.java)
    }

    override fun dispatcher(): DispatcherType {
        return DispatcherType.IO
    }

    override fun create(context: Context): Any? {
        initialize(context)
        return Unit
    }

    fun initialize(context: Context) {
        SensorSDKUtils.init(context)
    }
}
