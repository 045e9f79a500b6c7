/*
 * Requests message-center entries of one messageType from the driver message endpoint through the
 * shared network client. An anonymous NetResponse forwards start, success, error and completion to
 * the caller's NetCallback unchanged. The caller therefore sees the same request id, code, data
 * and message the client reported.
 */
package com.briletia.car.driver.msglib.center

import com.t3.network.NetProvider
import com.t3.network.common.ModelNetMap
import com.t3.network.common.NetResponse
import com.briletia.base.mvvm.BaseBindRepository
import com.briletia.lib.network.NetCallback

class MsgCenterRepository : BaseBindRepository() {
    /**
     * group goes into ModelNetMap together with the endpoint path; the returned String is whatever
     * requestMap returns for this request.
     */
    fun getNewMsgList(
        type: Int,
        group: String,
        netCallback: NetCallback<List<MsgCenterEntity>>
    )
            : String {
        val modelNetMap = ModelNetMap(
            "/taxi-driver-app-api/api/driver/v2/message/center",
            group
        )
        // The type code is sent as the only request parameter, under the key messageType.
        modelNetMap.put("messageType", type)
        return NetProvider.getClient().requestMap(
            modelNetMap,
            object : NetResponse<List<MsgCenterEntity>> {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: List<MsgCenterEntity>?,
                    message: String
                ) {
                    // data may be null and is passed on as is.
                    netCallback.onSuccess(requestId, code, data, message)
                }

                override fun onComplete(requestId: String) {
                    netCallback.onComplete(requestId)
                }

                override fun onError(requestId: String, code: Int, message: String) {
                    netCallback.onError(requestId, code, message)
                }

                override fun onStart(requestId: String) {
                    netCallback.onStart(requestId)
                }
            }
        )
    }
}
