/*
 * Wraps a location with mutable speed, bearing, label, remaining time and remaining distance, and
 * an active flag.
 */
package app.navigation

import com.briletia.driver.map.bean.T3Location

class LocationTrack(val location: T3Location) {

    var speed: Int = 0
    var label: String? = null

    var bearing: Int = 0
    var remainingTime: Int = 0

    var remainingDistance: Int = 0

    /**
     * Starts true, so a new track counts as active until cleared.
     */
    var active: Boolean = true
}
