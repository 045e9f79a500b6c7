package com.briletia.car.driver.home.entity

/**
 * @Description：首页弹窗内容
 */
data class Content(
    val posterImgUrl: String?,
    val deepLink: String?,
    val text: String?,
    val actionUrl: String?
)
