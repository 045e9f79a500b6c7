/*
 * Wraps an EventLiveData so that its methods touch it only on the main thread. Each method either
 * acts at once when already on the main thread or posts a lambda to a main-looper Handler, which
 * calls a companion helper that takes the instance explicitly. Delayed and setValue calls always
 * go through the handler. Clearing only drops the bus entry by name, so a later getOrCreateEvent
 * builds a fresh event.
 */
package app.eventbus2

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.thread.isMainThread

class LiveEvent<T>(private val eventName: String, private val liveData: EventLiveData<T?>) :
    event.live.LiveEvent<T?> {

    /**
     * Bound to the main looper, so posted work runs on the main thread in FIFO order behind
     * anything already queued.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Removes only the bus entry; observers attached to liveData are not detached here.
     */
    override fun clear() {
        if (isMainThread()) {
            LiveDataBus.removeEventByName(eventName)
        } else {
            handler.post { clearEventOnMain(this) }
        }
    }

    /**
     * Always goes through the handler, even on the main thread, and sets the value regardless of
     * any lifecycle, unlike postDelayedFrom.
     */
    override fun postDelayed(t: T?, timeMs: Long) {
        handler.postDelayed({ setValueDelayedOnMain(this, t) }, timeMs)
    }

    @SuppressLint("WrongThread")
    override fun observeForever(observer: Observer<T?>) {
        if (isMainThread()) {
            liveData.observeForever(observer)
        } else {
            handler.post { observeForeverOnMain(this, observer) }
        }
    }

    @SuppressLint("WrongThread")
    override fun removeObserver(observer: Observer<T?>) {
        if (isMainThread()) {
            liveData.removeObserver(observer)
        } else {
            handler.post { removeObserverOnMain(this, observer) }
        }
    }

    @SuppressLint("WrongThread")
    override fun post(t: T?) {
        // On the main thread the value is set synchronously, so active observers are notified
        // before post returns.
        if (isMainThread()) {
            liveData.value = t
        } else {
            handler.post { setValueOnMain(this, t) }
        }
    }

    /**
     * Always posts, even from the main thread, so the value lands on a later loop turn and never
     * inline.
     */
    override fun setValue(t: T?) {
        handler.post { postValueOnMain(this, t) }
    }

    @SuppressLint("WrongThread")
    override fun observe(owner: LifecycleOwner, observer: Observer<T?>) {
        if (isMainThread()) {
            liveData.observeAny(owner, observer)
        } else {
            handler.post { observeStickyOnMain(this, owner, observer) }
        }
    }

    /**
     * The producer's state is checked when the timer fires, not when this is called. With a 500 ms
     * delay, a producer that pauses at 200 ms causes the value to be dropped.
     */
    override fun postDelayedFrom(t: T?, timeMs: Long, producer: LifecycleOwner) {
        handler.postDelayed({
            postValueDelayedIfStarted(producer, this, t)
        }, timeMs)
    }

    @SuppressLint("WrongThread")
    override fun removeAllObservers(observer: Observer<T?>) {
        if (isMainThread()) {
            liveData.removeObserver(observer)
        } else {
            handler.post { removeStickyObserverOnMain(this, observer) }
        }
    }

    @SuppressLint("WrongThread")
    override fun observeOnce(owner: LifecycleOwner, observer: Observer<T?>) {
        // Uses the standard lifecycle-bound observe with this owner.
        if (isMainThread()) {
            liveData.observe(owner, observer)
        } else {
            handler.post { observeOnMain(this, owner, observer) }
        }
    }

    companion object {

        private fun <T> postValueOnMain(self: LiveEvent<T>, t: T?) {
            self.liveData.value = t
        }

        private fun <T> postValueDelayedIfStarted(
            owner: LifecycleOwner,
            self: LiveEvent<T>,
            t: T?
        ) {
            // Passes for STARTED and RESUMED; in any lower state the value is silently discarded.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                self.liveData.value = t
            }
        }

        private fun <T> clearEventOnMain(self: LiveEvent<T>) {
            LiveDataBus.removeEventByName(self.eventName)
        }

        private fun <T> removeObserverOnMain(self: LiveEvent<T>, observer: Observer<T?>) {
            self.liveData.removeObserver(observer)
        }

        private fun <T> observeOnMain(
            self: LiveEvent<T>,
            owner: LifecycleOwner,
            observer: Observer<T?>
        ) {
            self.liveData.observe(owner, observer)
        }


        private fun <T> observeForeverOnMain(self: LiveEvent<T>, observer: Observer<T?>) {
            self.liveData.observeForever(observer)
        }

        private fun <T> observeStickyOnMain(
            self: LiveEvent<T>,
            owner: LifecycleOwner,
            observer: Observer<T?>
        ) {
            self.liveData.observeAny(owner, observer)
        }

        private fun <T> removeStickyObserverOnMain(self: LiveEvent<T>, observer: Observer<T?>) {
            self.liveData.removeObserver(observer)
        }

        private fun <T> setValueOnMain(self: LiveEvent<T>, t: T?) {
            self.liveData.value = t
        }


        private fun <T> setValueDelayedOnMain(self: LiveEvent<T>, t: T?) {
            self.liveData.value = t
        }
    }
}
