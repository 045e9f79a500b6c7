/*
 * Mutable passenger location flags; both are nullable despite non-null defaults.
 */
package com.briletia.car.driver.order.entity

class PassengerLocationEntity {
    var hasPassengerLoc: Boolean? = false
    var locSource: String? = "0"
}
