/*
 * Cancels network requests that carry a tag built from this instance's hash.
 */
package com.briletia.base.mvvm

import com.melberen.network.NetProvider

open class BaseBindRepository {
    val requestTag = "[${hashCode()}]"
    fun cancelRequests() {
        NetProvider.instance.cancelRequests(requestTag)
    }
}
