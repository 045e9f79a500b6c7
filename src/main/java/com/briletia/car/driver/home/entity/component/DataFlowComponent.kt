/*
 * Wraps one optional DataFlowModuleData; callers must handle a null moduleData.
 */
package com.briletia.car.driver.home.entity.component

data class DataFlowComponent(
    val moduleData: DataFlowModuleData?
)
