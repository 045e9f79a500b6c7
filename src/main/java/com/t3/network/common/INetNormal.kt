/*
 * Supplies success and error hooks for requests, plus name, log tag and message values; the
 * default hooks forward to the NetResponse callback, while overrides also receive baseUrl,
 * protocol and the source observable.
 */
package com.t3.network.common

import io.reactivex.Observable
import okhttp3.ResponseBody

/**
 * 基本处理
 */
interface INetNormal {

    /**
     * request requestTag
     */
    val name: String

    /**
     * 全局日志tag
     */
    val tag: String

    /**
     * 成功
     */
    fun <T> onSuccess(
        callback: NetResponse<T>,
        requestId: String,
        code: Int,
        data: T?,
        message: String,
        baseUrl: String,
        protocol: IModelProtocol,
        observableNet:Observable<ResponseBody>?
    ) {
        // baseUrl, protocol and observableNet go unused by this default.
        callback.onSuccess(requestId, code, data, message)
    }


    /**
     * 错误
     */
    fun <T> onError(
        callback: NetResponse<T>,
        requestId: String,
        code: Int,
        message: String,
        baseUrl: String,
        protocol: IModelProtocol,
        observableNet:Observable<ResponseBody>?
    ) {
        // Unlike success, the error path forwards no data, only id, code and message.
        callback.onError(requestId, code, message)
    }

    /**
     * 获取code的消息
     */
    val message: String
}
