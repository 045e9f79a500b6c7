package com.briletia.adriver.startup

import android.app.Application
import api.ApiUrls
import api.NetApi
import com.melberen.common.getContext
import com.melberen.network.NetProvider
import com.briletia.lib.config.AppConfig
import com.briletia.lib.network.NetNormalIml
import com.briletia.lib.network.RequestUtil
import com.briletia.lib.network.retrofit.RetrofitUtil
import initializer.FlutterBaseInitializer

/**
 * 网络请求初始化：创建主NetProvider（服务器地址来自ApiUrls，token 错误由 NetNormalIml 处理），公共请求头放入NetProvider
 */
class NetworkInitializer : FlutterBaseInitializer() {
    override fun run() {
        val netApi = NetApi.Builder().setBaseUrl(ApiUrls.baseUrl()).setDebug(AppConfig.isEnvDebug).setErrorHandler(NetNormalIml()).build()
        NetProvider.init(netApi, getContext().applicationContext as Application)
        NetProvider.instance.putAllParams(RequestUtil.getCommonHead())
        com.t3.network.NetProvider.createProvider(com.t3.network.NetApi.NetBuilder().okHttpClient(RetrofitUtil.generateOkHttpClient())
            .build().debug(AppConfig.isEnvDebug).baseUrl(ApiUrls.baseUrl()), true)
    }
}
