/*
 * Runs two per-order monitors during navigation, fed from the navigation engine's callbacks. start
 * registers this singleton with NaviEngineManager and begins both monitors with the order's uuid.
 * After that, every route, lane and location event goes to both monitors. stop unregisters, resets
 * the route monitor and asks the guidance monitor to submit its reports. The running flag makes
 * repeated start or stop calls no-ops, so the detector is never registered twice.
 */
package cross.detect

import app.navigation.LaneInfo
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.RouteInfo
import app.navigation.RouteProgress
import com.melberen.common.utils.ThreadUtils
import com.melberen.common.utils.printByLevel
import com.briletia.driver.map.navi.CalcRouteCallback
import com.briletia.driver.map.navi.NaviEngineManager
import com.briletia.driver.map.navi.NaviListenerAdapter
import com.briletia.lib.data.entity.OrderDetailEntity

object DriveRiskDetector : NaviListenerAdapter(),
    CalcRouteCallback {

    private val routeMonitor = CrossRiskDetector()
    private val guidanceMonitor = CrossReportDetector()

    private var running = false

    fun start(orderBean: OrderDetailEntity) {
        printByLevel("DriveRiskDetection", "start")
        if (running) return
        running = true
        NaviEngineManager.addCallback(this)
        NaviEngineManager.addListener(this)
        routeMonitor.begin(orderBean.orderUuid)
        guidanceMonitor.begin(orderBean.orderUuid)
    }

    fun stop() {
        printByLevel("DriveRiskDetection", "stop")
        if (!running) return
        running = false
        NaviEngineManager.removeCallback(this)
        NaviEngineManager.removeListener(this)
        routeMonitor.reset()
        guidanceMonitor.submitReports()
    }

    override fun onCalcRouteFailed(calcRouteResult: RouteProgress) {
    }

    override fun onCalcRouteSucceeded(calcRouteResult: RouteProgress) {
        // route mode 3 ends the detection shortly afterwards
        if (calcRouteResult.mode == 3) {
            // Stop is scheduled 100 ms later rather than called here, and this result is never
            // handed to the monitors.
            ThreadUtils.runDelayed({ stopDelayed() }, 100)
            return
        }
        routeMonitor.setRoutePath(calcRouteResult.route!!)
        guidanceMonitor.setRoutePath(calcRouteResult.route!!)
    }

    private fun stopDelayed() {
        stop()
    }

    override fun onNaviInfo(t3NaviInfo: MapMarker) {
        // This is the one point where one monitor's output feeds the other: on each navigation
        // info update, the shouldBeSpoken result goes to checkOverspeed.
        val risk = routeMonitor.shouldBeSpoken()
        guidanceMonitor.checkOverspeed(risk)
    }

    override fun onLaneInfo(laneInfo: LaneInfo?) {
        if (laneInfo != null) {
            routeMonitor.onLaneInfo(laneInfo)
            guidanceMonitor.onLaneInfo(laneInfo)
        } else {
            // A null lane update clears lane state in both monitors instead of forwarding
            // anything.
            routeMonitor.resetLane()
            guidanceMonitor.clearLane()
        }
    }

    override fun onLocationUpdate(location: LocationTrack) {
        routeMonitor.updateLocation(location)
        guidanceMonitor.updateLocation(location)
    }

    override fun onRouteChanged(changeReason: Int, route: RouteInfo) {
        routeMonitor.setRoutePath(route)
        guidanceMonitor.setRoutePath(route)
    }

}
