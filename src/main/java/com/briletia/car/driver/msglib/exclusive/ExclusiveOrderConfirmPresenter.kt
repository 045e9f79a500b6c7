/*
 * Drives the exclusive order confirmation fragment through two repository calls. loadOrder fetches
 * the privilege order detail and passes it to showOrderList, while confirmOrder marks the order as
 * read and finishes the activity on success. Both requests carry the presenter's tag and route
 * every failure into the same onError path, which clears the loading indicators and passes the
 * code and message to NetworkErrorHandler. The view is nullable, so each view call is skipped once
 * it is gone.
 */
package com.briletia.car.driver.msglib.exclusive

import app.common.NetworkErrorHandler
import com.briletia.base.mvp.BasePresenter
import com.briletia.lib.data.entity.PrivilegeOrderEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject
import orderconfirm.ExclusiveOrderConfirmFragment
import orderconfirm.OrderConfirmContract

class ExclusiveOrderConfirmPresenter @Inject constructor(
    view: ExclusiveOrderConfirmFragment,
    orderRepository: OrderRepository
) : BasePresenter<ExclusiveOrderConfirmFragment>(view), OrderConfirmContract.Presenter {

    val repository: OrderRepository = orderRepository

    /**
     * 加载订单详情
     */
    override fun loadOrder(orderId: String) {
        repository.getDriverPrivilegeOrderDetail(orderId, tag, object : NetCallback<PrivilegeOrderEntity?>() {

            override fun onSuccess(
                requestId: String?,
                code: Int,
                data: PrivilegeOrderEntity?,
                message: String?
            ) {
                // A 200 response with null data counts as a failure: onError runs directly, hiding
                // the loading view and handing code 200 and the server message to the error
                // handler.
                if (data == null || code != 200) {
                    onError(requestId, code, message)
                } else {
                    view?.showOrderList(data)
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                view?.hideLoadingView()
                NetworkErrorHandler.handleErrorCode(code, message)
            }
        })
    }

    /**
     * 确认订单
     */
    override fun confirmOrder(orderId: String) {
        // onStart and onComplete bracket the request with showLoading and hideLoading; the
        // returned string is never read.
        repository.signDriverOrderRead(orderId, tag, object : NetCallback<String?>() {

            override fun onStart(requestId: String?) {
                view?.showLoading()
            }

            override fun onComplete(requestId: String?) {
                view?.hideLoading()
            }

            override fun onSuccess(requestId: String?, code: Int, data: String?, message: String?) {
                // Only code 200 finishes the activity; any other code goes through onError without
                // closing the screen.
                if (code == 200) {
                    view?.finishActivity()
                } else {
                    onError(
                        requestId,
                        code,
                        message
                    )
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                // Clears both the loading dialog and the page loading view before showing the
                // error, because either one may still be visible.
                view?.apply {
                    hideLoading()
                    hideLoadingView()
                }
                NetworkErrorHandler.handleErrorCode(code, message)
            }
        })
    }


}
