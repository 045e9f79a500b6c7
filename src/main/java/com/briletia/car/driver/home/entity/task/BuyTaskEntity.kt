/*
 * Task terms: order count, reward amount and optional flow share percentages.
 */
package com.briletia.car.driver.home.entity.task

data class BuyTaskEntity(
    var orderCount: Int,
    var rewardAmount: Double,
    var flowSharePercents: List<String>? = null
)
