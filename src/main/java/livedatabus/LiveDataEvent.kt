/*
 * Adapts the AbstractLiveEvent API onto events held by LiveEventRegistry.instance. The nullable
 * flag reaches the superclass but is not part of the lookup key, so instances that differ only in
 * nullable resolve to the same registry event. Observers registered through one instance can
 * therefore be removed, or served values, through another instance built with the same name, class
 * and autoClear.
 */
package livedatabus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import livebus.LiveEventRegistry
import event.live.AbstractLiveEvent

/**
 * Holds no stream of its own. Every call looks up the registry event by eventName, dataClazz and
 * autoClear, so all LiveDataEvent instances built with the same arguments act on the same registry
 * entry.
 */
class LiveDataEvent<T>(
    eventName: String,
    dataClazz: Class<T>,
    nullable: Boolean,
    autoClear: Boolean
) : AbstractLiveEvent<T>(eventName, dataClazz, nullable, autoClear) {

    override fun clear() {
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear).clear()
    }

    override fun observeForever(observer: Observer<T?>) {
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear)
            .observeForever(observer)
    }

    override fun removeObserver(observer: Observer<T?>) {
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear)
            .removeObserver(observer)
    }

    override fun observe(consumer: LifecycleOwner, observer: Observer<T?>) {
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear)
            .observe(consumer, observer)
    }

    /**
     * Unlike the other observer methods, this one takes Observer<T> rather than Observer<T?>, and
     * it forwards that observer unchanged.
     */
    override fun removeAllObservers(observer: Observer<T>) {
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear)
            .removeAllObservers(observer)
    }

    override fun observeOnce(consumer: LifecycleOwner, observer: Observer<T?>) {
        // Any once-only delivery is handled by the registry event's observeOnce; this class only
        // passes along the owner and the observer.
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear)
            .observeOnce(consumer, observer)
    }

    override fun dispatchValue(value: T?) {
        // dispatchValue maps to post, while dispatchSetValue below maps to setValue.
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear).post(value)
    }

    override fun dispatchDelayed(value: T?, delay: Long) {
        // The delay is passed through untouched, so its unit is whatever postDelayed expects.
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear).postDelayed(
            value, delay
        )
    }

    override fun dispatchDelayedFrom(value: T?, delay: Long, producer: LifecycleOwner) {
        // The producer lifecycle owner is passed as the third argument to postDelayedFrom.
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear).postDelayedFrom(
            value,
            delay, producer
        )
    }

    override fun dispatchSetValue(value: T?) {
        LiveEventRegistry.instance.getOrCreateEvent(eventName, dataClazz, autoClear).setValue(value)
    }
}
