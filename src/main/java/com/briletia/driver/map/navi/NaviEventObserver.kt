/*
 * Receives drive-navigation events from the Navix SDK navigator and relays them to every listener
 * in the engine's naviEventListeners, converting SDK models to app models through NavConverter.
 * TXNaviEngine registers one instance when its first listener is added and unregisters it when the
 * last one is removed, so these handlers only run while that set has members. The handlers read
 * engine state that calculateRoute and stopWithReason write earlier: passingPoints for waypoint
 * indexes, plan stamped as pathStyle on changed routes, options for the arrival range, and
 * stopReason for stop events. Each override calls super first.
 */
package com.briletia.driver.map.navi

import app.map.convert.NavConverter
import map.navi2.Logger2
import app.navigation.LaneInfo
import com.tencent.navix.api.model.NavDriveDataInfo
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavDriveRoutePlan
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavLaneInfo
import com.tencent.navix.api.model.NavLocationInfo
import com.tencent.navix.api.model.NavParallelRoadStatus
import com.tencent.navix.api.model.NavWaypoint
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver
import kotlin.math.max

internal class NaviEventObserver(private val engine: TXNaviEngine) : SimpleNavigatorDriveObserver() {
    override fun onAddAlternativeRoutes(backupPaths: List<NavDriveRoute?>?) {
        super.onAddAlternativeRoutes(backupPaths)
        // Alternative routes are converted once into a single list shared by all listeners, and
        // null or empty batches are dropped.
        if (!backupPaths.isNullOrEmpty() && engine.naviEventListeners.size > 0) {
            val ret = NavConverter.toRouteInfoList(backupPaths)
            for (listener in engine.naviEventListeners) {
                listener.onFollowPaths(ret)
            }
        }
    }

    override fun onArriveWaypoint(waypoint: NavWaypoint?) {
        super.onArriveWaypoint(waypoint)
        // 通过navWaypoint获取经纬度
        val searchPoint = waypoint?.searchPoint
        // The point and index are recomputed for each listener, and the lookup takes the last
        // passing point whose coordinate equals the reached waypoint; for example, passing points
        // [A, B, A] and reaching A give index 2.
        for (listener in engine.naviEventListeners) {
            val point = NavConverter.toLatLng(searchPoint)
            Logger2.log("<TM>NaviEngine", "经过途经点: $point, passing：${engine.passingPoints}")
            var index = 0
            if (!engine.passingPoints.isNullOrEmpty()) {
                index = engine.passingPoints!!.indexOfLast { it.readCoordinate() == point }
                // indexOfLast returns -1 when no coordinate matches, and this clamps it to 0, so
                // an unmatched waypoint reports the same index as the first passing point; with no
                // passing points the index also stays 0.
                index = max(index, 0)
            }
            listener.onIndexChanged(index)
        }
    }

    override fun onDidStartNavigation() {
        super.onDidStartNavigation()
        for (listener in engine.naviEventListeners) {
            listener.onRouteRequested()
        }
    }

    override fun onDidStopNavigation() {
        super.onDidStopNavigation()
        for (listener in engine.naviEventListeners) {
            // stopReason is whatever stopWithReason last stored, or the engine's initial value
            // when no stop was requested through it.
            listener.onNavStopped(engine.stopReason)
        }
    }

    override fun onHideLaneGuide() {
        super.onHideLaneGuide()
        for (listener in engine.naviEventListeners) {
            // A null lane info tells listeners to hide the guide that onWillShowLaneGuide showed.
            listener.onLaneInfo(null)
        }
    }

    /**
     * 在导航过程中主路线变更
     * */
    override fun onMainRouteDidChange(routeId: String, reason: Int) {
        super.onMainRouteDidChange(routeId, reason)
        Logger2.log("<TM>NaviEngine", "主路线变更，原因: $reason")
        if (engine.naviEventListeners.size > 0) {
            // The route is read from the navigator's current main route rather than looked up by
            // routeId, and nothing is sent when the SDK has none.
            val route =
                NavixSdk.getInstance(null).navigator.navRouteDataInfo?.mainRoute
            if (route != null) {
                val ret = NavConverter.toRouteInfo(route)
                // pathStyle carries the session set by the last calculateRoute, so listeners can
                // match the new route to its driving plan.
                ret.pathStyle = engine.plan
                for (listener in engine.naviEventListeners) {
                    val flag = NavConverter.convertRouteEvent(reason);
                    listener.onRouteChanged(flag, ret)
                }
            }
        }
    }

    /**
     * 定位回调
     */
    override fun onNavLocationInfoUpdate(locationInfo: NavLocationInfo) {
        super.onNavLocationInfoUpdate(locationInfo)
        // Only the location matched to the main route is forwarded, and updates without one are
        // ignored.
        val mainRouteLocation = locationInfo.mainRouteLocation
        if (mainRouteLocation != null) {
            if (engine.naviEventListeners.size > 0) {
                // Logs the raw and the road-snapped positions with their timestamps, in longitude,
                // latitude order.
                Logger2.log(
                    "<TM>NaviEngine",
                    "原始定位点:[" + mainRouteLocation.origLocation.latLng.longitude + "," + mainRouteLocation.origLocation.latLng.latitude + "], " + mainRouteLocation.origLocation.timestamp + " 吸附定位点:[" + mainRouteLocation.adsorbLocation.latLng.longitude + "," + mainRouteLocation.adsorbLocation.latLng.latitude + "], " + mainRouteLocation.adsorbLocation.timestamp
                )
                val track = NavConverter.toRouteLocation(mainRouteLocation)
                for (listener in engine.naviEventListeners) {
                    listener.onLocationUpdate(track)
                }
            }
        }
    }

    /**
     * 当重新规划路线失败回调
     */
    override fun onRerouteDidFail(reason: Int, error: NavError?) {
        super.onRerouteDidFail(reason, error)
    }

    override fun onStartRerouting(reason: Int) {
        super.onStartRerouting(reason)
        Logger2.log("<TM>NaviEngine", "发生偏航 $reason")
    }

    override fun onUpdateParallelRoad(status: NavParallelRoadStatus) {
        super.onUpdateParallelRoad(status)
        Logger2.log("<TM>NaviEngine", "主辅路切换")
    }

    override fun onWillArriveDestination() {
        super.onWillArriveDestination()
        for (listener in engine.naviEventListeners) {
            listener.onArriveDestination()
        }
    }

    /**
     * 即将显示路口车道引导
     */
    override fun onWillShowLaneGuide(laneInfo: NavLaneInfo) {
        super.onWillShowLaneGuide(laneInfo)
        if (engine.naviEventListeners.size > 0) {
            // Only the lane count is taken from the SDK, and the other fields are fixed to false
            // and null.
            val ret = LaneInfo(laneInfo.num, false, null, null)
            for (listener in engine.naviEventListeners) {
                listener.onLaneInfo(ret)
            }
        }
    }

    /**
     * 当引导数据发生变化时回调
     */
    override fun onNavDataInfoUpdate(dataInfo: NavDriveDataInfo) {
        super.onNavDataInfoUpdate(dataInfo)
        if (engine.naviEventListeners.size > 0) {
            val ret = NavConverter.toDriveInfo(dataInfo)
            for (listener in engine.naviEventListeners) {
                listener.onNaviInfo(ret)
            }
            val offset = ret.offsetX
            // onRangeChanged fires on every update where the converted offsetX is at or below
            // arriveDestRange, and the range is 0 when there are no options; for example, a range
            // of 50 fires for offsetX 30 and 50 but not for 51.
            if (offset <= (engine.options?.arriveDestRange ?: 0)) {
                for (listener in engine.naviEventListeners) {
                    listener.onRangeChanged(engine.options?.arriveDestRange ?: 0)
                }
            }
        }
    }

    /**
     * 当重新规划路线成功回调
     */
    override fun onRerouteDidSucceed(reason: Int, routePlan: NavDriveRoutePlan?) {
        super.onRerouteDidSucceed(reason, routePlan)
        Logger2.log("<TM>NaviEngine", "重新算路，原因: $reason")
        if (engine.naviEventListeners.size > 0 && routePlan != null) {
            val ret = NavConverter.toRoutePlanResult(routePlan)
            val route = ret.route
            if (route != null) {
                route.pathStyle = engine.plan
                for (listener in engine.naviEventListeners) {
                    val flag = NavConverter.convertRouteEvent(reason)
                    listener.onRouteChanged(flag, route)
                }
            }
        }
    }

}
