package com.briletia.adriver.startup

import com.melberen.network.NetProvider
import com.briletia.lib.network.RequestUtil
import initializer.FlutterBaseInitializer

/**
 * 网络请求初始化：公共请求头放入NetProvider
 */
class NetworkInitializer : FlutterBaseInitializer() {
    override fun run() {
        NetProvider.instance.putAllParams(RequestUtil.getCommonHead())
    }
}
