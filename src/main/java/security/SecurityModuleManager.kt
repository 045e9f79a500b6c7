/*
 * Receives security events from EventBus, reads each one aloud through the text-to-speech route
 * service, and then shows a matching dialog on the current top activity. The dialog answers are
 * sent on to analytics tracking, to the security repository callback, or to SecurityOptPresenter,
 * which looks up orders and calls back into showLostItemDialog or showVirtualCallExpired. Events
 * arrive only after registerEventBus has been called. Every dialog needs a top activity from
 * AppManager, and when there is none the dialog is skipped without any notice.
 */
package security

import app.tracking.EventTracker
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.common.AppManager
import app.common.Logger2
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.base.BaseActivity
import com.briletia.lib.common.dialog.ConfirmDialog
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.common.dialog.ExSweetAlertDialog
import com.briletia.lib.event.SecurityEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.socket.SocketData
import api.ApiUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog2.ThingLostConfirmDialogFragment
import ui.dialog2.ThingLostDialogFragment

/**
 * 安全运营功能
 *
 */
object SecurityModuleManager {

    private const val TAG = "SecurityModuleManager"

    /**
     * A single presenter shared by every event; it is given this object so that its network
     * results can open the next lost-item dialog.
     */
    private val presenter = SecurityOptPresenter(this)

    /**
     * The isRegistered check means repeated calls register only once.
     */
    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering only when registered lets this be called even if registerEventBus never ran.
     */
    fun unregisterFromEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Handled on the main thread, because every branch creates and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSecurityEvent(event: SecurityEvent) {

        // An event with a null obj1 is dropped before its type is looked at.
        val obj = event.obj1 ?: return

        // Types not listed here are ignored; for the listed ones obj1 must be a SocketData, or the
        // cast throws.
        when (event.type) {
            7105,
            -> {
                showNotificationAlert(obj as SocketData)
            }

            7007,
                -> {
                showSecurityWarning(obj as SocketData)
            }

            7009 -> {
                handleLostItemPush(obj as SocketData)
            }
        }


    }

    //系统提示
    private fun showNotificationAlert(data: SocketData) {

        // The report is spoken before the activity check, so the voice still plays when no dialog
        // can be shown.
        ARouter.getInstance()
            .navigation(ITTSRouteService::class.java)
            .speakText(data.report)

        val currentActivity = AppManager.getInstance().topActivity ?: return
        ConfirmDialog(
            currentActivity,
            data.title,
            data.content,
            "知道了"
        )
            .setConfirmClickListener(ExSweetAlertDialog::dismiss)
            .show()
    }

    //安全预警接单数据
   private  fun showSecurityWarning(messageData: SocketData) {
        ARouter.getInstance()
            .navigation(ITTSRouteService::class.java)
            .speakWithConfig(
                messageData.report,
                messageData.voiceConfig
            )

        // Taken before the dialog opens, so both callbacks measure from the moment the warning is
        // shown.
        val interactionStartTimestamp = System.currentTimeMillis()
        val currentActivity = AppManager.getInstance().topActivity ?: return
        // Confirming reports code 1 and the countdown listener reports code 2; both use the same
        // start time.
        CounterBaseDialog.Builder(currentActivity)
            .setTitle(messageData.title)
            .setContent(messageData.content)
            .setCounter(10)
            .setConfirmText("知道了")
            .setConfirmListener {
                reportWarningConfirmed(interactionStartTimestamp)
            }
            .setCountdownListener {
                reportWarningDismissed(interactionStartTimestamp)
            }
            .build()
    }

   private  fun handleLostItemPush(messageData: SocketData) {
        // Speech runs before the in-service check, so it still plays for a push that is then
        // ignored.
        ARouter.getInstance()
            .navigation(ITTSRouteService::class.java)
            .speakWithConfig(
                messageData.report,
                messageData.voiceConfig
            )

        val orderProvider =
            ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService

        // While an order is in service, the push only logs; no tracking event fires and no dialog
        // opens.
        if (orderProvider.isOrderStarted) {
            Logger2.infoTagged(TAG, "收到物品丢失推送，但是正在服务订单")
            return
        }
        EventTracker.trackEvent("B_109901800000101")

        // The tracking event above has already fired even if no activity is available here.
        val currentActivity = AppManager.getInstance().topActivity
        if (currentActivity != null) {
            ThingLostDialogFragment.LostDialogBuilder(currentActivity)
                .setTitle("物品遗失提醒")
                .setContent("请确认刚结束的订单，乘客是否有遗失物品在车上")
                .setLeftText("未发现遗失物品")
                .setRightText("发现遗失物品")
                .setRightListener { handleLostItemOrder(messageData, currentActivity) }
                .setLeftListener { onLostItemCancelled() }
                .build()
        }
    }

    private  fun handleLostItemOrder(messageData: SocketData, activity: FragmentActivity) {
        // A non-empty orderUuid leads to a detail lookup for that order; a null or empty one leads
        // to a scan of the driver's order list.
        val rideId: String? = messageData.orderUuid
        if (rideId != null && rideId.isNotEmpty()) {
            // With as?, an activity that is not a BaseActivity becomes null, and the presenter
            // then skips its loading indicator.
            presenter.queryOrderDetail(activity as? BaseActivity, rideId)
        } else {
            presenter.checkDriverOrders(activity as? BaseActivity)
        }

        EventTracker.trackEvent("B_109901800000202")
    }

    private  fun onLostItemCancelled() {
        EventTracker.trackEvent("B_109901800000302")
    }

    /**
     * Sends outcome code 1 with the start and end times, e.g. shown at 1000 ms and confirmed at
     * 4000 ms gives (1, 1000, 4000).
     */
    fun reportWarningConfirmed(interactionStartTimestamp: Long) {
        BaseApplication.getBaseApp().appComponent.securityRepository
            .securityWarningCallback(
                1,
                interactionStartTimestamp,
                System.currentTimeMillis(),
                "SecurityOptManager"
            )
    }

    /**
     * Same as the confirm report but with outcome code 2, and the end time taken when the
     * countdown listener fires.
     */
    fun reportWarningDismissed(interactionStartTimestamp: Long) {
        BaseApplication.getBaseApp().appComponent.securityRepository
            .securityWarningCallback(
                2,
                interactionStartTimestamp,
                System.currentTimeMillis(),
                "SecurityOptManager"
            )
    }

    /**
     * Only a right button is set; tapping it goes through onContactPassenger with the same order
     * id and flag.
     */
    fun showLostItemDialog(orderId: String, typeSelf: Boolean) {
        val currentActivity = AppManager.getInstance().topActivity
        if (currentActivity != null) {
            ThingLostDialogFragment.LostDialogBuilder(currentActivity)
                .setTitle("物品遗失提醒")
                .setContent("乘客丢失物品会很着急，您可联系乘客尽快归还物品噢~")
                .setRightText("联系乘客")
                .setRightListener { onContactPassenger(orderId, typeSelf) }
                .build()
        }
    }

    /**
     * When orderId is left null, the confirm button opens the web page without a routePlanUuid.
     */
    fun showVirtualCallExpired(orderId: String? = null) {
        val currentActivity = AppManager.getInstance().topActivity
        if (currentActivity != null) {
            EventTracker.trackEvent("B_109901800000501")
            ThingLostConfirmDialogFragment.ConfirmDialogBuilder(currentActivity)
                .setTitle("虚拟电话已失效，请发起招领，稍后会有客服联系您~")
                .setRightText("确认")
                .setLeftText("取消")
                .setRightListener { openWebPage(orderId) }
                .setLeftListener { onCancelVirtualCall() }
                .build()
        }
    }

    fun openWebPage(routePlanUuid: String?) {
        EventTracker.trackEvent("B_109901800000602")
        // An id such as "abc" gives webUrl()?routePlanUuid=abc; a null id gives webUrl()
        // unchanged.
        val url =
            routePlanUuid?.let { plan ->
                "${ApiUrls.webUrl()}?routePlanUuid=$plan"
            } ?: ApiUrls.webUrl()
        // Opens with request code 280 only when a top activity exists; the tracking event above
        // fires either way.
        AppManager.getInstance().topActivity?.let { mActivity ->
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", url)
                .navigation(
                    mActivity,
                    280
                )
        }
    }

    fun onCancelVirtualCall() {
        EventTracker.trackEvent("B_109901800000702")
    }

    /**
     * The order service is notified before the tracking event is sent.
     */
    fun onContactPassenger(orderId: String, typeSelf: Boolean) {
        contactOrderPassenger(orderId, typeSelf)

        EventTracker.trackEvent("B_109901800000402")
    }

    private fun contactOrderPassenger(orderId: String, typeSelf: Boolean) {
        val orderProvider =
            ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService

        orderProvider.notifyOrderType(orderId, typeSelf)
    }


}
