/*
 * Coordinates cruise dispatch tasks for the driver home screen. AI cruise tasks, offline dispatch
 * tasks and betting tasks either arrive through push handlers or are restored from
 * PreferenceCache, and each is routed, drawn on the SmartCruiseMapView, announced by speech and
 * offered in a bottom-sheet dialog. The AI and offline flows share one countdown disposable and
 * one route disposable, so starting either countdown cancels the one held before, and every
 * timeout ends in clearCruiseState. A betting task keeps its own one-shot timer and an in-memory
 * mirror of its cached copy. init stores the map view and registers the grab-order observer, and
 * release undoes both and cancels requests sent with requestTag.
 */
package com.briletia.car.driver.home.smartcruise

import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import api.ApiUrls
import app.api.BaseApplication
import ui.dialog.CounterBottomSheetDialog
import bus.EventBusHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.AppManager
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.constants.HomeTTSCode
import com.briletia.car.driver.home.entity.activity.ActivityRealFareEntity
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity
import com.briletia.car.driver.home.entity.task.BettingTaskArriveEntity
import com.briletia.car.driver.home.index.work.DriverWorkManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.lib.data.entity.AiOrderTaskResultEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.t3_tracking_report.TrackingReporter
import app.common.AppManager as ActivityStackManager
import app.common.ResUtils as AppResource
import app.common.Logger2
import app.common.NetworkErrorHandler
import app.common.NumberUtils
import app.common.PreferenceCache
import app.common.RxTimerUtil
import app.common.RxUtils
import app.common.TimeFormatter
import app.dialog.PublicDialog
import order.event.OrderStatusEvent
import org.greenrobot.eventbus.EventBus
import map.navi2.GeoUtils
import io.reactivex.disposables.Disposable
import app.navigation.Poi2
import app.navigation.RouteInfo
import toast.ToastUtils
import app.tracking.EventTracker

object CruiseTaskManager {

    /**
     * Preference keys for the persisted AI, betting and offline tasks, read back by init; the save
     * methods pass null to clear a key.
     */
    const val AI_ORDER_TASK_KEY = "ai_order_task_entity"
    const val BETTING_TASK_KEY = "betting_order_task_entity"
    const val OFFLINE_TASK_KEY = "offline_task_entity"
    /**
     * Set by init and nulled by release; every map call goes through ?. so calls made without a
     * view are skipped.
     */
    private var mapScene: SmartCruiseMapView? = null
    /**
     * Latest AI task parsed from a push, kept apart from the persisted copy under
     * AI_ORDER_TASK_KEY; route callbacks, the dialog and the timeout read this field rather than
     * the cache.
     */
    private var currentTask: AiOrderTaskEntity? = null
    /**
     * Offline counterpart of currentTask, set by onOfflineOrderPushed and read by the offline
     * route, dialog, accept and work-success paths.
     */
    private var offlineTask: AiOrderTaskEntity? = null
    /**
     * Fetched once from the application component when the object is first used;
     * dispatchAcceptTask sends nothing when it is null.
     */
    private var userRepository: UserRepository? = BaseApplication.getInstance().getAppComponent().getUserRepository()
    /**
     * One tag for the requests sent from here, so release can cancel them together through
     * NetProvider.
     */
    private val requestTag = "[${hashCode()}]"
    /**
     * Held while an AI dialog exists; queryOngoingCruiseTask skips its query while it is visible,
     * and countdown ticks go to it instead of the map.
     */
    private var taskDialog: AiOrderTaskDetailDialogFragment? = null
    /**
     * Set when the driver accepts an offline task while isPaying() is false; onWorkSuccess
     * completes the accept once the work switch succeeds.
     */
    private var offlineTaskAccepted: Boolean = false
    /**
     * Both counting flags feed isCountingDown; they are cleared by resetDispatchState, the timeout
     * handlers or a failed timer start, but not by clearCruiseState.
     */
    private var offlineTaskCounting: Boolean = false
    private var aiOrderCounting: Boolean = false

    const val TAG = "CruiseTaskManager"

    /**
     * One-shot timer that fires onBettingArriveTimeout at the betting task's end time;
     * saveBettingTask disposes it on every call before deciding whether to arm a new one.
     */
    private var bettingTimer: Disposable? = null
    /**
     * In-memory mirror of the value under BETTING_TASK_KEY, loaded lazily by getCachedBettingTask
     * and kept in step by saveBettingTask.
     */
    private var mBettingTask: BettingTaskArriveEntity? = null

    fun init(mapScene: SmartCruiseMapView?) {
        CruiseTaskManager.mapScene = mapScene
        // The map view is stored before this check, so it is kept even when the rest of init is
        // skipped because isPaying() is false.
        if (!ARouter.getInstance().navigation(IAppRouteService::class.java).isPaying()) {
            Logger2.verboseTagged(TAG, "初始化巡游任务，未上线不处理")
            return
        }

        Logger2.infoTagged(TAG, "初始化巡游任务")
        //进行中的任务
        getCachedAiOrderTask()?.let {
            // Only tasks with taskStatus 1 are resumed: one still before preEndTime reopens
            // AiOrderTaskActivity, an expired one is cleared, and tasks with any other status stay
            // cached untouched.
            if (it.taskStatus == 1) {
                if (System.currentTimeMillis() < it.preEndTime) {
                    // only remind accepted aiorder not ignored aiorder
                    AiOrderTaskActivity.start(getCurrentFragmentActivity(), it)
                } else {
                    saveAiOrderTask(null)
                }
            }
        }

        // The offline task is restored by the same rule under its own key.
        getCachedOfflineTask()?.let {
            if (it.taskStatus == 1) {
                if (System.currentTimeMillis() < it.preEndTime) {
                    AiOrderTaskActivity.start(getCurrentFragmentActivity(), it)
                } else {
                    saveOfflineTask(null)
                }
            }
        }

        //查询正在进行的任务
        queryOngoingCruiseTask()
        // The observer is registered on each init that passes the isPaying() check and is removed
        // in release.
        EventBusHelper.getInstance().register(grabOrderObserver)
        // Re-saving the cached betting task rearms its timer for the time left, or clears it if
        // expired or without taskId; a live betting task also wipes the cached AI task, after the
        // AI task above may already have been reopened.
        saveBettingTask(getCachedBettingTask())
    }

    /**
     * 是否有进行中的对赌任务
     */
    fun hasActiveBettingTask(): Boolean {
        // True only when a cached betting task exists and its end time is still later than now.
        val task = getCachedBettingTask()
        return task != null && task.getEndTime() > System.currentTimeMillis()
    }

    fun getCachedBettingTask(): BettingTaskArriveEntity? {
        // Preferences are read only while the mirror is null, so once loaded the value comes from
        // memory until saveBettingTask replaces or clears it; an empty preference leaves it null
        // and is read again next call.
        if (mBettingTask == null) {
            mBettingTask = PreferenceCache.getInstance()
                .getObject(BETTING_TASK_KEY, BettingTaskArriveEntity::class.java)
        }
        return mBettingTask
    }

    /**
     * Shared by the AI and offline countdowns; each start disposes whatever countdown the field
     * held.
     */
    private var timerDisposable: Disposable? = null
    private fun queryOngoingCruiseTask() {
        // The query is skipped when isPaying() is false, the AI dialog is visible,
        // AiOrderTaskActivity is on top, or an order is in service; OngoingTaskQueryCallback then
        // opens the activity for a returned task.
        if (!ARouter.getInstance().navigation(IAppRouteService::class.java).isPaying()) {
            Logger2.verboseTagged(TAG, "查询进行中调度任务，未上线不请求")
            return
        }
        if (taskDialog?.isVisible == true) {
            Logger2.verboseTagged(TAG, "调度任务弹框显示中，不请求")
            return
        }

        val currentActivity = getCurrentFragmentActivity()
        if (currentActivity is AiOrderTaskActivity) {
            Logger2.verboseTagged(TAG, "调度任务导航中，不请求")
            return
        }

        if (ARouter.getInstance().navigation(IOrderRouteService::class.java).hasActiveOrder()) {
            Logger2.verboseTagged(TAG, "正在服务中，不请求")
            return
        }
        // Carries requestTag, so release can cancel an outstanding query.
        val modelNetMap = ModelNetMap(
            ApiUrls.getBaseUrl() + "driver-grow-core/driver/entrust/onGoingCruiseTask",
            requestTag
        )
        NetProvider.instance.enqueueMap(
            modelNetMap,
            OngoingTaskQueryCallback()
        )
    }

    /**      * 保存对赌到达就结束的任务
     *       @param bettingTaskArriveEntity 为null时清空      */

    fun saveBettingTask(bettingTaskArriveEntity: BettingTaskArriveEntity?) {
        // An entity whose end time has passed or whose taskId is null is treated as null, so
        // passing a task that ended a second ago clears the stored one instead of storing it.
        val now = System.currentTimeMillis()
        var entity = bettingTaskArriveEntity
        if (entity != null && (entity.getEndTime() <= now || entity.taskId == null)) {
            entity = null
        }

        // The old timer is disposed on every call, so at most one betting timeout is pending.
        RxUtils.dispose(bettingTimer)
        bettingTimer = null

        if (entity != null) {
            mBettingTask = entity
            PreferenceCache.getInstance().putObject(BETTING_TASK_KEY, entity)

            // Subscribers receive the entity itself; on clearing they receive the previous entity
            // with end time 0.
            EventBus.getDefault().post(entity)

            entity.report?.let {
                ARouter.getInstance().navigation(ITTSRouteService::class.java).queueSpeech(it)
            }

            //清空巡游任务
            saveAiOrderTask(null)
            Logger2.infoTagged(TAG, "保存对赌调度任务巡游信息")

            // The delay is end time minus now, both on the currentTimeMillis scale: an end time
            // 90000 ahead gives a delay of 90000 before onBettingArriveTimeout.
            bettingTimer = RxTimerUtil.delayFlowable(entity.getEndTime() - now)
                .doOnComplete {
                    onBettingArriveTimeout()
                }
                .subscribe()
        } else {
            // Clearing acts only when something is cached, so repeated null saves post nothing.
            getCachedBettingTask()?.let {
                Logger2.infoTagged(TAG, "删除对赌调度任务巡游信息")
                // End time is set to 0 before posting, so subscribers see the task as over.
                it.setEndTime(0)
                mBettingTask = null
                PreferenceCache.getInstance().putObject(BETTING_TASK_KEY, null)

                EventBus.getDefault().post(it)
            }
        }
    }

    /**
     * 对赌结束
     */
    fun onBettingArriveTimeout() {
        // The cached task is read before saveBettingTask(null) runs below, because clearing first
        // would leave no taskId to report.
        val bettingTask = getCachedBettingTask()
        if (bettingTask != null && bettingTask.taskId != null) {
            Logger2.infoTagged(TAG, "巡游结束,对赌结束，未接单，通知后端补偿")
            val modelNetMap = ModelNetMap(
                "${ApiUrls.getDriverUrl()}api/driver/taskStatus/unRecOrder",
                requestTag
            )
            // Tells the server which betting task ended without an order; UnacceptedOrderCallback
            // handles the reply.
            modelNetMap.put("taskId",bettingTask.taskId)
            NetProvider.instance
                .enqueueMap(modelNetMap,
                    UnacceptedOrderCallback()
                )
        }
        // Runs whether or not the request was sent, so the timeout ends the betting task locally
        // in every case.
        saveBettingTask(null)
    }

    fun release() {
        // mapScene is dropped before clearCruiseState runs, so the map clear inside it finds no
        // view here.
        this.mapScene = null
        currentTask = null
        offlineTask = null
        clearCruiseState()
        // Cancels requests still carrying requestTag, such as a pending query or accept.
        NetProvider.instance.cancelRequests(requestTag)
        EventBusHelper.getInstance().unregister(grabOrderObserver)
    }

    fun isCountingDown(): Boolean {
        // True while either the AI or the offline countdown flag is set.
        if (aiOrderCounting || offlineTaskCounting) return true;
        return false
    }

    /**
     * Clears the map, all three persisted tasks and all three disposables, and clearing the
     * betting task posts its ended entity. The counting flags are left as they are, so
     * onAiOrderTimeout still sees aiOrderCounting set after calling this.
     */
    fun clearCruiseState() {
        mapScene?.clearMap()
        saveAiOrderTask(null)
        saveBettingTask(null)
        saveOfflineTask(null)
        RxUtils.dispose(timerDisposable)
        RxUtils.dispose(routeDisposable)
        RxUtils.dispose(bettingTimer)
    }


    private fun getCurrentFragmentActivity(): FragmentActivity? {
        // Returns null when the top activity is not a FragmentActivity; dialog code then skips
        // showing, while AiOrderTaskActivity.start is handed the null as is.
        var topActivity = AppManager.getTopActivity()
        return if (topActivity is FragmentActivity) {
            topActivity
        } else {
            null
        }

    }

    fun onAiOrderPushed(orderData: SocketData) {
        // The push is dropped when isPaying() is false, an order is in service,
        // AiOrderTaskActivity is on top, or a betting task is cached. A null top activity is only
        // logged; processing continues and the dialog step later finds no fragment manager.
        if (!ARouter.getInstance().navigation(IAppRouteService::class.java).isPaying()) {
            Logger2.errorTagged(TAG, "智慧巡游任务，未上线不处理")
            return
        }
        if (ARouter.getInstance().navigation(IOrderRouteService::class.java).hasActiveOrder()) {
            Logger2.errorTagged(TAG, "智慧巡游任务，正在服务中")
            return
        }
        val currentActivity = getCurrentFragmentActivity()
        if (currentActivity == null) {
            Logger2.errorTagged(TAG, "智慧巡游任务，当前页面不是首页")
        }
        if (currentActivity is AiOrderTaskActivity) {
            Logger2.errorTagged(TAG, "智慧巡游导航中")
            return
        }

        if (getCachedBettingTask() != null) {
            Logger2.errorTagged(TAG, "对赌调度巡游中")
            return
        }
        val aiOrderTaskEntity =
            GsonUtils.fromJson(orderData.content, AiOrderTaskEntity::class.java)
        if (aiOrderTaskEntity == null) {
            Logger2.errorTagged(TAG, "智慧巡游任务为空")
            return
        }

        // A taskType of 0 is read as 1, so the later checks for taskType 3 and 5 see 1.
        if (aiOrderTaskEntity.taskType == 0) {
            aiOrderTaskEntity.taskType = 1;
        }
        // 0: 任务结束，1： 添加任务，并算路

        currentTask = aiOrderTaskEntity
        // Type 0 drops the cached task; type 1 goes on only when a target coordinate is present;
        // any other type only replaces currentTask.
        when (aiOrderTaskEntity.type) {
            0 -> saveAiOrderTask(null)
            1 -> {
                if (aiOrderTaskEntity.targetCoordinate == null) {
                    Logger2.errorTagged(TAG, "智慧巡游任务调度点为空")
                } else {
                    // taskType 3 skips routing, caching and the countdown: it announces preEndTime
                    // through the formatted string and opens the dialog at once.
                    if (aiOrderTaskEntity.taskType == 3) {
                        Logger2.infoTagged(TAG, "安薪跑调度任务调度")
                        speakReport(AppResource.getFormattedString(R.string.anxin_task_report_voice, TimeFormatter.formatTime(aiOrderTaskEntity.preEndTime)))
                        showAiOrderDialog()
                    } else {
                        routeAiOrder(orderData, aiOrderTaskEntity);
                    }
                }
            }
        }
    }

    /**
     * 智慧巡游补偿推送，展示补偿弹框
     */
    fun onAiOrderCompensatePushed(orderData: SocketData) {
        // The compensation dialog is shown only when no order is in service and the content
        // parses; a visible one under the same tag is dismissed first, so only the newest stays on
        // screen.
        if (!ARouter.getInstance().navigation(IOrderRouteService::class.java).hasActiveOrder()) {
            val resultEntity = GsonUtils.fromJson(orderData.content, AiOrderTaskResultEntity::class.java)
            if (resultEntity != null) {
                val compensateDialog = AiOrderTaskCompensateDialogFragment.newInstance(resultEntity)
                if (getCurrentFragmentActivity() != null) {
                    val fragmentManager = getCurrentFragmentActivity()?.supportFragmentManager
                    val fragment = fragmentManager?.findFragmentByTag("AiOrderTaskCompensateDialogFragment")
                    if (fragment is AiOrderTaskCompensateDialogFragment && fragment.isVisible) {
                        fragment.dismissAllowingStateLoss()
                    }
                    fragmentManager?.let {
                        compensateDialog.show(it, "AiOrderTaskCompensateDialogFragment")
                    }
                }
            } else {
                Logger2.errorTagged(TAG, "智慧巡游补偿为空")
            }
        } else {
            Logger2.errorTagged(TAG, "智慧巡游补偿，正在服务中")
        }
    }

    /**
     * 智慧巡游任务算路
     */
    private fun routeAiOrder(orderData: SocketData, aiOrderTaskEntity: AiOrderTaskEntity) {
        // With a location, the route is planned off the main thread and both success and failure
        // finish in onAiCruiseRouteDone; the previous route subscription is disposed, so an
        // earlier push's result is not delivered.
        val curLocation: Location? = CommonDataCenter.getInstance().lastLocation
        if (curLocation != null) {
            val start = Poi2(curLocation.latitude, curLocation.longitude)
            val to = Poi2(aiOrderTaskEntity.targetCoordinate.lat, aiOrderTaskEntity.targetCoordinate.lng)
            RxUtils.dispose(routeDisposable)
            routeDisposable = T3MapFactory.planRoute(start, to, null)
                .compose(RxUtils.applyIoMain())
                .subscribe({ routePath -> onAiRouteSuccess(orderData, routePath) }, { throwable -> onAiRouteError(curLocation, aiOrderTaskEntity, orderData, throwable) })
            return
        }
        // Without a location the same steps run at once, with no route and with cruiseDistance as
        // parsed from the push.
        speakReport(orderData.report)
        saveAiOrderTask(aiOrderTaskEntity)
        mapScene?.drawRoutePath(aiOrderTaskEntity, null)
        showAiOrderDialog()
        startAiOrderTimer()
        EventTracker.INSTANCE.event("B_DriverPlatformContentExposure", "content_name", "热力图邀请智慧巡游提示").report()
    }

    private var routeDisposable: Disposable? = null
    private fun onAiRouteSuccess(orderData: SocketData, routePath: RouteInfo) {
        Logger2.infoTagged(TAG, "智慧巡游算路成功，驾车距离：" + routePath.distance)
        // The route distance becomes the task's cruiseDistance, which the timeout divides by 1000
        // before sending.
        onAiCruiseRouteDone(routePath, routePath.distance.toFloat(), orderData.report)
    }

    private fun onAiRouteError(curLocation: Location, aiOrderTaskEntity: AiOrderTaskEntity, orderData: SocketData, throwable: Throwable) {
        throwable.printStackTrace()
        // On failure the straight-line distance from the last location to the target is used
        // instead; GeoUtils takes longitude before latitude here.
        val distance = GeoUtils.calculateDistance(curLocation.longitude, curLocation.latitude, aiOrderTaskEntity.targetCoordinate.lng, aiOrderTaskEntity.targetCoordinate.lat)
        Logger2.infoTagged(TAG, "智慧巡游算路失败，直线距离：$distance")
        onAiCruiseRouteDone(null, distance, orderData.report)
    }

    private fun onAiCruiseRouteDone(routePath: RouteInfo?, distance: Float, report: String) {
        // Works on currentTask as it is when the route returns, not on the entity handed to
        // routeAiOrder; nothing happens if currentTask is null.
        currentTask?.let {
            it.cruiseDistance = distance
            speakReport(report)
            // The task is persisted with its distance before the dialog and the countdown start.
            saveAiOrderTask(it)
            mapScene?.drawRoutePath(it, routePath)
            showAiOrderDialog()
            startAiOrderTimer()
            EventTracker.INSTANCE.event("B_DriverPlatformContentExposure", "content_name", "热力图邀请智慧巡游提示").report()
        }
    }

    /**
     * Receives the AI dialog's accept and dismiss events.
     */
    private val dispatchDialogListener = object : AiOrderTaskDetailDialogFragment.TaskDialogListener {

        override fun onAccepted() {
            // Accepting stops the countdown, then resetDispatchState clears aiOrderCounting, so no
            // timeout request is sent.
            if (timerDisposable != null) {
                RxUtils.dispose(timerDisposable)
            }
            resetDispatchState()
        }

        override fun onDismissed() {
            // The reference is kept while aiOrderCounting is set and dropped otherwise.
            if (aiOrderCounting) return
            taskDialog = null
        }
    }

    fun showAiOrderDialog() {
        // A new dialog is created on each call and replaces taskDialog, even when no
        // FragmentActivity is on top to show it.
        if (currentTask != null) {
            taskDialog = AiOrderTaskDetailDialogFragment.newInstance(currentTask, mapScene?.getSupplyDemand())
            taskDialog!!.setListener(dispatchDialogListener)
            val topActivity = getCurrentFragmentActivity()
            Logger2.debugTagged(TAG, "topActivity $topActivity,isFinishing:${topActivity?.isFinishing}")
            topActivity?.supportFragmentManager?.let {
                taskDialog!!.show(it)
            }
        } else {
            Logger2.errorTagged(TAG, "智慧巡游任务弹框，请求定位失败")
        }
    }

    private fun speakReport(report: String) {
        ARouter.getInstance().navigation(ITTSRouteService::class.java).speakText(report)
    }

    private fun startAiOrderTimer() {
        try {
            // The flag is set before the timer starts, so isCountingDown reports true at once; an
            // exception while starting resets it.
            aiOrderCounting = true;
            if (timerDisposable != null) {
                RxUtils.dispose(timerDisposable)
            }
            // The default length is 20; a positive countDown on the task overrides it, so
            // countDown 30 gives intervalObservable(30).
            var timeOut = 20
            val task = currentTask
            if (task != null && task.countDown > 0L) {
                timeOut = task.countDown.toInt()
            }
            // Each emitted value goes to onCountdownTick, and completion runs onAiOrderTimeout.
            timerDisposable = RxTimerUtil.intervalObservable(timeOut)
                .doOnNext { it -> onCountdownTick(it.toInt()) }.doOnComplete { onAiOrderTimeout() }.subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
            aiOrderCounting = false
            Logger2.infoTagged(TAG, "aiOrderCardTimer Exception")
        }
    }


    private fun onCountdownTick(count: Int) {
        // The count goes to the dialog when it is visible; otherwise the map shows it with the
        // betting prompt for betting tasks or the invite prompt for others, so 15 becomes "15s".
        if (taskDialog?.isVisible == true) {
            taskDialog?.updateConfirmText(count)
        } else if (currentTask?.isBettingTask == true) {
            //未点开智慧巡游页面，对赌任务，提示接单文案
            mapScene?.showTimeAndTitle("${count}s", AppResource.getString(R.string.aiorder_betting_task_info_window_content))
        } else {
            mapScene?.showTimeAndTitle("${count}s", AppResource.getString(R.string.aiorder_invite_tip))
        }
    }

    private fun onAiOrderTimeout() {
        // The dialog and state are cleared first; the request is sent only if aiOrderCounting is
        // still set, which an accept in the dialog would have cleared.
        dismissDispatchDialog()
        clearCruiseState();
        if (aiOrderCounting) {
            aiOrderCounting = false;
            currentTask?.let {
                // cruiseDistance divided by 1000 is rounded to two decimals: 1234.5 gives the text
                // "1.23", parsed back to 1.23.
                val distance = NumberUtils.parseFloat(String.format("%.2f", it.cruiseDistance / 1000))
                // false is passed as the fourth argument of the repository call.
                dispatchAcceptTask(it.taskId, it.taskType, distance)
            }
        }
    }

    fun dismissDispatchDialog() {
        // When the held dialog is not visible, a bottom sheet under the tag "DispatchDialog" on
        // the top activity is dismissed instead.
        if (taskDialog?.isVisible == true) {
            taskDialog?.dismissAllowingStateLoss()
            taskDialog = null
        } else {
            val topActivity: FragmentActivity? = getCurrentFragmentActivity()
            topActivity?.supportFragmentManager?.findFragmentByTag("DispatchDialog")?.apply {
                if (this is BottomSheetDialogFragment) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun dispatchAcceptTask(taskId: String, taskType: Int, cruiseDistance: Float) {
        val netCallback = DispatchAcceptCallback()
        // taskType 5 goes to the betting accept call and every other type to the plain one.
        if (taskType == 5) {
            userRepository?.dispatchAcceptBetting(taskId, taskType, cruiseDistance, false, requestTag, netCallback)
        } else {
            userRepository?.dispatchAccept(taskId, taskType, cruiseDistance, false, requestTag, netCallback)
        }
    }

    /**
     * Errors go to the shared network error handler; a success triggers nothing here.
     */
    class DispatchAcceptCallback : NetCallback<String>() {

        override fun onError(requestId: String, code: Int, message: String?) {
            NetworkErrorHandler.handleErrorCode(code, message)
        }

        override fun onSuccess(requestId: String, code: Int, s: String?, message: String) {
        }
    }

    /**
     * Does not dispose the countdown; each caller in this object disposes timerDisposable before
     * calling it.
     */
    private fun resetDispatchState() {
        dismissDispatchDialog()
        dismissOfflineDialog()
        mapScene?.clearMap()
        offlineTaskAccepted = false
        offlineTaskCounting = false
        aiOrderCounting = false
    }

    /**
     * Receives the accept from the offline dialog.
     */
    private val offlineDispatchListener = object : OfflineDispatchTaskDialogFragment.OnTaskAcceptListener {
        override fun onAccept() {
            // When isPaying() is already true the accept is sent at once; otherwise the accept is
            // remembered, WorkEvent(1002) is posted, and the request waits for onWorkSuccess.
            if (ARouter.getInstance().navigation(IAppRouteService::class.java).isPaying()) {
                Logger2.infoTagged(TAG, "下线调度任务，已上线直接调接受任务接口")
                offlineTask?.let {
                    acceptOfflineTask(it.taskId, true)
                }
                if (timerDisposable != null) {
                    RxUtils.dispose(timerDisposable)
                }
                resetDispatchState()
            } else {
                Logger2.infoTagged(TAG, "下线调度任务，请求上线")
                offlineTaskAccepted = true
                //请求上线
                EventBus.getDefault().post(WorkEvent(1002))
            }
        }
    }

    /**
     * Completes an offline accept only while the offline countdown runs and the driver accepted in
     * the dialog; otherwise it does nothing.
     */
    fun onWorkSuccess() {
        Logger2.infoTagged(TAG, "onWorkSuccess，isOfflineTaskCounting=$offlineTaskCounting, mOfflineTaskAccepted=$offlineTaskAccepted")
        if (offlineTaskCounting) {
            if (offlineTaskAccepted) {
                offlineTask?.let { acceptOfflineTask(it.taskId, true) }
                if (timerDisposable != null) {
                    RxUtils.dispose(timerDisposable)
                }
                resetDispatchState()
            }
        }
    }

    fun saveOfflineTask(task: AiOrderTaskEntity?) {
        // Passing null clears the stored offline task.
        PreferenceCache.getInstance().putObject(OFFLINE_TASK_KEY, task)
    }

    fun onOfflineOrderPushed(orderData: SocketData) {
        // Mirrors onAiOrderPushed for the opposite isPaying() state: offline pushes are dropped
        // once isPaying() is true or an order is in service.
        if (ARouter.getInstance().navigation(IAppRouteService::class.java).isPaying()) {
            Logger2.errorTagged(TAG, "下线调度任务，已上线不处理")
            return
        }
        if (ARouter.getInstance().navigation(IOrderRouteService::class.java).hasActiveOrder()) {
            Logger2.errorTagged(TAG, "下线调度任务，正在服务中")
            return
        }
        if (getCurrentFragmentActivity() == null) {
            Logger2.errorTagged(TAG, "下线调度任务，当前页面不是首页")
        }
        val aiOrderTaskEntity = GsonUtils.fromJson(orderData.content, AiOrderTaskEntity::class.java)
        if (aiOrderTaskEntity == null) {
            Logger2.errorTagged(TAG, "下线调度任务为空")
            return
        }

        // Every offline task is forced to taskType 2, whatever value was pushed.
        aiOrderTaskEntity.taskType = 2;


        offlineTask = aiOrderTaskEntity
        when (aiOrderTaskEntity.type) {
            0 -> saveOfflineTask(null)

            //  type :1 ：推单  0：不推单
            1 -> {
                // Unlike the AI path, a missing target or a missing location ends here with no
                // dialog or countdown.
                if (aiOrderTaskEntity.targetCoordinate == null) {
                    Logger2.errorTagged(TAG, "下线调度任务调度点为空")
                    return
                }
                val curLocation = CommonDataCenter.getInstance().lastLocation
                if (curLocation != null) {
                    val start = Poi2(curLocation.latitude, curLocation.longitude)
                    val to = Poi2(aiOrderTaskEntity.targetCoordinate.lat, aiOrderTaskEntity.targetCoordinate.lng)
                    RxUtils.dispose(routeDisposable)
                    routeDisposable = T3MapFactory.planRoute(start, to, null)
                        .compose(RxUtils.applyIoMain())
                        .subscribe({ routePath -> onOfflineRouteSuccess(routePath) }, { throwable -> onOfflineRouteError(curLocation, aiOrderTaskEntity, throwable) })
                } else {
                    Logger2.errorTagged(TAG, "下线调度任务，请求定位失败")
                }
            }
        }
    }

    fun onOfflineRouteSuccess(routePath: RouteInfo) {
        Logger2.infoTagged(TAG, "下线调度任务算路成功，驾车距离：" + routePath.distance)
        onOfflineRouteDone(routePath, routePath.distance.toFloat())
    }

    fun onOfflineRouteError(curLocation: Location, aiOrderTaskEntity: AiOrderTaskEntity, throwable: Throwable) {
        throwable.printStackTrace()
        // Falls back to straight-line distance, with GeoUtils taking longitude before latitude.
        val distance = GeoUtils.calculateDistance(curLocation.longitude, curLocation.latitude, aiOrderTaskEntity.targetCoordinate.lng, aiOrderTaskEntity.targetCoordinate.lat)
        Logger2.infoTagged(TAG, "下线调度任务算路失败，直线距离：$distance")
        onOfflineRouteDone(null, distance)
    }

    /**
     * Same finish as the AI path but with no speech; the distance is persisted with the task
     * before the dialog and the countdown start.
     */
    private fun onOfflineRouteDone(routePath: RouteInfo?, distance: Float) {
        offlineTask?.let {
            it.cruiseDistance = distance
            saveOfflineTask(it)
            mapScene?.drawRoutePath(it, routePath)
            showOfflineDispatchDialog()
            startOfflineTimer()
        }
    }

    fun showOfflineDispatchDialog() {
        // The dialog is shown under the tag that dismissOfflineDialog looks up; with no offline
        // task the elvis branch only logs.
        offlineTask?.let {
            val dialog = OfflineDispatchTaskDialogFragment.newInstance(it, mapScene?.getSupplyDemand())
            dialog.setListener(this.offlineDispatchListener)
            val topActivity = getCurrentFragmentActivity()
            if (topActivity != null) {
                dialog.show(topActivity.supportFragmentManager, "OfflineDispatchTaskDialogFragment")
            }
        } ?: let {
            Logger2.errorTagged(TAG, "下线调度任务弹框，请求定位失败")
        }
    }

    private fun startOfflineTimer() {
        try {
            // Accepted is reset and counting set before the timer starts, so an accept from an
            // earlier task is not carried over.
            offlineTaskAccepted = false
            offlineTaskCounting = true
            // Disposing here also stops an AI countdown in progress, since both use
            // timerDisposable.
            if (timerDisposable != null) {
                RxUtils.dispose(timerDisposable)
            }
            // The default length is 180; a positive offlineDriverTimeOut overrides it, so 300
            // gives intervalObservable(300), while null or 0 keeps 180.
            var timeOut = 180
            offlineTask?.offlineDriverTimeOut?.let {
                if (it > 0) {
                    timeOut = it.toInt()
                }
            }

            timerDisposable = RxTimerUtil.intervalObservable(timeOut)
                .doOnNext { it -> onOfflineCountdownTick(it.toInt()) }.doOnComplete { onOfflineTimeout() }.subscribe();
        } catch (e: Exception) {
            e.printStackTrace();
            offlineTaskCounting = false
            Logger2.errorTagged(TAG, "OfflineTaskTimer Exception")
        }
    }


    private fun onOfflineCountdownTick(count: Int) {
        // Unlike the AI ticks, the count is formatted by TimeFormatter.formatCountdown.
        mapScene?.showTimeAndTitle(TimeFormatter.formatCountdown(count.toLong()), AppResource.getString(R.string.offline_task_tip))
    }

    private fun onOfflineTimeout() {
        // Clears both offline flags, closes the dialog, wipes all cached state and shows the
        // failure toast.
        offlineTaskCounting = false
        offlineTaskAccepted = false
        dismissOfflineDialog()
        clearCruiseState()
        ToastUtils.show(R.string.offline_task_des_fail)
    }

    fun dismissOfflineDialog() {
        val topActivity: FragmentActivity? = getCurrentFragmentActivity()
        // Only a BottomSheetDialogFragment under the offline tag is dismissed.
        topActivity?.supportFragmentManager?.findFragmentByTag("OfflineDispatchTaskDialogFragment")?.apply {
            if (this is BottomSheetDialogFragment) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun acceptOfflineTask(taskId: String, accept: Boolean): String {
        // The path has no base URL prepended, unlike the other requests here.
        val modelNetMap = ModelNetMap("api/driver/smarttour/dispatch/offline/accept", requestTag)
        modelNetMap.put("taskId", taskId)
        modelNetMap.put("accept", accept)
        // 6000 is registered as a success code, so that reply reaches
        // AcceptTaskCallback.onSuccess; callers ignore the returned value.
        modelNetMap.setSuccessCode(6000)
        return NetProvider.instance.enqueueMap(modelNetMap, AcceptTaskCallback())
    }

    class AcceptTaskCallback : RequestCallback<String> {

        override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
            // 6000 shows the same failure toast as a timeout; 200 opens AiOrderTaskActivity with
            // the offline task, marks it taskStatus 1 and persists it so init can resume it; other
            // codes go to the empty onError.
            when (code) {
                6000 -> {
                    ToastUtils.show(R.string.offline_task_des_fail)
                }
                200 -> {
                    AiOrderTaskActivity.start(getCurrentFragmentActivity(), offlineTask)
                    offlineTask?.taskStatus = 1
                    saveOfflineTask(offlineTask)
                }
                else -> {
                    onError(requestId, code, message)
                }
            }
        }

        override fun onError(requestId: String, code: Int, message: String) {

        }

    }


    /**
     * 接收抢单通知
     */
    private val grabOrderObserver: Observer<OrderStatusEvent> = Observer { orderStatusEvent ->
        if (orderStatusEvent.isGrabbed) {
            // Only grabbed events go on to the success handling.
            onGrabOrderSuccess()
        }
    }

    private fun onGrabOrderSuccess() {
        Logger2.infoTagged(TAG, "onGrabOrderSuccess")
        // A grab resets the stored compensation end time to 0.
        PreferenceCache.getInstance().putLong("key_ai_order_task_compensate_end_time", 0)
        getCachedAiOrderTask()?.apply {
            // Only cached AI tasks with status 1 or 2 are checked; isAnXinTask and isBettingTask
            // tasks are cleared here and return early, skipping the standalone betting check
            // below.
            if (taskStatus == 1 || taskStatus == 2) {
                val endTime = preEndTime
                if (isAnXinTask) {
                    // now minus preEndTime below 0 means the window is still open: with preEndTime
                    // 60000 ahead the difference is -60000, so the completion code is spoken;
                    // after the end the countdown is disposed and dispatch state reset instead.
                    if (System.currentTimeMillis() - endTime < 0) {
                        ARouter.getInstance().navigation(ITTSRouteService::class.java).speakCode(HomeTTSCode.INTELLIGENT_CRUISE_COMPLETE.code)
                    } else {
                        if (timerDisposable != null) {
                            RxUtils.dispose(timerDisposable)
                        }
                        resetDispatchState()
                    }
                    saveAiOrderTask(null)
                    return
                }

                if (isBettingTask) {
                    if (System.currentTimeMillis() - endTime < 0) {
                        ARouter.getInstance().navigation(ITTSRouteService::class.java).queueSpeech(AppResource.getString(R.string.betting_task_accept_order_end_voice))
                    } else {
                        RxUtils.dispose(timerDisposable)
                        resetDispatchState()
                    }
                    saveAiOrderTask(null)
                    return
                }
            }
        }

        // A standalone betting task still before its end time is announced and cleared; an expired
        // one is left for its timer.
        getCachedBettingTask()?.let {
            if (it.getEndTime() > System.currentTimeMillis()) {
                ARouter.getInstance().navigation(ITTSRouteService::class.java).queueSpeech(AppResource.getString(R.string.betting_task_accept_order_end_voice))
                saveBettingTask(null)
            }
        }
    }

    /**
     * 保存智慧巡游任务
     *
     * @param aiOrderTaskEntity 为null时清空
     */
    fun saveAiOrderTask(aiOrderTaskEntity: AiOrderTaskEntity?) {
        // Passing null clears the stored task.
        PreferenceCache.getInstance().putObject(AI_ORDER_TASK_KEY, aiOrderTaskEntity)
    }

    /**
     * Read from preferences on every call, with no in-memory copy.
     */
    fun getCachedAiOrderTask(): AiOrderTaskEntity? {
        return PreferenceCache.getInstance().getObject(AI_ORDER_TASK_KEY, AiOrderTaskEntity::class.java)
    }

    fun getCachedOfflineTask(): AiOrderTaskEntity? {
        return PreferenceCache.getInstance().getObject(OFFLINE_TASK_KEY, AiOrderTaskEntity::class.java)
    }

    /**
     * 查询进行中的任务
     */
    class OngoingTaskQueryCallback : RequestCallback<AiOrderTaskEntity> {

        override fun onSuccess(requestId: String, code: Int, data: AiOrderTaskEntity?, message: String) {
            // A task is opened only on code 200 with data, and not when AiOrderTaskActivity is
            // already on top; anything else is logged as no ongoing task.
            if (code == 200 && data != null) {
                Logger2.infoTagged(CruiseTaskManager.TAG, "调度任务查询，有进行中任务")
                if (CruiseTaskManager.getCurrentFragmentActivity() is AiOrderTaskActivity) {
                    Logger2.verboseTagged(CruiseTaskManager.TAG, "调度任务导航中，不处理")
                    return
                }
                AiOrderTaskActivity.start(CruiseTaskManager.getCurrentFragmentActivity(), data)
            } else {
                onError(requestId, code, message)
            }
        }

        override fun onError(requestId: String, code: Int, message: String) {
            Logger2.infoTagged(CruiseTaskManager.TAG, "调度任务查询，无进行中任务")
        }

    }

    class UnacceptedOrderCallback : RequestCallback<BettingTaskArriveEntity> {

        override fun onSuccess(requestId: String, code: Int, data: BettingTaskArriveEntity?, message: String) {
            // A null body does nothing; otherwise the report is queued for speech and a dialog is
            // built with data.tips, or a fixed message when tips is null.
            if (data != null) {
                data.report?.let {
                    ARouter.getInstance().navigation(ITTSRouteService::class.java).queueSpeech(it)
                }
                Logger2.infoTagged(CruiseTaskManager.TAG, "巡游结束,对赌结束，未接单，通知乘客任务结束")
                PublicDialog.Builder().setType(1).setRightButtonCount(5).setCanClickCountdownButton(true).setClickAfterCountdown(true).setTitle(data.tips
                    ?: "很抱歉！热区暂时无单，已为您赔付，请注意查收～").setContent("到账可能存在几分钟延迟").setRightButtonText("我知道了").build()
            }
        }

        override fun onError(requestId: String, code: Int, message: String) {
            // Runs the base handling first, then the shared network error handler.
            super.onError(requestId, code, message)
            NetworkErrorHandler.handleErrorCode(code, message)
        }
    }

    /**
     * Fetches the ongoing activity info first, and RealFareCallback builds the exit dialog from
     * the reply; RealFareCallback takes onCancel before onConfirm, the reverse of this method's
     * parameters.
     */
    fun showAnxinExitDialog(onConfirm: () -> Unit, onCancel: (() -> Unit)?) {
        val net: ModelNetMap = ModelNetMap(ApiUrls.getBaseUrl() + "driver-grow-core/driver/entrust/onGoingActInfo", requestTag)
        NetProvider.instance.enqueueMap(net, RealFareCallback(onCancel, onConfirm)
        )
    }

    /**
     * 安薪跑任务确认下线弹框
     */
    class RealFareCallback(val onCancel: (() -> Unit)?, val onConfirm: () -> Unit) : RequestCallback<ActivityRealFareEntity> {

        override fun onSuccess(requestId: String, code: Int, data: ActivityRealFareEntity?, message: String) {
            // On 200 with data the dialog shows totalValidTime and estimateEarning, with empty
            // text for either when null; the left button runs onCancel and the right runs
            // onConfirm.
            if (code == 200 && data != null) {
                val activity: FragmentActivity = ActivityStackManager.getInstance().currentActivity()
                CounterBottomSheetDialog.Builder(activity).setContent(AppResource.getFormattedString(R.string.anxin_task_exit_content, data.totalValidTime.orEmpty(), data.estimateEarning.orEmpty())).setLeftBtnText(AppResource.getString(R.string.aiorder_exit_back)).setRightBtnText(AppResource.getString(R.string.confirm)).setLeftCallBack(ExitCancelListener(onCancel)).setShowCloseIcon(true).setRightCallBack(
                    ExitConfirmListener(onConfirm)
                ).build()
            } else {
                onError(requestId, code, message)
            }
        }

        override fun onError(requestId: String, code: Int, message: String) {
            // On failure a generic exit message is shown with only a confirm callback, so onCancel
            // is not invoked on this path.
            val activity: FragmentActivity = ActivityStackManager.getInstance().currentActivity()
            CounterBottomSheetDialog.Builder(activity).setContent(
                AppResource.getString(R.string.anxin_task_exit_content1)
            ).setLeftBtnText(AppResource.getString(R.string.aiorder_exit_back)).setRightBtnText(
                AppResource.getString(R.string.confirm)
            ).setShowCloseIcon(true).setRightCallBack(ErrorConfirmListener(onConfirm)).build()
        }
    }
    /**
     * Wraps onConfirm as the right-button action.
     */
    class ExitConfirmListener(val onConfirm: () -> Unit) : CounterBottomSheetDialog.RightClickListener {

        override fun onRightClick() {
            onConfirm.invoke()
        }
    }
    /**
     * Left-button action; a null onCancel makes the click do nothing.
     */
    class ExitCancelListener(val onCancel: (() -> Unit)?) : CounterBottomSheetDialog.LeftClickListener {

        override fun onLeftClick() {
            onCancel?.invoke()
        }
    }

    /**
     * Right-button action used on the error dialog.
     */
    class ErrorConfirmListener(val onConfirm: () -> Unit) : CounterBottomSheetDialog.RightClickListener {

        override fun onRightClick() {
            onConfirm.invoke()
        }
    }

    fun workOffCruiseTaskConfirmDialog(onConfirm: () -> Unit, onSkip: () -> Unit) {
        // When isFastOrder() is true the exit dialog is shown and onSkip is not called; onConfirm
        // runs only after the driver confirms and the click is tracked. Otherwise onSkip runs at
        // once.
        if (DriverWorkManager.isFastOrder()) {
            TrackingReporter.logAction("OFFLINE_ACTION", "点击下线按钮，退出安薪跑确认弹框")
            EventTracker.INSTANCE.trackEvent("B_anxinRetentionExposure")
            CruiseTaskManager.showAnxinExitDialog({
                EventTracker.INSTANCE.event("B_anxinRetentionClicked", "ext0", AppResource.getString(R.string.confirm)).report()
                onConfirm.invoke()
            }, {
                EventTracker.INSTANCE.event("B_anxinRetentionClicked", "ext0", AppResource.getString(R.string.aiorder_exit_back)).report()
            })
            return
        }
        TrackingReporter.logAction("OFFLINE_ACTION", "点击下线按钮，下线后停止接单确认弹框")
        onSkip.invoke()
    }
}
