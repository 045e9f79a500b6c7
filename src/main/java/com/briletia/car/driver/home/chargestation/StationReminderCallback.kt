/*
 * Turns a station reminder response into exactly one Consumer call: the data when the code is 200
 * and the body is non-null, otherwise null. A success with any other code goes through onError, so
 * both paths end in accept(null).
 */
package com.briletia.car.driver.home.chargestation

import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.home.chargestation.entity.RecommendStationResp
import io.reactivex.functions.Consumer

/**
 * 充电站请求回调
 */
class StationReminderCallback(private val consumer: Consumer<RecommendStationResp>)
    : RequestCallback<RecommendStationResp> {
    override fun onSuccess(requestId: String, code: Int, data: RecommendStationResp?, message: String) {
        if (200 == code && data != null) {
            consumer.accept(data)
        } else onError(requestId, code, message)
    }

    override fun onError(requestId: String, code: Int, message: String) {
        consumer.accept(null)
    }
}
