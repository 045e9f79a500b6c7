/*
 * Three waypoint kinds that mark each CarpoolWayPoint's role.
 */
package com.briletia.car.driver.order.entity

enum class CarpoolWayPointType {
    NORMAL,
    GET_ON,
    GET_OFF
}
