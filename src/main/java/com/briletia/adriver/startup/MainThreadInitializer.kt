/*
 * Synchronous startup step that is flagged main-thread and bound to the MAIN pool; its only work
 * is initializing the floating-window manager with the application context.
 */
package com.briletia.adriver.startup

import com.melberen.common.getContext
import floatwindow.FloatWindowManager
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import java.util.concurrent.Executor

/**
 * 需要在主线程做的初始化请定义为MainThreadInitializer
 */
class MainThreadInitializer: FlutterBaseInitializer() {
    override fun isMainThread(): Boolean {
        return true
    }
    
    override fun isAsync(): Boolean {
        return false
    }
    
    override fun executor(): Executor {
        return ThreadPools.MAIN
    }
    
    override fun run() {
        FloatWindowManager.init(getContext())
    }
    
}
