/*
 * Mutable holder of optional numeric settings and a time-range list; maxDistanceLimit defaults to
 * 20.0.
 */
package com.briletia.car.driver.order.entity

data class AppointRalriRoConfig(
    var condition: Int?,
    var appoinRalriRoOn: Int?,
    var timeRanges: MutableList<TimeRange>,
    var minDistance: Double?,
    var maxDistanceLimit: Double? = 20.0
)
