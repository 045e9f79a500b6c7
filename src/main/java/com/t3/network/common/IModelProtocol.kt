package com.t3.network.common

import androidx.annotation.Keep

/**
 * 请求参数的接口
 */
@Keep
interface IModelProtocol {

    /**
     * 完整url或路径
     */
    val urlOrPath: String

    /**
     * 请求类型
     */
    val method: NetMethod get() = NetMethod.GET

    /**
     * 请求 头部头
     */
    val headers: NetHeader?get() = null

    /**
     * 分组
     */
    val group:String?get() = null

    /**
     * 是否为重试的请求
     */
    var retryRequest: Boolean

    /**
     * 拦截器中的错误
     */
    val interceptorError: Boolean
}
