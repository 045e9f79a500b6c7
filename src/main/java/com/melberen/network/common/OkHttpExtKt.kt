/*
 * Shared helpers for an OkHttp, Retrofit and RxJava network layer. It holds constants for header
 * names, request keys, log labels and HTTP status codes, plus media types for request bodies. It
 * reads download-related response headers, lazily builds a ten-thread scheduler and adds two
 * interceptors to a client builder. toNetError turns any throwable into a NetError code and
 * message. The Observable and Flowable retry transformers both defer to shouldRetryWithLog, which
 * decides from the throwable's type and the attempt count.
 */
@file:JvmName("OkHttpExtKt")

package com.melberen.network.common

import android.net.ParseException

import com.tencent.mars.xlog.Log

import com.melberen.network.helper.HttpStatusException
import com.melberen.network.monitor.interceptor.AlveTecInterceptor
import app.util2.Logger2
import network.throttle.SpeedLimitInterceptor

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient

import org.json.JSONException

import retrofit2.HttpException
import retrofit2.Response

/**
 * These join the status codes below as the cases that toNetError switches on.
 */
const val GATEWAY_TIMEOUT_CODE = 504
const val EXPECTATION_FAILED_CODE = 417
const val REQUEST_CANCELED_MESSAGE = "请求取消"
const val NULL_DATA_MESSAGE = "数据有空"
const val INVALID_REQUEST_MESSAGE = "无效的请求"

const val CACHE_CONTROL_HEADER = "Cache-Control"
const val CACHE_CONTROL_KEY = "CacheControl"

const val CONTENT_ENCODING_HEADER = "Content-Encoding"
const val TOKEN_KEY = "token"
const val TOKEN_TAG_KEY = "token.tag"
const val TIME_CONNECT_KEY = "time.connect"
const val TIME_READ_KEY = "time.read"
const val TIME_WRITE_KEY = "time.write"

const val CACHE_CONTROL_MAX_AGE_PREFIX = "Cache-Control: public, max-age="
const val REQUEST_ID_INVALID_MESSAGE = "request id invalid"
const val TIME_LABEL = "time:"
const val REQUEST_ID_KEY = "requestId"
const val REQUEST_LOG_PREFIX = "request ->"
const val RESPONSE_LOG_PREFIX = "response->"
const val ERROR_LOG_PREFIX = "error->"
const val URL_LABEL = "url:"
const val BODY_LABEL = "body:"
const val NETWORK_TAG = "network"

/**
 * toMediaTypeOrNull yields null for a string it cannot parse, so each of these values is a
 * MediaType? and the getters pass that nullability on to callers.
 */
val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaTypeOrNull()
val IMAGE_MEDIA_TYPE = "image/jpg; charset=utf-8".toMediaTypeOrNull()
val FORM_DATA_MEDIA_TYPE = "multipart/form-data; charset=utf-8".toMediaTypeOrNull()
val OCTET_STREAM_MEDIA_TYPE = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()
fun getFormDataMediaType(): MediaType? = FORM_DATA_MEDIA_TYPE
fun getImageMediaType(): MediaType? = IMAGE_MEDIA_TYPE
fun getJsonMediaType(): MediaType? = JSON_MEDIA_TYPE
fun getOctetStreamMediaType(): MediaType? = OCTET_STREAM_MEDIA_TYPE
val TEXT_MEDIA_TYPE = "text/plain; charset=utf-8".toMediaTypeOrNull()
/** The type of a file part: raw bytes. */
fun getFileMediaType(): MediaType? = OCTET_STREAM_MEDIA_TYPE
/** The type of a plain text part. */
fun getTextMediaType(): MediaType? = TEXT_MEDIA_TYPE

const val BAD_REQUEST_CODE = 400
const val UNAUTHORIZED_CODE = 401
const val FORBIDDEN_CODE = 403
const val NOT_FOUND_CODE = 404
const val REQUEST_TIMEOUT_CODE = 408
const val INTERNAL_SERVER_ERROR_CODE = 500
const val BAD_GATEWAY_CODE = 502
const val SERVICE_UNAVAILABLE_CODE = 503

/**
 * A null receiver does nothing, and any Exception thrown by close is swallowed; an Error still
 * propagates because only Exception is caught.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (e: Exception) {

    }
}

/**
 * The extension already compiles to a static closeQuietly(Closeable), so this plain form needs a
 * different JVM name to avoid a signature clash.
 */
@JvmName("closeQuietlyOf")
fun closeQuietly(closeable: Closeable?) = closeable.closeQuietly()

/**
 * Returns null when the header is missing or empty, or when it contains no "filename=".
 */
fun Response<*>.getFileName(): String? {
    val s = headers()["Content-Disposition"]
    // "filename=" matches in any case and the name keeps its own; the capture is the value after
    // the last "filename=", up to its closing quote or the next ';', without the quotes: attachment;
    // filename="A.TXT"; size=3 gives A.TXT.
    return if (s.isNullOrEmpty()) null else Regex(".*filename=(\"[^\"]*\"|[^;]*)", RegexOption.IGNORE_CASE).find(s)?.groupValues?.get(
        1
    )?.trim()?.removeSurrounding("\"")
}

/**
 * Returns -1 when the header is missing, empty or not a plain number; toLong does not trim, so "
 * 12" also gives -1.
 */
fun Response<*>.getContentLength(): Long {
    val s = headers()["Content-Length"]
    return if (s.isNullOrEmpty()) -1L else {
        try {
            s.toLong()
        } catch (e: Exception) {
            -1L
        }
    }
}

/**
 * Any one of three signals is enough: status 206, any Content-Range header, or Accept-Ranges equal
 * to bytes in any case. A full 200 response that advertises byte ranges therefore also returns
 * true.
 */
fun Response<*>.isPartialContent(): Boolean {
    if (code() == 206) return true

    val s = headers()["Content-Range"]
    if (!s.isNullOrEmpty()) return true

    return "bytes".equals(headers()["Accept-Ranges"], true)
}

/**
 * The header must equal "chunked" ignoring case; a list such as "gzip, chunked" returns false.
 */
fun Response<*>.isChunked(): Boolean {
    val s = headers()["Transfer-Encoding"]
    return "chunked".equals(s, true)
}

fun Response<*>.getLastModified(): String? {
    return headers()["Last-Modified"]
}

/**
 * The lazy delegate is synchronized by default, so one pool is created on first access of
 * schedulerIoFix10 and shared after that. The pool runs at most ten tasks at a time and queues the
 * rest.
 */
val ioSchedulerHolder = lazy {
    Schedulers.from(Executors.newFixedThreadPool(10))
}

val schedulerIoFix10: Scheduler
    get() = ioSchedulerHolder.value

fun monitoringHttpInterceptor(builder: OkHttpClient.Builder) {
    // The contains checks make repeated calls on one builder add each interceptor at most once;
    // AlveTecInterceptor is added first, so on a fresh builder it runs before
    // SpeedLimitInterceptor.
    if (!builder.interceptors().contains(AlveTecInterceptor)) {
        builder.interceptors().add(AlveTecInterceptor)
    }
    if (!builder.interceptors().contains(SpeedLimitInterceptor)) {
        builder.interceptors().add(SpeedLimitInterceptor)
    }
}

/**
 * The when branches are tested top to bottom. Every specific network exception comes before the
 * IOException branch, which would otherwise catch them.
 */
fun toNetError(e: Throwable): NetError {
    return when (e) {
        is HttpException -> {
            // Only 401 keeps its HTTP status as the NetError code.
            if (e.code() == UNAUTHORIZED_CODE) {
                NetError(UNAUTHORIZED_CODE, "未授权的请求")
            } else {
                // Every other HTTP status shares code -1000 and differs only in the message. An
                // unlisted status such as 418 gets the generic prefix followed by 418.
                NetError(
                    -1000, when (e.code()) {
                        BAD_REQUEST_CODE -> {
                            "当前无网络"
                        }

                        REQUEST_TIMEOUT_CODE -> {
                            "请求超时"
                        }

                        EXPECTATION_FAILED_CODE -> {
                            "接口处理失败"
                        }

                        INTERNAL_SERVER_ERROR_CODE -> {
                            "服务器出错"
                        }

                        FORBIDDEN_CODE -> {
                            "禁止访问"
                        }

                        NOT_FOUND_CODE -> {
                            "服务器地址未找到"
                        }

                        BAD_GATEWAY_CODE -> {
                            "无效的请求"
                        }

                        SERVICE_UNAVAILABLE_CODE -> {
                            "服务器不可用"
                        }

                        GATEWAY_TIMEOUT_CODE -> {
                            "网关响应超时"
                        }

                        else -> {
                            "网络错误:" + e.code()
                        }
                    }
                )
            }
        }

        is ConnectException, is UnknownHostException, is SocketException -> {
            // ConnectException is a SocketException, but SocketTimeoutException is not, so
            // timeouts fall through to the next branch.
            NetError(-1001, "网络异常")
        }

        is SocketTimeoutException, is TimeoutException -> {
            NetError(-1001, "连接超时")
        }

        is JSONException, is ParseException -> {
            NetError(-1002, "解析错误")
        }

        is IOException -> {
            // This catches the remaining IOExceptions, such as ProtocolException, after the
            // network-specific branches above.
            NetError(-1002, "IO异常")
        }

        is NullPointerException -> {
            NetError(-1002, NULL_DATA_MESSAGE)
        }

        is ClassCastException -> {
            NetError(-1002, "类型转换出错")
        }

        is CertPathValidatorException -> {
            NetError(-1003, "证书路径没找到")
        }

        is HttpStatusException -> {
            Log.printErrStackTrace(NETWORK_TAG, e, "")
            val statusCode = e.statusCode
            // The message falls back to the cause's message, then to an empty string.
            if (statusCode != null) {
                NetError(
                    statusCode,
                    e.message ?: e.cause?.message ?: ""
                )
            } else {
                // The class named is the cause's when there is one, otherwise this exception's
                // own.
                NetError(-1005, "程序错误:" + (e.cause ?: e).javaClass.simpleName)
            }
        }

        is CompositeException -> {
            // Only the first inner exception is classified. handlerRxJavaCompositeException
            // recognises just socket, unknown-host and timeout failures and maps everything else
            // to -1003.
            if (e.exceptions.isNotEmpty()) {
                handlerRxJavaCompositeException(e.exceptions[0])
            } else {
                NetError(-1003, "未知错误:" + e.javaClass.simpleName)
            }
        }

        else -> {
            Log.printErrStackTrace(NETWORK_TAG, e, "")
            NetError(-1003, "未知错误:" + e.javaClass.simpleName)
        }
    }
}

private fun handlerRxJavaCompositeException(throwable: Throwable): NetError {
    return when (throwable) {
        is SocketException, is UnknownHostException, is SocketTimeoutException -> {
            NetError(-1001, "网络异常")
        }

        else -> {
            NetError(-1003, "未知错误:" + throwable.javaClass.simpleName)
        }
    }
}

/**
 * Only the six listed exception types can be retried; any other throwable returns false at once,
 * without logging. ConnectException is matched before SocketException, so the logged label is the
 * more specific name.
 */
private fun shouldRetryWithLog(
    retryMsg: String, maxRetryNum: Int, retryIndex: Int, throwable: Throwable
): Boolean {

    val e: String = when (throwable) {
        is ProtocolException -> {
            "ProtocolException"
        }

        is UnknownHostException -> {
            "UnknownHostException"
        }

        is HttpException -> {
            "HttpException"
        }

        is SocketTimeoutException -> {
            "SocketTimeoutException"
        }

        is ConnectException -> {
            "ConnectException"
        }

        is SocketException -> {
            "SocketException"
        }

        else -> {
            return false
        }
    }
    // RxJava passes an attempt count that starts at 1. With maxRetryNum 3, the fourth failure has
    // count 4 and goes downstream, so the source runs at most four times; with 0 it never retries.
    if (retryIndex <= maxRetryNum) {
        Logger2.logRetry(retryMsg, e, retryIndex)
        return true
    }
    return false
}

private fun <U> Observable<U>.applyObservableRetry(
    retryMsg: String, maxRetryNum: Int
): Observable<U> {
    // retry resubscribes to the upstream immediately with no delay, so the whole request runs
    // again.
    return retry { retryCount, throwable ->
        shouldRetryWithLog(retryMsg, maxRetryNum, retryCount, throwable)
    }
}

/**
 * Used through compose(). The hint becomes the message that is logged with each retry.
 */
fun <U> retry(hint: String, retryCount: Int): ObservableTransformer<U, U> {
    return ObservableTransformer { source ->
        source.applyObservableRetry(hint, retryCount)
    }
}

private fun <U> Flowable<U>.applyFlowableRetry(
    retryMsg: String, maxRetryNum: Int
): Flowable<U> {
    return retry { retryCount, throwable ->
        shouldRetryWithLog(retryMsg, maxRetryNum, retryCount, throwable)
    }
}

/**
 * The Flowable counterpart of retry, with the same limits and logging.
 */
fun <U> retryFlowable(hint: String, retryCount: Int): FlowableTransformer<U, U> {
    return FlowableTransformer { source ->
        source.applyFlowableRetry(hint, retryCount)
    }
}


/**
 * typeOf keeps generic arguments, so List<String> yields a parameterized Type rather than a raw
 * List. javaType is experimental, which is why the opt-in is needed.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> getReifiedJavaType(): Type {
    return typeOf<T>().javaType
}
