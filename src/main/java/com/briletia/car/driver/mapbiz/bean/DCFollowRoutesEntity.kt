/*
 * Follow-route data like the common entity, except that mainRoute is a string-to-string map and
 * there are no addresses.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep

@Keep
open class DCFollowRoutesEntity {

    var sctxId: String? = null

    var orderId: String? = null

    var routeType = 1

    var calcRouteTime = System.currentTimeMillis()

    var mainRoute: Map<String, String>? = null

    var backupRoutes: List<DCNaviRouteDetailEntity>? = null
}
