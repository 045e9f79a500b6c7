/*
 * Immutable holder of a secret key, pay type and mini-app id.
 */
package com.briletia.lib.data.entity

data class CashierPayEntity(
    val secretKey: String,
    val payType: Int,
    val cmbMiniAppId: String
)
