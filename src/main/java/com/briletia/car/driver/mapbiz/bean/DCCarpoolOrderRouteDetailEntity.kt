/*
 * Route detail for a carpool order. It adds per-sub-order points, each with its distance and
 * duration, to the common route data.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep

@Keep
class DCCarpoolOrderRouteDetailEntity : DCCommonOrderRouteDetailEntity() {

    var subOrderSegments: List<SubOrderSegment>? = null

    data class SubOrderSegment(
        val orderId: String,
        val lat: Double,
        val lng: Double,
        val pointType: Int,
        var pointIndex: Int,
        val distance: Int,
        val duration: Int,
    )
}
