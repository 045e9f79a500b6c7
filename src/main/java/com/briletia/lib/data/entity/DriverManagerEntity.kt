package com.briletia.lib.data.entity

/**
 * 车队管理员手机号
 * mobile 车队管理员手机号                   (string, optional)
 */
data class DriverManagerEntity(
    var mobile: String? = null
)
