/*
 * Source-only type annotation whose companion lists int codes for roadside facilities: 0 service
 * area, 1 toll station, 2 checkpoint.
 */
package com.briletia.driver.map.bean.navi

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class ServiceAreaType {
    companion object {
        //服务区
        const val SERVICE_AREA = 0
        //收费站
        const val TOLL_STATION = 1
        //检查站
        const val CHECK_STATION = 2
    }
}
