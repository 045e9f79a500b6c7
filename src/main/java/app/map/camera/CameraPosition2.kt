package app.map.camera

import com.briletia.driver.map.bean.T3LatLng

/**
 * Properties are vars, so equals and hashCode change if one is reassigned.
 */
data class CameraPosition2(
    var target: T3LatLng,
    var zoomLevel: Float,
    var tilt: Float,
    var rotate: Float,
) {
    /**
     * Tilt and rotate default to 0f; only position and zoom are given.
     */
    constructor(lat: Double, lng: Double, zoom: Float) : this(T3LatLng(lat, lng), zoom, 0f, 0f)
}
