/*
 * Integer codes for the source a location fix came from, checked by lint through a source-retained
 * IntDef on types; the values run from 1 to 5, and OTHER covers any remaining source.
 */
package com.briletia.driver.map.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(LocationType.GPS, LocationType.WIFI,
    LocationType.CELL, LocationType.CACHE,
    LocationType.OTHER)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = [AnnotationTarget.TYPE])
annotation class LocationType{
    companion object{
        const val GPS = 1 // 卫星定位结果，GPS定位成功才有
        const val WIFI = 2
        const val CELL = 3
        const val CACHE = 4
        const val OTHER = 5// 其他定位来源
    }


}
