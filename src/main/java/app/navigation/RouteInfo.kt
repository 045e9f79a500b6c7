/*
 * A mutable route record: identity, name and summary, totals for distance, duration and traffic
 * lights, a point list, and lists of steps, links, traffic events and cameras. Each list reference
 * is nullable and its element type allows null, so readers must check both.
 */
package app.navigation

import app.map.model.NaviSession
import com.briletia.driver.map.bean.T3LatLng

class RouteInfo {
    var pathStyle: NaviSession? = null
    var routeId: String? = null
    var distance: Int = 0
    var duration: Int = 0
    var trafficLightCount: Int = 0
    var labels: String? = null
    var points: List<T3LatLng?>? = null
    /**
     * Both valid and visible start true for a new route.
     */
    var valid: Boolean = true
    var visible: Boolean = true
    var origin: T3LatLng? = null
    var rank: Int = 0
    var routeName: String? = null
    var summary: String? = null

    var steps: MutableList<RouteSegment?>? = null

    var links: MutableList<RouteLink?>? = null

    // 路况信息
    var trafficEvents: MutableList<TrafficStatus?>? = null

    // 电子眼
    var cameras: MutableList<CameraInfo?>? = null

    var lanes: IntArray? = null

}
