/*
 * Shows a risk reminder for an order: its time, price, trip distance, minutes until departure and
 * addresses. Two buttons each send a tracking event, fire their own callback and close the dialog.
 * All inputs, including an optional countdown length and listeners, are plain fields set through
 * setters, normally by Builder.show(), before the fragment is added; initView reads them once.
 * When the counter is non-zero, an Rx timer feeds onTick and closes the dialog on completion.
 * onDestroyView disposes that subscription.
 */
package com.briletia.car.driver.order.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import order.binding.FragmentDialogRiskRemindBinding
import com.melberen.common.utils.ScreenUtils2
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.push.OrderDetailPushEntity
import app.common.DateUtils2
import app.common.Logger2
import app.common.ResUtils
import app.common.RxTimerUtil
import app.common.TextSpanUtils
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import app.tracking.EventTracker

class OrderRiskRemindDialog : BaseBindingDialogFragment<FragmentDialogRiskRemindBinding>() {
    companion object {
        const val TAG = "OrderRiskRemindDialogFragment"
    }

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_risk_remind

    /**
     * Single-method hooks for the cancel and confirm buttons. Either may be null, in which case
     * its button only tracks and closes.
     */
    interface LeftCallBack {
        fun onClick()
    }

    interface RightCallBack {
        fun onClick()
    }

    /**
     * onTick receives each timer emission converted to Int.
     */
    interface CountdownListener {
        fun onTick(time: Int)
    }

    /**
     * Fired only when the countdown completes, never on button presses.
     */
    interface DismissListener {
        fun onDismiss()
    }

    private var leftCallBack: LeftCallBack? = null
    private var rightCallBack: RightCallBack? = null
    private var dismissListener: DismissListener? = null
    private var countdownListener: CountdownListener? = null
    /**
     * The length passed to the timer; the default of 0 means no countdown starts.
     */
    private var counter = 0
    private var orderDetail: OrderDetailPushEntity? = null
    /**
     * Kept so that onDestroyView can stop the timer.
     */
    private var countdownDisposable: Disposable? = null

    override fun initView() {
        // Fields set through the setters live only on this instance. A fragment rebuilt by the
        // system therefore has no order, logs the error and closes itself here.
        if (orderDetail == null) {
            Logger2.errorTagged(TAG, "initView, orderDetail is null")
            dismissAllowingStateLoss()
            return
        }

        // 埋点上报：风控提示框展示
        EventTracker.trackEvent("B_109901600000101")

        orderDetail?.let { order ->
            binding.tvTime.text = ResUtils.getFormattedString(R.string.repay_order_time, DateUtils2.friendlyDay(order.departTime))

            // 设置订单价格
            if (order.planFare >= 0) {
                // BigDecimal rounds half-up to two decimals, so the string always contains a
                // point; 12.5 becomes 12.50. A negative fare hides the price view instead.
                val price = BigDecimal(order.planFare.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                binding.tvPrice.text = price
                // The index of the point bounds the range given to setTextSize. For 12.50 the
                // index is 2, so the range 0 to 2 covers the digits 12, sized at 28sp converted to
                // pixels.
                val index = price.indexOf(".")
                TextSpanUtils.setTextSize(binding.tvPrice,
                    0,
                    index,
                    ScreenUtils2.spToPxWithContext(requireContext(), 28F))
            } else
                binding.tvPrice.visibility = View.GONE

            // 设置行程距离
            val distanceTrip = order.planTrip
            // Only a positive planTrip is shown, formatted through a string resource; zero or less
            // hides the view.
            if (distanceTrip > 0)
                binding.tvDistanceTrip.text = ResUtils.getFormattedString(R.string.repay_order_distance_trip, distanceTrip.toDouble())
            else
                binding.tvDistanceTrip.visibility = View.GONE

            // A non-zero counter tells the dismiss listener and closes the dialog when the interval
            // completes. The subscription is disposed in onDestroyView so it cannot fire after the
            // view is gone.
            if (counter != 0) {
                // The timer starts inside the order block, so no timer runs when orderDetail is
                // null.
                countdownDisposable = RxTimerUtil.intervalObservable(counter)
                    .doOnNext { countdownListener?.onTick(it.toInt()) }
                    .doOnComplete {
                        dismissListener?.onDismiss()
                        dismissAllowingStateLoss()
                    }
                    .subscribe()
            }

            // 设置时间提醒文本
            val timeInMinute = ((order.departTime - System.currentTimeMillis()) / 1000 / 60).toInt()
            // Whole minutes until departure, truncated toward zero and clamped at 0 for past
            // times. A departure 90 minutes ahead shows 90分钟后; one 150 minutes ahead hides the
            // card; one already passed shows 0分钟后.
            val minute = if (timeInMinute > 0) timeInMinute else 0
            val timeText = "${minute}分钟后"
            if (minute > 120)
                binding.tvTimePreorderCard.visibility = View.GONE
            else {
                binding.tvTimePreorderCard.visibility = View.VISIBLE
                binding.tvTimePreorderCard.text = timeText
            }

            // 设置上车点地址
            binding.tvAddressOrigin.text = order.originAddress

            // 设置目的地地址
            if (!order.destAddress.isNullOrEmpty())
                // A missing destination hides both the address text and its dot.
                binding.tvAddressDest.text = order.destAddress
            else {
                binding.tvAddressDest.visibility = View.GONE
                binding.vDotAddressDest.visibility = View.GONE
            }

        }

        // Each button runs in this order: the fast-click guard, the tracking event, the callback,
        // then the close. The callback therefore runs while the dialog is still attached.
        binding.btnCancel.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // 埋点上报：点击左侧按钮
            EventTracker.trackEvent("B_109901600000302")
            leftCallBack?.onClick()
            dismissAllowingStateLoss()
        }

        binding.btnConfirm.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // 埋点上报：点击右侧按钮
            EventTracker.trackEvent("B_109901600000202")
            rightCallBack?.onClick()
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(view: View): FragmentDialogRiskRemindBinding = FragmentDialogRiskRemindBinding.bind(view)

    /**
     * Disposing here stops the timer as soon as the view is destroyed, so the completion handler
     * cannot dismiss a dialog without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownDisposable?.dispose()
    }

    fun setCounter(counter: Int) {
        this.counter = counter
    }

    fun setLeftCallBack(leftCallBack: LeftCallBack?) {
        this.leftCallBack = leftCallBack
    }

    fun setDismissListener(listener: DismissListener?) {
        this.dismissListener = listener
    }

    fun setCountdownListener(listener: CountdownListener?) {
        this.countdownListener = listener
    }

    fun setOrderDetail(orderDetailPushEntity: OrderDetailPushEntity?) {
        this.orderDetail = orderDetailPushEntity
    }

    fun setRightCallBack(rightCallBack: RightCallBack?) {
        this.rightCallBack = rightCallBack
    }

    /**
     * Collects listeners, the counter and the order through chained setters; show() copies them
     * onto a new dialog.
     */
    class Builder(private val activity: FragmentActivity) {
        private var leftCallBack: LeftCallBack? = null
        private var rightCallBack: RightCallBack? = null
        private var dismissListener: DismissListener? = null
        private var countdownListener: CountdownListener? = null
        private var counter = 0
        private var cancelable = false
        private var leftBtnText: String? = null
        private var rightBtnText: String? = null
        private var orderDetail: OrderDetailPushEntity? = null
        private var rightCountDown = false

        fun setCounter(counter: Int): Builder = also { this.counter = counter }

        fun setLeftCallBack(leftCallBack: LeftCallBack?): Builder = also { this.leftCallBack = leftCallBack }

        fun setRightCallBack(rightClickCallBack: RightCallBack?): Builder = also { this.rightCallBack = rightClickCallBack }

        /**
         * Stores the dismiss listener, which fires when the countdown completes.
         */
        fun setActionListener(listener: DismissListener?): Builder = also { this.dismissListener = listener }

        fun setCountdownListener(listener: CountdownListener?): Builder = also { this.countdownListener = listener }

        fun setOrderDetail(orderDetailPushEntity: OrderDetailPushEntity?): Builder = also { this.orderDetail = orderDetailPushEntity }

        fun setCancelable(cancel: Boolean): Builder = also { this.cancelable = cancel }

        fun setLeftBtnText(leftBtnText: String?): Builder = also { this.leftBtnText = leftBtnText }

        fun setRightBtnText(rightBtnText: String?): Builder = also { this.rightBtnText = rightBtnText }

        fun setRightCountDown(rightCountDown: Boolean): Builder = also { this.rightCountDown = rightCountDown }

        fun show(): OrderRiskRemindDialog {
            val dialog = OrderRiskRemindDialog()
            dialog.setLeftCallBack(leftCallBack)
            dialog.setRightCallBack(rightCallBack)
            dialog.setDismissListener(dismissListener)
            dialog.setCountdownListener(countdownListener)
            dialog.setCounter(counter)
            dialog.setOrderDetail(orderDetail)

            // Adds the dialog under TAG in its own transaction and returns it so that callers can
            // keep a reference. commitAllowingStateLoss lets this run even after the activity has
            // saved its state.
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(dialog, TAG)
            transaction.commitAllowingStateLoss()
            return dialog
        }
    }
}
