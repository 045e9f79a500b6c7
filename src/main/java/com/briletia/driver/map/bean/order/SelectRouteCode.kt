/*
 * Source-only annotation for types and parameters that groups the int result codes for changing
 * the route before pickup, after boarding and while waiting.
 */
package com.briletia.driver.map.bean.order

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class SelectRouteCode {

    companion object {
         /**
          * Codes are not in stage order: the before-pickup pair puts failure 3006 ahead of success
          * 3005, while later pairs put success first.
          */
         const val CHANGE_BEFORE_PASSENGERONBOARD_SELECT_ROUTE_FAILED = 3006 // 接驾前改变路线失败
         const val CHANGE_BEFORE_PASSENGERONBOARD_SELECT_ROUTE_SUCCESS = 3005 // 接驾前改变路线成功
         const val CHANGE_AFTER_PASSENGERONBOARD_SELECT_ROUTE_SUCCESS = 3007 // 接驾后改变路线成功
         const val CHANGE_AFTER_PASSENGERONBOARD_SELECT_ROUTE_FAILED = 3008 // 接驾后改变路线失败
         const val CHANGE_AFTER_PASSENGERONBOARD_SELECT_ROUTE_SUCCESS_GD = 3013 // 接驾后改变路线成功_批量返回
         const val CHANGE_WAIT_PASSENGERONBOARD_SELECT_ROUTE_SUCCESS = 3021 // 等沽时改变路线成功
         const val CHANGE_WAIT_PASSENGERONBOARD_SELECT_ROUTE_FAILED = 3022 // 等沽时改变路线失败
     }


}
