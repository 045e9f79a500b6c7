package com.briletia.car.driver.order.entity

/**
 * SVIP拒绝解释朋友取消单拦截实体类
 **/
data class CancelPreCheckEntity(
    var canCancel: Int = 0,// 是否需要走二次确认流程 0:正常取消流程 1:未预检/二次确认流程
    var hitScene: Int = 0, //  SVIP拒绝解释朋友取消单拦截弹出场景
    var cancelTips: String? = null // 引导二次确认流程提示文案
)
