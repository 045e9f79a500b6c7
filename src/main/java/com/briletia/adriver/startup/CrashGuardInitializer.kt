/*
 * Installs the crash guard at startup only when the remote driver-app strategy enables it, passing
 * the rule list parsed from that strategy's JSON. Each thread and throwable the installer hands to
 * the callback becomes one tracking event carrying the exception class name, its message and the
 * stack formatted from both.
 */
package com.briletia.adriver.startup

import app.crash2.CrashGuardInstaller
import app.crash2.StackTraces
import app.tracking.EventTracker
import com.melvono.crashguard.CrashGuardConfig
import com.melberen.common.getContext
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.utils.gson.GsonUtils
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import java.util.concurrent.Executor

/**
 *  description : CrashGuard初始化
 */
class CrashGuardInitializer : FlutterBaseInitializer() {
    override fun isAsync(): Boolean {
        return false
        
    }
    
    override fun executor(): Executor {
        return ThreadPools.IDLE
    }
    
    override fun run() {
        // When disabled, nothing is installed and the config JSON is never parsed.
        if (!DriverAppStrategy.getConfig().crashGuardEnable) {
            return
        }
        val configs = GsonUtils.jsonToList(DriverAppStrategy.getConfig().crashGuardConfigs,CrashGuardConfig::class.java)
        CrashGuardInstaller.install(getContext(), configs) { t, e ->
            val exceptionClassName = e.javaClass.getName()
            val exceptionMsg = e.message
            val crashStack = StackTraces.format(t, e)
            EventTracker.event(
                "B_CrashGuard",
                "exceptionClassName",
                exceptionClassName
            ).put(
                "exceptionMsg",
                exceptionMsg
            ).put(
                "crashStack",
                crashStack
            ).report()
        }
    }
}
