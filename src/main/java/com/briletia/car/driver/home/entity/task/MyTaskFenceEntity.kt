/*
 * Holds a task's fence data; each read of t3LatLngList builds a fresh list from the vertices and
 * skips any that fail conversion.
 */
package com.briletia.car.driver.home.entity.task

import com.briletia.driver.map.bean.T3LatLng

data class MyTaskFenceEntity(
    var fenceDesc: String? = "",
    var fenceTitleDescPrefix: String? = "",
    var fencePointVoList: List<FencePoints>? = null
) {

    /**
     * Falls back to a fixed default only on null, so the empty-string constructor default is
     * returned unchanged.
     */
    val fenceTitlePrefix: String
        get() = fenceTitleDescPrefix ?: "到达指定围栏内，最高可得"

    data class FencePoints(
        var centerPoint: Point? = null,
        var fencePointVoList: List<Point>? = null
    ) {

        val t3LatLngList: ArrayList<T3LatLng> get() {
            val list = ArrayList<T3LatLng>()
            fencePointVoList?.forEach {
                list.add(it.transformPointToT3Latlng() ?: return@forEach)
            }
            return list
        }
    }

    data class Point(
        var lat: Double = 0.0,
        var lng: Double = 0.0
    ) {

        fun transformPointToT3Latlng(): T3LatLng? {
            // Zero or negative coordinates, including the 0.0 defaults, yield null.
            if (lat > 0.0 && lng > 0.0) {
                return T3LatLng(lat, lng)
            }
            return null
        }
    }
}
