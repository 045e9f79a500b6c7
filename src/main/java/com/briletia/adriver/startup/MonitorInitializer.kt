package com.briletia.adriver.startup

import app.security.SecurityMonitor
import initializer.FlutterBaseInitializer

/**
 * 安全监控初始化：SecurityMonitor 开始监听通话与电话状态广播，用于安全事件上报
 */
class MonitorInitializer : FlutterBaseInitializer() {
    override fun run() {
        SecurityMonitor.getInstance().start()
    }
}
