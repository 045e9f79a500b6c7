/*
 * Decides whether a navigation fix should be uploaded. It keeps a short history of distinct
 * navigation fixes and falls back to a distance test against the device fix; clear() resets that
 * history.
 */
package app.location

import app.util.LocationHistory
import com.briletia.driver.map.bean.T3Location
import map.navi2.GeoUtils

class NaviLocationFilter {
    private val recentLocations = LocationHistory<T3Location>(3)

    fun clear() {
        recentLocations.clear()
    }

    /**
     * Returns false for the first fix, which seeds the history, and for a fix with the same
     * coordinates as the newest stored one; otherwise returns what evictOldest reports after the
     * fix is queued. A false result is then replaced by the distance test when the device fix has
     * sourceType 1: 12.5 apart gives true, 20.0 gives false.
     */
    fun shouldUpload(naviLocation: T3Location, deviceLocation: T3Location): Boolean {
        // Queue the navigation location unless it matches the newest cached one
        var last = if (recentLocations.isEmpty()) {
            recentLocations.offer(naviLocation)
            false
        } else if (recentLocations.last == naviLocation || recentLocations.last.latitude == naviLocation.latitude &&
            recentLocations.last.longitude == naviLocation.longitude) {
            false
        } else {
            val evicted = recentLocations.evictOldest()
            recentLocations.offer(naviLocation)
            evicted
        }
        // Otherwise compare the navigation location with the device location
        if (!last && deviceLocation.sourceType == 1) {
            last = GeoUtils.distance(naviLocation.longitude, naviLocation.latitude, deviceLocation.longitude, deviceLocation.latitude) < 20.0f
        }
        return last
    }

}
