/*
 * Holds a nullable title, image string and link for one list entry.
 */
package com.briletia.car.driver.home.entity.component

data class ActivityItem(
    val title: String?,
    val image: String?,
    val link: String?
)
