package com.t3.common.listener

/**
 * A one-value callback.
 */
fun interface Callback<T> {
    fun call(value: T)
}
