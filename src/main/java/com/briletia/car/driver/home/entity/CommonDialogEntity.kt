package com.briletia.car.driver.home.entity

/**
 * @Description：首页弹窗实体
 */
data class CommonDialogEntity(
    /**弹窗配置：优先级*/
    val config: Config,
    /**弹窗内容*/
    val option: Option
)
