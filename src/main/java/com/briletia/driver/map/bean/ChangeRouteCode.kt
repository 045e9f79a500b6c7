/*
 * Integer codes for why a route changed, gathered in an IntDef annotation so that lint can flag
 * any Int parameter or type given a value outside these six codes.
 */
package com.briletia.driver.map.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef( ChangeRouteCode.REASON_ROUTE_COMMON,
    ChangeRouteCode.REASON_ROUTE_PASSENGER_SELECT,
    ChangeRouteCode.REASON_ROUTE_YAW,
    ChangeRouteCode.REASON_ROUTE_MODIFY_DEST,
    ChangeRouteCode.REASON_ROUTE_RECALCULATE,
    ChangeRouteCode.REASON_ROUTE_CHANGE_MAIN)
/**
 * Source retention means the check exists only at compile time; at runtime these values are plain
 * Ints.
 */
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = [AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER])
annotation class ChangeRouteCode{
    companion object{

        const val REASON_ROUTE_COMMON = 1
        const val REASON_ROUTE_PASSENGER_SELECT = 2
        const val REASON_ROUTE_YAW = 3
        const val REASON_ROUTE_MODIFY_DEST = 4
        const val REASON_ROUTE_RECALCULATE = 5
        const val REASON_ROUTE_CHANGE_MAIN = 6
    }

}
