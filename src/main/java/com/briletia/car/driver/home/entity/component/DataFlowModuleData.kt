/*
 * Groups a nullable title and link with a nullable list of DataFlowItem entries.
 */
package com.briletia.car.driver.home.entity.component

data class DataFlowModuleData(
    val title: String?,
    val link: String?,
    val dataFlowList: List<DataFlowItem>?
)
