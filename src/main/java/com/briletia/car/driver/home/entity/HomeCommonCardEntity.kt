package com.briletia.car.driver.home.entity

/**
 * All fields are nullable; type may be null or outside the listed 1–4.
 */
data class HomeCommonCardEntity(
    /**广告跳转连接*/
    var deepLink: String?,
    /**(1，乘客投诉提醒 2，举报提醒，  3 处罚提醒 4 服务公里不足提醒*/
    var type:Int?,
    /**描述*/
    var desc: String?,
    /**标题*/
    var title: String?,
    /**按钮文本*/
    var btnText: String?,
    /**按钮右上角文案*/
    var btnCountText: String?,
    var count: Long?, //total,
    var expireTime:Long?
)
