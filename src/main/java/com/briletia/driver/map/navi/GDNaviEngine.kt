/*
 * Wraps the shared AMapNavi navigation instance behind the NaviEngine interface: it calculates
 * routes, starts GPS or emulated guidance on a path group, and relays SDK callbacks to app-level
 * listeners. Route-calculation callbacks and navigation-event listeners are kept in two sets. The
 * single EngineNaviListener is registered with the SDK when the first entry is added to either
 * set, and unregistered once both sets are empty. calculateRoute stores the request's points,
 * options and session, then sends its result to the per-call callback and to every registered
 * callback, optionally starting guidance right away. EngineNaviListener converts SDK data through
 * AMapConverter, feeds DroveMilesStatistics on start, location, arrival and stop, and passes the
 * results on to the listeners.
 */
package com.briletia.driver.map.navi

import android.content.Context
import app.map.model.NaviSession
import app.navigation.LaneInfo
import app.navigation.LocationTrack
import app.navigation.Poi2
import app.navigation.RouteProgress
import app.navigation.ServiceAreaInfo
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.SimpleNaviListener
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviPath
import com.amap.api.navi.model.NaviPoi
import com.briletia.driver.map.AMapConverter
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.tools.DroveMilesStatistics
import map.navi2.Logger2
import java.util.Arrays

/**
 * Prefix for every Logger2 entry written by the engine and its nested listener.
 */
private const val TAG = "<TM>NaviEngine"

class GDNaviEngine(appContext: Context) : NaviEngine {
    override val context = appContext

    private var startPoint: Poi2? = null
    private var destPoint: Poi2? = null
    private var passingPoints: List<Poi2>? = null
    /**
     * Exposed through engineType; calculateRoute declares a local with the same name for the
     * car-hailing type, so this field is never changed there.
     */
    private val naviType = 2
    private var naviStyle: NaviSession = NaviEngine.DEFAULTS.defaultSession()
    private var naviOptions: NaviOptions? = null
    /**
     * AMapNavi.getInstance is deferred to first use, so constructing the engine does not touch the
     * SDK; all access goes through the aMapNavi getter.
     */
    private val aMapNaviLazy by lazy { AMapNavi.getInstance(context) }
    private val aMapNavi: AMapNavi
        get() = aMapNaviLazy

    /**
     * A session starts in onStartNavi and stops on arrival or stop; its totals are copied into
     * every guide-info update.
     */
    private var driveMilesStatistics = DroveMilesStatistics()
    /**
     * Set by stopWithReason just before stopNavi and read in onStopNavi, which then resets it to
     * 2, so a stop not started through stopWithReason reports 2.
     */
    private var stopReason = 2

    override val engineType get() = naviType
    /**
     * Written here and by calculateRoute; every converted route path is stamped with this value as
     * pathStyle, and the statistics sessions receive it.
     */
    override var plan: NaviSession
        get() = naviStyle
        set(value) {
            naviStyle = value
        }

    /**
     * Does nothing unless the payload is an AMapNaviPathGroup. routeId is parsed as an index, so
     * "1" selects index 1; a non-numeric id or any exception from the selection is swallowed, and
     * the group keeps its current selection before emulator guidance starts.
     */
    override fun selectRoute(routes: RouteProgress, routeId: String?) {
        Logger2.log(TAG, "startSimulateNavi, routeId: $routeId")
        val group = routes.payload as? AMapNaviPathGroup ?: return
        routeId?.let {
            try {
                group.selectRouteWithIndex(Integer.parseInt(it))
            } catch (_: Exception) {
            }
        }
        startSimulateNaviWithPath(group)
    }

    private fun startSimulateNaviWithPath(group: AMapNaviPathGroup) {
        // The emulator speed is set again before every emulated start.
        aMapNavi.setEmulatorNaviSpeed(120)
        // 2: emulator navigation
        aMapNavi.startNaviWithPath(2, group)
    }

    override fun stopWithReason(reason: Int) {
        Logger2.log(TAG, "stopNavi, reason: $reason")
        // The reason has to be stored before stopNavi because onStopNavi reports
        // engine.stopReason.
        stopReason = reason
        aMapNavi.stopNavi()
    }

    /**
     * Clears both sets and unregisters the SDK listener unconditionally; since the sets are then
     * empty, the next addListener or addCallback registers it again.
     */
    override fun release() {
        Logger2.log(TAG, "clearListeners")
        routeCallbacks.clear()
        naviEventListeners.clear()
        aMapNavi.removeAMapNaviListener(naviListener)
    }

    /**
     * Uses the same index selection as selectRoute but starts GPS guidance; a payload that is not
     * a path group is ignored without logging.
     */
    override fun setRoutes(routes: RouteProgress, routeId: String?) {
        Logger2.log(TAG, "startNavi, routeId: $routeId")

        val group = routes.payload as? AMapNaviPathGroup
        if (group != null) {
            routeId?.let {
                try {
                    group.selectRouteWithIndex(Integer.parseInt(it))
                } catch (_: Exception) {
                }
            }
            startGpsNaviWithPath(group)
        }
    }

    private fun startGpsNaviWithPath(group: AMapNaviPathGroup) {
        // 1: GPS navigation
        aMapNavi.startNaviWithPath(1, group)
    }

    override fun addListener(listener: NaviEventListener) {
        // The SDK listener is registered only when the total count goes from zero to one across
        // both sets. Adding the same listener twice leaves a single set entry.
        if (routeCallbacks.isEmpty() && naviEventListeners.isEmpty()) {
            aMapNavi.addAMapNaviListener(naviListener)
            Logger2.log(TAG, "addNaviEventListener")
        }
        naviEventListeners.add(listener)
    }

    override fun removeListener(listener: NaviEventListener) {
        naviEventListeners.remove(listener)
        // Unregisters only once both sets are empty, so remaining route callbacks keep the SDK
        // listener attached.
        if (routeCallbacks.isEmpty() && naviEventListeners.isEmpty()) {
            aMapNavi.removeAMapNaviListener(naviListener)
            Logger2.log(TAG, "removeNaviEventListener")
        }
    }

    /**
     * The stored fields are read later: naviOptions supplies arriveDestRange to the guide-info
     * handler, and plan stamps every path. Scene 6 maps to TRANSPORT, 5 to PICKUP, and any other
     * value to NONE.
     */
    override fun calculateRoute(
        start: Poi2,
        dest: Poi2,
        passing: List<Poi2>?,
        options: NaviOptions,
        callback: CalcRouteCallback?
    ) {
        Logger2.log(TAG, "calculateRoute，start: $start, dest: $dest, passing: $passing")
        startPoint = start
        destPoint = dest
        passingPoints = passing
        naviOptions = options
        plan = options.session
        val naviType = when (options.scene) {
            6 -> AMapNaviOnlineCarHailingType.TRANSPORT
            5 -> AMapNaviOnlineCarHailingType.PICKUP
            else -> AMapNaviOnlineCarHailingType.NONE
        }
        // Each Poi2 becomes a NaviPoi with a fixed label, its coordinate and its poi id.
        val startPoint =
            NaviPoi("start", LatLng(start.readCoordinate().latitude, start.readCoordinate().longitude), start.readPoiId())
        val destPoint =
            NaviPoi("dest", LatLng(dest.readCoordinate().latitude, dest.readCoordinate().longitude), dest.readPoiId())
        val passingPoints = passing?.map { point ->
            NaviPoi("passing", LatLng(point.readCoordinate().latitude, point.readCoordinate().longitude), point.readPoiId())
        }
        // Elapsed wall time is reported as the result timestamp; for example, a request at 1000 ms
        // answered at 1350 ms gives 350.
        val startTs = System.currentTimeMillis()
        // The car-hailing type is set on the shared instance and stays in effect for later SDK
        // calls.
        aMapNavi.setAMapNaviOnlineCarHailingType(naviType)
        // The result arrives through this anonymous listener rather than naviListener, so it is
        // delivered even when nothing is registered.
        aMapNavi.independentCalculateRoute(
            startPoint,
            destPoint,
            passingPoints,
            10,
            1,
            object :
                AMapNaviIndependentRouteListener {
                override fun onIndependentCalculateFail(result: AMapCalcRouteResult) {
                    val res = AMapConverter.toRouteResult(result).apply {
                        timestamp = System.currentTimeMillis() - startTs
                    }
                    // The per-call callback runs first, then each registered one; a callback
                    // passed here that is also registered with addCallback receives the result
                    // twice.
                    callback?.onCalcRouteFailed(res)
                    routeCallbacks.forEach { it.onCalcRouteFailed(res) }
                }

                override fun onIndependentCalculateSuccess(result: AMapNaviPathGroup) {
                    val res = AMapConverter.toRouteGroupResult(result).apply {
                        timestamp = System.currentTimeMillis() - startTs
                    }
                    // route may be null, in which case no style is stamped.
                    res.route?.pathStyle = plan
                    callback?.onCalcRouteSucceeded(res)
                    routeCallbacks.forEach { it.onCalcRouteSucceeded(res) }
                    // Guidance starts only after all callbacks return, on the returned group as
                    // selected by the SDK, emulated or GPS according to emulatorEnabled.
                    if (options.startNavi) {
                        if (options.emulatorEnabled) {
                            startSimulateNaviWithPath(result)
                        } else {
                            startGpsNaviWithPath(result)
                        }
                    }
                }
            }
        )
    }

    /**
     * Mirrors removeListener: the SDK listener is dropped only once both sets are empty.
     */
    override fun removeCallback(callback: CalcRouteCallback) {
        routeCallbacks.remove(callback)
        if (routeCallbacks.isEmpty() && naviEventListeners.isEmpty()) {
            aMapNavi.removeAMapNaviListener(naviListener)
            Logger2.log(TAG, "removeCalRouteCallback")
        }
    }

    override fun addCallback(callback: CalcRouteCallback) {
        if (routeCallbacks.isEmpty() && naviEventListeners.isEmpty()) {
            aMapNavi.addAMapNaviListener(naviListener)
            Logger2.log(TAG, "addCalRouteCallback")
        }
        routeCallbacks.add(callback)
    }
    /**
     * Created lazily; mutableSetOf keeps insertion order, so callbacks are notified in the order
     * they were added.
     */
    private val routeCallbacksLazy by lazy { mutableSetOf<CalcRouteCallback>() }
    private val routeCallbacks
        get() = routeCallbacksLazy

    private val naviEventListenersLazy by lazy { mutableSetOf<NaviEventListener>() }
    private val naviEventListeners
        get() = naviEventListenersLazy

    /**
     * One listener instance per engine, so every add and remove call on AMapNavi refers to the
     * same object.
     */
    private val naviListenerLazy by lazy { EngineNaviListener(this) }
    private val naviListener
        get() = naviListenerLazy

    /**
     * Holds per-navigation state: the last forwarded location time, the current camera, and the
     * last backup paths seen.
     */
    class EngineNaviListener(private val engine: GDNaviEngine) : SimpleNaviListener() {
        var lastLocationTime = 0L
        var cameraInfo: AMapNaviCameraInfo? = null
        private var backupPaths: Array<NaviPath>? = null

        /**
         * Opens a statistics session with the current plan, then tells listeners a route was
         * requested.
         */
        override fun onStartNavi(naviType: Int) {
            Logger2.log(TAG, "onStartNavi")
            engine.driveMilesStatistics.startSession(engine.plan)
            engine.naviEventListeners.forEach { it.onRouteRequested() }
        }

        override fun onLocationChange(info: AMapNaviLocation) {
            // Throttle example: updates at 0, 300 and 600 ms forward 0 and 600, because 300 − 0 <
            // 500. The timestamp advances even when there are no listeners.
            val now = System.currentTimeMillis()
            // Forward location updates at most once every 500 ms
            if (now - lastLocationTime < 500L) return
            lastLocationTime = now
            // Conversion and statistics feeding are skipped entirely while no listener is
            // registered.
            if (engine.naviEventListeners.size > 0) {
                val locationInfo: LocationTrack =
                    AMapConverter.toNaviLocationInfo(engine.aMapNavi, info)
                engine.driveMilesStatistics.onLocationUpdate(locationInfo)
                engine.naviEventListeners.forEach {
                    it.onLocationUpdate(locationInfo)
                }
            }
        }

        override fun onNaviInfoUpdate(naviInfo: NaviInfo) {
            if (engine.naviEventListeners.size > 0) {
                val info = AMapConverter.toGuideInfo(engine.aMapNavi, naviInfo)
                // The converted guide info's rotation, alpha and width fields are overwritten with
                // total distance, elapsed seconds and, when a camera is known, its speed.
                info.rotation = engine.driveMilesStatistics.getTotalDistance()
                info.alpha = engine.driveMilesStatistics.getElapsedSeconds()
                cameraInfo?.let {
                    info.width = it.cameraSpeed
                }
                engine.naviEventListeners.forEach {
                    it.onNaviInfo(info)
                }
                // offsetX is compared with arriveDestRange on every update, so onRangeChanged
                // fires repeatedly while within range. For example, with range 200 and dist 150 it
                // fires with 200. Without options the range is 0 and it fires only at dist ≤ 0.
                val dist = info.offsetX
                if (dist <= (engine.naviOptions?.arriveDestRange ?: 0)) {
                    engine.naviEventListeners.forEach {
                        it.onRangeChanged(engine.naviOptions?.arriveDestRange ?: 0)
                    }
                }
            }
        }

        override fun onArriveDestination() {
            Logger2.log(TAG, "onArriveDestination")
            // Arrival closes the statistics session before listeners hear of it.
            engine.driveMilesStatistics.stopSession(engine.plan)
            engine.naviEventListeners.forEach {
                it.onArriveDestination()
            }
        }

        override fun onArrivedWayPoint(index: Int) {
            Logger2.log(TAG, "onArrivedWayPoint")
            engine.naviEventListeners.forEach {
                it.onIndexChanged(index)
            }
        }

        /**
         * The type argument is ignored; every text, including null, is forwarded as speech.
         */
        override fun onGetNavigationText(type: Int, text: String?) {
            engine.naviEventListeners.forEach {
                it.onSpeech(text)
            }
        }

        /**
         * Failures of route calculations not started through independentCalculateRoute reach only
         * the registered route callbacks.
         */
        override fun onCalculateRouteFailure(result: AMapCalcRouteResult) {
            val res = AMapConverter.toRouteResult(result)
            engine.routeCallbacks.forEach {
                it.onCalcRouteFailed(res)
            }
        }

        override fun onCalculateRouteSuccess(result: AMapCalcRouteResult) {
            // The path is read from the SDK's current naviPath, not from result. calcRouteType 200
            // or 0 produces a full result with alternatives for route callbacks; any other type is
            // reported to navi listeners as a route change.
            val path = AMapConverter.toRoutePath(engine.aMapNavi.naviPath)
            path.pathStyle = engine.plan
            if (result.calcRouteType == 200
                || result.calcRouteType == 0
            ) {
                val calcRouteResult = AMapConverter.toRouteResult(result)
                calcRouteResult.route = path
                calcRouteResult.alternatives =
                    AMapConverter.toRoutePathList(engine.aMapNavi.naviPaths)
                engine.routeCallbacks.forEach {
                    it.onCalcRouteSucceeded(calcRouteResult)
                }
            } else {
                val reason = AMapConverter.mapRouteCalcType(result)
                engine.naviEventListeners.forEach {
                    it.onRouteChanged(reason, path)
                }
            }
            // Clearing the throttle makes the next location update forward immediately after a new
            // route.
            lastLocationTime = 0L
        }

        override fun onStopNavi() {
            Logger2.log(TAG, "onStopNavi")
            // After listeners get the stored reason, it is reset so the next stop defaults to 2.
            // Emulator end follows this same path.
            engine.driveMilesStatistics.stopSession(engine.plan)
            engine.naviEventListeners.forEach {
                it.onNavStopped(engine.stopReason)
            }
            engine.stopReason = 2
        }

        override fun onEndEmulatorNavi() = onStopNavi()

        override fun showLaneInfo(laneInfo: AMapLaneInfo) {
            Logger2.log(TAG, "showLaneInfo")
            engine.naviEventListeners.forEach {
                // The second LaneInfo argument is always true here.
                it.onLaneInfo(
                    LaneInfo(
                        laneInfo.laneCount, true,
                        laneInfo.frontLane, laneInfo.backgroundLane
                    )
                )
            }
        }

        override fun hideLaneInfo() {
            engine.naviEventListeners.forEach {
                it.onLaneInfo(null)
            }
        }

        override fun updateBackupPath(newBackupPaths: Array<NaviPath>?) {
            // Arrays.equals compares element by element; an unchanged array, or null twice, is
            // skipped. The cache is updated before the empty check, so null or empty clears it
            // without notifying anyone.
            if (Arrays.equals(backupPaths, newBackupPaths)) return
            backupPaths = newBackupPaths
            if (newBackupPaths.isNullOrEmpty()) return
            if (engine.naviEventListeners.size > 0) {
                AMapConverter.toRoutePathArray(newBackupPaths).let { naviPaths ->
                    engine.naviEventListeners.forEach {
                        it.onFollowPaths(naviPaths)
                    }
                }
            }
        }

        override fun updateCameraInfo(cameraInfos: Array<AMapNaviCameraInfo>?) {
            // Only the first camera with cameraType 0 is kept; if none matches, cameraInfo stays
            // null and guide info keeps its converted width.
            cameraInfo = null
            val info = cameraInfos?.firstOrNull { it.cameraType == 0 }
            if (info != null) {
                cameraInfo = info
            }
        }

        override fun onNaviRouteNotify(data: AMapNaviRouteNotifyData) {
            // Only notifyType 20 is handled; it reports the current path as a route change with
            // reason 6.
            if (data.notifyType == 20) {
                val path = AMapConverter.toRoutePath(engine.aMapNavi.naviPath).apply {
                    pathStyle = engine.plan
                }
                engine.naviEventListeners.forEach {
                    it.onRouteChanged(6, path)
                }
            }
        }

        override fun onServiceAreaUpdate(serviceAreaInfos: Array<out AMapServiceAreaInfo>) {
            if (serviceAreaInfos.isNotEmpty()) {
                if (engine.naviEventListeners.size > 0) {
                    // Only the first service area in the array is converted and forwarded.
                    val type = serviceAreaInfos[0].type
                    val name = serviceAreaInfos[0].name
                    val remainDist = serviceAreaInfos[0].remainDist
                    val latitude = serviceAreaInfos[0].coordinate.latitude
                    val longitude = serviceAreaInfos[0].coordinate.longitude
                    val serviceAreaInfo = ServiceAreaInfo(
                        type,
                        name,
                        remainDist,
                        T3LatLng(latitude, longitude)
                    )
                    engine.naviEventListeners.forEach {
                        it.onServiceArea(serviceAreaInfo)
                    }
                }
            }
        }
    }
}
