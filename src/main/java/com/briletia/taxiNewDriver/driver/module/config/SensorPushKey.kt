package com.briletia.taxiNewDriver.driver.module.config

/**
 * 推送单例配置
 */
object SensorPushKey {

    // 推送-通知栏推送-点击
    const val pushClick = "B_PushClick"

    /*属性配置字段*/
    // 推送标题
    const val pushTitle = "push_title"

    // 推送副标题
    const val pushSubTitle = "push_sub_title"

    // 活动类型名称
    const val activityTypeName = "activity_type_name"

}
