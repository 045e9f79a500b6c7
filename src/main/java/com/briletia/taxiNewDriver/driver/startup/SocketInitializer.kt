/*
 * Sets up the socket server at startup by calling init on the SocketServer singleton; the context
 * passed to create is not used by that call. Its overrides return the Idle dispatcher,
 * AppConfigInitializer as dependency, true for main-process-only and privacy agreement, and false
 * for needWait.
 */
package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import app.di2.SocketServer

class SocketInitializer : AppInitializer() {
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
        return Unit
    }

    fun initialize(context: Context) {
        SocketServer.getInstance().init()
    }
}
