/*
 * Adapts a NetCallback<IndexChargeCouponResp> to the RequestCallback type that
 * NetProvider.enqueueMap takes, passing each of the four events straight through with the same
 * arguments.
 */
package com.briletia.car.driver.home.chargestation

import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.home.chargestation.entity.IndexChargeCouponResp
import com.briletia.lib.network.NetCallback

class CouponReminderCallback(private val callback: NetCallback<IndexChargeCouponResp>)
    : RequestCallback<IndexChargeCouponResp> {
    override fun onError(requestId: String, code: Int, message: String) {
        callback.onError(requestId, code, message)
    }

    override fun onSuccess(
        requestId: String,
        code: Int,
        data: IndexChargeCouponResp?,
        message: String
    ) {
        // No code or null check happens here, so callers such as fetchCouponDialog must check for
        // code 200 and non-null data themselves.
        callback.onSuccess(requestId, code, data, message)
    }

    override fun onStart(requestId: String) {
        callback.onStart(requestId)
    }

    override fun onComplete(requestId: String) {
        callback.onComplete(requestId)
    }

}
