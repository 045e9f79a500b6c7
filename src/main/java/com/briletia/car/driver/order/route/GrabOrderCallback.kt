/*
 * Maps the grab-result interface of OrderOptManager onto three lambdas given at construction.
 * Accepted and pending results forward their possibly null entity unchanged, and errors forward
 * their code and message as received.
 */
package com.briletia.car.driver.order.route

import com.briletia.car.driver.order.order.OrderOptManager
import com.briletia.lib.data.entity.NewGrabOrderEntity

class GrabOrderCallback(
    private val onSuccessCb: (NewGrabOrderEntity?) -> Unit,
    private val onPollingCb: (NewGrabOrderEntity?) -> Unit,
    private val onErrorCb: (Int, String?) -> Unit
) : OrderOptManager.GrabResultCallback {

    override fun onAccepted(entity: NewGrabOrderEntity?) {
        onSuccessCb(entity)
    }

    override fun onPending(entity: NewGrabOrderEntity?) {
        onPollingCb(entity)
    }

    override fun onError(code: Int, message: String?) {
        onErrorCb(code, message)
    }
}
