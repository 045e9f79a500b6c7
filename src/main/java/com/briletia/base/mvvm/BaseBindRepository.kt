package com.briletia.base.mvvm

import com.t3.network.NetProvider

open class BaseBindRepository {
    /**
     * The tag comes from this instance's hash, so cancelRequests only cancels requests sent with
     * this tag.
     */
    val requestTag = "[${hashCode()}]"
    fun cancelRequests() {
        NetProvider.getClient().cancel(requestTag)
    }
}
