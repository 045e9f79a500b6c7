/*
 * Models one mutable result state: a status plus the data, error, code and message that go with
 * it. Each setter changes status and returns the same instance, so calls can be chained. Every
 * setter except setComplete overwrites all five fields, so nothing from an earlier state is
 * carried over.
 */
package com.briletia.lib.state

class StateData<T> {

    enum class DataStatus {
        CREATED,
        SUCCESS,
        FAILED,
        ERROR,
        LOADING,
        COMPLETE
    }

    /**
     * Stays CREATED until a setter is called; code starts at -1.
     */
    var status: DataStatus = DataStatus.CREATED
    var data: T? = null
    var error: Throwable? = null
    var code: Int = -1
    var message: String? = null

    /**
     * Only the status changes, so the data, error, code and message from the previous state stay
     * readable.
     */
    fun setComplete(): StateData<T> {
        this.status = DataStatus.COMPLETE
        return this
    }

    /**
     * The message defaults to the error's own message, so setError(e) with no other arguments
     * reports e.message and code -1.
     */
    fun setError(error: Throwable? = null, code: Int = -1, message: String? = error?.message)
        : StateData<T> {
        this.status = DataStatus.ERROR
        this.data = null
        this.error = error
        this.code = code
        this.message = message
        return this
    }

    fun setFailed(code: Int, message: String? = null): StateData<T> {
        this.status = DataStatus.FAILED
        this.data = null
        this.error = null
        this.code = code
        this.message = message
        return this
    }

    fun setLoading(): StateData<T> {
        this.status = DataStatus.LOADING
        this.data = null
        this.error = null
        // Loading uses code 1, unlike -1 for a fresh or failed state and 0 for the default
        // success.
        this.code = 1
        this.message = null
        return this
    }

    fun setSuccess(data: T, code: Int = 0): StateData<T> {
        this.status = DataStatus.SUCCESS
        this.data = data
        this.error = null
        this.code = code // default 0
        this.message = null
        return this
    }

}
