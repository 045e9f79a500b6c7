/*
 * Request body for one order's route state; start and destination carry text addresses and
 * optional coordinate pairs, and @Keep protects it from shrinking.
 */
package com.briletia.driver.map.bean

import androidx.annotation.Keep

@Keep data class OrderSyncReq(
    var orderId: String,
    var mainOrderId: String?,
    var orderType: Int,
    var driverDeviceId: String?,
    var routeStatus: Int,
    var startAddress: String?,
    var destAddress: String?,
    var startLocation: DriLocationReq?,
    var destLocation: DriLocationReq?)
