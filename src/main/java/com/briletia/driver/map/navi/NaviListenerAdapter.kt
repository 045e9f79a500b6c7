/*
 * Gives an empty body for every NaviEventListener method, so a subclass overrides only the events
 * it needs and the other events are silently ignored.
 */
package com.briletia.driver.map.navi

import app.navigation.LaneInfo
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.RouteInfo
import app.navigation.ServiceAreaInfo

/**
 * Being deprecated, each use raises a compiler warning; implementing NaviEventListener directly
 * means writing every method.
 */
@Deprecated("不再提供默认实现，下个版本移除")
open class NaviListenerAdapter : NaviEventListener {

    override fun onNaviInfo(t3NaviInfo: MapMarker) {
    }

    override fun onServiceArea(serviceArea: ServiceAreaInfo) {
    }

    override fun onLocationUpdate(location: LocationTrack) {
    }

    override fun onFollowPaths(followPaths: List<RouteInfo>?) {
    }

    override fun onLaneInfo(laneInfo: LaneInfo?) {
    }

    override fun onIndexChanged(index: Int) {
    }

    override fun onSpeech(naviSpeech: String?) {
    }

    override fun onArriveDestination() {
    }

    override fun onRangeChanged(range: Int) {
    }

    override fun onRouteChanged(changeReason: Int, route: RouteInfo) {
    }

    override fun onNavStopped(reason: Int) {
    }

    override fun onRouteRequested() {
    }
}
