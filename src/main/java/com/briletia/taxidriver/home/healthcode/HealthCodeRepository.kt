/*
 * Posts a health code entity's url and codeStatus to the driver health code add endpoint. It
 * relays the start, success, error and complete events to the caller's NetCallback.
 */
package com.briletia.taxidriver.home.healthcode

import com.t3.network.NetProvider
import com.t3.network.common.ModelNetMap
import com.t3.network.common.NetResponse
import com.briletia.lib.network.NetCallback

class HealthCodeRepository {

    /**
     * 上传健康码信息
     */
    fun uploadHealthCodeData(entity: HealthCodeEntity, group: String?,netCallback : NetCallback<Any>): String? {
        // The group argument goes into the request map unchanged, along with the endpoint path.
        val netMap = ModelNetMap("/taxi-driver-app-api/api/driver/v1/health/code/add", group)
        netMap.put("url", entity.url)
        netMap.put("codeStatus", entity.codeStatus)

        // Returns whatever requestMap returns. Each of the four overrides forwards its arguments
        // to the matching NetCallback method without changing them.
        return NetProvider.getClient().requestMap(netMap,object : NetResponse<Any>{
            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId,code,message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }

            override fun onSuccess(requestId: String, code: Int, data: Any?, message: String) {
               netCallback.onSuccess(requestId,code,data,message)
            }

        })
    }

}
