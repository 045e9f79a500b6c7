/*
 * Loads order status and order detail through the order repository and hands the results to the
 * attached OrderServiceActivity. The activity is held from setActivity until setActivity(null) or
 * onCleared. Each callback reads the activity again through getActivity(), so a screen detached
 * mid-request stops receiving UI calls. Loading dialogs open in onStart and close in onComplete.
 * Only loadOrderDetail records its request id, so cancelRequest can only reach the latest detail
 * request.
 */
package com.briletia.car.driver.order.routekt

import android.annotation.SuppressLint
import com.t3.network.NetProvider
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.logError

class OrderServiceViewModel : BaseBindViewModel() {

    companion object {
        const val TAG = "OrderServiceViewModel"
    }

    /**
     * Holds a view reference, so it must be released through setActivity(null) or onCleared to
     * avoid outliving the screen.
     */
    @SuppressLint("StaticFieldLeak")
    private var serviceActivity: OrderServiceActivity? = null

    private val orderRepository: OrderRepository
    private val userRepository: UserRepository

    /**
     * Overwritten by each loadOrderDetail call, so it always names the most recent detail request.
     */
    private var requestId: String? = null

    /**
     * Both repositories come from the application component, so BaseApp must already be
     * initialised when this view model is built.
     */
    init {
        orderRepository = BaseApp.getBaseApp().appComponent.orderRepository()
        userRepository = BaseApp.getBaseApp().appComponent.userRepository()
    }

    override fun onCleared() {
        super.onCleared()
        serviceActivity = null
    }

    fun cancelRequest() {
        requestId?.let {
            // The pending check makes this a no-op when the detail request has already finished or
            // no request has been made.
            if (NetProvider.createDefault().isRequestPending(it)) {
                NetProvider.createDefault().cancel(it)
            }
        }
    }

    override fun getActivity(): OrderServiceActivity? = serviceActivity

    fun queryOrderStatus() {
        orderRepository.reqOrderStatus(requestTag, object : NetCallback<RealInfoEntity>() {
            override fun onSuccess(requestId: String, code: Int, data: RealInfoEntity?, message: String) {
                // Only a 200 response with non-null data reaches the activity; any other success
                // response is dropped without calling onError.
                if (getActivity() == null) {
                    return
                }
                if (code == 200 && data != null) {
                    getActivity()?.qryOrderStatusSuccess(data)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                // Failures are only logged here; the loading dialog is still closed by onComplete.
                logError("获取订单状态失败")
            }

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                if (getActivity() == null) {
                    return
                }
                getActivity()!!.showDialogLoading(true)
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                if (getActivity() == null) {
                    return
                }
                getActivity()!!.dismissDialogLoading()
            }
        })
    }

    fun removeOrderPhone(orderUuid: String) {
        userRepository.removePhone(orderUuid)
    }

    //请求订单详情
    fun loadOrderDetail(orderUuid: String?) {
        // The returned id is kept for cancelRequest, and a null orderUuid is passed to the
        // repository unchanged.
        requestId = orderRepository.getOrderDetail(orderUuid,
            requestTag, object : NetCallback<OrderDetailEntity?>() {
                override fun onSuccess(requestId: String, code: Int, data: OrderDetailEntity?, message: String) {
                    // A detached activity or a non-200 code, e.g. 500, goes to onError, which
                    // dispatches a RequestErrorException(500, message) and then calls
                    // onGetOrderDetailFail.
                    if (getActivity() != null && code == 200) {
                        getActivity()?.onGetOrderDetailSuccess(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    // The exception is dispatched even when the activity is null, while the
                    // failure callback below is then skipped by the safe call.
                    ExceptionUtil.dispatchException(RequestErrorException(code, message),
                        userRepository, getActivity())
                    getActivity()?.onGetOrderDetailFail()
                }

                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    if (getActivity() == null) {
                        return
                    }
                    getActivity()?.showDialogLoading(true)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    if (getActivity() == null) {
                        return
                    }
                    getActivity()?.dismissDialogLoading()
                }
            })
    }

    fun setActivity(activity: OrderServiceActivity?) {
        this.serviceActivity = activity
    }
}
