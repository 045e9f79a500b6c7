/*
 * Camera command carrying a single target coordinate, with no zoom or bearing.
 */
package app.map.camera

import com.briletia.driver.map.bean.T3LatLng

data class ChangeLatLng(
    val latLng: T3LatLng
) : CameraUpdate2
