/*
 * Routes the reply of a reassignment check to the presenter's view when it succeeds, and sends
 * every failure to the shared network error handler.
 */
package com.briletia.car.driver.order.preorderpool.preordermap

import com.briletia.lib.data.entity.ReAssignCheckEntity
import com.briletia.lib.network.NetCallback
import app.common.NetworkErrorHandler

internal class OrderCheckCallback(
    private val orderUuid: String?,
    private val presenter: PreOrderMapPresenter
) : NetCallback<ReAssignCheckEntity>() {
    override fun onSuccess(requestId: String, code: Int, data: ReAssignCheckEntity?, message: String) {
        when (code) {
            // A 200 reply that lacks data or an order uuid is still passed to onError, with its
            // code of 200.
            200 -> if (data != null && orderUuid != null)
                presenter.view?.confirmReassign(orderUuid, data)
            else
                onError(requestId, code, message)
            else -> onError(requestId, code, message)
        }
    }

    override fun onError(requestId: String, code: Int, message: String?) {
        NetworkErrorHandler.handleErrorCode(code, message)
    }
}
