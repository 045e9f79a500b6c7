/*
 * Converts a navigation RouteInfo into a flat bean kept from shrinking. convertFrom copies the
 * scalar fields and joins the route points into one string. It maps non-null traffic events and
 * steps to the nested entities and adds up traffic lights across steps. A source list that is null
 * leaves the matching field null; the light count falls back to 0.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep
import app.navigation.RouteInfo
import app.navigation.RouteSegment
import app.navigation.TrafficStatus

@Keep
class DCNaviRouteDetailEntity {
    var routeId: String? = null
    var distance: Int = 0
    var duration: Int = 0
    var routeLabel: String? = null
    var routeCoordinates: String? = null
    var routeTrafficLightCount = 0
    var routeTrafficStatuses: List<TrafficStatusEntity>? = null
    var routeSegments: List<SegmentEntity>? = null

    data class TrafficStatusEntity(val status: Int, var length: Int, var from: Int, var to: Int) {
        override fun toString(): String {
            return "TrafficStatusEntity(status=$status, length=$length, from=$from, to=$to)"
        }
    }

    data class SegmentEntity(val segmentName: String, var distance: Int, var from: Int, var to: Int) {
        override fun toString(): String {
            return "SegmentEntity(segmentName=$segmentName, distance=$distance, from=$from, to=$to)"
        }
    }

    companion object {
        fun convertFrom(routePath: RouteInfo): DCNaviRouteDetailEntity {
            val entity = DCNaviRouteDetailEntity()
            entity.routeId = routePath.routeId
            entity.distance = routePath.distance
            entity.duration = routePath.duration
            entity.routeLabel = routePath.routeName

            // Coordinates as "lng,lat" pairs separated by ';'
            entity.routeCoordinates =
                routePath.points?.joinToString(";") { "${it?.longitude},${it?.latitude}" }
            // Null traffic events are dropped before mapping, and from and to copy each event's
            // startIndex and endIndex unchanged.
            entity.routeTrafficStatuses =
                routePath.trafficEvents?.filterNotNull()?.map { it: TrafficStatus ->
                    DCNaviRouteDetailEntity.TrafficStatusEntity(
                        it.status,
                        it.length,
                        it.startIndex,
                        it.endIndex
                    )
                }
            // Null steps are dropped here too, and the step length becomes the segment distance.
            entity.routeSegments =
                routePath.steps?.filterNotNull()?.map { it: RouteSegment ->
                    DCNaviRouteDetailEntity.SegmentEntity(
                        it.roadName,
                        it.length,
                        it.startIndex,
                        it.endIndex
                    )
                }
            // Each null step adds 0 and null steps gives 0, so steps with 2, null and 3 lights
            // give 5.
            entity.routeTrafficLightCount = routePath.steps?.sumOf {
                it?.trafficLightCount ?: 0
            } ?: 0
            return entity
        }
    }
}
