/*
 * A MutableLiveData whose optional source supplies a value while none has been set. The source is
 * also told when an observer registers.
 */
package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class DriverLiveData<T> : MutableLiveData<T>() {

    var source: LiveDataSource<T>? = null

    /**
     * The fetched fallback is returned but not stored, so each read calls fetchValue again until a
     * value is set.
     */
    override fun getValue(): T? {
        return if (super.getValue() == null) {
            source?.fetchValue()
        } else {
            super.getValue()
        }
    }

    /**
     * onActive runs before the observer is registered here, but after registration in
     * observeForever.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        source?.onActive()
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
        source?.onActive()
    }

    interface LiveDataSource<T> {
        fun fetchValue(): T?
        fun onActive()
    }
}
