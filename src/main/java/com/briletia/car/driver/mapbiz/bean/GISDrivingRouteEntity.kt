/*
 * Models a driving route response with several candidate routes and turns it into a RouteInfo.
 * getT3RoutePath sorts routes in place by distance and takes the first one. It copies that route's
 * distance, duration, light count and joined tags, then appends the points each step decodes from
 * its polyline in step order. Calling it reorders the routes list as a side effect.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep
import app.common.EmptyUtils
import app.common.NumberUtils
import app.navigation.RouteInfo
import com.briletia.driver.map.bean.T3LatLng
import java.util.Arrays
import java.util.Collections

@Keep
class GISDrivingRouteEntity {

    var navSessionId: String? = null
    var routes: List<DrivingRoute>? = null
    var supplier: Int = 0

    @Keep
    class DrivingRoute {
        var routeId: String? = null
        var tags: Array<String>? = null
        var distance: Double = 0.0
        var duration: Int = 0
        var tolls: Int = 0
        var trafficLights: Int = 0
        var steps: List<RouteStep>? = null
            /**
             * Steps can be read from outside but only assigned inside DrivingRoute.
             */
            private set

        override fun toString(): String {
            return "GISRoutesEntity.Route{" +
                    "routeId='" + routeId + '\'' +
                    ", tags=" + Arrays.toString(
                tags
            ) +
                    ", distance=" + distance +
                    ", duration=" + duration +
                    ", tolls=" + tolls +
                    ", trafficLights=" + trafficLights +
                    ", steps='" + steps + '\'' +
                    '}'
        }
    }

    @Keep
    class RouteStep {
        var road: String? = null
        var distance: String? = null
        var polyline: String? = null

        /**
         * Returns null for a null or empty polyline. Otherwise each "lng,lat" chunk becomes one
         * T3LatLng, so "121.5,31.2;121.6,31.3" gives two points with latitudes 31.2 and 31.3.
         */
        fun getRoutePoints(): List<T3LatLng>? {
            if (EmptyUtils.isEmptyString(polyline)) {
                return null
            }
            // Polyline holds "lng,lat" pairs separated by ';'
            val lonAndlat = polyline!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (EmptyUtils.isEmptyArray(lonAndlat)) {
                return null
            }
            val coords: MutableList<T3LatLng> = ArrayList<T3LatLng>()
            for (str in lonAndlat) {
                val lonlat = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Chunks that split into nothing are skipped instead of producing a point.
                if (EmptyUtils.isEmptyArray(lonlat)) {
                    continue
                }
                // Index 1 goes first because T3LatLng takes latitude before longitude, matching
                // getT3LatLng in the other beans.
                coords.add(
                    T3LatLng(
                        NumberUtils.toDouble(
                            lonlat[1]
                        ),
                        NumberUtils.toDouble(lonlat[0])
                    )
                )
            }
            return coords
        }

        override fun toString(): String {
            return "RouteStep{" +
                    "road='" + road + '\'' +
                    ", distance=" + distance +
                    ", polyline=" + polyline +
                    '}'
        }
    }

    fun getT3RoutePath(): RouteInfo {
        val path = RouteInfo()
        if (!routes.isNullOrEmpty()) {
            // Sort in place by distance so the shortest route comes first
            Collections.sort(routes) { o1: DrivingRoute, o2: DrivingRoute ->
                if (o1.distance >= o2.distance) 1 else -1
            }
            val route = routes!![0]
            // The fractional part is truncated, so 1234.9 becomes 1234.
            path.distance = route.distance.toInt()
            path.duration = route.duration
            path.trafficLightCount = route.trafficLights
            // Tags "fast" and "free" become "fast,free", and null tags give an empty string.
            path.routeName = route.tags?.joinToString(",").orEmpty()
            path.visible = false
            val points: MutableList<T3LatLng> = ArrayList<T3LatLng>()
            route.steps?.forEach {
                // Steps whose polyline decodes to null add nothing to the combined point list.
                if (it.getRoutePoints() != null) {
                    points.addAll(it.getRoutePoints()!!)
                }
            }
            path.points = points
        }
        // With null or empty routes the RouteInfo comes back as constructed, with none of these
        // fields set.
        return path
    }
}
