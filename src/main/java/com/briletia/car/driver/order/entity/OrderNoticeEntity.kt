/*
 * Holds one nullable, mutable deep link string for an order notice.
 */
package com.briletia.car.driver.order.entity

data class OrderNoticeEntity(
        var deepLink: String?
)
