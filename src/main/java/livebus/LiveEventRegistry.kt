package livebus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * The live events of the bus, one per event name. Each keeps its last value (a new observer gets
 * it at once) and delivers values on the main thread. An auto-clear event is dropped from the
 * registry when its last observer goes, so the next observer starts without a value.
 */
class LiveEventRegistry private constructor() {

    private val events = ConcurrentHashMap<String, Entry<*>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreateEvent(eventName: String, dataClazz: Class<T>, autoClear: Boolean): Entry<T> {
        return events.getOrPut(eventName) { Entry<T>(eventName, autoClear) } as Entry<T>
    }

    inner class Entry<T>(private val eventName: String, private val autoClear: Boolean) {

        private val liveData = MutableLiveData<T?>()
        private val wrappers = ConcurrentHashMap<Observer<*>, Observer<T?>>()

        fun observe(owner: LifecycleOwner, observer: Observer<T?>) {
            runOnMain {
                val wrapper = wrap(observer, once = false)
                liveData.observe(owner, wrapper)
                unwrapOnDestroy(owner, observer, wrapper)
            }
        }

        fun observeOnce(owner: LifecycleOwner, observer: Observer<T?>) {
            runOnMain {
                val wrapper = wrap(observer, once = true)
                liveData.observe(owner, wrapper)
                unwrapOnDestroy(owner, observer, wrapper)
            }
        }

        fun observeForever(observer: Observer<T?>) {
            runOnMain {
                liveData.observeForever(wrap(observer, once = false))
            }
        }

        fun removeObserver(observer: Observer<T?>) {
            runOnMain { unwrap(observer) }
        }

        @Suppress("UNCHECKED_CAST")
        fun removeAllObservers(observer: Observer<T>) {
            runOnMain { unwrap(observer as Observer<T?>) }
        }

        /** Drops the event and its value; the next lookup of the name starts a fresh one. */
        fun clear() {
            events.remove(eventName, this)
        }

        fun post(value: T?) {
            runOnMain { liveData.value = value }
        }

        fun setValue(value: T?) {
            post(value)
        }

        fun postDelayed(value: T?, delay: Long) {
            mainHandler.postDelayed({ liveData.value = value }, delay)
        }

        /** Like postDelayed, but nothing is sent if the producer is destroyed meanwhile. */
        fun postDelayedFrom(value: T?, delay: Long, producer: LifecycleOwner) {
            mainHandler.postDelayed({
                if (producer.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    liveData.value = value
                }
            }, delay)
        }

        private fun wrap(observer: Observer<T?>, once: Boolean): Observer<T?> {
            wrappers.remove(observer)?.let { liveData.removeObserver(it) }
            val wrapper = object : Observer<T?> {
                override fun onChanged(value: T?) {
                    if (once) {
                        unwrap(observer)
                    }
                    observer.onChanged(value)
                }
            }
            wrappers[observer] = wrapper
            return wrapper
        }

        private fun unwrapOnDestroy(owner: LifecycleOwner, observer: Observer<T?>, wrapper: Observer<T?>) {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && wrappers[observer] === wrapper) {
                    unwrap(observer)
                }
            })
        }

        private fun unwrap(observer: Observer<T?>) {
            wrappers.remove(observer)?.let { liveData.removeObserver(it) }
            if (autoClear && !liveData.hasObservers()) {
                clear()
            }
        }

        private fun runOnMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }
    }

    companion object {
        @JvmStatic
        val instance: LiveEventRegistry by lazy { LiveEventRegistry() }
    }
}
