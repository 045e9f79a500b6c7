package com.briletia.lib.data.entity

/**
 * Fare codes are not contiguous: no constant here uses 2, so don't treat these values as a dense
 * range or as array indices.
 */
object FareType {

    // 高速路费
    const val HIGH_WAY_ROAD_BRIDGE_FARE = 1
    // 停车费
    const val PARKING_FARE = 3
    // 其他费用
    const val OTHER_FARE = 4
    // 司导减免
    const val DRIVER_RELIEF_FARE = 5
    // 录单费
    const val INPUT_ORDER_FARE = 6
    // 附加费
    const val ADDITIONAL_FARE = 7
    // 远程调度费
    const val REMOTE_DISPATCH_FARE = 8
    // 节日附加费
    const val FESTIVAL_FARE = 9
    // 跨城费用
    const val CROSS_CITY_FARE = 10
    // 待时超时费
    const val WAIT_TIMEOUT_FARE = 11
    // 补加费
    const val REPLENISH_FARE = 12
    // 乘客加派金额
    const val PASSENGER_RAISE_FARE = 13
}
