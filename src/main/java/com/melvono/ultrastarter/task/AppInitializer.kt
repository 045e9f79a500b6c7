package com.melvono.ultrastarter.task

import android.content.Context

/**
 * Base of the app's start-up tasks, run by AppStarterManager in dependency order.
 * d: the starter waits for this task before going on; e: runs only in the main process;
 * g: runs only after the user agreed to the privacy terms (AppStarterManager.a); c: where it runs.
 */
abstract class AppInitializer : Initializer<Any?> {
    open fun d(): Boolean = false

    open fun e(): Boolean = true

    open fun g(): Boolean = true

    open fun c(): DispatcherType = DispatcherType.Main

    override fun dependencies(): List<Class<out AppInitializer>>? = null

    abstract override fun h(context: Context): Any?
}
