/*
 * Groups a nullable title and link with a nullable list of ActivityItem entries.
 */
package com.briletia.car.driver.home.entity.component

data class ActivityModuleData(
    val title: String?,
    val link: String?,
    val activityList: List<ActivityItem>?
)
