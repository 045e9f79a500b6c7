/*
 * Mutable holder of one order's display state: counters and types, distance, timeout, seats, route
 * and endpoint markers, and location. Values default to zero or null, except refreshSeconds, which
 * starts at 5.
 */
package app.order

import app.navigation.LocationTrack
import app.navigation.MapMarker
import com.briletia.driver.map.bean.T3LatLng

class OrderState {
    var status: Int = 0
    var count: Int = 0
    var type: Int = 0

    var level: Int = 0

    var distance: Int = 0
    var timeout: Int = 0

    var seats: Int = 0
    var routeInfo: LocationTrack? = null
    var startPoint: MapMarker? = null
    var endPoint: MapMarker? = null
    var location: T3LatLng? = null
    var refreshSeconds: Int = 5
}
