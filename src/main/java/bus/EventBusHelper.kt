package bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's two event buses. The default one is greenrobot's default bus for subscriber objects
 * (classes with @Subscribe methods); the secondary one is a bus of its own. On both, androidx
 * Observers can be registered too: a posted event reaches them on the main thread, and an Observer
 * written for another event type does not take it.
 */
object EventBusHelper {

    private val default = Bus(EventBus.getDefault())

    private val secondary = Bus(EventBus.builder().logNoSubscriberMessages(false).build())

    @JvmStatic
    fun getDefault(): Bus = default

    @JvmStatic
    fun getInstance(): Bus = default

    @JvmStatic
    fun get(): Bus = default

    @JvmStatic
    fun getSecondary(): Bus = secondary

    class Bus internal constructor(private val eventBus: EventBus) {

        private val mainHandler = Handler(Looper.getMainLooper())

        /** Each Observer with the owner whose lifecycle bounds it (null: until unregistered). */
        private val observers = ConcurrentHashMap<Observer<*>, Holder>()

        private class Holder(val owner: LifecycleOwner?)

        fun post(event: Any) {
            eventBus.post(event)
            if (observers.isEmpty()) return
            mainHandler.post {
                observers.forEach { (observer, holder) ->
                    val active = holder.owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: true
                    if (active) deliver(observer, event)
                }
            }
        }

        fun postDelayed(event: Any, delayMillis: Long) {
            mainHandler.postDelayed({ post(event) }, delayMillis)
        }

        /** An Observer, or an object with @Subscribe methods. */
        fun register(subscriber: Any) {
            if (subscriber is Observer<*>) observers[subscriber] = Holder(null) else eventBus.register(subscriber)
        }

        fun unregister(subscriber: Any) {
            if (subscriber is Observer<*>) observers.remove(subscriber)
            else if (eventBus.isRegistered(subscriber)) eventBus.unregister(subscriber)
        }

        fun isRegistered(subscriber: Any): Boolean =
            if (subscriber is Observer<*>) observers.containsKey(subscriber) else eventBus.isRegistered(subscriber)

        fun observe(observer: Observer<*>) = register(observer)

        /** Delivers while [owner] is started, and unregisters when it is destroyed. */
        fun observe(owner: LifecycleOwner, observer: Observer<*>) {
            observers[observer] = Holder(owner)
            mainHandler.post {
                owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        observers.remove(observer)
                    }
                })
            }
        }

        /** The cast in an Observer written for another event type fails; that Observer is skipped. */
        @Suppress("UNCHECKED_CAST")
        private fun deliver(observer: Observer<*>, event: Any) {
            try {
                (observer as Observer<Any>).onChanged(event)
            } catch (otherType: ClassCastException) {
            }
        }
    }
}
