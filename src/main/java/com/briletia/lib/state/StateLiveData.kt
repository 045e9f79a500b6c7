/*
 * Wraps each outcome in a new StateData and posts it, so producers on any thread can report
 * loading, error, failure, empty or success.
 */
package com.briletia.lib.state

import androidx.lifecycle.MutableLiveData

@Suppress("UNCHECKED_CAST")
class StateLiveData<T> : MutableLiveData<StateData<T>>() {

    fun postLoading() {
        postValue(StateData<T>().setLoading())
    }

    /**
     * The code defaults to -1, and the message defaults to the throwable's message.
     */
    fun postError(
        error: Throwable? = null,
        code: Int = -1,
        message: String? = error?.message
    ) {
        postValue(StateData<T>().setError(error, code, message))
    }

    fun postFailure(code: Int, message: String? = null) {
        postValue(StateData<T>().setFailed(code, message))
    }

    fun postEmpty() {
        postValue(StateData<T>().setComplete())
    }

    fun postSuccess(data: T) {
        postValue(StateData<T>().setSuccess(data))
    }
}
