/*
 * Shows a non-cancelable bottom sheet alert for a pushed reserved order, filled from an
 * OrderDetailPushEntity passed through the fragment arguments. newInstance packs the order,
 * typeSelf and passengerId into a Bundle, and show() adds the fragment and starts a 5000 ms timer
 * that closes it. onViewCreated creates the call helper and tag adapter and then calls
 * bindOrderData, which fills the card and wires its click handlers. The host learns about taps and
 * the timed close through reassignCallback and dismissCallback, while chat, unread counts and
 * order detail go through ARouter.
 */
package com.briletia.car.driver.order.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.log
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.push.OrderDetailPushEntity
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.TIMRouteService
import app.phone.CallPassengerHelper
import app.common.DateUtils2
import app.tracking.EventTracker
import order.tips.OrderPageAdapter
import order.binding.DialogPreOrderAlertBinding
import java.text.DecimalFormat
import kotlin.math.max

/**
 * 预约单提醒弹框 (底部弹出)
 */
class PreOrderAlertDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so bindOrderData, updateReassignButton and refreshImUnReadCount throw
     * UninitializedPropertyAccessException if called before the view exists.
     */
    private lateinit var viewBinding: DialogPreOrderAlertBinding
    private lateinit var mAdapter: OrderPageAdapter

    /**
     * Created in onViewCreated and released in onDestroyView; the call button does nothing while
     * this is null.
     */
    private var callController: CallPassengerHelper? = null
    /**
     * Runs the timed dismissal posted from show() on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Receives the bound order when the apply/cancel reassignment button is tapped; the host
     * decides what the tap does.
     */
    var reassignCallback: ((OrderDetailPushEntity) -> Unit)? = null
    /**
     * Called only from dismissAfterDelay, so other ways of closing the dialog do not fire it.
     */
    var dismissCallback: (() -> Unit)? = null

    companion object {
        /**
         * The argument keys here must match the ones read back in onViewCreated.
         */
        fun newInstance(
            orderData: OrderDetailPushEntity,
            typeSelf: Int,
            passengerId: String
        ) = PreOrderAlertDialog().apply {
            arguments = Bundle().apply {
                putParcelable("order_data", orderData)
                putInt("typeSelf", typeSelf)
                putString("passengerId", passengerId)
            }
        }
    }

    /**
     * Turning off cancel and outside touch stops back presses and taps outside from closing the
     * sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the bottom sheet frame supplies the layout params.
        viewBinding = DialogPreOrderAlertBinding.inflate(LayoutInflater.from(context))
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Frees the call helper with the view; a recreated view gets a new helper in
        // onViewCreated.
        callController?.release()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        log(javaClass.name, "onStart")
        dialog?.run {
            // A zero dim amount keeps the screen behind the sheet fully visible.
            window?.run { setDimAmount(0f) }
            setCancelable(false)
        }
        // Posting waits for the first layout pass, so measuredHeight holds the real height instead
        // of 0 when the peek height is set.
        view?.post { adjustBottomSheet(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callController = CallPassengerHelper(this)
        mAdapter = OrderPageAdapter(context)
        viewBinding.rvOrderTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvOrderTag.adapter = mAdapter
        // A missing typeSelf reads as 0, which the call button treats like any value other than 2.
        arguments?.getParcelable<OrderDetailPushEntity>("order_data")?.let {
            bindOrderData(it, arguments?.getInt("typeSelf"), arguments?.getString("passengerId"))
        }
    }

    /**
     * Committing with state loss allowed keeps a show after onSaveInstanceState from throwing; the
     * 5000 ms timer starts at show time, not when the sheet becomes visible.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().run {
            add(this@PreOrderAlertDialog, tag)
            commitAllowingStateLoss()
        }
        mainHandler.postDelayed({ dismissAfterDelay() }, 5000)
    }

    /**
     * The callback runs before the dismissal, so the host is told while the fragment is still
     * attached.
     */
    private fun dismissAfterDelay() {
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun adjustBottomSheet(dialogFragment: PreOrderAlertDialog) {
        // The bottom sheet wraps this view in a parent whose CoordinatorLayout params carry the
        // BottomSheetBehavior.
        val parent = dialogFragment.view?.parent as View
        val bottomSheetBehavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>?
        bottomSheetBehavior?.peekHeight = dialogFragment.view?.measuredHeight ?: 0
        // A transparent parent lets only the inflated layout's own background show.
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Returns early on a null item without touching any view; it is public so a host can bind
     * again with new data.
     */
    fun bindOrderData(item: OrderDetailPushEntity?, typeSelf: Int?, passengerId: String?) {
        item ?: return
        viewBinding.tvDatePreorderCard.setText(DateUtils2.friendlyDate(item.departTime))
        viewBinding.tvOriginPreorderCard.text = item.originAddress

        // An empty title hides only the title view; llOrderType becomes visible when there is a
        // title or the tag list is non-empty.
        if (TextUtils.isEmpty(item.orderTitle)) {
            viewBinding.tvPreorderOrderTitle.visibility = View.GONE
        } else {
            viewBinding.tvPreorderOrderTitle.text = item.orderTitle
            viewBinding.llOrderType.visibility = View.VISIBLE
            viewBinding.tvPreorderOrderTitle.visibility = View.VISIBLE
        }
        // A null or empty tag list leaves the adapter and the row unchanged.
        item.orderPagList?.takeIf { it.isNotEmpty() }?.let {
            viewBinding.llOrderType.visibility = View.VISIBLE
            mAdapter.setData(item.orderPagList)
        }

        if (TextUtils.isEmpty(item.destAddress)) {
            viewBinding.tvDestPreorderCard.visibility = View.GONE
        } else {
            viewBinding.tvDestPreorderCard.visibility = View.VISIBLE
            viewBinding.tvDestPreorderCard.text = item.destAddress
        }

        // Only imShow == 1 shows the chat icon, and the unread dot is then refreshed only when
        // passengerId is non-null.
        if (item.imShow == 1) {
            viewBinding.ivMessage.visibility = View.VISIBLE
            passengerId?.let { refreshImUnReadCount(it) }
        } else {
            viewBinding.ivMessage.visibility = View.GONE
            viewBinding.ivMessagePoint.visibility = View.GONE
        }

        // The "0.00" pattern always gives two decimals with DecimalFormat's default HALF_EVEN
        // rounding, e.g. 12.5 becomes "12.50".
        val priceFormat = DecimalFormat("0.00")
        if (item.onePriceFlag == 1) {
            viewBinding.tvPriceTag.visibility = View.VISIBLE
            viewBinding.tvPriceTag.text = item.fareMethodMsg
        } else {
            viewBinding.tvPriceTag.visibility = View.GONE
        }
        viewBinding.tvMoneyPreorderCard.text = priceFormat.format(item.planFare)

        // departTime is in epoch milliseconds, and integer division truncates to whole minutes,
        // e.g. 90 min 59 s left gives 90; past departures clamp to 0.
        val minutes = max(0, ((item.departTime - System.currentTimeMillis()) / 1000 / 60).toInt())
        val timeText = "${minutes}分钟后"

        // The countdown is hidden only above 120 minutes, so exactly 120 still shows "120分钟后".
        if (minutes > 120) {
            viewBinding.tvTimePreorderCard.visibility = View.GONE
        } else {
            viewBinding.tvTimePreorderCard.visibility = View.VISIBLE
            viewBinding.tvTimePreorderCard.text = timeText
        }

        // Each click handler here returns early when isFastClick reports true.
        viewBinding.tvApplyPreorderCard.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            reassignCallback?.invoke(item)
        }
        viewBinding.ivCallPhone.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // typeSelf == 2 passes (true, false); any other value, including null, passes (false,
            // true).
            callController?.let { controller ->
                controller.callPassenger(typeSelf == 2, typeSelf != 2, item.orderUuid)
                EventTracker.trackClick("电话")
            }
        }
        viewBinding.ivMessage.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // Nothing opens when passengerId is null; the extra keys must match what the
            // conversation route reads.
            passengerId?.let { id ->
                ARouter.getInstance()
                    .build("/message/conversation")
                    .withString("message_conversation_extra_key_tim_user_id", id)
                    .withString("message_conversation_extra_key_orderuuid", item.orderUuid)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                    .withInt("message_conversation_extra_key_conversation_type", 1)
                    .withBoolean("message_conversation_extra_key_is_pre_order", true)
                    .navigation()
            }
        }
        // A tap anywhere on the card background opens the order detail page.
        viewBinding.root.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            navigateToOrderDetail(item.orderUuid)
        }
        // canReassign == 1 is the only value treated as reassignable.
        updateReassignButton(item.processStatus, item.canReassign == 1)
    }

    /**
     * processStatus 1 is checked first and wins whatever canReassign is; otherwise a reassignable
     * order shows apply for 0, failed for 2 and hides the button for other values, and a
     * non-reassignable order hides the button.
     */
    fun updateReassignButton(processStatus: Int, canReassign: Boolean) {
        when {
            processStatus == 1 -> {
                viewBinding.tvReassignmentState.visibility = View.VISIBLE
                viewBinding.tvReassignmentState.setText(R.string.order_reassignmenting)
                viewBinding.tvApplyPreorderCard.visibility = View.VISIBLE
                viewBinding.tvApplyPreorderCard.isClickable = true
                viewBinding.tvApplyPreorderCard.setText(R.string.order_reassignment_cancel)
            }
            canReassign -> {
                viewBinding.tvReassignmentState.visibility = View.GONE
                viewBinding.tvApplyPreorderCard.visibility = View.VISIBLE
                when (processStatus) {
                    0 -> {
                        viewBinding.tvApplyPreorderCard.isClickable = true
                        viewBinding.tvApplyPreorderCard.setText(R.string.order_apply_for_reassignment)
                    }
                    1 -> {
                        viewBinding.tvReassignmentState.visibility = View.VISIBLE
                        viewBinding.tvReassignmentState.setText(R.string.order_reassignmenting)
                        viewBinding.tvApplyPreorderCard.isClickable = true
                        viewBinding.tvApplyPreorderCard.setText(R.string.order_reassignmenting_for_dout)
                    }
                    2 -> {
                        // setOnClickListener makes a view clickable again, so this only holds
                        // because bindOrderData attaches the listener before calling this method.
                        viewBinding.tvApplyPreorderCard.isClickable = false
                        viewBinding.tvApplyPreorderCard.setText(R.string.order_reassignment_failed)
                    }
                    else -> viewBinding.tvApplyPreorderCard.visibility = View.GONE
                }
            }
            else -> viewBinding.tvApplyPreorderCard.visibility = View.GONE
        }
    }

    /**
     * The unread count is queried only when checkLoginStatus reports true; a null count and the
     * error callback leave the dot as it was.
     */
    fun refreshImUnReadCount(passengerUuid: String) {
        ARouter.getInstance().navigation(TIMRouteService::class.java)?.let { pushRouteService ->
            pushRouteService.checkLoginStatus {
                if (it == true) {
                    pushRouteService.queryUnreadCount(passengerUuid,
                        { count ->
                            count?.let {
                                viewBinding.ivMessagePoint.visibility = if (count > 0) View.VISIBLE else View.GONE
                            }
                        },
                        {})
                }
            }
        }
    }

    /**
     * Looks up the order route service by path and asks it to open the normal order page for this
     * uuid.
     */
    fun navigateToOrderDetail(orderUuid: String) {
        log("PreOrderAlertDialog", "goToOrderRouteByOrderUuid : 跳转到订单页面 : $orderUuid")

        val routeService = ARouter.getInstance().build("/order/service")
            .navigation() as IOrderRouteService

        routeService.openNormalOrder(orderUuid)
    }
}
