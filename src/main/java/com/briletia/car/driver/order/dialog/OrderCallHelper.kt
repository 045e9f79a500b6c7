/*
 * Helps a driver phone the passenger of one order through a number returned by the server.
 * showReassignedTip shows a notice whose cancel action starts the chain: it fetches the order
 * detail for orderUuid and uses its virtualNumber when present. Otherwise it asks orderRepository
 * for a virtual number, using the order id from the detail. Either number then opens a
 * confirmation sheet whose confirm action dials it. Every request from one instance carries the
 * same requestTag, built from the instance's hash code.
 */
package com.briletia.car.driver.order.dialog

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.common.IntentUtil
import app.common.NetworkErrorHandler
import com.t3.car.driver.base.lib.R
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.common.dialog.NotifyListFragment
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import toast.ToastUtils

class OrderCallHelper(private val activity: FragmentActivity, private val orderUuid: String) {
    private val orderRepository: OrderRepository =
        BaseApplication.getBaseApp().appComponent.orderRepository
    /**
     * Built from this instance's hash code, so requests from different helpers carry different
     * tags.
     */
    private val requestTag = "[" + hashCode() + "]"

    fun fetchVirtualNumber(orderId: String?) {
        orderRepository.getVirtualNumber(orderId, 1, requestTag, object : NetCallback<TelxEntity>() {

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: TelxEntity?,
                message: String
            ) {
                // Only code 200 counts as success; other codes go to onError, so
                // NetworkErrorHandler handles them the same way as a failed request.
                if (code == 200) {
                    onVirtualNumber(this@OrderCallHelper, data?.telX)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                NetworkErrorHandler.handleErrorCode(code, message)
            }

        })
    }

    private fun callPhone(phoneNumber: String?) {
        // A null or empty number ends the flow without showing anything.
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }

        // The number itself is the sheet's title; the confirm listener passes its result string
        // on, and dialing uses the number.
        NotifyListFragment.Builder(activity)
            .setTitle(phoneNumber)
            .setCancelText(activity.getString(R.string.cancel))
            .setConfirmText(activity.getString(R.string.call_now))
            .setConfirmListener { result ->
                onCallPermissionResult(this@OrderCallHelper, phoneNumber, result)
            }
            .show()
    }

    private fun fetchOrderDetail() {
        RouteOrderApi.queryRouteDetail(orderUuid, requestTag, object :
            NetCallback<OrderDetailEntity>() {
            override fun onSuccess(
                requestId: String,
                code: Int,
                data: OrderDetailEntity?,
                message: String
            ) {
                if (code == 200) {
                    // An empty virtualNumber triggers a second request for a virtual number, using
                    // the detail's orderUuid.
                    if (TextUtils.isEmpty(data?.virtualNumber)) {
                        onNoVirtualNumber(this@OrderCallHelper, data?.orderUuid)
                    } else {
                        onVirtualNumber(this@OrderCallHelper, data?.virtualNumber)
                    }
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                NetworkErrorHandler.handleErrorCode(code, message)
            }
        })
    }

    /**
     * 展示取消改派订单提示
     */
    fun showReassignedTip() {
        val builder = CounterBaseDialog.Builder(activity)
        builder.setContent("该订单已改派一次不可再改派")
        builder.setCancelText("联系乘客")
        // Only the cancel action is wired here, and it starts the order detail lookup.
        builder.setCancelListener {
            onOrderDetailRequested(this@OrderCallHelper)
        }
        builder.setConfirmText("我知道了")
        builder.build()
    }

    companion object {
        /**
         * 无虚拟号码时
         *
         * @param orderId 订单号码
         */
        @JvmStatic
        private fun onNoVirtualNumber(helper: OrderCallHelper, orderId: String?) {
            helper.fetchVirtualNumber(orderId)
        }

        /**
         * 获取虚拟号码
         *
         * @param phoneNumber 电话号
         */
        @JvmStatic
        private fun onVirtualNumber(helper: OrderCallHelper, phoneNumber: String?) {
            helper.callPhone(phoneNumber)
        }

        /**
         * 获取订单详情
         */
        @JvmStatic
        private fun onOrderDetailRequested(helper: OrderCallHelper) {
            helper.fetchOrderDetail()
        }

        /**
         * 确认拨号回调
         */
        @JvmStatic
        private fun onCallPermissionResult(helper: OrderCallHelper, phone: String?, result: String) {
            // When dialPhone returns false, a toast tells the driver the device has no calling
            // function.
            if (!IntentUtil.dialPhone(helper.activity, phone)) {
                ToastUtils.show(R.string.current_device_no_call_function)
            }
        }
    }
}
