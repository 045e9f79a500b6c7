/*
 * Holds the state for a by-way order card: whether by-way taking is on, a remaining value, and an
 * address title with coordinates. It can be built from a loosely typed map, from a SettingInfoVO,
 * or copied from another instance. Each path falls back to false, 0, empty text or 0.0 for missing
 * values.
 */
package com.briletia.car.driver.home.entity

import com.briletia.lib.data.vo.SettingInfoVO

class HomeOrderByWayCardEntity(var byWayOn : Boolean, var remainingTime : Int, var addressTitle : String, var lng : Double, var lat : Double){

    /**
     * A missing key gives the default, but a value of another type, such as a Long under
     * remainingTime, makes its cast throw.
     */
    constructor(map: Map<String, Any>): this(
            map["byWayOn"] as Boolean? ?: false,
            map["remainingTime"] as Int? ?: 0,
            map["addressTitle"] as String? ?: "",
            map["lng"] as Double? ?: 0.0,
            map["lat"] as Double? ?: 0.0
    )

    constructor(data: SettingInfoVO): this(
            when {
                // Either flag equal to 1 turns the switch on; for example, byWayOn 0 with
                // appointHomeOn 1 gives true.
                data.byWayOn == 1 || data.appointHomeOn == 1 -> {
                    // 顺路接单已开启
                    true
                }
                else -> {
                    // 顺路接单未开启
                    false
                }
            },
            data.byWayCountRest,
            data.driverAddress?.addressTitle ?: "",
            data.driverAddress?.lng ?: 0.0,
            data.driverAddress?.lat ?: 0.0
    )

    constructor(entity: HomeOrderByWayCardEntity): this(
            entity.byWayOn,
            entity.remainingTime,
            entity.addressTitle,
            entity.lng,
            entity.lat
    )
}
