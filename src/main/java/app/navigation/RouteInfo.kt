package app.navigation

import app.map.model.NaviSession
import com.briletia.driver.map.bean.T3LatLng

/**
 * Plain class, not a data class, so instances compare by reference.
 */
class RouteInfo {
    var stype: NaviSession? = null
    var planId: String? = null
    var length: Int = 0
    var time: Int = 0
    var avoids: Int = 0
    var price: String? = null
    var points: List<T3LatLng?>? = null
    var priority: Boolean = true
    var enabled: Boolean = true
    var source: T3LatLng? = null
    var strategyIndex: Int = 0
    var tag: String? = null

    /**
     * The lists are both nullable and mutable; readers must handle null and empty separately.
     */
    var steps: MutableList<RouteSegment?>? = null

    var links: MutableList<RouteLink?>? = null

    // 路况信息
    var events: MutableList<TrafficStatus?>? = null

    // 电子眼
    var cameras: MutableList<CameraInfo?>? = null

    var lanes: IntArray? = null

}
