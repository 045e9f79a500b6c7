/*
 * Carries nullable title, value and description strings; value is kept as text, not a number.
 */
package com.briletia.car.driver.home.entity.component

data class DataFlowItem(
    val title: String?,
    val value: String?,
    val description: String?
)
