/*
 * Simulates a weak network for OkHttp calls while the shared enabled flag is on. When rules is
 * empty, every response is throttled at defaultDelayKb. Otherwise only URLs whose full string
 * matches a rule key are affected, and all other requests pass through untouched. A rule with a
 * positive delay sleeps, performs the real request and returns a 408 with an empty body; otherwise
 * a positive speed wraps the body in ThrottledResponseBody.
 */
package com.t3.network.monitor.interceptor

import android.os.SystemClock
import com.t3.network.helper.MonitorPrefs
import com.t3.network.monitor.model.SpeedRule
import java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import network.ThrottledResponseBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 弱网拦截器
 */
class NetWeakInterceptor :
    Interceptor {

    companion object {
        @JvmStatic
        val enabled = AtomicBoolean(false)

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetWeakInterceptor()
        }

        /**
         * Keys are compared to request.url.toString(), so a query string or trailing slash must
         * match exactly.
         */
        val rules: ConcurrentHashMap<String, SpeedRule> = ConcurrentHashMap()

        /**
         * Passed as the speedKB argument when no rules exist. The default 1 gives a rate of 1024.
         */
        var defaultDelayKb = 1L
    }

    /**
     * Loads the persisted weak-network setting into the shared flag every time an instance is
     * built.
     */
    init {
        val weakEnabled = MonitorPrefs.weakEnabled
        enabled.set(weakEnabled)
        MonitorPrefs.weakEnabled = weakEnabled
    }

    private fun proceedWithSimulation(
        chain: Interceptor.Chain,
        request: Request,
        speedKB: Long,
        delayUrl: Long
    ): Response {
        if (delayUrl > 0) {
            // SystemClock.sleep blocks the calling thread for delayUrl ms and ignores interrupts.
            SystemClock.sleep(delayUrl)
            chain.proceed(request).apply {
                // The real response is still fetched, but its code, body and message are replaced.
                // The result is 408 with an empty body of the original content type.
                return newBuilder()
                    .code(HTTP_CLIENT_TIMEOUT)
                    .body(ResponseBody.create(body?.contentType(), ""))
                    .message("failed to connect to ${request.url} after $delayUrl ms")
                    .build()
            }
        }

        chain.proceed(request).apply {
            val activeResponseBody = body
            // 创建一个带有自定义下载速度的ResponseBody
            return if (speedKB > 0 && activeResponseBody != null) {
                newBuilder().apply {
                    // speedKB is multiplied by 1024, so a speed of 5 passes 5120.
                    body(ThrottledResponseBody(speedKB * 1024, activeResponseBody))
                }.build()
            } else {
                // Speed 0 or negative, or a missing body, returns the response unchanged.
                return this
            }
        }
    }

    // 拦截器方法
    override fun intercept(chain: Interceptor.Chain): Response {
        return if (enabled.get()) {
            val request = chain.request()
            if (rules.isEmpty()) {
                proceedWithSimulation(chain, request, defaultDelayKb, 0)
            } else {
                val matchResult = rules[request.url.toString()]
                // A URL with no rule proceeds normally, even while simulation is enabled.
                matchResult?.let { proceedWithSimulation(chain, request, it.speedKb, it.delayMs) }
                    ?: chain.proceed(request)
            }
        } else {
            chain.proceed(chain.request())
        }
    }
}
