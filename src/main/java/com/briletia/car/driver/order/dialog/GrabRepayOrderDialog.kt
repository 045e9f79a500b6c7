/*
 * Shows a pushed lost-item return order that a driver can take or decline, filled from an
 * OrderDetailPushEntity. Builder collects settings and callbacks, copies some of them into the
 * dialog's public fields, and then adds the dialog to the activity's fragment manager, so those
 * fields are set before initView reads them. initView fills the price, time, distance and address
 * views, starts an optional countdown that dismisses the dialog when it completes, and binds
 * static click handlers. The left and right buttons each run their callback and then dismiss.
 * onDestroyView disposes the countdown subscription.
 */
package com.briletia.car.driver.order.dialog

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.DateUtils2
import app.common.Logger2
import app.common.ResUtils
import app.common.RxTimerUtil
import app.common.TextSpanUtils
import app.tracking.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.ScreenUtils2
import com.melberen.common.utils.isFastClick
import order.binding.GrabRepayOrderBinding
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.data.push.OrderDetailPushEntity
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

class GrabRepayOrderDialog :
    BaseBindingDialogFragment<GrabRepayOrderBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dialog_grab_repay_order
    }

    /**
     * The cancel button runs leftCallBack and the confirm button runs rightCallBack, each just
     * before the dialog is dismissed.
     */
    var leftCallBack: LeftClickCallBack? = null
    var rightCallBack: RightClickCallBack? = null
    var confirmListener: ConfirmListener? = null
    var countdownListener: CountdownListener? = null
    /**
     * Length handed to RxTimerUtil.intervalObservable; 0 means no countdown is started.
     */
    var counter = 0
    /**
     * Held in a plain field rather than the arguments bundle; initView dismisses the dialog when
     * it is null.
     */
    var orderDetail: OrderDetailPushEntity? = null
    /**
     * Countdown subscription, disposed in onDestroyView.
     */
    private var disposable: Disposable? = null

    override fun initView() {
        // Dismissing while allowing state loss lets this run even after the host's state has been
        // saved.
        if (orderDetail == null) {
            Logger2.errorTagged(TAG, "initView, orderDetail is null")
            dismissAllowingStateLoss()
            return
        }

        EventTracker.trackEvent("B_109901600000101")
        // This second null check gives a non-null local for the rest of the method; the event
        // above is tracked only when the order exists.
        val order = orderDetail ?: return

        // A null or empty lostThingDesc becomes an empty string before it is formatted.
        val orderDesc = if (order.lostThingDesc.isNullOrEmpty()) "" else order.lostThingDesc
        binding.tvOrderDesc.text = ResUtils.getFormattedString(R.string.lost_order_desc, orderDesc)
        binding.tvTime.text = ResUtils.getFormattedString(
            R.string.repay_order_time, DateUtils2.friendlyDay(order.departTime)
        )

        // setup price
        if (order.planFare >= 0) {
            // The fare is rounded half up to two decimal places, so a fare of 8 shows as "8.00".
            val showPriceText = BigDecimal(order.planFare).setScale(
                2, BigDecimal.ROUND_HALF_UP
            ).toString()
            binding.tvPrice.text = showPriceText
            // Passes the range from 0 to the index of the decimal point (1 for "8.00") along with
            // a 28sp size converted to pixels.
            val dot = showPriceText.indexOf(".")
            TextSpanUtils.setTextSize(
                binding.tvPrice,
                0,
                dot,
                ScreenUtils2.spToPxWithContext(requireContext(), 28f)
            )
        } else {
            // A negative fare hides the price view.
            binding.tvPrice.visibility = View.GONE
        }

        val planTrip = order.planTrip
        // Only a positive distance is shown; zero or less hides the view.
        if (planTrip > 0) {
            binding.tvDistanceTrip.text = ResUtils.getFormattedString(
                R.string.repay_order_distance_trip,
                planTrip
            )
        } else {
            binding.tvDistanceTrip.visibility = View.GONE
        }

        // Each emitted value goes to onCountdownTick, and completion dismisses the dialog; the
        // subscription is kept so onDestroyView can stop it.
        if (counter != 0) {
            disposable = RxTimerUtil.intervalObservable(counter)
                .doOnNext { time ->
                    onCountdownTick(time.toInt())
                }
                .doOnComplete {
                    dismissDialog(this@GrabRepayOrderDialog)
                }
                .subscribe()
        }

        binding.tvAddressOrigin.text = order.originAddress
        // With no destination, both the destination text and its dot marker are hidden.
        if (TextUtils.isEmpty(order.destAddress)) {
            binding.tvAddressDest.visibility = View.GONE
            binding.vDotAddressDest.visibility = View.GONE
        } else {
            binding.tvAddressDest.text = order.destAddress
        }

        // An onePriceFlag of 0 selects the appointment price label; any other value selects the
        // one-price label.
        binding.tvPriceTitle.setText(
            getString(if (order.onePriceFlag == 0) R.string.appintment_price_flag else R.string.one_price_flag)
        )

        binding.tvOrderType.setOnClickListener {
            onRuleClick(it)
        }

        binding.btnCancel.setOnClickListener {
            onLeftButtonClick(this, it)
        }

        binding.btnConfirm.setOnClickListener {
            onRightButtonClick(this, it)
        }
    }

    /**
     * build both creates the dialog and shows it. The caller does not call show again.
     */
    class Builder(private val activity: FragmentActivity) {
        private var isMyDriverOrder = false
        private var cancelable = false
        private var counter = 0
        private var rightCountDown = false
        private var leftBtnText: String? = null
        private var rightBtnText: String? = null
        private var leftCallBack: LeftClickCallBack? = null
        private var rightClickCallBack: RightClickCallBack? = null

        private var confirmListener: ConfirmListener? = null
        private var countdownListener: CountdownListener? = null

        private var orderDetail: OrderDetailPushEntity? = null


        fun withMyDriverOrder(isMyDriverOrder: Boolean): Builder {
            this.isMyDriverOrder = isMyDriverOrder
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun withCounter(counter: Int): Builder {
            this.counter = counter
            return this
        }

        fun withRightCountDown(rightCountDown: Boolean): Builder {
            this.rightCountDown = rightCountDown
            return this
        }

        fun withLeftBtnText(text: String?): Builder {
            leftBtnText = text
            return this
        }

        fun withRightBtnText(text: String?): Builder {
            rightBtnText = text
            return this
        }

        fun withLeftCallBack(callBack: LeftClickCallBack?): Builder {
            leftCallBack = callBack
            return this
        }

        fun withRightClickCallBack(clickCallBack: RightClickCallBack?): Builder {
            rightClickCallBack = clickCallBack
            return this
        }

        fun withConfirmListener(listener: ConfirmListener?): Builder {
            this.confirmListener = listener
            return this
        }

        fun withCountdownListener(listener: CountdownListener?): Builder {
            this.countdownListener = listener
            return this
        }

        fun withOrderDetail(orderDetail: OrderDetailPushEntity?): Builder {
            this.orderDetail = orderDetail
            return this
        }

        /**
         * Copies the callbacks, listeners, counter and order into the dialog before the add
         * transaction is committed, so initView sees them.
         */
        fun build(): GrabRepayOrderDialog {
            val dialog = GrabRepayOrderDialog()
            dialog.leftCallBack = leftCallBack
            dialog.rightCallBack = rightClickCallBack
            dialog.confirmListener = confirmListener
            dialog.countdownListener = countdownListener
            dialog.counter = counter
            dialog.orderDetail = orderDetail
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state; the fragment is added under TAG.
            activity.supportFragmentManager.beginTransaction().apply {
                add(dialog, TAG)
                commitAllowingStateLoss()
            }
            return dialog
        }
    }

    interface LeftClickCallBack {
        fun onClick()
    }

    interface RightClickCallBack {
        fun onClick()
    }

    interface CountdownListener {
        fun onTick(time: Int)
    }

    interface ConfirmListener {
        fun onClick()
    }

    /**
     * Disposing here stops the countdown so that it cannot dismiss the dialog after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    companion object {
        /**
         * Tag under which Builder adds the fragment and under which this class writes its log
         * lines.
         */
        const val TAG = "GrabRepayOrderDialogFragment"

        @JvmStatic
        @SensorsDataInstrumented
        private fun onRuleClick(v: View) {
            // Opens the return-order rule page through the "/web/common" route, but only when the
            // click is not a fast repeat.
            if (!isFastClick(v)) {
                Logger2.infoTagged(TAG, "点击物品返还单规则")
                EventTracker.trackEvent("B_109901600000402")
                val url = "https://links.example/repay-order-rule"
                ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", url).navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onLeftButtonClick(dialog: GrabRepayOrderDialog, v: View) {
            // The event, the callback and the dismissal are skipped for fast repeat clicks, but
            // the click is still reported to analytics.
            if (!isFastClick(v)) {
                EventTracker.trackEvent("B_109901600000302")
                dialog.leftCallBack?.onClick()
                dialog.dismissAllowingStateLoss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onRightButtonClick(dialog: GrabRepayOrderDialog, v: View) {
            if (!isFastClick(v)) {
                // Same order as the left button: event, then callback, then dismissal that allows
                // state loss.
                EventTracker.trackEvent("B_109901600000202")
                dialog.rightCallBack?.onClick()
                dialog.dismissAllowingStateLoss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @JvmStatic
        private fun onCountdownTick(count: Int) {
        }

        /**
         * Reached from the countdown's completion, which can fire after state is saved, so the
         * dismissal tolerates state loss.
         */
        @JvmStatic
        private fun dismissDialog(dialog: GrabRepayOrderDialog) {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun createBinding(view: View): GrabRepayOrderBinding {
        return GrabRepayOrderBinding.bind(view)
    }
}
