/*
 * Keeps the heat-map dispatch state in one place and decides when and how to show recommendation
 * dialogs. A config fetched once from DispatchApi is cached, and its showRecommend flag gates the
 * recommendation request. A successful fetch response and a pushed event of type 7116 both end in
 * showRecommendDialog. That method checks the app and order state, speaks the report and shows one
 * of three dialogs on the top activity. Other pushed event types are passed to CruiseTaskManager,
 * and the fence list is only stored here for other callers.
 */
package com.briletia.car.driver.home.heatmap

import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.common.Logger2
import app.dorratra.DorraTraDialogFragment
import app.dorratra.NoDorraTraDialog
import app.dorratra.OutOfFenceDialog
import app.tracking.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.AppManager
import com.briletia.car.driver.home.DispatchApi
import com.briletia.car.driver.home.entity.task.DispatchDorraTraEntity
import com.briletia.car.driver.home.entity.task.DispatchPredictConfigEntity
import com.briletia.car.driver.home.smartcruise.AiOrderTaskActivity
import com.briletia.car.driver.home.smartcruise.CruiseTaskManager
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.lib.data.entity.FenceEntity
import com.briletia.lib.event.DispatchEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.lib.utils.gson.GsonUtils

object DispatchHeatFeature {

    /**
     * Stays null until a fetch succeeds with code 200, and no shown code clears it. Until then
     * showRecommendIfEnabled does nothing and isRecommendEnabled returns false.
     */
    private var predictConfig: DispatchPredictConfigEntity? = null

    /**
     * Only set and read through setFences and getFences; nothing in this object uses it.
     */
    private var fences: MutableList<FenceEntity>? = null

    fun showRecommendIfEnabled() {
        if (predictConfig != null && predictConfig!!.showRecommend) {
            requestRecommend()
            EventTracker.trackDialog("听单推荐")
        }
    }

    fun saveRecommendId(recommendID: String?) {
        DispatchApi.requestActiveRecommend("HeatFeature", recommendID)
    }

    /**
     * With a cached config, action runs at once on the caller's thread and no request is sent.
     * Otherwise action runs only after a successful response. On an error or a non-200 code it
     * never runs and the cache stays null, so the next call fetches again. Calls made before the
     * first response each send their own request.
     */
    fun loadPredictConfig(action: Consumer<DispatchPredictConfigEntity>? = null) {
        if (predictConfig != null) {
            action?.accept(predictConfig!!)
            return
        }
        DispatchApi.fetchPredictConfig("HeatFeature", object :
            NetCallback<DispatchPredictConfigEntity>() {
            override fun onSuccess(
                requestId: String,
                code: Int,
                data: DispatchPredictConfigEntity?,
                message: String
            ) {
                // Both a non-null body and code 200 are needed before the config is cached or
                // passed to action.
                if (null != data && code == 200) {
                    predictConfig = data
                    action?.accept(data)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {

            }
        })
    }

    fun getFences(): MutableList<FenceEntity>? {
        return fences
    }

    fun setFences(c: MutableList<FenceEntity>?) {
        fences = c
    }

    /**
     * 接单推荐
     */
    private fun showRecommendDialog(data: DispatchDorraTraEntity?) {
        // The guards run in this order: paying state, active order, a FragmentActivity on top, and
        // that activity not being AiOrderTaskActivity. The first failing guard logs and returns,
        // so nothing is spoken or shown.
        val appRoute = ARouter.getInstance().navigation(IAppRouteService::class.java)
        if (!appRoute.isPaying()) {
            Logger2.infoTagged("DispatchFeatures", "热区推荐(未上线不处理)")
            return
        }
        val orderRoute = ARouter.getInstance().navigation(IOrderRouteService::class.java)
        val activeOrder = orderRoute.hasActiveOrder()
        if (activeOrder) {
            Logger2.infoTagged("DispatchFeatures", "热区推荐(正在服务中)")
            return
        }
        val activity = AppManager.getTopActivity()
        if (activity !is FragmentActivity) {
            Logger2.infoTagged("DispatchFeatures", "热区推荐(非司机页)")
            return
        }
        if (activity is AiOrderTaskActivity) {
            Logger2.infoTagged("DispatchFeatures", "巡游导航中")
            return
        }
        // Runs only after every guard has passed. A null data or null report is treated as empty
        // and skipped.
        if (!TextUtils.isEmpty(data?.report)) {
            T3TTSManager.speakSocketVoice(data?.report, null)
        }
        val fragmentManager = activity.supportFragmentManager
        // A non-empty recommendPoints list takes priority. Otherwise inRail == 2 selects
        // OutOfFenceDialog, and anything else selects NoDorraTraDialog. For example, an empty
        // point list with inRail 2 shows the out-of-fence dialog. Null data falls through to
        // NoDorraTraDialog with null.
        if (data?.recommendPoints?.isNotEmpty() == true) {
            DorraTraDialogFragment.newInstance(data).show(fragmentManager)
            EventTracker.trackDialog("听单推荐弹窗")
        } else if (data?.inRail == 2) {
            //出围栏
            OutOfFenceDialog.getInstance(data).show(fragmentManager)
            EventTracker.trackDialog("出围栏无热区弹窗")
        } else {
            NoDorraTraDialog.getInstance(data).show(fragmentManager)
            // The first event name is used only when data is non-null and currentGridRate is
            // exactly 0. Null data and every other rate use the second.
            EventTracker.trackDialog(if (null != data && data.currentGridRate == 0) "接单概率低弹窗" else "接单概率高弹窗")
        }
    }

    /**
     * Only code 200 reaches the dialog logic, and a null body is still passed on. Errors are
     * ignored.
     */
    private class DorraTraCallback : NetCallback<DispatchDorraTraEntity>() {
        override fun onSuccess(
            requestId: String,
            code: Int,
            data: DispatchDorraTraEntity?,
            message: String
        ) {
            if (code == 200) {
                showRecommendDialog(data)
            }
        }

        override fun onError(requestId: String, code: Int, message: String?) {

        }
    }

    /**
     * 热点推荐
     */
    fun requestRecommend() {
        // Sends the request whatever the config says; showRecommendIfEnabled is the path that
        // checks the flag first.
        DispatchApi.fetchDorraTra(
            "HeatFeature",
            DorraTraCallback()
        )
    }

    fun isRecommendEnabled(): Boolean {
        return predictConfig != null && predictConfig!!.showRecommend
    }

    fun onDispatchEvent(event: DispatchEvent) {
        // Types not listed are ignored. Each branch casts obj1 without checking, so a payload of
        // the wrong type throws ClassCastException.
        when (event.type) {
            7116 -> {
                // 听单推荐
                val recommendEntity =
                    GsonUtils.fromJson(event.obj1 as String, DispatchDorraTraEntity::class.java)
                // A pushed recommendation passes through the same guards as one fetched through
                // requestRecommend.
                showRecommendDialog(recommendEntity)
            }
            7106 -> {
                // 巡游AI补发推送
                val data = event.obj1 as SocketData
                CruiseTaskManager.onAiOrderCompensatePushed(data)
            }
            7108 -> {
                // 巡游AI推送
                val data = event.obj1 as SocketData
                CruiseTaskManager.onAiOrderPushed(data)
            }
            7109 -> {
                // 线下订单推送
                val data = event.obj1 as SocketData
                CruiseTaskManager.onOfflineOrderPushed(data)
            }
        }
    }
}
