package com.briletia.taxiNewDriver.driver.module.config

/**
 * 司机端埋点事件配置
 */
object SensorDriverKey {

    // 登录成功
    const val loginSuccess = "B_LoginSuccess"

    // 通用页面浏览
    const val openPageView = "B_OpenPageView"

    // 通用事件点击
    const val openPageClick = "B_OpenPageClick"

    // 接单检查页浏览
    const val orderingCheckPageView = "B_OrderingCheckPageView"

    // 检查状态
    const val checkStatus = "check_status"

    // 检查内容
    const val checkContent = "check_content"

    // 首页-订单项点击
    const val homeOrderClick = "B_HomeOrderClick"
}
