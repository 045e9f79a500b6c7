package com.briletia.adriver.startup

import app.di2.SocketServer
import com.melberen.common.getContext
import com.briletia.car.driver.order.order.OrderOptManager
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import java.util.concurrent.Executor

/**
 * 订单处理初始化：订单推送的长连接与派单处理
 */
class OrderInitializer : FlutterBaseInitializer() {
    override fun isMainThread(): Boolean {
        return true
    }

    override fun executor(): Executor {
        return ThreadPools.MAIN
    }

    override fun run() {
        // OrderOptManager must be ready before the socket delivers the first order event.
        OrderOptManager.getInstance().init(getContext())
        SocketServer.getInstance().init()
    }
}
