/*
 * Sets up a NetErrorHandler with its own Gson instance, the response key names "code", "msg" and
 * "data", and "200" as the success value. Both overridden callbacks pass every argument unchanged
 * to the interface's default implementations. Changing error handling or monitoring therefore
 * means replacing these bodies.
 */
package com.melberen.network.server

import com.google.gson.Gson
import com.melberen.network.common.NetError
import com.melberen.network.common.NetErrorHandler
import com.melberen.network.common.ProtocolSettings
import com.melberen.network.common.RequestCallback
import io.reactivex.Observable
import okhttp3.ResponseBody

class NetConfigImpl : NetErrorHandler {
    override val gson: Gson = Gson()

    override val code: String = "code"

    override val message: String = "msg"

    /**
     * The success value is held as the text "200", not as a number.
     */
    override val successCode: String = "200"

    override val data: String = "data"


    // 调用默认的错误处理实现
    override fun <T> error(
        callback: RequestCallback<T>?,
        requestName: String,
        e: NetError,
        detail: String,
        settings: ProtocolSettings,
        observable: Observable<ResponseBody>?
    ): NetError? {
        // Returns whatever the default implementation returns, which the signature allows to be
        // null.
        return super.error(
            callback,
            requestName,
            e,
            detail,
            settings,
            observable
        )
    }

    override fun netMonitor(
        api: String,
        path: String,
        code: Int,
        host: String,
        startTime: Long,
        endTime: Long,
        error: Throwable?
    ) {
        // 调用默认的网络监控实现
        super.netMonitor(
            api,
            path,
            code,
            host,
            startTime,
            endTime,
            error
        )
    }
}
