/*
 * Keeps process-wide maps from a request key to its Rx Disposable (with an optional callback) and
 * to a weakly held Retrofit Call, so that requests can be cancelled by key. register first cancels
 * any earlier entry under the same key and then stores the new one. cancel disposes or cancels
 * entries matched exactly or by key prefix and removes them from the maps. Both maps are
 * concurrent, and the Call is held weakly so that the registry alone does not keep it reachable.
 */
package app.network

import com.melberen.network.common.RequestCallback
import io.reactivex.disposables.Disposable
import retrofit2.Call
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object RequestRegistry {
    val disposables = ConcurrentHashMap<String, Pair<Disposable, RequestCallback<*>?>>()
    val calls = ConcurrentHashMap<String, WeakReference<Call<*>>>()

    fun register(
        key: String,
        call: Call<*>?,
        disposable: Disposable?,
        listener: RequestCallback<*>?
    ) {
        if (key.isEmpty()) return

        disposable?.let {
            // Registering a second disposable under a key disposes the first one. Because callback
            // is true, the first one's callback also gets onError with -1004 and then onComplete
            // before the new pair is stored.
            if (disposables.containsKey(key)) cancel(key, true, preMatch = true, cancelTask = true)
            disposables[key] = it to listener
        }
        call?.let {
            // The same happens for a call: the old Call is cancelled. cancelTask = false leaves
            // the disposable map untouched, so a disposable stored just above survives.
            if (calls.containsKey(key)) cancel(key, true, preMatch = true, cancelTask = false)
            calls[key] = WeakReference(it)
        }
    }

    /**
     * @param key 唯一key
     * @param callback 是否触发RequestCallback::onError、onComplete
     * @param preMatch 是否精确匹配
     * @param cancelTask 取消task
     */
    fun cancel(key: String, callback: Boolean = false, preMatch: Boolean = false, cancelTask: Boolean? = null) {
        if (key.isEmpty()) return

        // cancelTask selects the maps: null clears both, true clears only disposables, and false
        // clears only calls.
        if (cancelTask == null || cancelTask) {
            if (preMatch) {
                val pair = disposables.remove(key)
                pair?.let {
                    try {
                        if (!it.first.isDisposed) it.first.dispose()
                    } catch (_: Throwable) {
                    }
                    val listener = if (callback) it.second else null
                    try {
                        // Exceptions from dispose and from each callback are swallowed one by one,
                        // so a throwing onError still lets onComplete run.
                        listener?.onError(key, -1004, "请求取消")
                    } catch (_: Throwable) {
                    }
                    try {
                        listener?.onComplete(key)
                    } catch (_: Throwable) {
                    }
                }
            } else {
                val iterator = disposables.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val requestId = entry.key
                    // Without preMatch the key is a prefix: "upload" matches "upload" and
                    // "upload-2" but not "up". Each matched listener is called with its own full
                    // requestId.
                    if (requestId.startsWith(key)) {
                        val pair = entry.value
                        pair?.let {
                            try {
                                if (!it.first.isDisposed) it.first.dispose()
                            } catch (_: Throwable) {
                            }
                            val listener = if (callback) it.second else null
                            try {
                                listener?.onError(requestId, -1004, "请求取消")
                            } catch (_: Throwable) {
                            }
                            try {
                                listener?.onComplete(requestId)
                            } catch (_: Throwable) {
                            }
                        }
                        iterator.remove()
                    }
                }
            }
        }

        if (cancelTask == null || !cancelTask) {
            if (preMatch) {
                val callRef = calls.remove(key) ?: return
                // The call is cancelled whatever the value of callback.
                callRef.get()?.cancel()
            } else {
                val iterator = calls.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val requestId = entry.key
                    if (requestId.startsWith(key)) {
                        entry.value.get()?.cancel()
                        iterator.remove()
                    }
                }
            }
        }
    }

}
