/*
 * Runs the network calls behind the sub-order bill confirmation dialog: loading the fare,
 * confirming the fare, and an advance-duty query that leads into confirmation. Each callback
 * re-reads the view through getView and skips view calls when it is null. Loading shown in onStart
 * is hidden in onComplete or onError. Results go to the dialog's onGetBrivoLix and onConfirmBill
 * methods. In requestAdvanceDuty, success and error responses share one branch, so every code
 * except 30022 ends in a requestConfirmBrivoLix call with the same amounts.
 */
package com.briletia.car.driver.order.bill.confirm

import app.common.Logger2
import app.common.NetworkErrorHandler
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.BrivoLixEntity
import com.briletia.lib.network.NetCallback
import javax.inject.Inject
import app.tracking.EventTracker

class SubOrderBillConfirmPresenter @Inject constructor(view: SubOrderBillConfirmDialog) : BasePresenter<SubOrderBillConfirmDialog>(view) {

    /**
     * Callbacks call this each time instead of keeping a reference, so every use checks again for
     * null.
     */
    private fun getView(): SubOrderBillConfirmDialog? = view

    fun requestBrivoLix(orderUuid: String?) {
        RouteOrderApi.queryConfirmFare(orderUuid, tag, object : NetCallback<BrivoLixEntity?>() {
            public override fun onStart(requestId: String) {
                super.onStart(requestId)
                val view: SubOrderBillConfirmDialog? = getView()
                view?.showActivityLoading()
            }

            public override fun onSuccess(
                requestId: String, code: Int, data: BrivoLixEntity?,
                message: String,
            ) {
                // Success needs all three: a view, code 200 and non-null data. A 200 with null
                // data is still treated as a failure through onError.
                if (getView() != null && code == 200 && data != null) {
                    getView()?.onGetBrivoLixSuccess(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            public override fun onError(requestId: String, code: Int, message: String?) {
                val view: SubOrderBillConfirmDialog? = getView()
                if (view != null) {
                    // The view is told of the failure before the shared error handler runs, and
                    // the loading indicator is hidden afterwards.
                    getView()?.onGetBrivoLixFail()
                }
                NetworkErrorHandler.handleErrorCode(code, message)
                val dialog: SubOrderBillConfirmDialog? = getView()
                if (dialog != null) {
                    dialog.hideActivityLoading()
                }
            }

            public override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                val view: SubOrderBillConfirmDialog? = getView()
                if (view != null) {
                    view.hideActivityLoading()
                }
            }
        })
    }

    fun requestConfirmBrivoLix(
        orderUuid: String?,
        rideFee: Double,
        highwayFee: Double,
        parkingFee: Double,
        otherFee: Double,
        reliefFee: Double,
    ) {

        RouteOrderApi.confirmFare(
            orderUuid,
            false,
            rideFee,
            highwayFee,
            parkingFee,
            otherFee,
            reliefFee,
            tag,
            object : NetCallback<ConfirmBrivoLixEntity?>() {
                public override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    val view: SubOrderBillConfirmDialog? = getView()
                    view?.showActivityLoading()
                }

                public override fun onSuccess(
                    requestId: String, code: Int, data: ConfirmBrivoLixEntity?,
                    message: String,
                ) {
                    if (getView() != null && code == 200 && data != null) {
                        // extraFee is computed here as highway + parking + other; rideFee and
                        // reliefFee are left out. For example, 10.0 + 5.0 + 0.0 gives 15.0.
                        // BillConfirmFragment.showFare reads the same field to announce a
                        // surcharge.
                        data.extraFee = highwayFee + parkingFee + otherFee
                        val view: SubOrderBillConfirmDialog? = getView()
                        if (view != null) {
                            view.onConfirmBillSuccess(data)
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }

                public override fun onError(requestId: String, code: Int, message: String?) {
                    val view: SubOrderBillConfirmDialog? = getView()
                    // The error code is passed on, so the dialog can react differently per code.
                    view?.onConfirmBillFail(code)
                    NetworkErrorHandler.handleErrorCode(code, message)
                    val dialog: SubOrderBillConfirmDialog? = getView()
                    if (dialog != null) {
                        dialog.hideActivityLoading()
                    }
                }

                public override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    val view: SubOrderBillConfirmDialog? = getView()
                    if (view != null) {
                        view.hideActivityLoading()
                    }
                }
            })
    }

    fun requestAdvanceDuty(
        orderUuid: String?,
        rideFee: Double,
        highwayFee: Double,
        parkingFee: Double,
        otherFee: Double,
        reliefFee: Double,
    ) {

        RouteOrderApi.submitAdvanceDuty(
            orderUuid,
            rideFee,
            highwayFee,
            parkingFee,
            otherFee,
            reliefFee,
            tag,
            object : NetCallback<NewAdvanceDutyEntity?>() {
                public override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    val view: SubOrderBillConfirmDialog? = getView()
                    view?.showActivityLoading()
                }

                public override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: NewAdvanceDutyEntity?,
                    message: String
                ) {
                    // Every response, including 200, goes through onError, so the returned
                    // NewAdvanceDutyEntity is never read here.
                    onError(requestId, code, message)
                }

                public override fun onError(requestId: String, code: Int, message: String?) {
                    Logger2.infoTagged("<ORDER>BillConfirmFragment","getAdvanceDuty error: $code, $message")
                    // Code 30022 stops the flow: the error is handled, loading is hidden, and no
                    // confirmation request is sent.
                    if (code == 30022) {
                        NetworkErrorHandler.handleErrorCode(code, message)
                        val view: SubOrderBillConfirmDialog? = getView()
                        if (view != null) {
                            view.hideActivityLoading()
                        }
                    } else {
                        // All other codes, including 200 passed from onSuccess, go on to confirm
                        // the fare with the same amounts. This starts a second request with its
                        // own loading and error callbacks.
                        requestConfirmBrivoLix(
                            orderUuid,
                            rideFee,
                            highwayFee,
                            parkingFee,
                            otherFee,
                            reliefFee
                        )
                        // Only non-200 codes are tracked, so a normal response that reaches this
                        // branch through onSuccess is not logged as B_AdvanceDutyNetError.
                        if (code != 200) {
                            EventTracker.event("B_AdvanceDutyNetError", "ext0", orderUuid)
                                .put("ext1", 0).report(true)
                        }
                    }
                }
            })
    }
}
