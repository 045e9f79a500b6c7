/*
 * Initializes the instant-messaging helper and its new-message notification manager as a startup
 * task on the IO dispatcher. The task is main process only and gated on the privacy agreement.
 * Unlike its sibling tasks, it overrides no dependencies.
 */
package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import app.im.TimHelper
import app.im.TimNewMsgNotifyManager
import com.briletia.lib.config.AppConfig

class TimSDKInitializer : AppInitializer() {
    override fun needWait(): Boolean {
        return false
    }

    override fun mainProcessOnly(): Boolean {
        return true
    }

    override fun needsPrivacyAgreement(): Boolean {
        return true
    }

    override fun dispatcher(): DispatcherType {
        return DispatcherType.IO
    }

    override fun create(context: Context): Any? {
        initialize(context)
        return Unit
    }

    fun initialize(context: Context) {
        // init is called before getInstance(), and the helper's debug mode is enabled only when
        // AppConfig.isProduct() is false.
        TimHelper.init(context)
        TimHelper.getInstance().setDebug(!AppConfig.isProduct())
        TimNewMsgNotifyManager.init(context)
    }
}
