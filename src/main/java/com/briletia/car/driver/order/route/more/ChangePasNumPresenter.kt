/*
 * Backs the passenger-count change dialog. It asks the server whether a new count is allowed,
 * submits the change, and loads seat data for the dialog. Results go back to the view as a confirm
 * dialog, a change result, or a seat loaded or seat error callback. Only the check is guarded
 * against overlapping requests. In all three requests, codes the success callback does not accept
 * are passed to that callback's own onError.
 */
package com.briletia.car.driver.order.route.more

import app.common.NetworkErrorHandler
import api.ApiUrls
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.SeatsEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class ChangePasNumPresenter @Inject constructor(view: ChangePassengerNumDialog, mOrderRepository: OrderRepository) : BasePresenter<ChangePassengerNumDialog>(view) {

    private val orderRepository: OrderRepository = mOrderRepository

    /**
     * True from sending a check until its callback runs. It is reset in both the success and error
     * paths so that a later check can go out.
     */
    var requesting = false
    fun checkPassengerNum(mainOrderId: String?, orderUuid: String?, passengerNumber: Int) {
        // A check asked for while one is pending is dropped, not queued.
        if (requesting) {
            return
        }
        requesting = true
        orderRepository.changePassengerCheck(tag, orderUuid, mainOrderId, passengerNumber, object : NetCallback<Any>() {
            override fun onError(requestId: String?, code: Int, message: String?) {
                requesting = false
                NetworkErrorHandler.handleErrorCode(code, message)
            }


            override fun onSuccess(requestId: String?, code: Int, data: Any?, message: String?) {
                requesting = false
                // Codes 200 and 30023 show the plain confirm dialog, and 30024 shows it flagged
                // with the server message. Any other code goes to onError, which hands the code
                // and message to NetworkErrorHandler.
                when (code) {
                    200, 30023 ->
                        view?.showConfirmDialog(false, "")
                    30024 ->
                        view?.showConfirmDialog(true, message)
                    else -> onError(requestId, code, message)
                }
            }
        })
    }

    /**
     * There is no in-flight guard here. Every failure, including codes onSuccess does not accept,
     * gives the view the same fixed retry message.
     */
    fun updatePassengerNum(mainOrderId: String?, orderUuid: String?, passengerNumber: Int) {
        orderRepository.changePassengerNum(tag, orderUuid, mainOrderId, passengerNumber, object : NetCallback<Any>() {
            override fun onError(requestId: String?, code: Int, message: String?) {
                view?.onChangeResult(false, "修改人数失败请重试")
            }

            override fun onSuccess(requestId: String?, code: Int, data: Any?, message: String?) {
                // Here 30023 is reported as seats full, whereas the check treats the same code
                // like 200.
                when (code) {
                    200 ->
                        view?.onChangeResult(true, "已成功修改上车人数")
                    30023 ->
                        view?.onChangeResult(false, "车座已满")
                    else -> onError(requestId, code, message)
                }
            }
        })
    }



    fun loadSeatInfo(mainOrderId: String?, orderUuid: String?) {
        // The route id field carries orderUuid and driverServiceId carries mainOrderId, with null
        // sent as an empty string.
        val url =  ApiUrls.getBaseUrl() + "trip/solution/carriage/pickup/carpool/editSeatInit";
        var map = ModelNetMap(url, tag)
        map.put("routeId", orderUuid ?: "");
        map.put("driverServiceId", mainOrderId ?: "");
        // onStart shows the activity loading indicator and onComplete hides it.
        NetProvider.instance.enqueueMap(map, object : RequestCallback<SeatsEntity> {
            override fun onComplete(requestId: String) {
               view?.hideActivityLoading()
            }

            override fun onError(requestId: String, code: Int, message: String) {
                view?.onMaxSeatError()
            }

            override fun onStart(requestId: String) {
                view?.showActivityLoading()
            }

            override fun onSuccess(requestId: String, code: Int, data: SeatsEntity?, message: String) {
                // A 200 with null data counts as an error, so the view gets onMaxSeatError instead
                // of an empty seat entity.
                if (code == 200 && data != null) {
                    view?.onMaxSeatLoaded(data)
                } else {
                    onError(requestId, code, message)
                }
            }
        })
    }
}
