/*
 * Request lifecycle callbacks keyed by requestId. Only onSuccess must be implemented, and the
 * other three do nothing unless overridden.
 */
package com.melberen.network.common

interface RequestCallback<T> {

    fun onStart(requestId: String) {}

    fun onComplete(requestId: String) {}

    fun onError(requestId: String, code: Int, message: String) {}

    fun onSuccess(requestId: String, code: Int, data: T?, message: String)
}
