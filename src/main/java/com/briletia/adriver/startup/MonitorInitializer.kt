package com.briletia.adriver.startup

import app.security.SecurityMonitor
import initializer.FlutterBaseInitializer
import security.SecurityModuleManager

/**
 * 安全监控初始化：SecurityMonitor 开始监听通话与电话状态广播，用于安全事件上报；SecurityModuleManager
 * 接收安全推送（系统提示、安全预警、物品遗失）
 */
class MonitorInitializer : FlutterBaseInitializer() {
    override fun run() {
        SecurityMonitor.getInstance().start()
        SecurityModuleManager.registerEventBus()
    }
}
