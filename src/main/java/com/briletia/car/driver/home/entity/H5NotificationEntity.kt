/*
 * Mutable data holder pairing a nullable notification type string with an optional
 * NotificationData payload.
 */
package com.briletia.car.driver.home.entity

data class H5NotificationEntity(
    /**
     * 通知类型
     */
    var notification: String?,
    var data: NotificationData?

)
