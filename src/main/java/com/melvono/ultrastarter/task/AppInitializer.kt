package com.melvono.ultrastarter.task

import android.content.Context

/**
 * Base of the app's start-up tasks, run by AppStarterManager in dependency order.
 * needWait: the starter waits for this task before going on; mainProcessOnly: runs only in the
 * main process; needsPrivacyAgreement: runs only after the user agreed to the privacy terms
 * (AppStarterManager.onPrivacyAgreed); dispatcher: where it runs.
 */
abstract class AppInitializer : Initializer<Any?> {
    open fun needWait(): Boolean = false

    open fun mainProcessOnly(): Boolean = true

    open fun needsPrivacyAgreement(): Boolean = true

    open fun dispatcher(): DispatcherType = DispatcherType.Main

    override fun dependencies(): List<Class<out AppInitializer>>? = null

    abstract override fun create(context: Context): Any?
}
