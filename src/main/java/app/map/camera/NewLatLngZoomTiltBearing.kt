/*
 * Camera command setting center, zoom, tilt and bearing together in one update.
 */
package app.map.camera

import com.briletia.driver.map.bean.T3LatLng

data class NewLatLngZoomTiltBearing(
    val latLng: T3LatLng,
    val zoom: Float,
    val tilt: Float,
    val bearing: Float,
) : CameraUpdate2
