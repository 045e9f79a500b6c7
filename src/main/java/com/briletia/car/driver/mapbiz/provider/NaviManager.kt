/*
 * Connects the navigation engine to a "navi" data source. startNavi registers that source once and
 * attaches a route-calculation callback and an engine listener. Their events store the route,
 * guidance info and location in the source, send start, arrival and stop reports through
 * NaviRouteReporter, and log tracking events. Navigation counts as running from onRouteRequested,
 * which posts NaviEventData(1), until stopNavi posts NaviEventData(2) and clears the source. The
 * arrived flag limits the arrival report to one until the next successful route calculation.
 */
package com.briletia.car.driver.mapbiz.provider

import com.melberen.common.utils.printByLevel
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.mapbiz.NaviRouteReporter
import com.briletia.driver.map.navi.CalcRouteCallback
import com.briletia.driver.map.navi.NaviEngineManager
import com.briletia.driver.map.navi.NaviListenerAdapter
import com.briletia.t3_tracking_report.TrackingReporter
import bus.EventBusHelper
import map.navi.NaviEventData
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.RouteInfo
import app.navigation.RouteProgress
import observer.OrderSession
import observer.ServiceLocator

object NaviManager {
    private const val TAG = "NaviListener"
    /**
     * Null until startNavi registers the provider; every handler writes through safe calls, so
     * events that arrive earlier are dropped.
     */
    private var dataSource: MutableNaviDataSource? = null

    // 是否已注册DataSource
    private var started = false
    /**
     * Set by whichever of onRangeChanged or onArriveDestination reports arrival first, and reset
     * only in onCalcRouteSucceeded.
     */
    private var arrived = false
    private val routeListener = object : CalcRouteCallback {
        override fun onCalcRouteSucceeded(calcRouteResult: RouteProgress) {
            val sb = StringBuilder()
            sb.append("导航算路成功,")
            calcRouteResult.alternatives?.forEachIndexed { index, info ->
                sb.append(
                    " 路线${index + 1}:${info?.routeName} - 预计${info?.distance}米${info?.duration}秒."
                )
            }

            val ext: HashMap<String, Any> = HashMap()
            ext["cal_route_code"] = calcRouteResult.duration
            (ServiceLocator.getDataSource("order") as OrderSession?)?.getOrderInfo()?.value.let {
                if (it != null) {
                    ext["map_type"] = it.mapType.toString()
                    ext["order_source"] = it.source.toString()
                    ext["node_status"] = if (it.isTransport()) "1" else "0"
                }
            }
            // 埋点
            TrackingReporter.trackInfoMode(
                "TRIP_NAVI",
                sb.toString(),
                calcRouteResult.route?.pathStyle?.sessionId, "", ext
            )
            // A null route leaves the stored route in place, but arrival tracking restarts either
            // way.
            calcRouteResult.route?.let {
                dataSource?.routeResult?.value = it
            }
            arrived = false
        }

        // Failure only logs; the stored route and the arrived flag are not touched.
        override fun onCalcRouteFailed(calcRouteResult: RouteProgress) {

            val ext: HashMap<String, Any?> = HashMap()
            ext["cal_route_code"] = calcRouteResult.duration
            (ServiceLocator.getDataSource("order") as OrderSession?)?.getOrderInfo()?.value.let {
                if (it != null) {
                    ext["map_type"] = it.mapType.toString()
                    ext["order_source"] = it.source.toString()
                    ext["node_status"] = if (it.isTransport()) "1" else "0"
                }
            }
            // 埋点
            TrackingReporter.trackErrorMode(
                "TRIP_NAVI",
                "算路失败，code:${calcRouteResult.duration}，message:${calcRouteResult.instruction}",
                calcRouteResult.route?.pathStyle?.sessionId,
                "Calculation_Route_Result", ext
            )
        }
    }

    private val naviListener = object : NaviListenerAdapter() {
        override fun onNaviInfo(t3NaviInfo: MapMarker) {
            dataSource?.naviInfo?.value = t3NaviInfo
        }

        override fun onLocationUpdate(location: LocationTrack) {
            dataSource?.location?.value.let {
                // The timestamp moves only when no fix is stored yet or the coordinates differ.
                // For example, two updates at the same latitude and longitude keep the time of the
                // first.
                if (it == null || it.location.latitude != location.location.latitude || it.location.longitude != location.location.longitude) {
                    dataSource?.lastLocationTime = System.currentTimeMillis()
                }
            }
            // Stored even when unchanged, after the comparison above has read the previous fix.
            dataSource?.location?.value = location
        }

        override fun onNavStopped(reason: Int) {
            printByLevel(TAG, "onStopNavi")
            stopNavi(reason)
        }

        override fun onRouteRequested() {
            TrackingReporter.trackInfoMode(
                "TRIP_NAVI",
                "开始导航 ${dataSource?.routeResult?.value?.pathStyle?.sessionId}",
                dataSource?.routeResult?.value?.pathStyle?.sessionId
            )
            // 上报导航开始
            dataSource?.naviStarted = true
            EventBusHelper.getDefault().post(NaviEventData(1))
            // The route from the last successful calculation or route change is reported as the
            // started route, and it may be null.
            val routeResult = dataSource?.routeResult?.value
            NaviRouteReporter.reportNaviStart(routeResult)
        }

        override fun onRouteChanged(changeReason: Int, route: RouteInfo) {
            // The new route replaces the stored one before logging; change reason 3 is logged as
            // 偏航 and any other reason as 切换路线.
            dataSource?.routeResult?.value = route
            TrackingReporter.trackInfoMode(
                "TRIP_NAVI",
                "${if (changeReason == 3) "发生偏航" else "切换路线"},位置:${CommonDataCenter.lastLocation.longitude},${CommonDataCenter.lastLocation.latitude},距终点${route.distance}米,${route.duration}秒", route.pathStyle?.sessionId
            )
        }

        override fun onRangeChanged(range: Int) {
            printByLevel(TAG, "onArriveDestRange, range:$range, isArriveDestRange:$arrived")
            // Later range changes on the same route are logged but not reported again.
            if (!arrived) {
                val routeResult = dataSource?.routeResult?.value
                // 上报到达目的地
                NaviRouteReporter.reportNaviEventType6(routeResult)
                arrived = true
            }
        }

        override fun onArriveDestination() {
            super.onArriveDestination()
            printByLevel(TAG, "onArriveDestination")
            // Shares the arrived guard with onRangeChanged, so the report is skipped if the range
            // callback already sent it, while the stop below always runs.
            if (!arrived) {
                val routeResult = dataSource?.routeResult?.value
                // 上报到达目的地
                NaviRouteReporter.reportNaviEventType6(routeResult)
                arrived = true
            }
            stopNavi(reason = 1)
        }
    }

    /**
     * The data source is registered only on the first call, but the callback and listener are
     * added on every call. unregisterListeners does not reset started or the data source.
     */
    fun startNavi() {
        if (!started) {
            started = true
            dataSource = ServiceLocator.registerDataProvider(
                "navi",
                MutableNaviDataSourceFactory()
            ) as MutableNaviDataSource?
        }
        NaviEngineManager.addCallback(routeListener)
        NaviEngineManager.addListener(naviListener)
        printByLevel(TAG, "start")
    }

    fun unregisterListeners() {
        NaviEngineManager.removeCallback(routeListener)
        NaviEngineManager.removeListener(naviListener)
    }

    /**
     * The route and guidance info are read before clear() so the stop report carries them. clear()
     * then empties location and guidance info but keeps the route result.
     */
    private fun stopNavi(reason: Int) {

        dataSource?.naviStarted = false
        EventBusHelper.getDefault().post(NaviEventData(2))
        val routeResult = dataSource?.routeResult?.value
        val naviInfo = dataSource?.naviInfo?.value

        // 上报停止导航
        NaviRouteReporter.reportNaviStop(
            routeResult,
            naviInfo,
            reason
        )
        TrackingReporter.trackInfoMode(
            "TRIP_NAVI",
            "停止导航 ${dataSource?.routeResult?.value?.pathStyle?.sessionId}，距终点${dataSource?.naviInfo?.value?.offsetX}米${dataSource?.naviInfo?.value?.offsetY}秒",
            dataSource?.routeResult?.value?.pathStyle?.sessionId
        )

        // Observers see null location and guidance info until the engine sends new values.
        dataSource?.clear()
    }
}
