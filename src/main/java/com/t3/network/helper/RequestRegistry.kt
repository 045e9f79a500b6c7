package com.t3.network.helper

import com.t3.network.NetProvider
import com.t3.network.common.NetResponse
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

/**
 * The requests in flight: the subscription and the response of each request id, and the ids of
 * each group tag. An id is active from its subscription until it completes or is cancelled.
 */
object RequestRegistry {
    val activeIds = ConcurrentHashMap<String, Disposable>()
    val responses = ConcurrentHashMap<String, NetResponse<*>>()
    val groups = ConcurrentHashMap<String, MutableSet<String>>()

    fun register(requestId: String, disposable: Disposable, response: NetResponse<*>) {
        if (requestId.isEmpty()) return
        activeIds[requestId] = disposable
        responses[requestId] = response
    }

    /**
     * Forgets the id without touching its subscription, for a request that has finished.
     */
    fun remove(requestId: String) {
        activeIds.remove(requestId)
        responses.remove(requestId)
        groups.values.forEach { it.remove(requestId) }
        groups.entries.removeAll { it.value.isEmpty() }
    }

    /**
     * Disposes the request's subscription and forgets it; with callback its response gets
     * ERROR_CANCELLED and then onComplete.
     */
    fun cancel(requestId: String, callback: Boolean) {
        if (requestId.isEmpty()) return
        val disposable = activeIds.remove(requestId)
        val response = responses.remove(requestId)
        remove(requestId)
        try {
            if (disposable?.isDisposed == false) disposable.dispose()
        } catch (_: Throwable) {
        }
        if (callback && response != null) {
            try {
                response.onError(requestId, NetProvider.ERROR_CANCELLED, "请求取消")
            } catch (_: Throwable) {
            }
            try {
                response.onComplete(requestId)
            } catch (_: Throwable) {
            }
        }
    }
}
