/*
 * Source-retained annotation whose companion holds the two route-type code constants.
 */
package com.briletia.car.driver.mapbiz.bean

/**
 * 路线类型
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class RouteType {
    companion object {
        const val TRANSPORT = 2 //转运路线
        const val PICKUP = 1 //接送路线
    }
}
