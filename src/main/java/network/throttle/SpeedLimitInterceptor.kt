/*
 * OkHttp interceptor that, once enabled, can slow response bodies or fake timeouts for chosen
 * URLs. intercept looks up the full request URL in limits and passes that entry's speed and delay
 * to applyThrottle; unmatched URLs pass through untouched. While the map is empty, every request
 * is throttled with a speed of 1 and no delay. Both enabled and limits live on a singleton, so
 * every client using this interceptor shares them.
 */
package network.throttle

import android.os.SystemClock
import alvetec.AlveTecBlackList
import network.ThrottledResponseBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap

object SpeedLimitInterceptor: Interceptor {
    var enabled = false
    val limits = ConcurrentHashMap<String, AlveTecBlackList>()

    private fun applyThrottle(chain: Interceptor.Chain, request: Request, speedKB: Long, timeoutError: Long): Response {
        // A positive delay wins over any speed: the thread sleeps that many milliseconds, the
        // request still runs, and its response is replaced by a 408 with an empty body that keeps
        // the original content type.
        return if (timeoutError > 0) {
            SystemClock.sleep(timeoutError)
            val response = chain.proceed(request)
            response.newBuilder()
                .code(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                .body("".toResponseBody(response.body?.contentType()))
                .message("failed to connect to ${request.url} after $timeoutError ms")
                .build()
        } else {
            val response = chain.proceed(request)
            if (speedKB > 0 && response.body != null) {
                // 限制网络速度
                val downloadSpeed = speedKB * 1024
                response.newBuilder()
                    .body(ThrottledResponseBody(downloadSpeed, response.body!!))
                    .build()
            } else {
                response
            }
        }
    }

    override
    fun intercept(chain: Interceptor.Chain): Response {
        return if (!enabled) {
            return chain.proceed(chain.request())
        } else {
            val request = chain.request()
            // limits is never null here, so this branch only catches an empty map.
            if (limits.isNullOrEmpty()) {
                applyThrottle(chain, request, 1, 0)
            } else {
                // Keys must match the whole URL string, including scheme and query, or the request
                // is not throttled.
                val blackList: AlveTecBlackList? = limits.get(request.url.toString())
                if (blackList != null) {
                    applyThrottle(chain, request, blackList.speedKB, blackList.timeoutError)
                }else {
                    chain.proceed(request)
                }
            }
        }
    }
}
