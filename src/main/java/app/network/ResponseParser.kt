/*
 * Turns a Retrofit response into NetData or a thrown error, and reports each outcome to the
 * NetErrorHandler monitor and the network log. parse reads the body as a JSON envelope whose code,
 * message and data keys are named by the handler. It decodes data to finalNeedType with the
 * protocol's Gson or the handler's, then checks the code against the success codes. durationMs,
 * bodySize, resultCode and resultMessage collect the figures passed to netMonitor, and host and
 * path come from the request URL built from the protocol.
 */
package app.network

import android.net.Uri
import app.util2.Logger2
import com.google.gson.Gson
import com.melberen.network.common.NetData
import com.melberen.network.common.NetError
import com.melberen.network.common.NetErrorHandler
import com.melberen.network.common.ProtocolSettings
import com.melberen.network.common.toNetError
import com.melberen.network.server.NetClient
import com.melberen.network.util.LogLevel
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 响应解析
 */
class ResponseParser constructor(
    private val protocol: ProtocolSettings,
    private val realCall: NetClient,
    private val finalNeedType: Type,
    private val normalImpl: NetErrorHandler,
    private val startTime: Long
) {
    /**
     * Holds the Throwable caught while reading or decoding the body. It is the only error handed
     * to netMonitor, so HTTP failures and a missing body report null here.
     */
    var error: Throwable? = null

    private var logPending = true

    private var durationMs = -1L
    private var bodySize = -1L
    private var resultCode = -1
    private var resultMessage = ""
    /**
     * json解析
     */
    private val gson: Gson = run {
        val protocolGson = protocol.gson
        if (protocolGson == null)
            normalImpl.gson
        else
            protocolGson
    }

    /**
     * A urlOrPath starting with http is parsed as it stands, otherwise baseUrl is prefixed; a
     * parse failure leaves host and path empty.
     */
    private val uri: Uri? = try {
        if (protocol.urlOrPath.startsWith("http"))
            Uri.parse(protocol.urlOrPath)
        else
            Uri.parse(realCall.baseUrl + protocol.urlOrPath)
    } catch (_: Exception) {
        null
    }
    private val host = uri?.host ?: ""
    private val path = uri?.path ?: ""

    /**
     * 解析返回的数据
     */
    fun <R> parse(response: Response<ResponseBody>): NetData<R> {
        // This local error shadows the field above and holds the NetError for an HTTP failure or a
        // missing body.
        var results: NetData<R>? = null
        var error: NetError? = null
        RequestRegistry.cancel(protocol.requestId, false, true, false)
        // Measured from the startTime given to the constructor up to the start of parsing.
        durationMs = (System.currentTimeMillis() - startTime)
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {

                try {
                    bodySize = body.contentLength()
                    val value = body.string()
                    // 类型为 Any 时结果为完整的响应字符串
                    var resultValue: Any? = value
                    // contentLength is -1 when the length is unknown, so the string's character
                    // count is used instead.
                    if (bodySize <= 0) {
                        bodySize = value.length.toLong()
                    }
                    logResult(false, value)
                    val json = JSONObject(value)
                    // getInt throws when the code key is missing or not a number, which sends
                    // control to the catch below.
                    val code = json.getInt(normalImpl.code)
                    val message = json.optString(normalImpl.message)
                    val data = json.opt(normalImpl.data)?.toString()
                    // Example, with the keys named code and data: for {"code":0,"data":{"a":1}},
                    // String gives the text {"a":1}, Any gives the whole response string, other
                    // types get {"a":1} decoded by Gson, and missing or empty data gives null.
                    if (data.isNullOrEmpty()) {
                        resultValue = null
                    } else if (finalNeedType == String::class.java) {
                        resultValue = data
                    } else {
                        if (finalNeedType != Any::class.java)
                            resultValue = gson.fromJson(data, finalNeedType)
                    }
                    resultCode = code
                    resultMessage = message
                    @Suppress("UNCHECKED_CAST")
                    results = NetData(code, resultValue as R?, message)
                } catch (e: Throwable) {
                    // Any failure here, including bad JSON or a Gson error, is reported and
                    // logged, then thrown as a NetError, or as the handler's error when
                    // interceptorError is set; this branch never returns.
                    this.error = e
                    return toNetError(e).run {
                        resultCode = code
                        resultMessage = message ?: ""
                        normalImpl.netMonitor(
                            host, path, code, message, durationMs, bodySize, this@ResponseParser.error
                        )
                        logResult(true, message)
                        throw if (protocol.interceptorError)
                            normalImpl.error<Any>(
                                null, protocol.requestId, this, realCall.baseUrl, protocol, null
                            )!!
                        else
                            this
                    }
                }
            } else
                error = NetError(-1002, "数据有空")
        } else {
            // A non-2xx response is turned into a NetError through HttpException without its body
            // being read.
            error = toNetError(HttpException(response))
        }
        error?.let {
            resultCode = it.code
            resultMessage = it.message ?: ""
        }
        normalImpl.netMonitor(
            host, path, resultCode, resultMessage, durationMs, bodySize, this.error
        )
        results?.let {
            // An empty handler successCode accepts any code. Example: with handler successCode
            // "200" and response code 0, NetError(0, message) is thrown unless
            // protocol.successCode contains 0.
            if (normalImpl.successCode != "" && normalImpl.successCode != it.code.toString()) {
                //自定义的成功码
                if (protocol.successCode?.contains(it.code) == true)
                    return it
                throw NetError(it.code, it.message).run {
                    if (protocol.interceptorError)
                        normalImpl.error<Any>(
                            null, protocol.requestId, this, realCall.baseUrl, protocol, null
                        )!!
                    else
                        this
                }
            }
            return it
        }
        // Reached only when results is null, which happens only after error was set above, so the
        // !! holds.
        return error!!.run {
            logResult(true, message)
            throw if (protocol.interceptorError) {
                normalImpl.error<Any>(
                    null, protocol.requestId, this, realCall.baseUrl, protocol, null
                )!!
            } else {
                this
            }
        }
    }

    private fun logResult(errorTag: Boolean, message: String?) {
        if (!realCall.enabled) return
        // The request line is printed only until a response line has been printed, since an error
        // line alone does not clear logPending. The stored header summary is removed from
        // requestHeaders by requestId as it is read.
        if (logPending) {
            val request = realCall.converter.requestHeaders.remove(protocol.requestId)
            val time = try {
                SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(
                    Date(startTime)
                )
            } catch (_: Exception) {
                ""
            }
            // This message is scoped to the if block; the lines below use the parameter.
            val message =
                "request -> requestId ${protocol.requestId}, time:$time, $request, body:${
                    gson.toJson(
                        protocol
                    )
                }"
            Logger2.printLog("network", message, LogLevel.LEVEL_DEBUG)
        }

        if (errorTag)
            Logger2.printLog(
                "network",
                "error-> url:${protocol.urlOrPath},requestId ${protocol.requestId}, $message",
                LogLevel.LEVEL_ERROR
            )
        else {
            logPending = false
            Logger2.printLog(
                "network",
                "response-> requestId ${protocol.requestId}, body:${message}",
                LogLevel.LEVEL_DEBUG
            )
        }
    }
}
