package app.common

import androidx.lifecycle.MutableLiveData

/**
 * LiveData backed by a data source: becoming active tells the source, and reading an empty value
 * falls back to the source's stored value.
 */
class FallbackLiveData<T> : MutableLiveData<T>() {

    /** Where values come from when observers appear or the value is empty. */
    interface LiveDataSource<out T> {
        fun onActive()

        /** The stored value, or null (the source may then start fetching one). */
        fun fetchValue(): T?
    }

    var source: LiveDataSource<T>? = null

    override fun onActive() {
        super.onActive()
        source?.onActive()
    }

    override fun getValue(): T? {
        return super.getValue() ?: source?.fetchValue()
    }
}
