/*
 * Lists the settings of one request, which implementers such as DownloadProtocol supply: target,
 * group and ID, headers, method, timeouts, retry, success codes, token and error flags, and an
 * optional Gson.
 */
package com.melberen.network.common

import com.google.gson.Gson

interface ProtocolSettings {

    val requestId: String

    val urlOrPath: String

    val group: String?

    var headers: NetHeader?

    var method: NetMethod

    var writeTimeoutMills: Long

    var readTimeoutMills: Long

    var connectTimeOutMillis: Long

    var retryRequest: Boolean

    /**
     * This value is read-only here and is set only through setSuccessCode, so each implementer
     * decides how the codes are stored.
     */
    val successCode: IntArray?

    fun setSuccessCode(vararg code: Int)

    var noToken: Boolean

    var interceptorError: Boolean

    var gson: Gson?
}
