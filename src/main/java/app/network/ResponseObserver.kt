/*
 * Observes one Rx request whose items are OkHttp ResponseBody values. It turns the JSON envelope
 * into a RequestCallback success or error, and it records timing and size for config.netMonitor.
 * onSubscribe registers the disposable in RequestRegistry and calls onStart. onNext parses the
 * body and then either calls onSuccess followed by onComplete, or routes a failure through
 * onError, which itself ends in onComplete. onComplete runs once per observer, then removes the
 * request from RequestRegistry and from the converter's header map.
 */
package app.network

import android.net.Uri
import app.util2.Logger2
import com.google.gson.Gson
import com.melberen.network.common.NetError
import com.melberen.network.common.NetErrorHandler
import com.melberen.network.common.ProtocolSettings
import com.melberen.network.common.RequestCallback
import com.melberen.network.common.toNetError
import com.melberen.network.helper.HttpStatusException
import com.melberen.network.server.NetClient
import com.melberen.network.util.LogLevel
import com.tencent.mars.xlog.Log
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ResponseObserver<T>(
    private val protocol: ProtocolSettings,
    private val call: NetClient,
    private val listener: RequestCallback<T>?,
    private val config: NetErrorHandler,
    private val startTime: Long,
    private val source: Observable<ResponseBody>?
) : Observer<Any> {

    /**
     * When this is null, a listener gets null data on success; the init block logs that case.
     */
    private val responseType: Type? = call.resolveResponseType(listener)
    private var error: Throwable? = null
    private var responseTime = -1L
    private var contentLength = -1L
    private var statusCode = -1
    private var message = ""
    private var completed = false
    private var logPending = true
    private val gson: Gson = protocol.gson ?: config.gson
    private var host = ""
    private var path = ""

    init {
        try {
            // Only host and path are used, and only by netMonitor. A relative urlOrPath is
            // appended to call.baseUrl before parsing, and a parse failure leaves both empty.
            val url = if (protocol.urlOrPath.startsWith("http")) {
                Uri.parse(protocol.urlOrPath)
            } else {
                Uri.parse(call.baseUrl + protocol.urlOrPath)
            }
            host = url.host ?: ""
            path = url.path ?: ""
        } catch (_: Exception) {
        }
        if (listener != null && responseType == null) {
            Logger2.printLog(
                "network",
                "error-> url:" + protocol.urlOrPath + ",requestId " + protocol.requestId + ",  type is null",
                LogLevel.LEVEL_ERROR
            )
        }
    }

    private fun logResponse(error: Boolean, msg: String) {
        if (!call.enabled) return
        // The stored request headers are taken out of the converter map at the first log. The
        // request line is printed again on each later call until a successful response has been
        // logged.
        if (logPending) {
            val request = call.converter.requestHeaders.remove(protocol.requestId)
            val time = try {
                SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(Date(startTime))
            } catch (_: Exception) {
                ""
            }
            Logger2.printLog(
                "network",
                "request -> requestId ${protocol.requestId}, time:${time}, ${request}, body:${gson.toJson(protocol)}",
                LogLevel.LEVEL_DEBUG
            )
        }
        if (error) {
            Logger2.printLog(
                "network",
                "error-> url:" + protocol.urlOrPath + ",requestId " + protocol.requestId + ", " + msg,
                LogLevel.LEVEL_ERROR
            )
        } else {
            logPending = false
            Logger2.printLog(
                "network",
                "response-> requestId ${protocol.requestId}, body:$msg",
                LogLevel.LEVEL_DEBUG
            )
        }
    }

    override fun onSubscribe(d: Disposable) {
        RequestRegistry.register(protocol.requestId, null, d, listener)
        // retryRequest marks a resubscription: the flag is cleared here and onStart is skipped.
        // While the flag is set, onComplete likewise skips listener.onComplete.
        if (protocol.retryRequest) {
            protocol.retryRequest = false
        } else {
            listener?.onStart(protocol.requestId)
        }
    }

    override fun onNext(t: Any) {
        val response = (t as ResponseBody)
        responseTime = System.currentTimeMillis() - startTime
        contentLength = response.contentLength()
        try {
            val json = response.string()
            // A missing (-1) or zero length falls back to the character count of the decoded body.
            if (contentLength <= 0) contentLength = json.length.toLong()
            logResponse(false, json)
            val jsonObject = JSONObject(json)
            // The envelope keys come from config. A body without an integer under config.code
            // throws, and onError handles it.
            val code = jsonObject.getInt(config.code)
            val msg = jsonObject.optString(config.message)
            val dataJson = jsonObject.opt(config.data)?.toString()
            // An Object response type receives the whole body and is always treated as success
            var isAny = false
            // Example: if the data field holds {"id":1}, a String type yields that raw text, and
            // an Any type yields the whole body with isAny set. Any other type is decoded by Gson.
            // An absent or empty data field gives null.
            val data: Any? = if (dataJson?.isNotEmpty() == true) {
                if (responseType != null) {
                    when (responseType) {
                        String::class.java -> dataJson
                        Any::class.java -> {
                            isAny = true
                            json
                        }

                        else -> {
                            gson.fromJson<Any?>(dataJson, responseType)
                        }
                    }
                } else {
                    null
                }
            } else {
                null
            }
            statusCode = code
            message = msg
            try {
                // Success needs one of three things: the code's text equals config.successCode,
                // the code is listed in protocol.successCode, or the type is Any. Any other code
                // becomes a NetError carrying the server message.
                if (code.toString() == config.successCode || isAny) {
                    listener?.onSuccess(protocol.requestId, code, data as T?, msg)
                } else if (protocol.successCode?.contains(code) == true) {
                    listener?.onSuccess(protocol.requestId, code, data as T?, msg)
                } else {
                    throw NetError(code, msg)
                }
            } catch (e: Throwable) {
                // An exception from onSuccess or from a failed cast is wrapped in
                // HttpStatusException and kept in error for netMonitor. A NetError passes through
                // unchanged.
                throw if (e is NetError) e else HttpStatusException(null, e).also { error = e }
            }
        } catch (e: Throwable) {
            onError(e)
            // onError already ends in onComplete, so this return skips the onComplete call below.
            return
        }
        onComplete()
    }

    override fun onError(e: Throwable) {
        if (responseTime != -1L) {
            responseTime = System.currentTimeMillis() - startTime
        }
        var handle: NetError
        when (e) {
            is NetError -> {
                handle = e
            }
            else -> {
                handle = toNetError(e)
                if (e is HttpException) {
                    statusCode = e.code()
                    message = e.message ?: handle.message
                } else {
                    statusCode = handle.code
                    message = handle.message
                }
                logResponse(true, handle.message)
            }
        }
        try {
            // With interceptorError set, config.error may replace the error or return null. When
            // it returns null, the listener gets no onError.
            if (protocol.interceptorError) {
                val errorInterceptor = config.error(
                    listener,
                    protocol.requestId,
                    handle,
                    this.call.baseUrl,
                    protocol,
                    source
                )
                if (errorInterceptor != null) {
                    listener?.onError(protocol.requestId, errorInterceptor.code, errorInterceptor.message)
                }
            } else {
                listener?.onError(protocol.requestId, handle.code, handle.message)
            }
        } catch (t: Throwable) {
            // An exception from the listener or the interceptor is stored for netMonitor and
            // logged, and the finally block still completes the request.
            error = t
            Log.printErrStackTrace("network", t, "")
        } finally {
            onComplete()
        }
    }

    override fun onComplete() {
        // The completed flag makes this run only once, since both onNext and onError call it and
        // Rx may call it as well.
        if (completed) return
        completed = true
        config.netMonitor(host, this@ResponseObserver.path, statusCode, message, responseTime, contentLength, error)
        try {
            if (!protocol.retryRequest) listener?.onComplete(protocol.requestId)
        } finally {
            // Running in finally, this disposes the stored disposable even if listener.onComplete
            // throws. callback = false keeps the listener from getting a cancel error.
            RequestRegistry.cancel(protocol.requestId, callback = false, preMatch = true, cancelTask = true)
            this.call.converter.requestHeaders.remove(protocol.requestId)
        }
    }

}
