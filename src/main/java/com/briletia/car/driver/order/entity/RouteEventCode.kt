/*
 * Defines route event code string constants inside an annotation's companion object.
 */
package com.briletia.car.driver.order.entity

/**
 * SOURCE retention drops the annotation from compiled classes, so reflection cannot read it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RouteEventCode {
    companion object {
        // 抵达终点
        const val ROUTE_EVENT_ARRIVED_END = "G19"
        // 乘客上车
        const val ROUTE_EVENT_PASSENGER_GET_ON = "G14"
        // 偏航
        const val ROUTE_EVENT_YAW_ROUTE = "26"
        // 路线分段
        const val ROUTE_EVENT_SEGMENTATION = "27"
        // 自动切换路线
        const val ROUTE_EVENT_AUTO_SWITCH_ROUTE = "24"
        // 司机切换路线
        const val ROUTE_EVENT_DRIVER_SWITCH_ROUTE = "23"
        // 导航已到达终点
        const val ROUTE_EVENT_NAVI_ARRIVED_END = "28"
    }
}
