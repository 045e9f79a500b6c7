/*
 * Carries a single notification title, which may be null.
 */
package com.briletia.car.driver.home.entity

data class NotificationData(
        var title: String?
)
