/*
 * Implements the order route service that ARouter exposes at "/order/service", mostly delegating
 * to OrderOptManager, RouteOrderApi, dialogs and navigation helpers. startNormalOrder and
 * shareOrder both poll for order detail. Each timer emission triggers a fetch, and the first 200
 * response with data cancels the timer before navigating to "/order/route". Both flows store their
 * timer in the one subscription field, so starting either cancels the other. showOrderFragment
 * caches the pre-check response of a 200 reply, which preCheckResult returns. notifyOrderType
 * fetches a virtual number and passes it to callDriverPhone.
 */
package com.briletia.car.driver.order.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.api.BaseApplication
import order.setting.BackDriverBindCarDialog
import app.common.AppManager
import app.common.EmptyUtils
import app.common.ForegroundTracker
import app.common.IntentUtil
import app.common.Logger2
import app.common.NetworkErrorHandler
import app.common.RxTimerUtil
import app.dialog.DialogSender
import app.brivolix.BrivoLixRouter
import app.phone.CallPassengerHelper
import app.queue.QueueRuleDialogFragment
import app.route.RouteNavigator
import toast.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.lib.utils.logWithTag
import com.briletia.base.BaseActivity
import com.briletia.car.driver.mapbiz.DriverSyncManager
import com.briletia.car.driver.order.dialog.OrderCallHelper
import com.briletia.car.driver.order.order.AirportOrderManager
import com.briletia.car.driver.order.order.OrderOptManager
import com.briletia.car.driver.order.preorderpool.PreOrderViewPager
import com.briletia.car.driver.order.route.more.SafeCenterDialog
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.BackDriverCarInfoEntity
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.NewGrabOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderSettingPreCheckResp
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.order.IOrderRouteService
import floatwindow.FloatWindowManager
import io.reactivex.disposables.Disposable
import zalvovia.ZalvoViaDialogFragment

@Route(path = "/order/service")
class OrderRouteServiceImpl : IOrderRouteService {

    private var appContext: Context? = null
    /**
     * Holds the single polling subscription shared by startNormalOrder and shareOrder.
     * cancelSubscription disposes it before a new one is assigned and as soon as a fetch succeeds.
     */
    private var subscription: Disposable? = null
    /**
     * Set only from a pre-check reply with code 200 and never cleared by later failures, so
     * preCheckResult may return an older result or null if no 200 reply has arrived yet.
     */
    private var preCheckResp: OrderSettingPreCheckResp? = null

    companion object {
        const val TAG = "<ORDER>OrderRouteServiceImpl"
    }

    override fun init(context: Context?) {
        this.appContext = context
    }

    /**
     * True only for a NaviActivity instance; a null activity gives false.
     */
    override fun isOrderPageOnTop(topActivity: Activity?): Boolean {
        return topActivity is NaviActivity
    }

    override fun hasActiveOrder(): Boolean {
        return OrderOptManager.getInstance().hasActiveOrder()
    }

    override val currentOrderUuid: String?
        get() = OrderOptManager.getInstance().activeOrderId

        /**
         * Builds the bind-car dialog only when both activity and data are non-null. The message
         * embeds plate number, brand and level name in that order. The left-click action becomes
         * the dialog's confirm action and the right-click action its cancel action.
         */
        override fun showBackDriverCarDialog(activity: FragmentActivity?, data: BackDriverCarInfoEntity?, clickLeftAction: (() -> Unit)?, clickRightAction: (() -> Unit)?) {
        if (activity != null && data != null) {
            val dialog = BackDriverBindCarDialog
                .create(activity,
                    data.carUrl, String.format(
                        "你已较长时间未出车，请确认当前所驾驶车辆是否为【%1\$s】【%2\$s】【%3\$s】",
                        data.plateNum,
                        data.carBrand,
                        data.carLevelName
                    )
                )
            dialog.confirmAction = clickLeftAction
            dialog.cancelAction = clickRightAction
        }
    }

    /**
     * ConsumerCallback routes both outcomes to the consumer, giving null on error, so callers
     * always get exactly one answer per request.
     */
    override fun fetchOrderDetail(orderUuid: String?, consumer: Consumer<OrderDetailEntity>) {
        RouteOrderApi.queryRouteDetail(orderUuid, TAG, ConsumerCallback(consumer))
    }

    override fun finishOrder(orderUuid: String) {
        AirportOrderManager.cancelAirportOrder(orderUuid)
    }

    /**
     * A null uuid does nothing; otherwise the bill detail is opened for that order with a null
     * second argument.
     */
    override fun refreshOrder(orderUuid: String?) {
        orderUuid?.let { BrivoLixRouter.openBillDetail(it, null) }
    }

    /**
     * Requests the order-setting pre-check and navigates to the order setting page whether it
     * succeeds or fails. needShowListeningOrder follows the current online state. isNew and
     * backOffLast come from the response, or from a default-constructed response when there is
     * none.
     */
    override fun showOrderFragment(fragmentManager: FragmentManager) {
        BaseApplication.getBaseApp().appComponent.appInstance.orderSettingPreCheck("OrderRouteServiceImpl",
            object : NetCallback<OrderSettingPreCheckResp?>() {
                override fun onError(
                    requestId: String?,
                    code: Int,
                    message: String?
                ) {
                    // A fresh response supplies default isNew and backOffLast values, so the page
                    // still opens after a failed request.
                    val resp = OrderSettingPreCheckResp()
                    RouteNavigator.navigateWithParams(
                        "orderSettingPage",
                        mapOf(
                            "needShowListeningOrder" to BaseApplication.isOnline(),
                            "isTransparent" to true,
                            "isNew" to resp.isNew,
                            "backOffLast" to resp.backOffLast
                        )
                    )
                }

                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    entity: OrderSettingPreCheckResp?,
                    message: String?
                ) {
                    var resp: OrderSettingPreCheckResp? = entity
                    // A 200 reply overwrites the cache even when its entity is null, which makes
                    // preCheckResult null again.
                    if (code == 200) { // 保存接单检测结果
                        preCheckResp = resp
                    }
                    // A missing entity falls back to defaults so the navigation parameters are
                    // always filled.
                    if (resp == null) {
                        resp = OrderSettingPreCheckResp()
                    }
                    RouteNavigator.navigateWithParams(
                        "orderSettingPage",
                        mapOf(
                            "needShowListeningOrder" to BaseApplication.isOnline(),
                            "isTransparent" to true,
                            "isNew" to resp.isNew,
                            "backOffLast" to resp.backOffLast
                        )
                    )
                }

                // The loading indicator is shown here and hidden in onComplete, each time on
                // whatever top activity is a BaseActivity at that moment.
                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    val top = AppManager.getInstance().topActivity
                    if (top is BaseActivity) {
                        (top as BaseActivity).showLoading()
                    }
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    val top = AppManager.getInstance().topActivity
                    if (top is BaseActivity) {
                        (top as BaseActivity).hideLoading()
                    }
                }
            })
    }

    /**
     * The close action is wired through the dialog's dismiss callback, so it runs when the dialog
     * is dismissed.
     */
    override fun showQueueRuleDialog(
        fragmentManager: FragmentManager,
        url: String?,
        showLocalTitle: Boolean,
        cancelable: Boolean,
        clickCloseAction: (() -> Unit)?
    ) {
        val dialog = QueueRuleDialogFragment.newInstance(url, showLocalTitle, cancelable)
        dialog.dismissCallback = clickCloseAction
        dialog.show(fragmentManager, "QueueRuleDialogFragment")
    }

    /**
     * Swaps the stub for a new PreOrderViewPager in the same slot, keeping the stub's id and its
     * layout params when it has them. Throws if the stub's parent is not a ViewGroup, for example
     * once the stub has already been replaced and detached.
     */
    override fun inflateOrderView(viewStub: ViewStub): View? {
        val context = viewStub.context
        val parent = viewStub.parent as? ViewGroup
            ?: throw RuntimeException("must be child view")
        val viewStubId = viewStub.id
        val pager: View = PreOrderViewPager(context)
        pager.id = viewStubId
        // The index is read before removal so the pager takes exactly the stub's slot. For
        // example, a stub at index 2 is removed and the pager is inserted at index 2, leaving
        // sibling order unchanged.
        val index = parent.indexOfChild(viewStub)
        // removeViewInLayout skips the layout request here; the following addView requests one.
        parent.removeViewInLayout(viewStub)
        val layoutParams = viewStub.layoutParams
        layoutParams?.let {
            parent.addView(pager, index, it)
        } ?: run {
            parent.addView(pager, index)
        }
        return pager
    }

    /**
     * Opens SafeCenterDialog with an empty argument under the tag "SafeCenterFragment".
     */
    override fun hideOrderFragment(fragmentManager: FragmentManager) {
        SafeCenterDialog.newInstance("")
            .show(fragmentManager,"SafeCenterFragment")
    }

    override fun setOrderPanelVisible(visibility: Boolean) {
        FloatWindowManager.showOrHide(visibility)
    }

    override val preCheckResult: OrderSettingPreCheckResp?
        get() = preCheckResp

    /**
     * Polls with fromGrab false, so the route page opens for any returned detail, ongoing or not.
     */
    override fun openNormalOrder(normalOrderUuid: String) {
        this.startNormalOrder(normalOrderUuid, false)
    }

    /**
     * Shows the reassigned-order tip on the current top activity for this order.
     */
    override fun handleOrder(orderUuid: String) {
        if (orderUuid != null) {
            OrderCallHelper(AppManager.getInstance().getTopActivity(), orderUuid)
                .showReassignedTip()
        }
    }

    /**
     * Runs only when a top activity exists. The helper's listening is turned off before the
     * virtual-number request, and the helper is released when the request completes.
     */
    override fun notifyOrderType(orderId: String, typeSelf: Boolean) {
        AppManager.getInstance().getTopActivity()?.apply {
            val helper = CallPassengerHelper(this)
            helper.setListening(false)
            helper.requestVirtualNumberWithCallback(
                orderId,
                typeSelf,
                object : NetCallback<TelxEntity>() {
                    override fun onSuccess(
                        requestId: String?,
                        code: Int,
                        entity: TelxEntity?,
                        message: String?
                    ) {
                        // Only a 200 reply with a non-empty telX is dialled. Every other success
                        // is passed to onError, so NetworkErrorHandler reports it like a failed
                        // request.
                        if (code == 200 && entity != null && !TextUtils.isEmpty(entity.telX)) {
                            callDriverPhone(entity.telX)
                        } else {
                            onError(requestId, code, message)
                        }
                    }

                    override fun onError(
                        requestId: String?,
                        code: Int,
                        message: String?
                    ) {
                        NetworkErrorHandler.handleErrorCode(code, message)
                    }

                    // Releasing in onComplete frees the helper after the request finishes,
                    // whatever its outcome was.
                    override fun onComplete(requestId: String?) {
                        super.onComplete(requestId)
                        helper.release()
                    }
                })
        }
    }

    /**
     * Adapts the caller's non-null callbacks. A null entity from OrderOptManager is dropped
     * instead of forwarded, and a null error message becomes an empty string.
     */
    override fun grabOrder(
        orderUuid: String?,
        onSuccess: (NewGrabOrderEntity) -> Unit,
        onPolling: (NewGrabOrderEntity) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        OrderOptManager.getInstance()
            .requestGrabOrder(orderUuid,
                GrabOrderCallback({ it?.let(onSuccess) }, { it?.let(onPolling) }, { code, msg -> onError(code, msg ?: "") })
            )
    }

    override fun resetOrderState() {
        OrderOptManager.getInstance().clearActiveOrder()
    }

    /**
     * Cancelling first keeps at most one poll alive. fetchNormalOrder then runs on each timer
     * emission until a successful fetch disposes the subscription.
     */
    override fun startNormalOrder(normalOrderUuid: String, fromGrab: Boolean) {
        cancelSubscription()
        subscription = RxTimerUtil.intervalFlowable(2, 1)
            .doOnNext {
                fetchNormalOrder(normalOrderUuid, fromGrab)
            }
            .subscribe()
    }

    /**
     * Uses the same polling pattern as startNormalOrder but for a carpool order. Because the
     * subscription is shared, it replaces any running normal-order poll.
     */
    override fun shareOrder(sharingOrderUuid: String) {
        cancelSubscription()
        subscription = RxTimerUtil.intervalFlowable(2, 1)
            .doOnNext {
                fetchSharingOrder(sharingOrderUuid)
            }
            .subscribe()
    }

    /**
     * Does nothing when no subscription is held, so it can be called before every new poll and
     * after every success.
     */
    private fun cancelSubscription() {
        subscription?.apply {
            dispose()
            subscription = null
        }
    }

    private fun fetchNormalOrder(orderId: String, fromGrab: Boolean) {
        RouteOrderApi.queryRouteDetail(orderId, "OrderRouteServiceImpl", object : NetCallback<OrderDetailEntity?>() {
            override fun onSuccess(
                requestId: String,
                code: Int,
                orderDetail: OrderDetailEntity?,
                msg: String
            ) {
                // Polling is cancelled before navigating, so later timer emissions do not start
                // another fetch and open the page again.
                if (code == 200 && orderDetail != null) {
                    cancelSubscription()
                    // After a grab, the route page opens only for an ongoing order, preceded by
                    // background driver-sync setup. Otherwise it opens for any detail.
                    // pushToTripDetail is sent in both branches, even when a grabbed order is not
                    // ongoing.
                    if (fromGrab) {
                        if (orderDetail.isOngoing) {
                            initSctxInBackground(orderDetail)
                            ARouter.getInstance()
                                .build("/order/route")
                                .withParcelable("normal_order_data", orderDetail)
                                .navigation()
                        }
                    } else {
                        ARouter.getInstance()
                            .build("/order/route")
                            .withParcelable("normal_order_data", orderDetail)
                            .navigation()
                    }
                    DialogSender.send("pushToTripDetail", null)
                } else {
                    // Non-200 or empty replies only log, and the timer keeps polling on the next
                    // emission.
                    onError(requestId, code, msg)
                }
            }

            // Failures are logged only; polling continues until a 200 reply with detail arrives.
            override fun onError(requestId: String, code: Int, msg: String?) {
                logWithTag("IOrderRouteService", "startNormalOrder failed:$msg")
            }
        })
    }

    private fun fetchSharingOrder(orderId: String) {
        RouteOrderApi.queryCombineServiceDetail(orderId,
            "OrderRouteServiceImpl",
            object : NetCallback<CarPoolServiceDetailEntity?>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    detail: CarPoolServiceDetailEntity?,
                    msg: String
                ) {
                    if (code == 200 && detail != null) {
                        // Polling stops on any 200 reply with detail, even when the check below
                        // fails. In that case nothing opens and pushToTripDetail is not sent.
                        cancelSubscription()
                        // Navigation needs both an ongoing order detail and a non-empty sub-order
                        // list.
                        if (detail.ongoingOrderDetail != null && EmptyUtils.isNotEmptyCollection(
                                detail.subOrderList
                            )
                        ) {
                            ARouter.getInstance()
                                .build("/order/route")
                                .withParcelable("carpool_order_data", detail)
                                .navigation()
                            DialogSender.send("pushToTripDetail", null)
                        }
                    } else {
                        // Non-200 or empty replies are logged via onError while polling continues.
                        onError(requestId, code, msg)
                    }
                }

                override fun onError(requestId: String, code: Int, msg: String?) {
                    Logger2.infoTagged(TAG, "startSharingOrder failed:$msg")
                }
            })
    }

    /**
     * Opens the dialer with the number filled in but does not place the call. It returns silently
     * without a top activity, shows a toast when no app handles ACTION_DIAL, and runCatching
     * swallows any exception from startActivity.
     */
    fun callDriverPhone(phoneNumber: String) {
        val activity: Context = AppManager.getInstance().getTopActivity()?: return
        val dialIntent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phoneNumber")
        )
        if (IntentUtil.canResolveIntent(activity, dialIntent)) {
            runCatching { activity.startActivity(dialIntent) }
        } else {
            ToastUtils.show(R.string.current_device_no_call_function)
        }
    }

    /**
     * Sets up driver sync and pickup status only while the app is in the background; in the
     * foreground this does nothing.
     */
    private fun initSctxInBackground(detail: OrderDetailEntity) {
        if (ForegroundTracker.getInstance().isBackground) {
            Logger2.infoTagged(TAG, "initSCTXInBackground, App在后台接单初始化司乘同显")
            DriverSyncManager.initOrder(
                BaseApplication.getAppInstance(),
                detail,
                null
            )
            DriverSyncManager.setPickUpStatus(detail)
        }
    }

    /**
     * True only when a fragment tagged ZalvoViaDialogFragment.TAG exists and is visible. A null
     * activity or a missing fragment gives false.
     */
    override fun isOrderDialogShowing(activity: FragmentActivity?): Boolean {
        return activity?.supportFragmentManager?.findFragmentByTag(ZalvoViaDialogFragment.TAG)?.isVisible ?: false
    }

    /**
     * True when AppManager reports an OrderRouteActivity instance.
     */
    override val isOrderStarted: Boolean
        get() = AppManager.getInstance().hasActivity(OrderRouteActivity::class.java)
}
