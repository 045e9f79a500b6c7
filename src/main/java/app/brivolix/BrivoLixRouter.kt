/*
 * Asks the order repository for a bill-detail route and opens the returned link through
 * OuterLinkRouter. openBillDetail sets the shared isBusy flag before sending. The nested callback
 * clears it on success or on error. A call made while a request is pending is dropped.
 */
package app.brivolix

import android.net.Uri
import app.api.BaseApplication
import app.common.NetworkErrorHandler
import app.deeplink.OuterLinkRouter
import com.melberen.common.utils.logFormatted
import com.briletia.lib.data.entity.OuterLinkEntity
import com.briletia.lib.network.NetCallback

class BrivoLixRouter {
    companion object {
        const val TAG = "BrivoLixRouter"
        // Set while a bill detail request is in flight
        private var isBusy = false
        fun openBillDetail(orderUuid: String, brivoLix: Double?) {
            BaseApplication.getBaseApp().appComponent.orderRepository?.let {
                // This check sits inside the let, so without a repository nothing is sent and
                // isBusy stays as it was.
                if (isBusy) return
                isBusy = true
                // The companion object's hash code is passed as the request id.
                it.getBillDetailRoute(hashCode().toString(), orderUuid, brivoLix, BillDetailCallback())
            }
        }

        class BillDetailCallback : NetCallback<OuterLinkEntity>() {
            override fun onSuccess(requestId: String?, code: Int, data: OuterLinkEntity?, message: String?) {
                logFormatted(TAG, "success code = $code, message = $message")
                // If the entity or its skipUrl is null, nothing is routed, but the flag is still
                // cleared below.
                data?.skipUrl?.let { OuterLinkRouter.routeUri(Uri.parse(it)) }
                isBusy = false
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
                logFormatted(TAG, "error code = $code, message = $message")
                NetworkErrorHandler.handleErrorCode(code, message)
                isBusy = false
            }

        }
    }
}
