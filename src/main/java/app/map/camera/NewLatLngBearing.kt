package app.map.camera

import com.briletia.driver.map.bean.T3LatLng

/**
 *调整中心经纬度，并且调整地图的旋转角。
 */
data class NewLatLngBearing(
    val latLng: T3LatLng,
    val bearing: Float,
) : CameraUpdate2
