/*
 * Passenger identifier, two display names and a seat count defaulting to 1.
 */
package com.briletia.driver.order.api.entity

data class PassengerEntity(
    val passengerUuid: String?,
    var actualShowName:String?,
    var passengerShowName: String?,
    var seatNum: Int? = 1
)
