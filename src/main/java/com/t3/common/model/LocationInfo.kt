/*
 * Pairs an AddressModel and GpsInfo with address text, country name and update time.
 */
package com.t3.common.model

data class LocationInfo(
    val addressModel: AddressModel,
    val gpsInfo: GpsInfo,
    val address: String = "",
    val countryName: String = "",
    val updateTime: Long
)
