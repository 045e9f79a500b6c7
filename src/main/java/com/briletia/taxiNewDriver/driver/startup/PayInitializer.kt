/*
 * Registers payment setup as a startup task whose only work is handing the context to
 * PayHelper.init. Its overrides return false from needWait, true for main-process-only and privacy
 * agreement, AppConfigInitializer as the sole dependency, and the Idle dispatcher.
 */
package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import com.briletia.lib.common.PayHelper

class PayInitializer : AppInitializer() {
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
        return DispatcherType.Idle
    }

    override fun create(context: Context): Any? {
        initialize(context)
        // The task produces no result object, so Unit is returned once setup has run.
        return Unit
    }

    fun initialize(context: Context) {
        PayHelper.init(context)
    }
}
