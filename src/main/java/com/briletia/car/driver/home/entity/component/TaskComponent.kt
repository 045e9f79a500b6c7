/*
 * Wraps one nullable ModuleData, so callers must null-check it before reaching its tasks.
 */
package com.briletia.car.driver.home.entity.component

data class TaskComponent(
    val moduleData: ModuleData?
)
