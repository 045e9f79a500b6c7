/*
 * Wraps one optional ActivityModuleData; callers must handle a null moduleData.
 */
package com.briletia.car.driver.home.entity.component

data class ActivityComponent(
    val moduleData: ActivityModuleData?
)
