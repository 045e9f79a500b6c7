package com.briletia.car.driver.home.entity

/**
 * @Description：首页H5按钮实体
 */
data class Buttons(
    /**按钮名称*/
    val name: String?,
    /**按钮deepLink*/
    val deepLink: String?,
    /**倒计时时间*/
    val countdownTime: Int,
    val actionUrl: String?,
    val bgImgUrl: String?
)
