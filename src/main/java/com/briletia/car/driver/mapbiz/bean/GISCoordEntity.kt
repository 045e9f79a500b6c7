/*
 * Holds a latitude and longitude, both 0.0 by default, and wraps them as a T3LatLng, latitude
 * first.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep
import com.briletia.driver.map.bean.T3LatLng

@Keep
class GISCoordEntity {

    var lat: Double = 0.0
    var lng: Double = 0.0

    fun getT3LatLng(): T3LatLng {
        return T3LatLng(lat, lng)
    }
}
