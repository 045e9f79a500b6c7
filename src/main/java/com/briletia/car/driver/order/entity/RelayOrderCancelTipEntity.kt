/*
 * Two nullable integer timings, remaining and relay, for a relay-order cancel tip.
 */
package com.briletia.car.driver.order.entity

data class RelayOrderCancelTipEntity(
    val remainTime: Int?,
    val relayTime: Int?
)
