/*
 * Implements INetNormal with the response keys "code", "msg" and "data", and intercepts certain
 * result codes in onSuccess. Code 500 is turned into an error callback. Codes 10010, 10011, 4012,
 * 4018 and 4117 clear RxManager, broadcast a NetError on RxBus under the 401 key and complete the
 * request without delivering data. Every other code, and every error, goes to the INetNormal
 * defaults.
 */
package com.t3.network.demo

import com.t3.common.rxBus.RxBus
import com.t3.common.utils.RxManager
import com.t3.network.common.IModelProtocol
import com.t3.network.common.INetNormal
import com.t3.network.common.NetError
import com.t3.network.common.NetResponse
import io.reactivex.Observable
import okhttp3.ResponseBody

open class NetNormalIml : INetNormal {
    companion object {
        const val CODE_KEY = "code"
        const val DATA_KEY = "data"
        const val MSG_KEY = "msg"
        const val HTTP_OK = 200
        const val HTTP_SERVER_ERROR = 500
        const val  HTTP_UNAUTHORIZED = 401
        private const val CODE_4012 = 4012
        const val CODE_4017 = 4017
        private const val CODE_4018 = 4018
        private const val CODE_4117 = 4117
        private const val CODE_10011 = 10011
        private const val CODE_10010 = 10010
        const val CODE_411510 = 411510
        const val CODE_411512 = 411512

        const val CODE_30000 = 30000
        const val CODE_30001 = 30001
        const val CODE_30002 = 30002
        const val CODE_100040 = 100040

        const val CODE_50001 = 50001
        const val CODE_50002 = 50002
    }

    private val messageKey = MSG_KEY
    private val codeKey = CODE_KEY
    private val dataKey = DATA_KEY

    /**
     * name maps to the code key, message to the msg key and tag to the data key.
     */
    override val name: String get() = codeKey
    override val message: String get() = messageKey
    override val tag: String get() = dataKey

    /**
     * Adds no behaviour of its own and defers entirely to the interface default.
     */
    override fun <T> onError(callback: NetResponse<T>, requestId: String, code: Int, message: String, baseUrl: String, protocol: IModelProtocol, response: Observable<ResponseBody>?) = super.onError(callback, requestId, code, message, baseUrl, protocol, response)

    override fun <T> onSuccess(callback: NetResponse<T>, requestId: String, code: Int, data: T?, message: String, baseUrl: String, protocol: IModelProtocol, observableNet: Observable<ResponseBody>?) {
        when (code) {
            // A body that reports 500 is treated as a failure even though it reached the success
            // path.
            HTTP_SERVER_ERROR -> callback.onError(requestId, code, message)
            // Both session-code groups run identical steps. Subscribers listening on RxBus key 401
            // receive the NetError carrying the original code and message.
            CODE_10010,
            CODE_10011 -> {
                RxManager.clear()
                RxBus.send(HTTP_UNAUTHORIZED, NetError(code, message))
                // onComplete is called instead of onSuccess, so the caller never sees the data for
                // these codes.
                callback.onComplete(requestId)
            }

            CODE_4012,
            CODE_4018,
            CODE_4117 -> {
                RxManager.clear()
                RxBus.send(HTTP_UNAUTHORIZED, NetError(code, message))
                callback.onComplete(requestId)
            }

            else -> super.onSuccess(callback, requestId, code, data, message, baseUrl, protocol, observableNet)
        }
    }

}
