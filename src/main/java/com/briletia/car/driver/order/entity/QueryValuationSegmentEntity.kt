/*
 * Turns a semicolon-separated route string of lng,lat pairs into ordered map points.
 */
package com.briletia.car.driver.order.entity

import com.briletia.driver.map.bean.T3LatLng

class QueryValuationSegmentEntity {

    var route: String? = null


    companion object {
        // route 形如 "lng,lat;lng,lat;..."
        fun getRouteList(route: String): List<T3LatLng> {
            var routes = route.split(";")
            var routePoints: MutableList<T3LatLng> = ArrayList()
            for (point in routes) {
                var points: List<String>
                // Empty or comma-less segments are skipped, so a trailing semicolon adds nothing.
                if (!point.isNullOrEmpty() && point.contains(",")) {
                    points = point.split(",")
                    // Longitude comes first, so "120.1,30.2" gives latitude 30.2; a non-numeric
                    // part throws NumberFormatException.
                    routePoints.add(T3LatLng(latitude = points[1].toDouble(), longitude = points[0].toDouble()))
                }
            }
            return routePoints
        }
    }
}
