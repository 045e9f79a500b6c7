/*
 * Camera command holding only a new center coordinate; no other camera properties are carried.
 */
package app.map.camera

import com.briletia.driver.map.bean.T3LatLng

data class NewLatLng(
    val latLng: T3LatLng
) : CameraUpdate2
