/*
 * Drives the pre-order map screen's network actions and reports their outcomes to the fragment
 * view. A received order either goes straight to grabbing or, when its punish time is nonzero, to
 * a punish dialog. Grabbing goes through the order route service, whose callbacks show details,
 * run a countdown or handle failures. Each new countdown cancels the previous one, so at most one
 * subscription is held. The reassignment methods check, fetch and test display of reassignment for
 * an order, passing results to the view and errors to logging or the shared error handler.
 */
package com.briletia.car.driver.order.preorderpool.preordermap

import androidx.fragment.app.FragmentActivity
import api.ApiUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.lib.data.entity.NewGrabOrderEntity
import com.briletia.lib.data.entity.PreOrderEntity
import com.briletia.lib.data.entity.ReAssignConfigEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import app.common.AppManager
import app.common.Logger2
import app.common.NetworkErrorHandler
import app.common.RxTimerUtil
import app.common.RxUtils
import ui.dialog.CounterBottomSheetDialog
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PreOrderMapPresenter @Inject constructor(
    preorderPoolFragment: PreOrderMapFragment,
    mOrderRepository: OrderRepository,
    mUserRepository: UserRepository
) : BasePresenter<PreOrderMapFragment>(preorderPoolFragment) {

    private val orderRepository = mOrderRepository
    private val userRepository = mUserRepository
    private var currentPreOrder: PreOrderEntity? = null
    private var countdownDisposable: Disposable? = null

    fun onPreOrderReceived(preOrderEntity: PreOrderEntity) {
        currentPreOrder = preOrderEntity
        val punishTime = preOrderEntity.punishReassignTime
        // A zero punish time grabs at once. Any other value, negative included, only shows the
        // dialog with that time and does not grab.
        when (punishTime) {
            0 -> confirmGrabOrder(preOrderEntity)
            else -> view?.showPunishDialog(punishTime)
        }
    }

    fun checkServiceTime(timestamp: Long) {
        userRepository.checkServiceTime(
            timestamp,
            tag,
            object : NetCallback<String>() {
                override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                    when (code) {
                        // The server message is spoken only for a 200 reply with non-null data.
                        // The data itself is never read, and other codes are ignored without
                        // logging.
                        200 -> data?.let { T3TTSManager.speakWithPlaceholders(message) }
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    Logger2.debug("checkServiceTime onError:$message")
                }
            })
    }

    fun confirmGrabOrder(preOrderEntity: PreOrderEntity) {
        // The route service is looked up through the router on every call. The grab call takes
        // three callbacks: the first shows order details, the second starts the countdown, and the
        // third handles errors.
        val service =
            ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService
        service.grabOrder(preOrderEntity.uuid, { _: NewGrabOrderEntity? ->
            view?.showOrderDetailsLayout()
        }, { entity: NewGrabOrderEntity? ->
            val fix = entity?.cuntDownTime ?: 10
            // If the entity or its time is null, the countdown starts at 10, so a null entity
            // leads to startCountdown(10).
            startCountdown(fix)
        }, { errorCode: Int, errorMsg: String? ->

            if (errorCode == 1004) {
                // Code 1004 shows the robbed state with the server message and does not reset the
                // countdown time.
                view?.showOrderRobbed(errorMsg)
            } else {
                // Every other failure resets the order's grab countdown time before the error is
                // reported.
                preOrderEntity.remakeGrabOrderCountdownTime()
                // codes in this range offer a web page with details
                if (errorCode in 1014..1050) {
                    // The dialog is built on whichever activity is on top, and that activity also
                    // launches the web page below.
                    val activity: FragmentActivity = AppManager.getInstance().topActivity
                    CounterBottomSheetDialog.Builder(activity)
                        .setContent("抢单失败")
                        .setTopContent(errorMsg)
                        .setCancelable(true)
                        .setRightBtnText("去查看")
                        .setRightCallBack(object :
                            CounterBottomSheetDialog.RightClickListener {
                            override fun onRightClick() {
                                Logger2.infoTagged(TAG, " -> 抢单失败, 去查看")
                                // The error code is appended to the fail-detail URL, so code 1020
                                // yields that base URL followed by 1020. The page opens with
                                // request code 280.
                                ARouter.getInstance().build("/web/common")
                                    .withString("common_key_url", ApiUrls.grabFailDetailUrl() + errorCode)
                                    .navigation(
                                        activity,
                                        280
                                    )
                            }
                        })
                        .build()
                } else {
                    // This branch covers codes outside 1014..1050 other than 1004.
                    NetworkErrorHandler.handleErrorCode(errorCode, errorMsg)
                }
            }
        })
    }

    private fun startCountdown(countTime: Int) {
        // Disposing first keeps only one countdown alive, so a repeated countdown callback does
        // not double the view updates.
        cancelCountdown()
        // Each non-null tick is forwarded to the view. Completion does nothing, so the view keeps
        // the last count shown.
        countdownDisposable = RxTimerUtil.intervalObservable(countTime)
            .doOnNext { count -> count?.let { view?.showGrabbingCount(it) } }
            .doOnComplete { }
            .subscribe()
    }

    fun cancelCountdown() {
        RxUtils.dispose(countdownDisposable)
        // Clearing the field marks that no countdown is active.
        countdownDisposable = null
    }

    fun checkOrderReassignment(orderUuid: String?) {
        // OrderCheckCallback handles the reply and asks this presenter's view to confirm
        // reassignment.
        orderRepository.checkOrderRessignment(orderUuid, tag, OrderCheckCallback(orderUuid, this))
    }

    fun fetchOrderReassignment(orderUuid: String?) {
        orderRepository.getOrderRessignment(
            orderUuid, tag, object : NetCallback<String>() {
                override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                    when (code) {
                        // Only a 200 reply with non-null data switches the view into the assigning
                        // state.
                        200 -> if (data != null) view?.showAssigningState() else onError(requestId, code, message)
                        else -> onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    NetworkErrorHandler.handleErrorCode(code, message)
                }
            })
    }

    fun checkReassignmentShow(orderUuid: String?) {
        orderRepository.isReassignmentShow(
            orderUuid,
            this.tag,
            object : NetCallback<ReAssignConfigEntity>() {
                override fun onSuccess(requestId: String, code: Int, data: ReAssignConfigEntity?, message: String) {
                    when (code) {
                        // A 200 reply without config goes to onError, which here only logs, so the
                        // view is not updated.
                        200 -> if (data != null) view?.showReassignConfig(data) else onError(requestId, code, message)
                        else -> onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    Logger2.debug("isReassignmentShow onError:$message")
                }
            })
    }

    companion object {
        const val TAG = "PreOrderMapPresenter"
    }


}
