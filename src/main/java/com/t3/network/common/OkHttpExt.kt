/*
 * Shared networking helpers: header names, map keys, log prefixes and media types; readers of
 * download-related response headers; a mapping from any Throwable to a NetError code and message;
 * installation of two default interceptors; and RxJava retry transformers. The Observable and
 * Flowable transformers both make their retry decision through shouldRetry, so a change to the
 * retryable types or the count rule affects both.
 */
package com.t3.network.common

import android.net.ParseException
import android.text.TextUtils
import com.t3.common.utils.createFile
import com.t3.common.utils.rootPath
import com.t3.common.utils.logFormat
import com.t3.network.monitor.interceptor.AlveTecInterceptor
import com.t3.network.monitor.interceptor.NetWeakInterceptor
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiPredicate
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import org.json.JSONException
import com.melberen.network.common.getFileName
import retrofit2.HttpException
import retrofit2.Response

const val contentEncodingHeader = "Content-Encoding"

const val cacheControlHeader = "Cache-Control"

/**
 * Unlike cacheControlHeader, this holds a whole header line up to the value, and the max-age
 * seconds are appended to it.
 */
const val publicMaxAgePrefix = "Cache-Control: public, max-age="

const val requestIdKey = "requestId"

/**
 * NetHeader.addCacheControl stores the CacheControl text under this map key, which is not the HTTP
 * header name held in cacheControlHeader.
 */
const val cacheControlKey = "CacheControl"

const val requestIdInvalidMessage = "request id invalid"

const val requestLogPrefix = "request ->"

const val responseLogPrefix = "response->"

const val errorLogPrefix = "error->"

const val urlLogPrefix = "url:"

const val bodyLogPrefix = "body:"

const val networkDir = "network"

/**
 * toMediaTypeOrNull gives null for an unparsable string, hence the nullable types.
 */
val jsonMediaType: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()

val jpgMediaType: MediaType? = "image/jpg; charset=utf-8".toMediaTypeOrNull()

val multipartMediaType:MediaType? = "multipart/form-data; charset=utf-8".toMediaTypeOrNull()

val octetStreamMediaType: MediaType? = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()

val plainTextMediaType: MediaType? = "text/plain; charset=utf-8".toMediaTypeOrNull()

/** The type of a file part: raw bytes. */
fun fileMediaType(): MediaType? = octetStreamMediaType

/** The type of a plain text part. */
fun textMediaType(): MediaType? = plainTextMediaType

/**
 * The value is recomputed on every read: the path under rootPath goes through createFile(false)
 * each time before its absolute path is returned.
 */
val networkCacheDir:String
    get() = File("$rootPath${File.separator}$networkDir").createFile(false).absolutePath

/**
 * The same reading as com.melberen's getFileName: the value of "filename=" in its own case, without
 * quotes or later parameters.
 */
fun Response<*>.getContentDispositionFileName(): String? = getFileName()

fun Response<*>.getContentLength(): Long {
    // A missing or non-numeric Content-Length yields -1.
    return this.headers()["Content-Length"]?.toLongOrNull() ?: -1L
}

fun Response<*>.isChunked():Boolean{
    // The match is exact and case-sensitive, so a value such as "gzip, chunked" counts as not
    // chunked.
    return "chunked" == this.headers()["Transfer-Encoding"]
}

fun Response<*>.getLastModified(): String? {
    return headers()["Last-Modified"]
}

fun Response<*>.isNotResumable(): Boolean {
    // && binds tighter than ||, so the result is true when there is neither a Content-Range nor
    // Accept-Ranges: bytes, or the length is -1, or the body is chunked; for example,
    // Accept-Ranges: bytes with Content-Length 1000 and no chunking gives false.
    return TextUtils.isEmpty(headers()["Content-Range"]) && !TextUtils.equals (
        headers()["Accept-Ranges"],
        "bytes",
    ) || getContentLength().toInt() == -1 || isChunked()
}

private const val badRequestCode = 400
private const val unauthorizedCode = 401
private const val forbiddenCode = 403
private const val notFoundCode = 404
private const val requestTimeoutCode = 408
private const val expectationFailedCode = 417
private const val internalServerErrorCode = 500
private const val badGatewayCode = 502
private const val serviceUnavailableCode = 503
private const val gatewayTimeoutCode = 504

fun toNetError(e: Throwable): NetError {
    // Branches are tried top to bottom. ConnectException, SocketTimeoutException and
    // UnknownHostException are also IOExceptions and must stay above the parse branch. Any other
    // IOException, such as a plain SocketException, becomes -1002.
    return when (e) {
        is HttpException -> {
            // 均视为网络错误
            when (e.code()) {
                // Only 401 keeps its status as the code; every other HTTP status collapses to
                // -1000, so 503, for example, gives -1000 with its own message.
                unauthorizedCode -> NetError(unauthorizedCode, "未授权的请求")
                badRequestCode -> NetError(code = -1000, message = "当前无网络")
                requestTimeoutCode -> NetError(code = -1000, message = "请求超时")
                internalServerErrorCode -> NetError(code = -1000, message = "服务器出错")
                expectationFailedCode -> NetError(code = -1000, message = "接口处理失败")
                forbiddenCode -> NetError(code = -1000, message = "禁止访问")
                notFoundCode -> NetError(code = -1000, message = "服务器地址未找到")
                badGatewayCode -> NetError(code = -1000, message = "无效的请求")
                serviceUnavailableCode -> NetError(code = -1000, message = "服务器不可用")
                gatewayTimeoutCode -> NetError(code = -1000, message = "网关响应超时")
                else -> NetError(code = -1000, message = "网络错误:${e.code()}")
            }
        }
        is ConnectException -> NetError(code = -1001, message = "连接失败")
        is SocketTimeoutException, is TimeoutException -> NetError(code = -1001, message = "连接超时")
        is UnknownHostException -> NetError(code = -1001, message = "网络环境较差")
        // SSLHandshakeException is an IOException, so it is checked first
        is SSLHandshakeException -> NetError(code = -1003, message = "证书验证失败")
        is JSONException, is ParseException, is IOException -> NetError (
            code = -1002,
            message = "解析错误",
        )
        is NullPointerException -> NetError(code = -1002, message = "数据有空")
        is ClassCastException -> NetError(code = -1002, message = "类型转换出错")
        is CertPathValidatorException -> NetError(code = -1003, message = "证书路径没找到")
        else -> {
            NetError(code = -1003, message = "未知错误:${e::class.java.simpleName}")
        }
    }
}

fun addDefaultInterceptors(builder: OkHttpClient.Builder) {
    // Presence is checked by type, not by instance, so repeated calls on one builder add nothing
    // twice, and any existing instance of either class is kept.
    if (builder.interceptors().none {
            it is AlveTecInterceptor
        }) {
        builder.addInterceptor(AlveTecInterceptor.instance)
    }
    if (builder.networkInterceptors().none {
            it is NetWeakInterceptor
        }) {
        builder.addNetworkInterceptor(NetWeakInterceptor.instance)
    }
}

/**
 * RxJava passes a 1-based attempt count as integer, so with maxRetryCount 3, failures 1 to 3
 * resubscribe and the fourth reaches the subscriber. Only the six listed types are retried, and an
 * HttpException is retried whatever its status. ConnectException is listed before SocketException
 * so that it logs its own name.
 */
private fun shouldRetry(
    hint: String,
    maxRetryCount: Int,
    integer: Int,
    throwable: Throwable,
): Boolean {
    var retry = false
    val name = when (throwable) {
        is ProtocolException -> "ProtocolException"
        is UnknownHostException -> "UnknownHostException"
        is HttpException -> "HttpException"
        is SocketTimeoutException -> "SocketTimeoutException"
        is ConnectException -> "ConnectException"
        is SocketException -> "SocketException"
        else -> null
    }
    if (!name.isNullOrEmpty()) {
        if (integer <= maxRetryCount) {
            retry = true
            logFormat(hint, "get [%s] error, now retry [%d] times", name, integer)
        }
    }
    return retry
}

fun <U> retryObservableTransformer(
    hint: String,
    retryCount: Int,
): ObservableTransformer<U, U> {
    // retry resubscribes to the upstream, so the whole request runs again rather than replaying a
    // result.
    return ObservableTransformer { observable ->
        observable.retry(BiPredicate { integer, throwable ->
            shouldRetry(hint, retryCount, integer, throwable)
        })
    }
}

fun <U> retryFlowableTransformer(
    hint: String,
    retryCount: Int,
): FlowableTransformer<U, U> {
    return FlowableTransformer { observable ->
        observable.retry(BiPredicate { integer, throwable ->
            shouldRetry(hint, retryCount, integer, throwable)
        })
    }
}
