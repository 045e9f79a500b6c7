/*
 * Handles driver-side cancellation of airport orders and re-confirmation of grabbed ones.
 * Cancelling takes two requests: a cancel check, then the actual cancel, which is sent only if the
 * check returns 200 with a cancel allowed and the driver confirms the dialog. Each request shows
 * the shared loading helper when it starts and dismisses it when it completes. A successful cancel
 * refreshes the order list, shows a toast and notifies OrderOptManager; a refused cancel shows a
 * failure dialog with the server's reason. Every dialog attaches to the current top activity.
 */
package com.briletia.car.driver.order.order

import app.api.BaseApplication
import app.common.AppManager
import app.common.LoadingHelper
import app.common.NetworkErrorHandler
import app.dialog.DialogSender
import com.briletia.car.driver.order.dialog.CancelAirportOrderDialog
import com.briletia.car.driver.order.dialog.GrabOrderConfirmDialog
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.DriverCancelCheckEntity
import com.briletia.lib.data.entity.DriverCancelEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.socket.SocketData
import toast.ToastUtils

object AirportOrderManager {


    /**
     * Created on the first showLoading call and reused by both callbacks, so overlapping requests
     * share one loading indicator.
     */
    var loadingDialog: LoadingHelper? = null

    @JvmStatic
    fun cancelAirportOrder(orderId: String?) {
        RouteOrderApi.checkCancel(orderId, -1,
                -1, "" + hashCode(), object : NetCallback<DriverCancelCheckEntity>() {
            override fun onStart(requestId: String?) {
                super.onStart(requestId)
                showLoading()
            }

            // Request errors only go to the shared handler; no dialog is opened.
            override fun onError(requestId: String, code: Int, message: String?) {
                NetworkErrorHandler.handleErrorCode(code, message)
            }

            override fun onComplete(requestId: String?) {
                super.onComplete(requestId)
                dismissLoading()
            }

            override fun onSuccess(requestId: String, code: Int, data: DriverCancelCheckEntity?, message: String) {
                // A non-200 code, a null body or a refused cancel all go to the error handler. For
                // example, code 200 with allowCancel false is still passed as 200 with the server
                // message.
                if (code == 200 && data != null && data.allowCancel()) {
                    showCancelConfirmDialog(data) {
                        requestCancelOrder(orderId)
                    }
                } else {
                    NetworkErrorHandler.handleErrorCode(code, message)
                }
            }
        })
    }

    @JvmStatic
    fun showAirportOrderReConfirm(socketData: SocketData, onConfirmListener: (() -> Unit)?) {
        // The optional listener runs when the dialog confirms; if it is null, confirming does
        // nothing extra.
        GrabOrderConfirmDialog.show(AppManager.getInstance().topActivity, socketData.order) { onConfirmListener?.invoke() }
    }

    private fun requestCancelOrder(orderId: String?) {
        // The three optional fields are sent as null, and CancelCallback keeps orderId so the
        // success report names the order.
        RouteOrderApi.cancelOrder(orderId, -1,
                "" + hashCode(), null, null,
                null, CancelCallback(orderId))
    }

    private fun showCancelConfirmDialog(driverCancelEntity: DriverCancelCheckEntity, onConfirmListener: (() -> Unit)?) {
        CancelAirportOrderDialog.showDialog(AppManager.getInstance().topActivity, driverCancelEntity) { onConfirmListener?.invoke() }
    }

    private fun showCancelFailedDialog(msg: String?) {
        val context = BaseApplication.getBaseApp()
        CounterBaseDialog.Builder(AppManager.getInstance().topActivity)
                .setTitle(context.getString(R.string.cancel_failed))
                .setContent(msg)
                .setConfirmText(context.getString(R.string.dialog_get_it))
                .setTitleImageRes(R.drawable.ic_route_order_failed)
                .build()
    }

    private fun onCancelSuccess(orderId: String?, msg: String?, data: DriverCancelEntity?) {
        // The order-list refresh is requested first, then the toast, then the cancellation is
        // posted with the flag set to false and the cancel-count message.
        DialogSender.send("requestForOrderList", null)
        ToastUtils.showToast(R.string.cancel_success)
        OrderOptManager.getInstance().postOrderCancelled(orderId, msg, false, data)
    }

    private fun dismissLoading() {
        loadingDialog?.dismissLoading()
    }

    private fun showLoading(cancelable: Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = LoadingHelper()
        }
        loadingDialog?.showLoading(AppManager.getInstance().topActivity, cancelable)
    }

    private class CancelCallback(private val orderId: String?) : NetCallback<DriverCancelEntity>() {
        override fun onStart(requestId: String?) {
            super.onStart(requestId)
            showLoading()
        }

        override fun onError(requestId: String, code: Int, message: String?) {
            NetworkErrorHandler.handleErrorCode(code, message)
        }

        override fun onComplete(requestId: String?) {
            super.onComplete(requestId)
            dismissLoading()
        }

        override fun onSuccess(requestId: String, code: Int, data: DriverCancelEntity?, message: String) {
            // Unlike the check step, any failure here, including a non-200 code, opens the failure
            // dialog, and its message is null when data is null.
            if (code == 200 && data != null && data.allowCancel()) {
                onCancelSuccess(orderId, data.cancelCountMsg, data)
            } else {
                showCancelFailedDialog(data?.reasonDesc)
            }
        }
    }
}
