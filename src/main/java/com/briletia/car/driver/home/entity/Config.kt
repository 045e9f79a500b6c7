package com.briletia.car.driver.home.entity

/**
 * @Description：首页弹窗配置
 */
data class Config(
    /**弹窗UUID*/
    val uuid: String?,
    /**弹窗优先级*/
    val priority: Int,
    /**根据优先级弹窗处理结果*/
    val feedBack: Boolean,
    /**弹窗样式*/
    val style: String?
)
