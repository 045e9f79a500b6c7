/*
 * Holds a mutable coordinate pair; the default 0.0 values, or any negative coordinate, make the
 * T3LatLng conversion return null.
 */
package com.briletia.car.driver.home.entity.task

import com.briletia.driver.map.bean.T3LatLng

data class Point(
    var lat: Double = 0.0,
    var lng: Double = 0.0
) {

    //经纬度均大于0时转换为T3LatLng，否则返回null
    fun transformPointToT3Latlng(): T3LatLng? {
        return if (lat > 0.0 && lng > 0.0) T3LatLng(lat, lng) else null
    }

}
