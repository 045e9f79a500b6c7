/*
 * Holds an order's uuid, its passenger's uuid and a pay model as a serializable value.
 */
package com.briletia.car.driver.order.point.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ElderOrderParams(
    val orderUuid: String,
    val passengerUuid: String,
    val payModel: Int
) : Serializable
