/*
 * Bundles three component wrappers, each nullable on its own, so any mix may be absent.
 */
package com.briletia.car.driver.home.entity.component

data class HomePageComponents(
    val dataFlowComponent: DataFlowComponent?,
    val activityComponent: ActivityComponent?,
    val taskComponent: TaskComponent?
)
