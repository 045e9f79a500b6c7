/*
 * Synchronous startup step, with NetworkInitializer as its only declared dependency, that
 * registers a UserInfoDataSourceFactory with ServiceLocator under the key "userInfo".
 */
package com.briletia.adriver.startup

import com.briletia.lib.provider.UserInfoDataSourceFactory
import threads.ThreadPools
import initializer.FlutterBaseInitializer
import observer.BaseDataSource
import observer.ServiceLocator
import java.util.concurrent.Executor

/**
 * 初始化UserInfo服务
 */
class UserInfoInitializer: FlutterBaseInitializer() {
    override fun dependencies(): MutableList<Class<out FlutterBaseInitializer>> {
        return arrayListOf(NetworkInitializer::class.java)
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun executor(): Executor {
        return ThreadPools.IO
    }

    override fun run() {
        // Lookups of this provider must use the same "userInfo" key.
        ServiceLocator.registerDataProvider<BaseDataSource>("userInfo", UserInfoDataSourceFactory())
    }
}
