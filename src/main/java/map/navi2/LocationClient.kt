package map.navi2

import com.briletia.driver.map.bean.T3LatLng

/**
 * Converts raw device (GPS) coordinates into the coordinate system of the map in use.
 */
interface LocationClient {

    /** The converted position, or null when the conversion fails. */
    fun convert(latitude: Double, longitude: Double): T3LatLng?
}
