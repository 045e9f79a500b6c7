/*
 * Holds a nullable maximum seat count in a mutable data class.
 */
package com.briletia.car.driver.order.entity

data class SeatsEntity(var maxSeats: Int?)
