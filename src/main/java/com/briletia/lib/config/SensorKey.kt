/*
 * Collects event names and property keys as string constants, so every caller sends the same
 * strings to the analytics calls.
 */
package com.briletia.lib.config

/**
 * Event values carry a B_ prefix while property keys are plain snake_case; changing a value
 * changes the name sent with every later event.
 */
object SensorKey {
    /**
     *------------------------- 事件开始 -----------------------------
     */
    /**
     * 首页拼车订单广告位浏览事件
     */
    const val KEY_ACTION_DRIVER_PLATFORM_CONTENT_EXPOSURE = "B_DriverPlatformContentExposure"

    /**
     * 首页拼车订单广告banner轮播事件
     */
    const val KEY_ACTION_DRIVER_PLATFORM_CONTENT_SWIPE = "B_DriverPlatformContentSwipe"

    /**
     * 平台icon点击事件
     */
    const val KEY_ACTION_DRIVER_PLATFORM_ICON_CLICK = "B_DriverPlatformIconClick"

    /**
     *------------------------- 事件结束 -----------------------------
     */
    /**
     *------------------------- 用户属性开始 -----------------------------
     */
    /**
     * 点击内容 取消 确定
     */
    const val KEY_PROPERTY_CLICK_CONTENT = "click_content"

    /**
     * 乘客id 广告使用
     */
    const val KEY_PROPERTY_PASSENGER_ID = "passenger_id"
    /**
     * 订单id 广告使用
     */
    const val KEY_PROPERTY_ORDER_ID = "order_id"

    /**
     * 按钮名称 广告使用
     */
    const val KEY_PROPERTY_BUTTON_NAME = "button_name"

    /**
     * 内容名称 轮播使用
     */
    const val KEY_PROPERTY_CONTENT_NAME = "content_name"

    /**
     *------------------------- 用户属性结束 -----------------------------
     */
}
