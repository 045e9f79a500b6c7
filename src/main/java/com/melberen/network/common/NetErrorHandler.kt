/*
 * Gives string values for code, data, message and success code, and a Gson instance. It also
 * offers two hooks that do nothing or pass values through until overridden.
 */
package com.melberen.network.common

import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.ResponseBody

interface NetErrorHandler {

    val code: String

    val data: String

    val message: String

    val successCode: String

    val gson: Gson

    /**
     * Empty by default, so an implementer only needs to override it to receive per-request timing
     * and size figures.
     */
    fun netMonitor(host: String, path: String, code: Int, message: String, duration: Long, length: Long, exception: Throwable?) {}

    /**
     * By default returns netError unchanged. An override may return a different error or null.
     */
    fun <T> error(callback: RequestCallback<T>?, requestId: String, netError: NetError, baseUrl: String, protocol: ProtocolSettings, observableNet: Observable<ResponseBody>?): NetError? {
        return netError
    }
}
