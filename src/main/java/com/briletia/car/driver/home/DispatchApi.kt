/*
 * Builds and sends the driver's dispatch requests: the reply to a recommendation, the popup
 * report, the popup toast, the prediction and fence configs, the fence list, the recommendation
 * for the driver's location and the driver's task list. Each method builds a ModelNetMap from a
 * path and the caller's group, adds its own parameters, and passes it to
 * NetProvider.clearParams().enqueueMap, returning that call's String. The nested RequestCallback
 * classes take the network layer's events and pass them to the caller's NetCallback of the same
 * data type. RecommendCallback has no caller to pass to, and two of the wrappers leave out
 * onError.
 */
package com.briletia.car.driver.home

import app.api.BaseApplication
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.entity.CommonDialogEntity
import com.briletia.car.driver.home.entity.fence.FenceConfigEntity
import com.briletia.car.driver.home.entity.fence.TrafficFenceItemEntity
import com.briletia.car.driver.home.entity.task.DispatchDorraTraEntity
import com.briletia.car.driver.home.entity.task.DispatchPredictConfigEntity
import com.briletia.car.driver.home.entity.task.MyTaskEntity
import com.briletia.lib.network.NetCallback
import api.ApiUrls

/**
 * 派单接口
 */
object DispatchApi {
    const val TAG = "DispatchDialog"

    /**
     * Replies to the recommendation named by recommendID with status always 1. The caller passes
     * no callback and gets none, because RecommendCallback ignores every event.
     */
    fun requestActiveRecommend(
        group: String?,
        recommendID: String?
    ): String {
        // This path is built on ApiUrls.baseUrl(). The popup, toast and task methods pass their
        // paths as given, without that prefix.
        val netMap =
            ModelNetMap(
                ApiUrls.baseUrl() + "dispatch-reposition/active/recommend/resp", group
            )
        netMap.put("recommendID", recommendID)
        netMap.put("status", 1)
        // cityId is sent only when the user's cityCode is non-null. A null city leaves the key out
        // rather than sending an empty value. fetchPredictConfig and fetchDorraTra follow the same
        // rule.
        val cityCode: String? = BaseApplication.baseApp.appComponent.userInfo().cityCode
        if (cityCode != null) {
            netMap.put("cityId", cityCode)
        }
        return NetProvider.clearParams().enqueueMap(netMap, RecommendCallback())
    }

    /**
     * Reports a popup by its uuid. DialogCallbackWrapper passes all four events unchanged to
     * netCallback.
     */
    fun reportPopCallback(
        dialogUuid: String?,
        group: String?,
        netCallback: NetCallback<String>
    ): String {
        val netMap =
            ModelNetMap(
                "api/driver/pop/callback", group
            )
        // A null dialogUuid is sent as an empty string, so the uuid key is present in every
        // request.
        netMap.put("uuid", if (dialogUuid == null) "" else dialogUuid)
        return NetProvider.clearParams().enqueueMap(netMap, DialogCallbackWrapper(netCallback))
    }

    /**
     * Adds no parameters of its own, only the path and group. The result comes back as a
     * CommonDialogEntity.
     */
    fun fetchDispatchToast(
        group: String?,
        netCallback: NetCallback<CommonDialogEntity>
    ): String {
        val netMap =
            ModelNetMap(
                "api/driver/pop/toast", group
            )
        return NetProvider.clearParams().enqueueMap(netMap, ToastCallbackWrapper(netCallback))
    }

    /**
     * Failures never reach netCallback here, because PredictConfigCallbackWrapper leaves onError
     * empty. The caller can see onStart and onComplete with no success and no error.
     */
    fun fetchPredictConfig(
        group: String?,
        netCallback: NetCallback<DispatchPredictConfigEntity>
    ): String {
        val netMap =
            ModelNetMap(
                ApiUrls.baseUrl() + "operations-research-prediction/config", group
            )
        val cityCode: String? = BaseApplication.baseApp.appComponent.userInfo().cityCode
        if (cityCode != null) {
            netMap.put("cityId", cityCode)
        }
        return NetProvider.clearParams().enqueueMap(netMap, PredictConfigCallbackWrapper(netCallback))
    }

    /**
     * Sends no parameters beyond the path and group. Both fence requests go through wrappers that
     * pass every event on.
     */
    fun fetchFenceConfig(
        group: String?,
        netCallback: NetCallback<FenceConfigEntity>
    ): String {
        val netMap =
            ModelNetMap(
                ApiUrls.baseUrl() + "strategy-vehicle/driver/config", group
            )
        return NetProvider.clearParams().enqueueMap(netMap, FenceConfigCallbackWrapper(netCallback))
    }

    fun fetchFenceList(
        group: String?,
        netCallback: NetCallback<MutableList<TrafficFenceItemEntity>>
    ): String {
        val netMap =
            ModelNetMap(
                ApiUrls.baseUrl() + "strategy-vehicle/driver/fence/list", group
            )
        return NetProvider.clearParams().enqueueMap(netMap, FenceListCallbackWrapper(netCallback))
    }

    /**
     * Asks for recommendations at the last known position. getLastLocation() is called once for
     * lat and again for lng, so the two values come from two separate reads. source is always 1.
     * As with fetchPredictConfig, errors stop in DorraTraCallbackWrapper.
     */
    fun fetchDorraTra(
        group: String?,
        netCallback: NetCallback<DispatchDorraTraEntity>
    ): String {
        val netMap =
            ModelNetMap(
                ApiUrls.baseUrl() + "operations-research-prediction/v1/recommend", group
            )
        val commonDataCenter: CommonDataCenter = CommonDataCenter
        netMap.put("lat", commonDataCenter.getLastLocation().getLatitude())
        netMap.put("lng", commonDataCenter.getLastLocation().getLongitude())
        netMap.put("source", 1)
        val cityCode: String? = BaseApplication.baseApp.appComponent.userInfo().cityCode
        if (cityCode != null) {
            netMap.put("cityId", cityCode)
        }
        return NetProvider.clearParams().enqueueMap(netMap, DorraTraCallbackWrapper(netCallback))
    }

    /**
     * Path is given without ApiUrls.baseUrl(). MyTasksCallbackWrapper passes all four events on.
     */
    fun fetchMyTasks(
        group: String?,
        netCallback: NetCallback<MyTaskEntity>
    ): String {
        val netMap =
            ModelNetMap(
                "api/driverTask/v3/queryMyTasks", group
            )
        return NetProvider.clearParams().enqueueMap(netMap, MyTasksCallbackWrapper(netCallback))
    }

    /**
     * Empty handler for requestActiveRecommend: success, error, start and completion are all
     * discarded, so the reply's result is never seen by any caller.
     */
    class RecommendCallback : RequestCallback<String> {
        override fun onSuccess(
            requestId: String,
            code: Int,
            data: String?,
            message: String
        ) {
        }

        override fun onError(requestId: String, code: Int, message: String) {
        }

        override fun onStart(requestId: String) {
        }

        override fun onComplete(requestId: String) {
        }
    }

    /**
     * Passes each event on one to one, with the same requestId, code, data and message.
     * ToastCallbackWrapper, FenceConfigCallbackWrapper, FenceListCallbackWrapper and
     * MyTasksCallbackWrapper do the same for their own data types.
     */
    class DialogCallbackWrapper(private val callback: NetCallback<String>) :
        RequestCallback<String> {
        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: String?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    class ToastCallbackWrapper(private val callback: NetCallback<CommonDialogEntity>) :
        RequestCallback<CommonDialogEntity> {
        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: CommonDialogEntity?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    /**
     * Passes onStart, onSuccess and onComplete to callback, but not onError.
     */
    class PredictConfigCallbackWrapper(private val callback: NetCallback<DispatchPredictConfigEntity>) :
        RequestCallback<DispatchPredictConfigEntity> {
        /**
         * Empty, so callback.onError is never called for the prediction config request.
         */
        override fun onError(requestId: String, code: Int, message: String) {
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: DispatchPredictConfigEntity?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    class FenceConfigCallbackWrapper(private val callback: NetCallback<FenceConfigEntity>) :
        RequestCallback<FenceConfigEntity> {
        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: FenceConfigEntity?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    class FenceListCallbackWrapper(private val callback: NetCallback<MutableList<TrafficFenceItemEntity>>) :
        RequestCallback<MutableList<TrafficFenceItemEntity>> {
        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: MutableList<TrafficFenceItemEntity>?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    /**
     * Same shape as PredictConfigCallbackWrapper: everything except onError reaches callback.
     */
    class DorraTraCallbackWrapper(private val callback: NetCallback<DispatchDorraTraEntity>) :
        RequestCallback<DispatchDorraTraEntity> {
        /**
         * Empty, so fetchDorraTra's caller gets no error event.
         */
        override fun onError(requestId: String, code: Int, message: String) {
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: DispatchDorraTraEntity?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }

    class MyTasksCallbackWrapper(private val callback: NetCallback<MyTaskEntity>) :
        RequestCallback<MyTaskEntity> {
        override fun onError(requestId: String, code: Int, message: String) {
            callback.onError(requestId, code, message)
        }

        override fun onSuccess(
            requestId: String,
            code: Int,
            data: MyTaskEntity?,
            message: String
        ) {
            callback.onSuccess(requestId, code, data, message)
        }

        override fun onStart(requestId: String) {
            callback.onStart(requestId)
        }

        override fun onComplete(requestId: String) {
            callback.onComplete(requestId)
        }
    }
}
