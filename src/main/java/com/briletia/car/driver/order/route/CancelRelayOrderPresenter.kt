/*
 * Presenter that asks RouteOrderApi for a relay order's cancel tip by route id and passes the
 * result to the CancelRelayOrderDialog view.
 */
package com.briletia.car.driver.order.route

import com.briletia.lib.utils.logE
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.RelayOrderCancelTipEntity
import com.briletia.lib.network.NetCallback
import javax.inject.Inject

class CancelRelayOrderPresenter @Inject constructor(v: CancelRelayOrderDialog) : BasePresenter<CancelRelayOrderDialog>(v) {

    /**
     * 查询接力单的取消提示并交给视图，失败时回传 null
     */
    fun cancelRelayOrder(routeId: String) {
        RouteOrderApi.queryRelayFreeTime(tag, routeId, object : NetCallback<RelayOrderCancelTipEntity>() {
            override fun onSuccess(requestId: String?, code: Int, data: RelayOrderCancelTipEntity?, message: String?) {
                // Only code 200 with non-null data is shown; any other reply goes through onError,
                // so the dialog still receives null.
                if (code == 200 && data != null) {
                    view?.showCancelTip(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                logE("CancelRelayOrderPresenter", "code:$code message:$message")
                // If view is null at this point, the result is dropped.
                view?.showCancelTip(null)
            }
        })
    }
}
