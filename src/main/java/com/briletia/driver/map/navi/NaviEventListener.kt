/*
 * Receives navigation events from an engine: guidance info, location, lane and service-area data,
 * route changes, speech text, arrival, stop and route requests.
 */
package com.briletia.driver.map.navi

import app.navigation.LaneInfo
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.RouteInfo
import app.navigation.ServiceAreaInfo

interface NaviEventListener {

    public fun onNaviInfo(t3NaviInfo: MapMarker)

    public fun onServiceArea(serviceArea: ServiceAreaInfo)

    public fun onLocationUpdate(location: LocationTrack)

    /**
     * followPaths and laneInfo may be null, so implementations must handle a missing value.
     */
    public fun onFollowPaths(followPaths: List<RouteInfo>?)

    public fun onLaneInfo(laneInfo: LaneInfo?)

    public fun onIndexChanged(index: Int)

    public fun onSpeech(naviSpeech: String?)

    public fun onArriveDestination()

    public fun onRangeChanged(range: Int)

    public fun onRouteChanged(changeReason: Int, route: RouteInfo)

    public fun onNavStopped(reason: Int)

    public fun onRouteRequested()
}
