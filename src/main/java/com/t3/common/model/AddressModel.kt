/*
 * Province, city and area names with their codes, each defaulting to an empty string.
 */
package com.t3.common.model

data class AddressModel(
    val provinceName: String = "",
    val provinceCode: String = "",
    val cityName: String = "",
    val cityCode: String = "",
    val areaName: String = "",
    val areaCode: String = "")
