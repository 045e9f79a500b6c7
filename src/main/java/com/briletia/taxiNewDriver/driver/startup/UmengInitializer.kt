/*
 * Initializes the crash-reporting and analytics SDK as a startup task on the IO dispatcher that
 * depends on AppConfigInitializer, runs in the main process only and waits for the privacy
 * agreement. create calls initialize, which calls initUmeng. initUmeng configures UMCrash first
 * and then UMConfigure, all inside one try block, so a thrown exception is logged and startup
 * continues.
 */
package com.briletia.taxiNewDriver.driver.startup

import android.content.Context
import android.os.Bundle
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import com.briletia.lib.config.AppConfig
import com.briletia.lib.config.UMengConfig
import com.briletia.lib.utils.logError
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash

class UmengInitializer : AppInitializer() {
    override fun needWait(): Boolean {
        return false
    }

    override fun mainProcessOnly(): Boolean {
        return true
    }

    override fun needsPrivacyAgreement(): Boolean {
        return true
    }

    companion object{
        private const val TAG = "HomeInitializer"
    }

    override fun dependencies(): List<Class<out AppInitializer>> {
        return listOf(AppConfigInitializer::class.java)
    }

    override fun dispatcher(): DispatcherType {
        return DispatcherType.IO
    }

    fun initialize(context: Context) {
        initUmeng(context)
    }


    override fun create(context: Context): Any? {
        initialize(context)
        return Unit
    }

    /**
     * 初始化umeng
     */
    private fun initUmeng(context: Context) {
        try {
            UMCrash.isBuildId(false)
            UMCrash.setDebug(!AppConfig.isProduct()) //开发过程中可以console日志提示
            // Crash settings are passed as a Bundle before UMConfigure.init, with pa_timeout_time
            // stored as the long 4000.
            val bundle = Bundle()
            bundle.putLong("pa_timeout_time", 4000)
            UMCrash.initConfig(bundle)
            // The channel is built from the environment name; for example, an environment of
            // "test" yields "UMENG_CHANNEL_test".
            UMConfigure.init(context, UMengConfig.getUmengId(false), "UMENG_CHANNEL_" + AppConfig.getEnvironment(), UMConfigure.DEVICE_TYPE_PHONE, null)
            //友盟日志开关
            UMConfigure.setLogEnabled(!AppConfig.isProduct()) //开发过程中可以console日志提示
        } catch (e: Exception) {
            // The exception is logged under TAG and swallowed, so a failure here does not
            // propagate out of create.
            logError(TAG, e)
        }
    }
}
