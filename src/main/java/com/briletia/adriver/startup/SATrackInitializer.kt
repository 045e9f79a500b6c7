package com.briletia.adriver.startup

import com.melberen.common.getContext
import com.briletia.lib.common.sensor.SensorSDKUtils
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import java.util.concurrent.Executor

/**
 * 神策埋点SDK初始化
 */
class SATrackInitializer : FlutterBaseInitializer() {
    override fun isAsync(): Boolean {
        return true
    }

    override fun executor(): Executor {
        return ThreadPools.IO
    }

    override fun run() {
        SensorSDKUtils.init(getContext())
    }
}
