/*
 * Pairs nullable start and end time strings in a mutable data class.
 */
package com.briletia.car.driver.order.entity

data class TimeRange(var startTime: String?, var endTime: String?)
