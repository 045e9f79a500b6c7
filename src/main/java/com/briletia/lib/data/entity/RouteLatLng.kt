/*
 * Holds a coordinate pair whose latitude and longitude may each be null.
 */
package com.briletia.lib.data.entity

data class RouteLatLng(
    var latitude: Double?,
    var longitude: Double?
)
