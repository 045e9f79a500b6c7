/*
 * Source-only annotation of route calculation states: the hundreds digit picks the phase, 2 pickup
 * and 4 transport, and the last digit means 1 running, 2 success, 3 failure.
 */
package com.briletia.driver.map.entity

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class NaviCalcStatus {
    companion object {
        const val NAVI_CALC_NONE = 100
        const val NAVI_CALC_PICKUP = 201
        const val NAVI_CALC_PICKUP_SUCC = 202
        const val NAVI_CALC_PICKUP_FAIL = 203
        const val NAVI_CALC_TRANSPORT = 401
        const val NAVI_CALC_TRANSPORT_SUCC = 402
        const val NAVI_CALC_TRANSPORT_FAIL = 403
    }
}
