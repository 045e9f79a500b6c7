/*
 * Configures the push SDK's vendor channels at startup. configurePush reads six credential strings
 * from resources and passes them, along with a few switches, into XGPushConfig. Like its sibling
 * tasks, it lists AppConfigInitializer as a dependency and returns true for main-process-only and
 * privacy agreement. It also runs on the IO dispatcher and returns false from needWait.
 */
package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import com.briletia.lib.config.AppConfig
import com.briletia.lib.utils.ResUtils
import com.briletia.taxiNewDriver.R
import com.tencent.android.tpush.XGPushConfig

class PushInitializer : AppInitializer() {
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
        configurePush(context)
    }

    private fun configurePush(context: Context) {
        // All vendor credentials are read from string resources up front, before any XGPushConfig
        // call is made.
        val xiaomiAppId = ResUtils.getString(R.string.push_xm_app_id)
        val xiaomiAppKey = ResUtils.getString(R.string.push_xm_app_key)
        val meizuAppId = ResUtils.getString(R.string.push_mz_app_id)
        val meizuAppKey = ResUtils.getString(R.string.push_mz_app_key)
        val oppoAppKey = ResUtils.getString(R.string.push_oppo_app_key)
        val oppoAppSecret = ResUtils.getString(R.string.push_oppo_app_secret)
        // Pulling up other apps is switched off. Debug output follows the build and is on only
        // when AppConfig.isProduct() is false.
        XGPushConfig.enablePullUpOtherApp(context, false)
        XGPushConfig.enableDebug(context, !AppConfig.isProduct())
        // Enables the third-party vendor channels, and the Xiaomi, Meizu and OPPO setters that
        // follow supply their ids and keys.
        XGPushConfig.enableOtherPush(context, true)
        XGPushConfig.setMiPushAppId(context, xiaomiAppId)
        XGPushConfig.setMiPushAppKey(context, xiaomiAppKey)
        XGPushConfig.setMzPushAppId(context, meizuAppId)
        XGPushConfig.setMzPushAppKey(context, meizuAppKey)
        XGPushConfig.setOppoPushAppId(context, oppoAppKey)
        XGPushConfig.setOppoPushAppKey(context, oppoAppSecret)
    }
}
