package com.briletia.taxiNewDriver.driver.module.config

/**
 * 登录页单例配置
 */
object SensorLoginKey {

    // 登录成功
    const val loginSuccess = "B_LoginSuccess"
}
