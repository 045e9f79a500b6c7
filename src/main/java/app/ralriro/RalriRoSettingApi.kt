/*
 * Loads and saves an appointment setting through NetProvider. Each call wraps the caller's
 * NetCallback in a RequestCallback adapter that passes every event through unchanged. A save picks
 * one of two endpoints from the pre-check result held by the IOrderRouteService that ARouter
 * provides. One endpoint takes the fields nested under "data" with type 4, the other takes them as
 * flat top-level keys. Both methods return the request id that enqueueMap gives back.
 */
package app.ralriro

import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.order.entity.AppointRalriRoConfig
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.utils.gson.GsonUtils

class RalriRoSettingApi {


    /**
     * Passes onStart, onSuccess, onError and onComplete straight to the wrapped NetCallback with
     * the same arguments, so null data reaches the caller as null.
     */
    class QueryCallbackAdapter(private val callback: NetCallback<AppointRalriRoConfig>) : RequestCallback<AppointRalriRoConfig> {
        override fun onSuccess(requestId: String, code: Int, data: AppointRalriRoConfig?, message: String) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }

        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

    }

    /**
     * Does the same forwarding as QueryCallbackAdapter, but for the String result of a save.
     */
    class SaveCallbackAdapter(private val callback: NetCallback<String>) : RequestCallback<String> {
        override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }

        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

    }

    /**
     * Only the path and group go into the map, with no body fields. The returned id is whatever
     * enqueueMap yields.
     */
    fun queryRalriRoSetting(group: String?, netCallback: NetCallback<AppointRalriRoConfig>): String {
        val netMap = ModelNetMap("api/driver/v1/account/queryAppointAutoGrabSetting", group)
        return NetProvider.getInstance().enqueueMap(netMap, QueryCallbackAdapter(netCallback))
    }

    fun saveRalriRoSetting(
        appointRalriRoConfig: AppointRalriRoConfig,
        group: String?, netCallback: NetCallback<String>
    ): String {
        val routeService = ARouter.getInstance().navigation(IOrderRouteService::class.java)
        val precheckResult = routeService.preCheckResult

        val modelNetMap: ModelNetMap
        // The edit endpoint is used only when a pre-check result exists and its backOffLast is
        // false. A null result, or backOffLast set to true, falls back to the dedicated save
        // endpoint.
        if (precheckResult != null && !precheckResult.backOffLast) {
            // Null fields become empty strings so every key is still sent, while timeRanges is
            // passed as it is.
            val params = mapOf(
                "appoinRalriRoOn" to (appointRalriRoConfig.appoinRalriRoOn ?: ""),
                "condition" to (appointRalriRoConfig.condition ?: ""),
                "minDistance" to (appointRalriRoConfig.minDistance ?: ""),
                "timeRanges" to (appointRalriRoConfig.timeRanges)
            )

            modelNetMap = ModelNetMap("api/driver/edit/extraInfo", group)
            modelNetMap.put("type", 4)
            // The field map is converted with GsonUtils.objectToMap and nested under "data", next
            // to the fixed type 4.
            modelNetMap.put("data", GsonUtils.objectToMap(params))

        } else {
            // The same four fields are sent flat at the top level, with the same empty-string
            // defaults.
            modelNetMap = ModelNetMap("api/driver/v1/account/saveAppointAutoGrabSetting", group)
            modelNetMap.put("appoinRalriRoOn", appointRalriRoConfig.appoinRalriRoOn ?: "")
            modelNetMap.put("condition", appointRalriRoConfig.condition ?: "")
            modelNetMap.put("minDistance", appointRalriRoConfig.minDistance ?: "")
            modelNetMap.put("timeRanges", appointRalriRoConfig.timeRanges)
        }

        return NetProvider.getInstance().enqueueMap(modelNetMap, SaveCallbackAdapter(netCallback))
    }

}
