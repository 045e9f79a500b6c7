/*
 * Runs the driver's go-online and go-offline flows, and ARouter registers it under a route path so
 * other modules can reach it through IWorkOnOffRouteService. Going online is a chain of
 * asynchronous callbacks: a server verification request, a back-driver check, a reminder toast or
 * confirm dialog, an optional task dialog, an optional face check, runtime permissions, and then
 * the online request. Each step either ends the chain by calling the caller's callback with false
 * or hands control to the next step, and only a successful online request reports true. Every
 * repository call shares the netGroup string, and most steps need a live FragmentActivity found
 * through AppManager.
 */
package com.briletia.car.driver.home

import app.tracking.EventTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.common.NetworkErrorHandler
import app.home.HomePopupPayload
import app.location.TrackReportService
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.AppManager
import com.briletia.lib.utils.logDebug
import com.briletia.base.BaseActivity
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.home.constants.HomeTTSCode
import com.briletia.car.driver.home.workonverify.WorkOnVerifyDialog
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.OnLineStatus
import com.briletia.lib.data.entity.BackDriverCarInfoEntity
import com.briletia.lib.data.entity.WorkOnEntity
import com.briletia.lib.data.entity.WorkOnVerifyEntity
import com.briletia.lib.data.entity.component.WorkOnVerifyToDoEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.FloatWindowEvent
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAppRouteService
import com.briletia.lib.route.IAudioRouteService
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.route.IWorkOnOffRouteService
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.t3_tracking_report.TrackingReporter
import org.greenrobot.eventbus.EventBus
import permission.PermissionCallback
import permission.PermissionHelper
import toast.ToastUtils
import analytics.AnalyticsTracker
import api.ApiUrls

/**
 * ARouter creates this service from the route path, and other modules use that path to obtain it.
 */
@Route(path = "/home/work_on_service")
class WorkOnOffRouteService : IWorkOnOffRouteService {
    companion object {
        /**
         * Log tag used by logDebug; it differs from the class name, so search the logs for this
         * exact string.
         */
        const val TAG = "WorkOnRouteService"
    }

    /**
     * Resolved on first use from the application's component, so the application must be set up
     * before any flow here runs; every network call below goes through it.
     */
    private val mUserRepository: UserRepository by lazy {
        BaseApplication.getInstance().appComponent.userRepository()
    }

    /**
     * Group key passed to every repository call, built from this instance's hash code; for
     * example, hash code 12345 gives "[12345]". With PUBLICATION mode several threads may compute
     * it at once, and each gets the same string.
     */
    private val netGroup: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        "[${this.hashCode()}]"
    }

    /**
     * Nothing to set up here; the fields above create their state lazily.
     */
    override fun init(context: Context?) {
    }

    /**
     * Entry point for going online with the full check chain; the outcome arrives through
     * callback, possibly much later, not through a return value.
     */
    override fun driverWorkOn(callback: ((Boolean) -> Unit)?) {
        wantWorkOn(true, callback)
    }

    /**
     * 开始上线检查
     */
    private fun wantWorkOn(keepOld: Boolean, callback: ((Boolean) -> Unit)?) {
        TrackingReporter.report("ONLINE_ACTION", "点击上线按钮，开始检查权限")
        // A driver who is already online skips every check and gets true at once.
        if (BaseApplication.isOnline()) {
            callback?.invoke(true)
            return
        }
        TrackingReporter.report("ONLINE_ACTION", "点击上线按钮，开始上线检查")
        // Everything below runs once the verification request answers; a null entity means the
        // request failed or came back with a non-200 code or no data.
        verifyWorkOn { verifyEntity ->
            if (verifyEntity == null) {
                // 校验请求失败
                callback?.invoke(false)
                return@verifyWorkOn
            }
            // 回归司机：已弹框处理，不继续上线
            if (handleBackDriverCheck(verifyEntity)) {
                // A back driver always stops here with false, even while the bind-car request
                // started by the check is still running.
                callback?.invoke(false)
                return@verifyWorkOn
            }
            // 有信息：走Toast逻辑
            if (!verifyEntity.reminderStr.isNullOrEmpty()) {
                TrackingReporter.report("ONLINE_CHECK", "出车检查，Toast提醒：${verifyEntity.reminderStr}")
                // A reminder string blocks going online; the driver only sees the toast and the
                // flow ends.
                ToastUtils.show(verifyEntity.reminderStr)
                callback?.invoke(false)
                return@verifyWorkOn
            }
            // 有信息：走弹框逻辑
            val alertTitle = verifyEntity.remindList?.getOrNull(0)?.content
            if (!alertTitle.isNullOrEmpty()) {
                // When no usable activity exists, findTopActivity has already reported false, so
                // returning is enough.
                val topActivity = findTopActivity(callback) ?: return@verifyWorkOn
                // The confirm button carries the cancel label and ends the flow with false, while
                // the cancel button carries the confirm label and continues to workOnWithVerify.
                CounterBaseDialog.Builder(topActivity)
                    .setContent(alertTitle)
                    .setConfirmText("取消")
                    .setCancelText("确定")
                    .setConfirmListener {
                        // 关闭
                        callback?.invoke(false)
                    }
                    .setCancelListener {
                        workOnWithVerify(verifyEntity, callback)
                    }
                    .build()
                return@verifyWorkOn
            }
            // 无信息
            workOnWithVerify(verifyEntity, callback)
        }
    }

    /**
     * 回归司机绑车检查
     * @return true: 回归司机，会进行弹窗， false: 非回归司机
     */
    private fun handleBackDriverCheck(workOnVerifyEntity: WorkOnVerifyEntity): Boolean {
        // Returns true for any back driver, whatever its backType, so the caller stops the online
        // flow.
        if (workOnVerifyEntity.backDriver) {
            // backType 1 fetches bind-car info first and shows a dialog built from the result; any
            // other value only dispatches an analytics payload.
            if (workOnVerifyEntity.backType == 1) {
                // 查询绑车信息后弹框
                val topActivity = findTopActivity()
                mUserRepository.getBackDriverBindCarInfo(
                    netGroup,
                    object : NetCallback<BackDriverCarInfoEntity>() {
                        override fun onStart(requestId: String?) {
                            super.onStart(requestId)
                            showLoading(topActivity)
                        }

                        override fun onComplete(requestId: String?) {
                            super.onComplete(requestId)
                            hideLoading(topActivity)
                        }

                        override fun onError(requestId: String, code: Int, message: String?) {
                            // Errors only go to the shared handler, because the online callback
                            // has already received false and nothing waits on this request.
                            NetworkErrorHandler.handleErrorCode(code, message)
                        }

                        override fun onSuccess(
                            requestId: String,
                            code: Int,
                            data: BackDriverCarInfoEntity?,
                            message: String,
                        ) {
                            // A non-200 code or missing data goes through onError, so both kinds
                            // of failure take one path.
                            if (code == 200 && data != null) {
                                showBackDriverCarInfoView(data)
                            } else {
                                onError(requestId, code, message)
                            }
                        }
                    }
                )
            } else {
                val topActivity = findTopActivity()
                // Without a live activity nothing is reported; the dispatched payload comes from
                // HomePopupPayload.
                if (topActivity != null) {
                    TrackingReporter.report("ONLINE_CHECK", "出车检查，司机未绑车弹框提醒")
                    AnalyticsTracker.dispatch(
                        HomePopupPayload.buildOfflineJson()
                    )
                }
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Called once reminders are settled; chooses between the face check, a direct online request
     * and the task dialog.
     */
    private fun workOnWithVerify(workOnVerifyEntity: WorkOnVerifyEntity, callback: ((Boolean) -> Unit)?) {
        val topActivity = findTopActivity(callback) ?: return
        // With no tasks, isJumpFaceVerify true goes straight to workOn, and false sends the driver
        // through the face check first.
        if (workOnVerifyEntity.taskList.isNullOrEmpty()) {
            // 无总异常项
            if (!workOnVerifyEntity.isJumpFaceVerify) {
                // 走人脸
                checkWorkOnRoute(callback)
            } else {
                // 不用走人脸
                workOn(callback)
            }
        } else {
            TrackingReporter.report("ONLINE_CHECK", "出车检查，总异常项：${workOnVerifyEntity.titleStr}")
            // 总异常
            WorkOnVerifyDialog().apply {
                todoList = workOnVerifyEntity.taskList.map {
                    WorkOnVerifyToDoEntity.TodoComponentEntity.TodoItemEntity(it)
                }
                // A null result from the dialog ends the flow with false; otherwise the returned
                // entity's isJumpFaceVerify, not the original one, picks the next step.
                dismissCallback = dismiss@{
                    if (it == null) {
                        callback?.invoke(false)
                        return@dismiss
                    }
                    if (it.isJumpFaceVerify) {
                        workOn(callback)
                    } else {
                        checkWorkOnRoute(callback)
                    }
                }
            }.showFromActivity(topActivity)
        }
    }

    /**
     * 校验
     */
    private fun verifyWorkOn(callback: ((WorkOnVerifyEntity?) -> Unit)?) {
        // Looked up once before the request, so the same activity shows and hides the loading view
        // even if another activity comes to the top in the meantime.
        val topActivity = findTopActivity()
        mUserRepository.workOnVerify(netGroup, object : NetCallback<WorkOnVerifyEntity>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                showLoading(topActivity)
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                hideLoading(topActivity)
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                // The caller hears about the failure before the error is handled and reported, so
                // the online flow ends with false.
                callback?.invoke(null)
                NetworkErrorHandler.handleErrorCode(code, message)
                TrackingReporter.reportError("ONLINE_CHECK", "出车检查，请求失败，原因:${message}", "", "Online_Check_Fail")
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: WorkOnVerifyEntity?,
                message: String
            ) {
                logDebug(TAG, "--workOnVerify$data")
                if (code == 200 && data != null) {
                    callback?.invoke(data)
                } else {
                    // Reusing onError makes a bad code or an empty body reach the caller as null.
                    onError(requestId, code, message)
                }
            }
        })
    }

    /**
     * 人脸识别
     */
    private fun checkWorkOnRoute(callback: ((Boolean) -> Unit)?) {
        // Registers an observer for the face detection result keyed "workOn"; only a result equal
        // to "success", ignoring case, continues to workOn, and any other result ends with false.
        ARouter.getInstance()
            .navigation(IAppRouteService::class.java)
            .observeFaceDetectResult("workOn") {
                if ("success".equals(it.result, true)) {
                    workOn(callback)
                } else {
                    callback?.invoke(false)
                }
            }
    }

    /**
     * 请求上线
     */
    private fun workOn(callback: ((Boolean) -> Unit)?) {
        TrackingReporter.report("ONLINE_CHECK", "出车检查，请求上线")
        // Checked before the permission request, which needs an activity to attach to.
        val topActivity = findTopActivity(callback) ?: return
        requestWorkOnPermissions(topActivity) {
            // A non-null type names the denied permission; null means every requested permission
            // was granted.
            if (it != null) {
                //权限被拒绝
                callback?.invoke(false)
                return@requestWorkOnPermissions
            }
            // Unlike the verification request, this request shows no loading view.
            mUserRepository.workOn(netGroup, object : NetCallback<WorkOnEntity>() {
                override fun onError(requestId: String, code: Int, message: String?) {
                    TrackingReporter.reportError("ONLINE_CHECK", "出车检查，上线失败，原因：${message}", "", "Online_Fail")
                    callback?.invoke(false)
                    NetworkErrorHandler.handleErrorCode(code, message)
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: WorkOnEntity?,
                    message: String
                ) {
                    // Success needs both data and code 200; anything else reports Online_Fail and
                    // false through onError.
                    if (data != null && code == 200) {
                        // The last known location goes into the success event as lat and lng.
                        val location = CommonDataCenter.getLastLocation()
                        val trackingMap =
                            hashMapOf<String, Any>(
                                "lat" to location.latitude,
                                "lng" to location.longitude
                            )
                        TrackingReporter.report("ONLINE_CHECK", "出车检查，上线成功", "", "Online_Success", trackingMap)
                        // State is updated before the caller hears true, so the caller sees the
                        // effects of going online.
                        onWorkOnSuccess(data)
                        callback?.invoke(true)
                    } else {
                        onError(requestId, code, message)
                    }
                }
            })
        }
    }

    /**
     * Applies the effects of going online in a fixed order: voice prompt, tracking vin and
     * reconfigure, home page flag, float window event, online status, analytics event, and finally
     * WorkEvent(1004).
     */
    private fun onWorkOnSuccess(entity: WorkOnEntity) {
        logDebug(TAG, "onWorkOnSuccess : 上线成功")

        ARouter.getInstance().navigation(ITTSRouteService::class.java).speakCode(
            HomeTTSCode.DRIVER_WORK.code
        )
        // 重置vin
        TrackReportService.updateVin(entity.vin)

        TrackReportService.reconfigure()

        BaseApplication.setFirstOpenHomePage(entity.hasOpenHomeOrder())

        EventBus.getDefault().post(FloatWindowEvent(2))
        BaseApplication.setOnLineStatus(OnLineStatus.ONLINE)

        EventTracker.trackEvent("B_DriverWorkOn")

        EventBus.getDefault().post(WorkEvent(1004))
    }

    /**
     * 验证位置权限
     */
    private fun requestWorkOnPermissions(
        topActivity: FragmentActivity,
        perCallback: (PermissionType?) -> Unit
    ) {
        // Whether audio is playing decides what is asked: audio and location while it plays, only
        // location otherwise.
        val isPlaying =
            ARouter.getInstance().navigation(IAudioRouteService::class.java).isAudioPlaying

        if (isPlaying) {
            PermissionHelper.newRequest(topActivity)
                .requestPermissions(
                    listOf(PermissionType.AUDIO, PermissionType.LOCATION),
                    object : PermissionCallback {
                        // Passes the denied type on first, then records which of the two
                        // permissions was refused.
                        override fun onDenied(type: PermissionType) {
                            perCallback.invoke(type)
                            if (type == PermissionType.LOCATION) {
                                TrackingReporter.reportError(
                                    "ONLINE_ACTION", "点击上线按钮，拒绝定位权限", "",
                                    "Click_Online_Refuse_Location_Permisson"
                                )
                            } else if (type == PermissionType.AUDIO) {
                                TrackingReporter.reportError(
                                    "ONLINE_ACTION", "点击上线按钮，拒绝录音权限", "",
                                    "Click_Online_Refuse_Audio_Permisson"
                                )
                            }
                        }

                        override fun onSuccess() {
                            perCallback.invoke(null)
                        }

                        // A permanent refusal is handled exactly like a single denial.
                        override fun onNeverAskAgain(type: PermissionType) {
                            onDenied(type)
                        }
                    })
        } else {
            PermissionHelper.newRequest(topActivity)
                .requestPermission(PermissionType.LOCATION, object : PermissionCallback {
                    override fun onDenied(type: PermissionType) {
                        perCallback.invoke(type)
                        TrackingReporter.reportError(
                            "ONLINE_ACTION", "点击上线按钮，拒绝定位权限", "",
                            "Click_Online_Refuse_Location_Permisson"
                        )
                    }

                    override fun onSuccess() {
                        perCallback.invoke(null)
                    }

                    override fun onNeverAskAgain(type: PermissionType) {
                        // A permanent refusal of location takes the same path as a denial.
                        onDenied(type)
                    }
                })
        }
    }

    /**
     * 展示绑定弹窗
     */
    private fun showBackDriverCarInfoView(data: BackDriverCarInfoEntity) {
        // Stops without a word if no activity is live; the online flow has already ended with
        // false.
        val topActivity = findTopActivity() ?: return
        TrackingReporter.report("ONLINE_CHECK", "出车检查，回归司机绑车弹框提醒")
        // Fetched by route path and cast, so the cast fails unless the route yields an
        // IOrderRouteService.
        val orderService =
            ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService
        // The first lambda opens the bind-car application web page; the trailing lambda binds the
        // car through bindBackDriverCar.
        orderService.showBackDriverCarDialog(
            topActivity, data, {
                TrackingReporter.report("ONLINE_CHECK", "出车检查，回归司机申请换车")
                ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", ApiUrls.bindCarApplyUrl())
                    .withString("common_key_title", "绑车申请").navigation()
            }
        ) { bindBackDriverCar() }
    }

    /**
     * 回归司机绑车 api
     */
    private fun bindBackDriverCar() {
        // May be null; the loading helpers then skip the loading view.
        val topActivity = findTopActivity()
        mUserRepository.bindBackDriverCar(
            netGroup,
            object : NetCallback<String>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    showLoading(topActivity)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    hideLoading(topActivity)
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    NetworkErrorHandler.handleErrorCode(code, message)
                    TrackingReporter.report("ONLINE_CHECK", "出车检查，回归司机绑原车失败，原因：${message}")
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: String?,
                    message: String,
                ) {
                    // A successful bind only shows a toast and does not resume the online flow.
                    if (code == 200 && data != null) {
                        TrackingReporter.report("ONLINE_CHECK", "出车检查，回归司机绑原车成功")
                        ToastUtils.show("绑定成功")
                    } else {
                        onError(requestId, code, message)
                    }
                }
            }
        )
    }

    /**
     * 司机下线 api 调用
     */
    override fun driverWorkOff(callback: ((Boolean) -> Unit)?) {
        // Going offline has no check chain: one request, with a loading view when a BaseActivity
        // is on top.
        val topActivity = findTopActivity()
        TrackingReporter.report("OFFLINE_ACTION", "开始下线检查")
        mUserRepository.workOff(netGroup, object : NetCallback<String?>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                showLoading(topActivity)
                // The foreground flag is set while the request runs and cleared again in
                // onComplete.
                BaseApplication.setAppInForeground(true)
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                NetworkErrorHandler.handleErrorCode(code, message)
                TrackingReporter.report("OFFLINE_CHECK", "下线检查，下线失败，原因：${message}", "", "Offline_Fail")
                callback?.invoke(false)
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                hideLoading(topActivity)
                BaseApplication.setAppInForeground(false)
            }

            override fun onSuccess(
                requestId: String,
                code: Int,
                data: String?,
                message: String,
            ) {
                // Only the code is checked; data may be null and is passed on unchanged.
                if (code == 200) {
                    reportOfflineSuccess(data)
                    callback?.invoke(true)
                } else {
                    onError(requestId, code, message)
                }
            }
        })
    }

    /**
     * Asks again for the permissions that listening needs: audio while audio plays, and location.
     */
    override fun refreshWorkState() {
        val topActivity = findTopActivity() ?: return
        // The result is ignored, although requestWorkOnPermissions still reports any denial.
        requestWorkOnPermissions(topActivity) {}
    }

    /**
     * Goes through the same wantWorkOn chain as driverWorkOn, including the verification request.
     */
    override fun driverWorkOnNoVerify(callback: ((Boolean) -> Unit)?) {
        wantWorkOn(false, callback)
    }

    /**
     * 下线成功回调处理
     */
    private fun reportOfflineSuccess(data: String?) {
        // The last known location is attached to the success report, and the response data travels
        // on in WorkEvent(1005).
        val location = CommonDataCenter.getLastLocation()
        val trackingMap =
            hashMapOf<String, Any>(
                "lat" to location.latitude,
                "lng" to location.longitude
            )
        TrackingReporter.report("OFFLINE_CHECK", "下线检查，下线成功", "", "Offline_Success", trackingMap)
        // The offline prompt is spoken only if the TTS service resolves.
        ARouter.getInstance().navigation(ITTSRouteService::class.java)
            ?.speakCode(HomeTTSCode.DRIVER_OFFLINE.code)
        EventBus.getDefault().post(WorkEvent(1005, data))
    }

    /**
     * Only a BaseActivity hosts the loading view; any other activity, or null, is skipped.
     */
    private fun showLoading(topActivity: FragmentActivity?) {
        (topActivity as? BaseActivity)?.showLoading()
    }

    private fun hideLoading(topActivity: FragmentActivity?) {
        (topActivity as? BaseActivity)?.hideLoading()
    }

    /**
     * 查找顶层 Activity
     */
    private fun findTopActivity(callback: ((Boolean) -> Unit)? = null): FragmentActivity? {
        // An activity counts only if it exists, is a FragmentActivity and is not destroyed;
        // otherwise the optional callback gets false and null is returned, so callers that pass
        // their callback can just return.
        val activity = AppManager.getTopActivity()
        val isAvailable = activity != null && activity is FragmentActivity && !activity.isDestroyed
        return if (isAvailable) {
            activity as FragmentActivity
        } else {
            callback?.invoke(false)
            null
        }
    }
}
