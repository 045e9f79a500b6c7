/*
 * Keeps one shared table of map SDK providers and the factories each supplies, keyed by the Int
 * the provider's getVersion returns. It hands out map views, navigation engines and views,
 * location sources, fence managers and sync services built by those factories. registerMapFactory
 * must run before initMapFactories, because init only reaches providers already stored. Each
 * create call takes its key from engineType, falls back to the matching default field, then
 * delegates to the stored factory.
 */
package app.mapfactory

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import app.map.camera.CameraPosition2
import com.briletia.driver.map.navi.NaviEngine
import com.briletia.driver.map.navi.NaviEngineManager
import com.briletia.driver.map.navi.T3AbsNaviView
import com.briletia.driver.map.sctx.SctxService
import map.location.ActivatableLocationSource
import map.location.FenceManager
import map.location.LocationSource2
import app.common.Logger2
import map.overlay.MapView3

/**
 * description : 地图服务工厂产品注册中心
 *
 */
object MapFactoryRegistry {

    /**
     * Every registered provider, by version; initMapFactories and getDeviceIdForEngine read it.
     */
    private val mapFactories = HashMap<Int, SdkProvider>()

    private val locServices = HashMap<Int, NaviViewFactory>()
    /**
     * Filled only by providers whose createNaviEngineFactory is non-null; TencentMapFactory
     * returns null, so it adds nothing here.
     */
    private val fenceServices = HashMap<Int, NaviEngineFactory>()
    private val mapViewFactories = HashMap<Int, MapViewFactory>()
    private val naviFactories = HashMap<Int, NaviFactory>()
    private val syncManagerFactories = HashMap<Int, SyncManagerFactory>()

    /**
     * Keys used when a create call gets a null engineType; TencentMapFactory, for instance,
     * registers under 3.
     */
    var defaultLocEngine: Int = 2
    var defaultFenceEngine: Int = 2
    var defaultMapEngine: Int = 2
    var defaultNaviEngine: Int = 2

    /**
     * The map mode the start-up chooses.
     */
    var mode: Int = 0

    /**
     * Gives every provider registered so far the application context, not the caller's, then sets
     * Logger2's debug flag once all inits return.
     */
    fun initMapFactories(context: Context, isDebug: Boolean) {
        mapFactories.values.forEach {
            it.init(context.applicationContext, isDebug)
        }
        Logger2.setDebugMode(isDebug)
    }

    /**
     * Calls each create method once and stores only non-null results under the provider's version.
     * A second provider with the same version overwrites its slots, but a slot it returns null for
     * keeps the older factory.
     */
    fun registerMapFactory(mapFactory: SdkProvider) {
        mapFactory.apply {
            val version = getVersion()
            createNaviViewFactory()?.let {
                locServices[version] = it
            }
            createNaviEngineFactory()?.let {
                fenceServices[version] = it
            }
            createMapViewFactory()?.let {
                mapViewFactories[version] = it
            }
            createNaviViewCreator()?.let {
                naviFactories[version] = it
            }
            createSctxSyncFactory()?.let {
                syncManagerFactories[version] = it
            }
            mapFactories[version] = mapFactory
        }

    }

    fun createDriverSyncManager(
        engineType: Int,
        syncCallback: SctxService.SyncCallback? = null
    ): SctxService {
        // There is no fallback here: an engineType with no sync factory makes the !! throw
        // NullPointerException.
        return syncManagerFactories[engineType]!!.createDriverSyncManager(syncCallback)
    }

    fun createFenceService(
        context: Context,
        engineType: Int? = null
    ): FenceManager {
        fenceServices.isEmpty()
        // An unmatched key falls back to whichever entry the HashMap iterates first, not the first
        // registered; with no entries, first() throws NoSuchElementException.
        return (fenceServices[engineType ?: defaultFenceEngine]
            ?: fenceServices.values.first()).createNaviEngine(context)
    }

    fun createLocService(context: Context, engineType: Int? = null): LocationSource2 {
        val cur = engineType ?: defaultLocEngine
        locServices.isEmpty()
        // Uses the same fallback, but calls createNaviEngine on the NaviViewFactory, while
        // createLocationProvider calls createNaviView on it.
        return (locServices[cur] ?: locServices.values.first()).createNaviEngine(context)
    }

    /**
     * 创建定位服务
     */
    fun createLocationProvider(
        context: Context,
        engineType: Int? = null,
    ): ActivatableLocationSource {
        return (locServices[engineType ?: defaultLocEngine] ?: locServices.values.first()).createNaviView(context)
    }

    fun createMapView(
        context: Context,
        cameraPosition: CameraPosition2? = null,
        engineType: Int? = null,
    ): MapView3 {
        val cur = engineType ?: defaultMapEngine
        mapViewFactories[cur]
        // Map view lookups have no fallback, so a missing factory throws NullPointerException.
        return mapViewFactories[cur]!!.createMapView(context, cameraPosition)
    }

    /**
     * 创建导航驱动 不必拿到view对象
     * 如果是主引擎 则将此引擎切为主引擎
     */
    fun createNaviEngine(
        context: Context,
        primary: Boolean = false,
        engineType: Int? = null,
    ): NaviEngine {
        val cur = engineType ?: defaultNaviEngine
        naviFactories[cur]
        // The engine is built first and, only when primary is true, passed to
        // NaviEngineManager.switchEngine; the same instance is returned either way.
        return naviFactories[cur]!!.createNaviEngine(context).also {
            if (primary) {
                NaviEngineManager.switchEngine(it)
            }
        }
    }

    /**
     * 创建导航视图
     */
    fun createNaviView(
        context: Context,
        engineType: Int? = null,
    ): T3AbsNaviView {
        val cur = engineType ?: defaultNaviEngine
        naviFactories[cur]
        return naviFactories[cur]!!.createNaviView(context)
    }

    /**
     * 创建独立的导航视图
     */
    fun createStandaloneNaviView(
        context: Context,
        engineType: Int?,
    ): T3AbsNaviView {
        val cur = engineType ?: defaultNaviEngine
        naviFactories[cur]
        return naviFactories[cur]!!.createStandaloneNaviView(context)
    }

    fun getDeviceIdForEngine(
        context: Context,
        engineType: Int? = null,
    ): String? {
        // No default is applied here, so a null or unregistered engineType returns null.
        return mapFactories[engineType]?.getDeviceId(context)
    }

    /**
     * 将地图加到stub中
     */
    fun createMapViewFromStub(
        mapStub: ViewStub,
        cameraPosition: CameraPosition2? = null,
        engineType: Int? = null,
    ): MapView3 {
        val cur = engineType ?: defaultMapEngine
        if (mapStub.parent is ViewGroup) {
            mapViewFactories[cur]
        }
        // The stub must still sit in a ViewGroup, because TencentMapViewFactory takes its place in
        // the parent; a stub that has already been replaced cannot be reused.
        return mapViewFactories[cur]!!.inflateMapView(mapStub, cameraPosition)
    }

    fun attachNaviViewToStubs(
        mapStub: ViewStub,
        naviStub: ViewStub,
        engineType: Int? = null
    ): T3AbsNaviView {
        val cur = engineType ?: defaultNaviEngine
        if (mapStub.parent is ViewGroup && naviStub.parent is ViewGroup) {
            naviFactories[cur]
        }
        return naviFactories[cur]!!.attachNaviViewToStubs(mapStub, naviStub)
    }

    fun createInflatedNaviViewInStubs(
        mapStub: ViewStub,
        naviStub: ViewStub,
        engineType: Int? = null
    ): T3AbsNaviView {
        val cur = engineType ?: defaultNaviEngine
        if (mapStub.parent is ViewGroup && naviStub.parent is ViewGroup) {
            naviFactories[cur]
        }
        return naviFactories[cur]!!.inflateNaviViewInStubs(mapStub, naviStub)
    }

}
