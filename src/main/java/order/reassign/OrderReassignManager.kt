/*
 * Drives the driver-side flow for reassigning an order and for stopping a reassignment already
 * under way, plus a helper that copies an AddressEntity into a T3Address. cancelReassign is the
 * entry point: airport orders are handed off, orders already being reassigned get a confirmation
 * sheet leading to reassignRoute, and the rest go checkReassign, then confirmReassign, then
 * reassign. The caller's callback gets true once a reassign request returns 200 and false once a
 * stop request succeeds; no other path here calls it. Failures surface as a toast or through
 * NetworkErrorHandler.
 */
package order.reassign

import app.common.AppManager
import app.common.NetworkErrorHandler
import app.common.ResUtils
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.order.dialog.OrderCallHelper
import com.briletia.car.driver.order.order.AirportOrderManager
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.bean.T3Address
import com.briletia.lib.common.dialog.CountdownDialog
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.ReAssignCheckEntity
import com.briletia.lib.network.NetCallback
import app.tracking.EventTracker
import toast.ToastUtils
import ui.dialog.CounterBottomSheetDialog
import api.ApiUrls

/**
 * Holds no fields; every request it sends uses the same tag string built from this object's hash
 * code.
 */
object OrderReassignManager {
    /**
     * 将AddressEntity转换为T3Address
     * 
     * @param addressEntity AddressEntity对象
     * @return T3Address对象
     */
    @JvmStatic
    fun toResultAddress(addressEntity: AddressEntity): T3Address {
        val t3Address = T3Address()
        t3Address.latitude = addressEntity.lat
        t3Address.longitude = addressEntity.lng
        t3Address.poiId = addressEntity.poiID
        // The short title goes to address and the full address string to fullAddress; any
        // T3Address field not set here keeps its constructor default.
        t3Address.address = addressEntity.addressTitle
        t3Address.fullAddress = addressEntity.address
        t3Address.areaCode = addressEntity.adCode
        t3Address.cityCode = addressEntity.cityCode
        t3Address.city = addressEntity.cityName
        return t3Address
    }
    /**
     * 重新指派订单
     */
    fun reassign(routePlanUuid: String,callback:(end:Boolean)->Unit ) {
        // The routePlanUuid is sent under the key orderUuid to the reassign endpoint under the
        // app's base URL.
        val api = ApiUrls.getBaseUrl() + "api/driver/v1/route/reassign";
        val requestTag = this.hashCode().toString()
        val okMap = ModelNetMap(api, requestTag)
        okMap.put("orderUuid", routePlanUuid)
        // 10026 is registered as a success code for this request, and onSuccess handles it in its
        // own branch apart from 200.
        okMap.setSuccessCode(10026)
        NetProvider.getInstance().enqueueMap(okMap, object : RequestCallback<String?> {
            override fun onStart(tag: String) {

            }

            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                // Example: code 200 calls callback(true); 10026 shows the reassigned tip and
                // leaves the callback uncalled; any other code, say 500, goes to onError, which
                // toasts the server message.
                when (code) {
                    200 -> {
                        callback.invoke(true)
                    }
                    10026->{
                        val activity = AppManager.getInstance().currentActivity()
                        // Without a current activity the tip is skipped and nothing else happens.
                        if (activity != null) {
                            val orderCallHelper = OrderCallHelper(
                                activity,
                                routePlanUuid
                            )
                            orderCallHelper.showReassignedTip()
                        }
                    }
                    else -> {
                        onError(requestId, code, message)
                    }
                }
            }

            override fun onComplete(tag: String) {

            }

            override fun onError(requestId: String, code: Int, message: String) {
                // Only shows the message; the callback is not invoked on failure.
                ToastUtils.show(message)
            }
        })

    }

    /**
     * 检测订单是否能重新指派
     */
    fun checkReassign(routePlanUuid: String, callback: (end: Boolean) -> Unit) {
        val api = ApiUrls.getBaseUrl() + "api/driver/v1/route/checkIsReassign"
        val requestTag = this.hashCode().toString()
        val okMap = ModelNetMap(api, requestTag)
        okMap.put("orderUuid", routePlanUuid)

        NetProvider.getInstance().enqueueMap(okMap, object : RequestCallback<ReAssignCheckEntity?> {
            override fun onStart(tag: String) {
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: ReAssignCheckEntity?,
                message: String
            ) {
                // A 200 response with a body continues to confirmReassign; a 200 with null data is
                // handled like any other failing code.
                when (code) {
                    200 -> {
                        data?.let {
                            confirmReassign(routePlanUuid, it, callback)
                        } ?: run {
                            onError(requestId, code, message)
                        }
                    }

                    else -> {
                        onError(requestId, code, message)
                    }
                }
            }

            override fun onError(requestId: String, code: Int, message: String) {
                // Runs the inherited onError first, then hands the code and message to
                // NetworkErrorHandler.
                super.onError(
                    requestId,
                    code,
                    message
                )
                NetworkErrorHandler.handleErrorCode(code, message)
            }

            override fun onComplete(tag: String) {

            }
        })
    }

    /**
     * 确认重新指派
     */
    fun confirmReassign(
        routePlanUuid: String,
        entity: ReAssignCheckEntity?,
        callback: (end: Boolean) -> Unit
    ) {
        // reassignType 1 makes the driver confirm through a countdown dialog seeded with leftTime.
        // Any other type, or a null entity, sends the reassign request at once.
        if (entity?.reassignType == 1) {
            val activity = AppManager.getInstance().currentActivity()
            // If no activity is in front, no request is sent and the callback never fires.
            if (activity != null) {
                val countdownDialog =
                    CountdownDialog(entity.leftTime, activity)
                countdownDialog.setListener(object : CountdownDialog.CountdownListener {
                    override fun onConfirm() {
                        // Only the confirm action of the countdown dialog triggers the reassign
                        // request.
                        reassign(routePlanUuid,callback)
                    }
                }).show()
            }
        } else {
            reassign(routePlanUuid,callback)
        }
    }

    /**
     * 取消重新指派
     */
    fun cancelReassign(
        routePlanUuid: String,
        expandBizLine: Int,
        subStatus: Int,
        processStatus: Int,
        callback: (end: Boolean) -> Unit
    ) {
        // Airport orders leave this flow entirely, and the callback is not called on this path.
        if (AddressUtils.isAirportBizLine(expandBizLine)) {
            AirportOrderManager.cancelAirportOrder(routePlanUuid)
            return
        }
        // isReassignBeing decides from subStatus and processStatus whether a reassignment is
        // already running. If so, this branch offers to stop it; otherwise it checks whether one
        // may be started.
        if (OrderDetailEntity.isReassignBeing(subStatus, processStatus)) {
            //重新指派中订单
            val activity = AppManager.getInstance().currentActivity()
            CounterBottomSheetDialog.Builder(activity)
                .setContent(ResUtils.getString(R.string.order_reassignment_cancel_dialog))
                .setCancelable(false)
                .setLeftBtnText(ResUtils.getString(R.string.cancel))
                .setRightBtnText(ResUtils.getString(R.string.dialog_confirm))
                .setRightCallBack(object : CounterBottomSheetDialog.RightClickListener {
                    override fun onRightClick() {
                        // Confirming the sheet stops the running reassignment; no listener is set
                        // for the left button here.
                        reassignRoute(routePlanUuid, callback)
                    }
                }).build()
            // Tracking event for the stop-reassignment branch, tagged with the order id.
            EventTracker.event("B_109900200200802", "ext0", 1)
                .put("order_id", routePlanUuid)
                .report()
        } else {
            //检测接口能否重新指派
            checkReassign(routePlanUuid, callback)
            // Tracking event for the check branch. It is reported as soon as the check request is
            // queued, not after its result arrives.
            EventTracker.event("B_109900200200702", "ext0", 1)
                .put("order_id", routePlanUuid)
                .report()
        }
    }

    /**
     * 停止重新指派 --- route
     */
    private fun reassignRoute(routePlanUuid: String, callback: (end: Boolean) -> Unit) {
        // Asks RouteOrderApi to stop the reassignment, using the same hash-code tag as the other
        // requests.
        RouteOrderApi.stopReassign(
            routePlanUuid,
            this.hashCode().toString(),
            object : NetCallback<String>() {
                override fun onError(
                    requestId: String,
                    code: Int,
                    message: String?
                ) {
                    NetworkErrorHandler.handleErrorCode(code, message)
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: String?,
                    message: String
                ) {
                    // Success needs both code 200 and a non-null body. Otherwise the response
                    // falls through to onError and NetworkErrorHandler.
                    if (data == null || code != 200) {
                        onError(requestId, code, message)
                        return
                    }
                    // false tells the caller that the reassignment was stopped, as opposed to the
                    // true that reassign reports.
                    callback.invoke(false)
                }
            })
    }
}
