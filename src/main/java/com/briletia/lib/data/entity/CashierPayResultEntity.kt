/*
 * Immutable pairing of an order id with its payment status string.
 */
package com.briletia.lib.data.entity

data class CashierPayResultEntity(
    val orderId: String,
    val status: String
)
