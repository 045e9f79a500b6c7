/*
 * Position reading with coordinates and altitude as doubles, and speed and bearing as floats.
 */
package com.t3.common.model

data class GpsInfo(
    val longitude: Double,
    val latitude: Double,
    val altitude: Double,
    val speed: Float,
    val bearing: Float
)
