/*
 * Keeps track of the active order's mode and status, and forwards route events from the navigation
 * engine to NaviRouteReporter. The SctxService setters record either a normal order
 * (setNormalOrder) or a pool order (setPoolOrder) and a numeric status. initialize registers the
 * route and navigation callbacks with NaviEngineManager, and stop removes them and clears the
 * order fields. Engine events store the latest main route and pass it on. onRouteChanged reports
 * it only when its session id matches the active order, and dispatchRoutes reports follow routes.
 * Only statuses 1 and 3 lead to common or follow reports.
 */
package map.routesync

import android.content.Context
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.Poi2
import app.navigation.RouteInfo
import app.navigation.RouteProgress
import app.navigation.ServiceAreaInfo
import app.orderinfo.NavConfig
import app.orderinfo.OrderInfo
import app.orderinfo.PointInfo
import com.melberen.common.utils.logFormatted
import com.briletia.car.driver.mapbiz.NaviRouteReporter
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.CalcRouteCallback
import com.briletia.driver.map.navi.NaviEngineManager
import com.briletia.driver.map.navi.NaviListenerAdapter
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.sctx.PositionCallback
import com.briletia.driver.map.sctx.SctxService

class RouteSyncManager : SctxService {
    private var mainOrderId: String? = null
    private var pointList: List<PointInfo>? = null
    private var orderInfo: OrderInfo? = null
    private var started = false
    private var mainRoute: RouteInfo? = null

    // 订单状态：1 接乘客，2 等待乘客，3 行程中，4 取消，5 完成
    private var orderStatus = 0
    /**
     * Set to true by setNormalOrder and to false by setPoolOrder. It decides whether orderInfo, or
     * mainOrderId and pointList, identify the order in id checks and reports. stop() does not
     * reset it, so the last mode stays in effect.
     */
    private var isMainOrderMode = true

    override fun setPickupState() {
        orderStatus = 1
    }

    override fun setWaitingPassengerState() {
        orderStatus = 2
    }

    override fun setCarryingState() {
        orderStatus = 3
    }

    override fun setCancelState() {
        orderStatus = 4
    }

    override fun setCompletedState() {
        orderStatus = 5
    }


    override fun setNormalOrder(info: OrderInfo) {
        orderInfo = info
        isMainOrderMode = true
    }


    override fun setPoolOrder(orderId: String, pointList: List<PointInfo>) {
        this.mainOrderId = orderId
        this.pointList = pointList
        this.isMainOrderMode = false
    }


    override fun setRelayOrder(sctxId: String, position: Poi2) {

    }

    override fun initialize(
        context: Context,
        config: NavConfig,
        ignore: NaviView?
    ) {
        start()
    }


    override fun setPassengerListener(callback: PositionCallback?) {

    }

    override fun setDriverPosition(latLng: T3LatLng) {
    }

    override fun stopNavigation() {
    }

    override fun removeRelayOrder() {
    }

    override fun destroy() {
    }

    override fun getMapType(): Int {
        return 5
    }

    fun stopForOrder(orderId: String) {
        // Stops only when orderId equals the active id: orderInfo.readOrderId() in normal mode,
        // mainOrderId in pool mode. A null active id never matches, because the argument is
        // non-null.
        val id = if (isMainOrderMode) orderInfo?.readOrderId() else mainOrderId
        if (orderId == id) {
            stop()
        }
    }

    fun reportRelayRoute(relayOrderInfo: OrderInfo, routePath: RouteInfo) {
        val id = if (isMainOrderMode) orderInfo?.readOrderId() else mainOrderId
        // In pool mode, mainOrderId is used as both the order id and the session id.
        val sessionId = if (isMainOrderMode) orderInfo?.readSctxId() else mainOrderId
        NaviRouteReporter.reportRelayRoute(id, sessionId, relayOrderInfo, routePath)
    }

    private fun start() {
        if (!started) {
            started = true
        }
        // initialize calls this. stop removes these same two instances, so they must stay single
        // object fields.
        NaviEngineManager.addCallback(routeCallback)
        NaviEngineManager.addListener(naviCallback)
        logFormatted(TAG, "start")
    }

    fun stop() {
        NaviEngineManager.removeCallback(routeCallback)
        NaviEngineManager.removeListener(naviCallback)
        started = false
        // Clears the order data. isMainOrderMode and mainRoute keep their values.
        mainOrderId = null
        pointList = null
        orderInfo = null
        orderStatus = 0
        logFormatted(TAG, "stop")
    }

    private val routeCallback: CalcRouteCallback = object : CalcRouteCallback {
        override fun onCalcRouteSucceeded(result: RouteProgress) {
            mainRoute = result.route
            // A successful calculation is reported with changeReason 1. Null entries in the
            // alternatives are dropped before the backup routes are passed on.
            onRouteChanged(1, result.route, result.alternatives?.filterNotNull())
        }

        override fun onCalcRouteFailed(result: RouteProgress) {}
    }

    private val naviCallback: NaviListenerAdapter = object : NaviListenerAdapter() {
        override fun onRouteRequested() {}
        override fun onRouteChanged(changeReason: Int, route: RouteInfo) {
            // Engine route changes keep their own reason and are reported without backup routes.
            mainRoute = route
            this@RouteSyncManager.onRouteChanged(changeReason, route, null)
        }

        override fun onLocationUpdate(naviLocationInfo: LocationTrack) {}
        override fun onNaviInfo(t3NaviInfo: MapMarker) {}

        override fun onArriveDestination() {
            super.onArriveDestination()
            onNaviReason(1)
        }

        override fun onNavStopped(naviStoppedReason: Int) {
            onNaviReason(naviStoppedReason)
        }

        override fun onServiceArea(curServiceArea: ServiceAreaInfo) {}
        override fun onFollowPaths(routes: List<RouteInfo>?) {
            // Follow routes are paired with the last main route stored by either callback. That
            // route is null if none has arrived yet.
            dispatchRoutes(mainRoute, routes)
        }
    }

    private fun onNaviReason(naviStoppedReason: Int) {
    }

    private fun dispatchRoutes(mainRoute: RouteInfo?, routes: List<RouteInfo>?) {
        // Status 1 (picking up) reports with type 1 and status 3 (carrying) with type 2. Waiting,
        // cancelled, completed and unset states report nothing.
        if (orderStatus == 1) {
            NaviRouteReporter.reportFollowRoutes(
                1,
                orderInfo,
                mainRoute,
                routes
            )
        } else if (orderStatus == 3) {
            NaviRouteReporter.reportFollowRoutes(
                2,
                orderInfo,
                mainRoute,
                routes
            )
        }
    }

    private fun onRouteChanged(
        changeReason: Int,
        route: RouteInfo?,
        bakRoutes: List<RouteInfo>?
    ) {
        // A route is reported only when its path-style session id equals the order's session id.
        // Both being null also counts as a match.
        if (isMainOrderMode) {
            val readSctxId = route?.pathStyle?.sessionId
            if (readSctxId != orderInfo?.readSctxId()) {
                return
            }
            // Uses the same status mapping as dispatchRoutes after the session check: picking up
            // sends 1, carrying sends 2, and other states are dropped.
            if (orderStatus == 1) {
                NaviRouteReporter.reportCommonRoute(
                    changeReason, 1,
                    orderInfo, route, bakRoutes
                )
            } else if (orderStatus == 3) {
                NaviRouteReporter.reportCommonRoute(
                    changeReason, 2,
                    orderInfo, route, bakRoutes
                )
            }
        } else {
            val readSctxId = route?.pathStyle?.sessionId
            // Pool mode compares the session id with mainOrderId. It then reports with the stored
            // pointList, whatever orderStatus is.
            if (readSctxId != mainOrderId) {
                return
            }
            NaviRouteReporter.reportCarpoolRoute(
                changeReason, mainOrderId, pointList, route
            )
        }
    }

    companion object {
        private const val TAG = "T3RouteSyncManager"
    }
}
