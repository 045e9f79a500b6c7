/*
 * Camera command pairing a center with a zoom level; raw latitude and longitude may be passed
 * instead and are wrapped into a T3LatLng.
 */
package app.map.camera

import com.briletia.driver.map.bean.T3LatLng

/**
 * 调整地理位置中心以及调整地图比例尺
 */
data class NewLatLngZoom(
    val latLng: T3LatLng,
    val zoom: Float
) : CameraUpdate2 {
    constructor(lat: Double, lng: Double, zoom: Float) : this(T3LatLng(lat, lng), zoom)
}
