/*
 * Holds a latitude and longitude pair as two non-null doubles.
 */
package com.briletia.lib.data.entity

data class ReqChargeStationLatLng(
        val lat: Double, val lng: Double
)
