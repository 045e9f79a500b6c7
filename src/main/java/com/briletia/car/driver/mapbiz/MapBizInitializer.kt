/*
 * Registers two map SDK factories at startup, initializes them with the app context and debug
 * flag, and then sets the default location, map and navigation engines from the driver strategy
 * config. Registration must come before initMapFactories, and the engine defaults are set after
 * both.
 */
package com.briletia.car.driver.mapbiz

import com.melberen.common.getContext
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.config.AppConfig
import app.mapfactory.AmapSdkProvider
import app.mapfactory.MapFactoryRegistry
import app.mapfactory.TencentMapFactory
import initializer.FlutterBaseInitializer
import threads.ThreadPools
import java.util.concurrent.Executor

/**
 * 地图业务SDK初始化
 */
internal class MapBizInitializer : FlutterBaseInitializer() {
    /**
     * The initializer asks to run on the main thread through the main pool, and needWait returns
     * true.
     */
    override fun runOnMainThread(): Boolean = true

    override fun executor(): Executor {
        return ThreadPools.MAIN
    }

    override fun needWait(): Boolean = true

    override fun initialize() {
        // 注册地图SDK，并按配置设置定位、地图、导航引擎
        MapFactoryRegistry.registerMapFactory(AmapSdkProvider())
        MapFactoryRegistry.registerMapFactory(TencentMapFactory())
        MapFactoryRegistry.initMapFactories(getContext(), AppConfig.isEnvDebug)
        // Each engine is resolved separately from its own config field, passing null as the first
        // argument.
        MapFactoryRegistry.defaultLocEngine = T3MapFactory.resolveEngine(null, DriverAppStrategy.getConfig().locationEngine)
        MapFactoryRegistry.defaultMapEngine = T3MapFactory.resolveEngine(null, DriverAppStrategy.getConfig().mapEngine)
        MapFactoryRegistry.defaultNaviEngine = T3MapFactory.resolveEngine(null, DriverAppStrategy.getConfig().naviEngine)
        MapFactoryRegistry.mode = 2
    }
}
