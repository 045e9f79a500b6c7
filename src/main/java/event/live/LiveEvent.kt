/*
 * Declares the contract for a named bus event. It covers lifecycle-bound, one-time and permanent
 * observation, removing observers, clearing, and immediate, delayed or producer-bound posting.
 * Every method is annotated as callable from any thread.
 */
package event.live

import androidx.annotation.AnyThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface LiveEvent<T> {

    @AnyThread
    fun observe(consumer: LifecycleOwner, observer: Observer<T?>)

    @AnyThread
    fun observeOnce(consumer: LifecycleOwner, observer: Observer<T?>)

    @AnyThread
    fun observeForever(observer: Observer<T?>)

    @AnyThread
    fun removeObserver(observer: Observer<T?>)

    @AnyThread
    fun removeAllObservers(observer: Observer<T>)

    @AnyThread
    fun clear()

    @AnyThread
    fun postDelayed(value: T?, delay: Long)

    @AnyThread
    fun post(value: T?)

    @AnyThread
    fun setValue(value: T?)

    @AnyThread
    fun postDelayedFrom(value: T?, delay: Long, producer : LifecycleOwner)
}
