/*
 * Holds a nullable value string with a non-null unit and two boolean flags; equality compares all
 * four.
 */
package com.briletia.car.driver.home.entity.component

data class Ladder(
    val value: String?,
    val unit: String,
    val reach: Boolean,
    val maxFlag: Boolean
)
