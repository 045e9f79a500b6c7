/*
 * Immutable point that tags a latitude and longitude with a waypoint type.
 */
package com.briletia.car.driver.order.entity

import com.briletia.driver.map.bean.T3LatLng

data class CarpoolWayPoint(
    val type: CarpoolWayPointType,
    val lat: Double,
    val lng: Double
) {
    /**
     * A new T3LatLng is built on every read.
     */
    val latLng get() = T3LatLng(lat, lng)

}
