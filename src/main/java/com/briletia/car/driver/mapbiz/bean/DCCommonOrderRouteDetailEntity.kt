/*
 * Holds a calculated order route: main and backup navigation routes, origin, destination and
 * waypoint addresses, and identifiers. calcRouteTime defaults to the creation time in
 * milliseconds.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep

@Keep
open class DCCommonOrderRouteDetailEntity {

    var sctxId: String? = null

    var orderId: String? = null

    var calculateType = 1

    var routeType = 1

    var calcRouteTime = System.currentTimeMillis()

    var mainRoute: DCNaviRouteDetailEntity? = null

    var backupRoutes: List<DCNaviRouteDetailEntity>? = null

    var originAddress: PointAddrEntity? = null

    var destAddress: PointAddrEntity? = null

    var wayPointsAddress: List<PointAddrEntity>? = null
}
