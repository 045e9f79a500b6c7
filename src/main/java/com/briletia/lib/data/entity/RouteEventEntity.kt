/*
 * Holds an order's route as a Serializable value: origin and destination with their addresses,
 * coordinates and POI ids, passing points, status, timing type, passenger id and task target time.
 * The companion get builds one from an OrderDetailEntity field by field. It maps status onto
 * mainStatus and passingPoint onto passingPoints.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

/**
 * typeTime falls back to 1 only when a caller omits it, because get always passes the order's own
 * value.
 */
class RouteEventEntity(
        var orderUuid: String?,
        var mainStatus: Int,
        var originAddress: String?,
        var originLat: Double,
        var originLng: Double,
        var originPoiId: String?,
        var destAddress: String?,
        var destLat: Double,
        var destLng: Double,
        var destPoiId: String?,
        var passingPoints: List<PassingPointsEntity>?,
        var typeTime: Int = 1,
        var passengerUuid: String?,
        var taskTargetTime: TaskTargetTimeInfo?
) : Serializable {
    companion object {
        fun get(orderDetailEntity: OrderDetailEntity) : RouteEventEntity {
            return RouteEventEntity(
                    orderDetailEntity.orderUuid,
                    orderDetailEntity.status,
                    orderDetailEntity.originAddress,
                    orderDetailEntity.originLat,
                    orderDetailEntity.originLng,
                    orderDetailEntity.originPoiId,
                    orderDetailEntity.destAddress,
                    orderDetailEntity.destLat,
                    orderDetailEntity.destLng,
                    orderDetailEntity.destPoiId,
                    orderDetailEntity.passingPoint,
                    orderDetailEntity.typeTime,
                    orderDetailEntity.passengerUuid,
                    orderDetailEntity.taskTargetTime
            )
        }
    }

    /**
     * Prints only the order id, passenger id and both addresses. Coordinates, status and passing
     * points are left out.
     */
    override fun toString(): String {
        return "{$orderUuid,$passengerUuid, $originAddress, $destAddress}"
    }
}
