/*
 * Extends the Android Location with app fields: where the fix came from, a reverse-geocoded
 * address, its wall-clock creation time, a coordinate type and a map type, plus helpers that wrap
 * its latitude and longitude.
 */
package com.briletia.driver.map.bean

import android.location.Location
import map.navi2.GeoUtils

class T3Location(provider:String) : Location(provider) {
    var status: Int = 0
    // 定位来源 GPS、基站、离线
    var sourceType = SOURCE_UNKNOWN
    // 是否是模拟定位：Location 自带的 isMock/setMock






    // reGeo result
    var address:T3Address?=null

    // record the time from gettting the coord
    // unit:  millisecond
    val createTime:Long=System.currentTimeMillis()

    // 原始坐标类型
    var coordType:Int=5

    /**
     * Builds a new T3LatLng on every read, so it always mirrors the current latitude and
     * longitude.
     */
    val latLng:T3LatLng
        get() = T3LatLng( latitude, longitude)

    /**
     * 坐标是否合法
     */
    val isCoordinateValid:Boolean
        get() = GeoUtils.isValidCoordinate(latitude, longitude)

    var mapType:Int = 2

    /**
     * Exact match only: compares the raw bits of both coordinates, so 30.0 and 30.0000001 differ,
     * 0.0 and -0.0 differ, and a null argument gives false.
     */
    fun isSamePosition(anotherLocation: T3Location?):Boolean {
        if (anotherLocation == null){
            return false
        }
        return if (java.lang.Double.doubleToLongBits(latitude) == java.lang.Double.doubleToLongBits(anotherLocation.latitude) &&
            java.lang.Double.doubleToLongBits(longitude) == java.lang.Double.doubleToLongBits(anotherLocation.longitude)
        ){
            true
        }else{
            false
        }
    }

    companion object {
        const val SOURCE_UNKNOWN = 0
        const val SOURCE_GPS = 1
        const val SOURCE_NETWORK = 2
        const val SOURCE_CACHE = 9
        const val SOURCE_OFFLINE = 10

        // 1驾车
        const val MODE_DRIVE = 1

        // 2步行
        const val MODE_WALK = 2

        // 3骑行
        const val MODE_RIDE = 3

        // 4公交
        const val MODE_BUS = 4
    }
}
