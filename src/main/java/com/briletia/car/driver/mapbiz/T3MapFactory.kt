/*
 * Builds the driver app's map, location, navigation and search components, choosing engine type 3
 * or 2 for each. Most factories get the type from resolveEngine, which prefers an explicit
 * mapType, then a stored preference when AppConfig.isEnvDebug is set, then a value from
 * DriverAppStrategy's config. Search calls wrap callback-based services in RxJava
 * Observable.create, so nothing runs until subscription and each subscription sends a new request.
 * The navi engine factories reuse the engine held by NaviEngineManager when its type matches, and
 * start navigation through NaviManager afterwards.
 */
package com.briletia.car.driver.mapbiz

import android.content.Context
import android.view.ViewStub
import app.map.camera.CameraPosition2
import com.melberen.common.getContext
import com.melberen.common.utils.printByLevel
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.mapbiz.provider.NaviManager
import com.briletia.driver.map.AMapConverter
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.CalcRouteCallback
import com.briletia.driver.map.navi.NaviEngine
import com.briletia.driver.map.navi.NaviEngineManager
import com.briletia.driver.map.navi.T3AbsNaviView
import com.briletia.lib.config.AppConfig
import app.common.PreferenceCache
import map.navi2.LocationClient
import app.mapfactory.MapFactoryRegistry
import app.map.search2.MapSearchClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import map.location.ActivatableLocationSource
import map.location.FenceManager
import map.location.LocationSource2
import map.overlay.MapView3
import app.map.model2.PoiSearchResult
import app.map.convert.NavConverter
import app.navigation.Poi2
import app.navigation.RouteInfo
import app.navigation.RouteProgress
import app.map.search.DriveRouteService
import app.map.search.PoiSearchService
import app.map.search.ReverseGeocodeService
import toast.ToastUtils

/**
 * 地图、定位、导航及搜索组件的创建入口
 */
object T3MapFactory {

    /**
     * Built from getContext() on first access and then shared by every convertCoordinate call;
     * Kotlin's default lazy is synchronized, so concurrent first calls create only one client.
     */
    val coordinateConverter: Lazy<LocationClient> = lazy {
        AMapConverter.createLocationProvider(getContext())
    }

    /**
     * 创建地图程序
     *
     * 由业务层传递地图类型
     *
     * @return NaviEngine
     */
    @JvmStatic
    fun createMapProvider(context: Context, mapType: Int?): NaviEngine {

        // Only 3 keeps its value; null and any other number become 2. Neither the config nor the
        // debug preference is read here, unlike createNaviProvider.
        val engineType =
            when (mapType) {
                3 -> 3
                else -> 2
            }

        val oldEngine = NaviEngineManager.getEngine()

        // An existing engine is reused only when its engineType equals the requested one. For
        // example, a held type-2 engine with mapType 3 leads to a new type-3 engine.
        val engine = if (oldEngine == null || oldEngine.engineType != engineType) {
            val context1: Context = context
            MapFactoryRegistry.createNaviEngine(
                context1,
                true,
                engineType)
        } else {
            oldEngine
        }

        // Runs for reused and newly created engines alike, so every call starts navigation again.
        NaviManager.startNavi()

        return engine
    }

    /**
     * 通过视图构造地图视图
     *
     * @param mapStub 基础地图
     * @param naviStub 导航地图
     * @param mapType 地图类型
     *
     * @return T3AbsNaviView
     */
    @JvmOverloads
    @JvmStatic
    fun createNaviView(
        mapStub: ViewStub,
        naviStub: ViewStub,
        mapType: Int = 2,
    ): T3AbsNaviView {

        // Uses the same mapping as createMapProvider, so with the default 2 or any value other
        // than 3 the views are built for engine 2.
        val engineType =
            when (mapType) {
                3 -> 3
                else -> 2
            }

        return MapFactoryRegistry.createInflatedNaviViewInStubs(mapStub,
            naviStub,
            engineType)
    }

    /**
     * 逆地理编码
     *
     * @param latitude 经纬度纬度
     * @param longitude  经纬度经度
     * @return Observable<T3Address> 回调地址的具体信息
     */
    @JvmStatic
    fun reverseGeocodeLatLng(
        latitude: Double, longitude: Double,
    ): Observable<T3Address> {
        // doOnError logs and shows a retry toast for every error before the subscriber receives
        // it, so the toast appears in addition to any handling the caller does.
        return Observable.create<T3Address> { subscriber ->
            doReverseGeocode(latitude, longitude, subscriber)
        }.doOnError { onReverseGeocodeError(it) }
    }

    /**
     * 逆地理编码
     *
     * @param latLng 经纬度
     * @return Observable<T3Address> 回调地址的具体信息
     */
    @JvmStatic
    fun reverseGeocode(latLng: T3LatLng): Observable<T3Address> {
        return reverseGeocodeLatLng(latLng.latitude, latLng.longitude)
    }


    private fun doReverseGeocode(
        latitude: Double,
        longitude: Double,
        subscriber: ObservableEmitter<T3Address>,
    ) {
        // The service is chosen by getReverseGeocodeSearch on each subscription, so a change to
        // enableGISEngine affects the next request.
        getReverseGeocodeSearch().reverseGeocode(getContext(),
            latitude,
            longitude,
            250) {
            // A null result becomes an error rather than an empty completion.
            if (it != null) {
                printByLevel("T3MapFactory", "逆地理解析成功")
                subscriber.onNext(it)
            } else {
                printByLevel("T3MapFactory", "逆地理解析失败")
                subscriber.onError(Throwable("逆地理解析失败"))
            }

            // After onError the emitter is already terminated and RxJava ignores this call, so
            // onComplete only takes effect on the success path.
            subscriber.onComplete()

        }
    }

    private fun onReverseGeocodeError(e: Throwable) {
        printByLevel("T3MapFactory", "逆地理解析异常")
        ToastUtils.show("获取位置信息失败，请重试")
    }


    /**
     * 路径规划
     *
     * @param start 起点
     * @param end 终点
     * @param wayPoints 途经点
     *
     * @return RouteInfo 路线信息
     */
    @JvmStatic
    fun planRoute(
        start: Poi2,
        end: Poi2,
        wayPoints: List<T3LatLng>?,
    ): Observable<RouteInfo> {
        // Unlike reverseGeocodeLatLng, no error side effect is attached, so a failed plan shows no
        // toast and the subscriber must handle the error.
        return Observable.create<RouteInfo> { subscriber ->
            doPlanRoute(start, end, wayPoints, subscriber)
        }
    }

    private fun doPlanRoute(
        start: Poi2,
        end: Poi2,
        wayPoints: List<T3LatLng>?,
        subscriber: ObservableEmitter<RouteInfo>,
    ) {
        // wayPoints may be null and is passed through as is.
        getRouteSearch().calculateDriveRoute(getContext(),
            start,
            end,
            wayPoints) {
            if (it != null) {
                subscriber.onNext(it)
            } else {
                subscriber.onError(Throwable("对不起，没有搜索到相关数据！"))
            }
            subscriber.onComplete()
        }
    }

    /**
     * POI搜索
     *
     * @param keyword 关键字
     * @param center   经纬度
     * @param radius 搜索半径
     * @param pageNum 页码
     *
     * @param adCode 区域编码
     * @param cityName 城市名
     *
     * @return PoiSearchResult 搜索到的数据
     */
    @JvmStatic
    fun searchPoi(
        keyword: String?,
        center: T3LatLng?,
        radius: Int,
        pageNum: Int,
        adCode: String?,
        cityName: String?,
    ): Observable<PoiSearchResult> {
        // pageNum moves after cityName here, to match doSearchPoi's parameter order.
        return Observable.create<PoiSearchResult> { emitter ->
            doSearchPoi(
                keyword,
                center,
                radius,
                adCode,
                cityName,
                pageNum,
                emitter
            )
        }
    }

    private fun doSearchPoi(
        keyword: String?,
        center: T3LatLng?,
        radius: Int,
        adCode: String?,
        cityName: String?,
        pageNum: Int,
        emitter: ObservableEmitter<PoiSearchResult>,
    ) {

        getPoiSearch().searchPoi(getContext(),
            keyword,
            center,
            radius,
            adCode,
            cityName,
            pageNum) {

            // A null result turns into an error carrying a fixed message; the log keeps the center
            // so the failed query can be traced.
            if (it != null) {

                printByLevel("T3MapFactory", "poi搜索成功 size:${it?.items?.size}")

                emitter.onNext(it)
            } else {
                printByLevel("T3MapFactory", "poi搜索失败 latLng: $center")

                emitter.onError(Throwable("或者poi信息失败"))
            }

            emitter.onComplete()

        }
    }

    /**
     * 计算路径
     *
     * @param start 起点
     * @param dest 终点
     * @param passing 需要经过的点
     *
     */

    @JvmStatic
    fun calculateRoute(
        start: Poi2,
        dest: Poi2,
        passing: List<Poi2>?,
    ): Observable<RouteProgress> = Observable.create<RouteProgress> { emitter ->
        doCalculateRoute(start, dest, passing, emitter)
    }

    private fun doCalculateRoute(
        start: Poi2,
        dest:
        Poi2,
        passing:
        List<Poi2>?,
        emitter:
        ObservableEmitter<RouteProgress>,
    ) {
        // Always goes through AMapConverter's primary factory, whatever enableGISEngine or the
        // engine config says.
        AMapConverter.createPrimaryFactory()
            .calculateRoute(getContext(),
                start,
                dest,
                passing?.toMutableList(),
                object : CalcRouteCallback {
                    // The isDisposed check drops the result when the subscriber has already
                    // disposed before the callback fires.
                    override fun onCalcRouteSucceeded(calcRouteResult: RouteProgress) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(calcRouteResult)
                            emitter.onComplete()
                        }
                    }

                    // Failure is also delivered through onNext and onComplete, never onError, so
                    // subscribers must inspect the RouteProgress to tell success from failure.
                    override fun onCalcRouteFailed(calcRouteResult: RouteProgress) {
                        if (!emitter.isDisposed) {
                            emitter.onNext(calcRouteResult)
                            emitter.onComplete()
                        }
                    }
                })
    }


    /**
     * 转换经纬度坐标
     */
    @JvmStatic
    fun convertCoordinate(latitude: Double, longitude: Double): T3LatLng? {
        // The result is nullable and is returned exactly as the converter gives it.
        val converter: LocationClient = getCoordinateConverter()
        return converter.convert(latitude, longitude)
    }


    /**
     * 创建电子围栏构建器
     *
     * @param context 上下文
     * @return 围栏管理器
     */
    @JvmStatic
    fun createLocator(context: Context): FenceManager {
        return MapFactoryRegistry.createFenceService(context)
    }

    /**
     * 创建位置构建器
     *
     * @param context 上下文
     * @param mapType 地图类型
     * @return 位置构建器
     */
    @JvmStatic
    @JvmOverloads
    fun createLocationClient(context: Context, mapType: Int = 2): LocationSource2 {
        // mapType is a non-null Int here, so resolveEngine returns it normalised: 3 stays 3 and,
        // for example, 5 becomes 2.
        val engine =
            resolveEngine(mapType, DriverAppStrategy.getConfig().locationEngine)

        return MapFactoryRegistry.createLocService(context, engine)

    }

    /**
     * 创建定位源构建器
     *
     * @param context 上下文
     * @param mapType 地图类型
     * @return 定位源提供者
     */
    @JvmStatic
    @JvmOverloads
    fun createPositionProvider(
        context: Context,
        mapType: Int = 2,
    ): ActivatableLocationSource {

        // Follows the same engine rule as createLocationClient, but builds an activatable location
        // source instead of a location service.
        val engine =
            resolveEngine(mapType, DriverAppStrategy.getConfig().locationEngine)
        return MapFactoryRegistry.createLocationProvider(context, engine)
    }

    /**
     * 实例化基础地图视图
     *
     * @param mapStub 基础地图视图存根
     * @param cameraPosition 初始镜头位置
     * @param mapType 地图类型
     *
     * @return 基础地图视图
     */
    @JvmStatic
    @JvmOverloads
    fun createMapView(
        mapStub: ViewStub,
        cameraPosition: CameraPosition2? = null,
        mapType: Int? = null,
    ): MapView3 {

        // With the default null mapType, the engine comes from the key_map_type preference when
        // isEnvDebug is set, and from the config's mapEngine otherwise.
        val engineType = resolveEngine(mapType, DriverAppStrategy.getConfig().mapEngine)

        return MapFactoryRegistry.createMapViewFromStub(mapStub, cameraPosition, engineType)
    }

    /**
     * 实例化导航地图
     *
     * @param context 上下文
     * @param mapType 地图类型
     *
     * @return NaviEngine
     */
    @JvmStatic
    @JvmOverloads
    fun createNaviProvider(context: Context, mapType: Int? = null): NaviEngine {

        // The held engine is replaced only when it is missing or its type differs from the
        // resolved one; the type comes from the config's naviEngine when mapType is null.
        var engine : NaviEngine? = NaviEngineManager.getEngine()

        val engineType = resolveEngine(mapType, DriverAppStrategy.getConfig().naviEngine)

        if (engine== null || engine.engineType != engineType) {

            engine = MapFactoryRegistry.createNaviEngine(context,true,engineType)
        }

        NaviManager.startNavi()

        return engine

    }

    /**
     * 实例化基础导航地图视图
     *
     * @param mapStub 基础地图视图存根
     * @param naviStub 导航地图视图存根
     * @param mapType 地图类型
     *
     * @return T3AbsNaviView
     */
    @JvmStatic
    @JvmOverloads
    fun createNaviViewWithMapType(
        mapStub: ViewStub,
        naviStub: ViewStub,
        mapType: Int? = null,
    ): T3AbsNaviView {

        // Unlike createNaviView, a null mapType falls back to the config's naviEngine, and the
        // views are attached through attachNaviViewToStubs rather than inflated.
        val engineType = resolveEngine(mapType, DriverAppStrategy.getConfig().naviEngine)

        return MapFactoryRegistry.attachNaviViewToStubs(mapStub,naviStub,engineType)
    }

    // ---------------------- 辅助方法 ----------------------

    fun getRouteSearch(): DriveRouteService {
        // When enableGISEngine is set, MapSearchClient handles route search, the same object that
        // getPoiSearch and getReverseGeocodeSearch return in that case.
        return if (DriverAppStrategy.getConfig().enableGISEngine) {
            MapSearchClient
        } else {
            val engine = resolveEngine(2, DriverAppStrategy.getConfig().mapServiceEngine)
            if (engine == 3) {
                AMapConverter.newDefaultTaskFactory()
            } else {
                AMapConverter.newDefaultTaskFactory()
            }
        }
    }

    fun getCoordinateConverter(): LocationClient {
        return coordinateConverter.value
    }

    /**
     * 未指定地图类型时使用配置的引擎（调试环境读取本地设置），结果只取 3 或 2
     */
    fun resolveEngine(mapType: Int?, mapEngine: Int): Int {
        // Order of precedence, for example: mapType 3 gives 3; mapType null with isEnvDebug set
        // and a stored key_map_type of 3 gives 3; mapType null in a non-debug run with mapEngine 1
        // gives 2.
        return when {
            mapType != null -> mapType
            // In debug runs the mapEngine argument is not used at all, and a missing preference
            // falls back to 2.
            AppConfig.isEnvDebug -> {
                val cache = PreferenceCache.getInstance()
                cache.getIntWithDefault("key_map_type", 2)
            }

            else -> mapEngine
        }.let { if (it == 3) 3 else 2 }
    }

    fun getPoiSearch(): PoiSearchService {
        // POI search has no engine-type split; without the GIS flag it always uses AMapConverter's
        // secondary factory.
        return if (DriverAppStrategy.getConfig().enableGISEngine) {
            MapSearchClient
        } else {
            AMapConverter.createSecondaryFactory()
        }
    }

    fun getReverseGeocodeSearch(): ReverseGeocodeService {
        // With the GIS flag set, MapSearchClient serves reverse geocoding, and resolveEngine is
        // not called.
        return if (DriverAppStrategy.getConfig().enableGISEngine) {
            MapSearchClient
        } else {
            val engine = resolveEngine(2, DriverAppStrategy.getConfig().mapServiceEngine)
            if (engine == 3) {
                NavConverter.createLocationSource()
            } else {
                AMapConverter.createTertiaryFactory()
            }
        }
    }

}
