/*
 * Holds a heat map point's call and idle car counts.
 */
package com.briletia.lib.data.entity

data class HeatMapPointInfoEntity(
    val callCount: Int,
    val idleCarCount: Int) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var preGap: Int = 0
}
