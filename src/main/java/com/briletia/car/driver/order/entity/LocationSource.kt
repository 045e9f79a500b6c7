/*
 * The annotation is kept only in source, so it is gone at runtime and only its companion constants
 * remain in use.
 */
package com.briletia.car.driver.order.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**

 * 定位源注解
 */

@Retention(AnnotationRetention.SOURCE)
annotation class LocationSource {
    /**
     * The codes are strings, not ints.
     */
    companion object {
        //未知定位
        const val UNKNOWN = "0"

        //T3自研定位
        const val T3 = "1"

        //高德SDK定位
        const val GAODE = "2"
    }
}
