/*
 * Runs the bill confirmation screen, where the driver enters a trip fare and an extra charge on
 * top of a base fare passed in through the arguments. The two text fields feed one combined stream
 * that adds them to the base fare and pushes the total to the view model. Page events from the
 * view model, matched by name in handlePageEvent, fill or lock the trip field, reset the online
 * and offline slide controls, and hand confirmed bills or cash payments to the host's
 * BillConfirmCallback. Create it with newInstance and set the callback before results arrive,
 * because afterViewCreate reads the arguments before it wires the views.
 */
package com.briletia.car.driver.order.bill.confirm

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.jakewharton.rxbinding2.widget.RxTextView
import com.garnovel.common.basebind.PageEvent
import com.t3.common.utils.hideSoftInput
import com.t3.common.utils.isFastDoubleClick
import com.briletia.audio.T3AudioRecord
import com.briletia.base.mvvm.BaseBindFragment
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.orderlib.databinding.FragmentNewBillConfirmBinding
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.utils.DensityUtil
import com.briletia.lib.utils.MathUtil
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.SpanUtil
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.logError
import com.briletia.lib.utils.logInfo
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import com.briletia.car.driver.order.widget.CashierInputFilter

/**
 * The view model is bound to the layout variable BR.viewModel, and shareViewModelWithActivity
 * returns false, so this fragment gets its own instance rather than the activity's.
 */
class BillConfirmFragmentNew : BaseBindFragment<FragmentNewBillConfirmBinding, BillConfirmViewModel>(BR.viewModel, BillConfirmViewModel::class.java) {

    companion object {
        const val TAG = "<ORDER>BillConfirmFragmentNew"
        /**
         * These strings are compared with PageEvent.eventName in handlePageEvent; an event with
         * any other name is ignored there.
         */
        const val EVENT_GET_REAL_TIME_FARE_SUCCESS = "onGetRealTimeFareSuccess"
        const val EVENT_GET_REAL_TIME_FARE_FAIL = "onGetRealTimeFareFail"//实时计价失败执行事件
        const val EVENT_CONFIRM_BILL_SUCCESS = "onConfirmBillSuccess"
        const val EVENT_CONFIRM_BILL_SUCCESS_VALET = "onConfirmBillSuccessValet"
        const val EVENT_CONFIRM_BILL_FAIL = "onConfirmBillFail"
        const val EVENT_ONLINE_TRADE_FAIL = "onOnlineTradeFail"
        const val EVENT_TRADE_FAIL = "onTradeFail"
        const val EVENT_TRADE_BY_CASH_SUCCESS = "onTradeByCashSuccess"
        const val EVENT_TRIP_FARE = "tripFare"
        const val EVENT_FESTIVAL_SERVICE_FARE = "festivalServiceFare"
        @JvmStatic
        fun newInstance(totalFare: Float, orderUuid: String?): BillConfirmFragmentNew {
            val fragment = BillConfirmFragmentNew()
            val bundle = Bundle()
            bundle.putFloat("totalFare", totalFare)
            bundle.putString("orderUuid", orderUuid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The host receives confirmations through this; it is cleared in onDestroyView, and when it is
     * null a cash success finishes the activity instead.
     */
    private var billConfirmCallback : BillConfirmCallback? = null

    /**
     * Only handleConfirmBillFail calls this, and only for result code 20003.
     */
    private var orderStatusListener : OnRequestOrderStatusListener ?= null

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_new_bill_confirm
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        logInfo(TAG, "afterViewCreate")
        // initData must run first, since initView uses orderUuid for the preference key and the
        // combined total reads baseFare.
        initData()
        initView()
    }

    /**
     * Holds the combineLatest subscription so it can be released when the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    fun setBillConfirmCallback(callback: BillConfirmCallback?) {
        this.billConfirmCallback = callback
    }

    fun setOnRequestOrderStatusListener(listener: OnRequestOrderStatusListener?) {
        this.orderStatusListener = listener
    }

    /**
     * 获取activity，获取失败时返回null
     */
    private fun getSafeActivity(): FragmentActivity? {
        // requireActivity throws when the fragment is not attached; the exception is logged and
        // null is returned, so callers use a safe call.
        return try {
            requireActivity();
        } catch (e: Exception) {
            e.printStackTrace();
            logError(TAG, e.message);
            return null;
        }
    }

    private fun initData() {
        // With no arguments the view model keeps its own defaults; a missing totalFare key reads
        // as 0f.
        arguments?.let {
            val baseFare = requireArguments().getFloat("totalFare")
            val orderId = requireArguments().getString("orderUuid") ?: ""
            viewModel?.apply {
                this.baseFare = baseFare
                this.orderUuid = orderId
            }
        }
    }

    private fun initView() {
        binding.slideViewOnline.setContent(resources.getString(R.string.online_collection))
        binding.slideViewOffLine.setContent(resources.getString(R.string.offline_collection))

        // Returning false leaves the editor action to the default handling.
        binding.etTrip.setOnEditorActionListener { _, _, _ ->
            return@setOnEditorActionListener false
        }

        // Both amount fields share this filter; handleRealTimeFareSuccess removes and restores it
        // on etTrip, while handleTripFare removes it without restoring.
        binding.etBillExtraCharge.filters = arrayOf<InputFilter>(CashierInputFilter())
        binding.etTrip.filters = arrayOf<InputFilter>(CashierInputFilter())

        binding.etTrip.setOnFocusChangeListener { v, hasFocus ->
            logInfo(TAG, "etTrip，setOnFocusChangeListener hasFocus:$hasFocus")
        }

        binding.etBillExtraCharge.setOnFocusChangeListener { v, hasFocus ->
            logInfo(TAG, "etBillExtraCharge，setOnFocusChangeListener hasFocus:$hasFocus")
        }

        binding.etBillExtraCharge.setOnClickListener {
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // When additionalFeeVisible holds true, a tap shows a toast that extra charge input is
            // not allowed because no toll road was passed; the click itself is not consumed here.
            val disableExtraBill = viewModel?.additionalFeeVisible?.get() ?: false
            logInfo(TAG, "etBillExtraCharge，setOnClickListener disableExtraBill:$disableExtraBill")
            if (disableExtraBill) {
                ToastUtil.showShort("未经过收费路段，禁止输入附加费")
            }
        }

        val tripFareObservable = RxTextView.textChanges(binding.etTrip)
        val extraChargeObservable = RxTextView.textChanges(binding.etBillExtraCharge)
        // combineLatest emits once both fields have emitted, and textChanges emits the current
        // text on subscribe, so a total appears right away. Example: trip "12.5", extra "3",
        // baseFare 20 gives 35.5.
        disposables.add(Observable.combineLatest(tripFareObservable,
                extraChargeObservable, object : BiFunction<CharSequence, CharSequence, Float> {
            override fun apply(tripFareText: CharSequence, extraChargeText: CharSequence): Float {
                // Empty text counts as 0. If parsing throws, the field that failed keeps its
                // previous value in the view model, and the total is built from that.
                try {
                    viewModel?.tripFare = if (TextUtils.isEmpty(tripFareText)) {
                        0f
                    } else {
                        MathUtil.parseFloat(tripFareText.toString())
                    }
                    viewModel?.otherFare = if (TextUtils.isEmpty(extraChargeText)) {
                        0f
                    } else {
                        MathUtil.parseFloat(extraChargeText.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                // A null view model makes every part 0.
                return (viewModel?.tripFare ?: 0f) + (viewModel?.otherFare
                        ?: 0f) + (viewModel?.baseFare ?: 0f)
            }
        }).subscribe(object : Consumer<Float> {
            override fun accept(t: Float) {
                viewModel?.updateTotalFareText(t)
            }
        }, object : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                t.printStackTrace();
            }
        }))
        // The key is built from the order id. initData must run before this line so orderUuid is
        // already set.
        viewModel?.slideEnabled?.set(SP.getInstance().getBoolean("sp_key_high_speed_fee" + viewModel?.orderUuid))
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, which matters because this field
        // outlives the view and initView adds to it again.
        disposables.clear()
        billConfirmCallback = null
        // Hides the keyboard that adjustSoftInputMode asked to keep visible.
        getSafeActivity()?.let { hideSoftInput(it) }
        logInfo(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun handlePageEvent(event: PageEvent?) {
        super.handlePageEvent(event)
        var eventName = event?.eventName
        logInfo(TAG, "handlePageEvent, eventName:$eventName")
        // super gets every event first; events with no name stop there.
        if (eventName != null && event != null) {
            when (eventName) {
                EVENT_GET_REAL_TIME_FARE_FAIL -> {
                    binding.etTrip.requestFocus()
                }
                EVENT_GET_REAL_TIME_FARE_SUCCESS -> {
                    handleRealTimeFareSuccess(event)
                }
                EVENT_ONLINE_TRADE_FAIL -> {
                    binding.slideViewOnline.reset()
                }
                EVENT_TRADE_FAIL -> {
                    binding.slideViewOffLine.reset()
                }
                EVENT_TRADE_BY_CASH_SUCCESS -> {
                    handleTradeByCashSuccess()
                }
                EVENT_TRIP_FARE -> {
                    handleTripFare(event)
                }
                EVENT_FESTIVAL_SERVICE_FARE -> {
                    handleFestivalServiceFare(event)
                }
                //代驾的确认账单
                EVENT_CONFIRM_BILL_SUCCESS_VALET -> {
                    handleConfirmBillSuccessValet(event)
                }
                //普通的确认账单
                EVENT_CONFIRM_BILL_SUCCESS -> {
                    handleConfirmBillSuccess(event)
                }
                EVENT_CONFIRM_BILL_FAIL -> {
                    handleConfirmBillFail(event)
                }
            }
        }
    }

    /**
     * Sets the mode on the host activity's window, so it applies to the whole activity and not
     * just this fragment.
     */
    private fun adjustSoftInputMode() {
        //键盘始终可见，布局平移
        getSafeActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called on attach so the window mode is set before the view is created.
        adjustSoftInputMode()
    }

    override fun shareViewModelWithActivity(): Boolean {
        return false
    }

    private fun handleConfirmBillFail(event: PageEvent) {
        if(event.data!=null){
            // The data is cast to Int. Code 20003 asks the host to refresh the order status, and
            // both slides are reset whatever the code, so the driver can try again.
            val result = event.data as Int;
            if (result == 20003) {
                orderStatusListener?.onRequestOrderStatus()
            }
        }
        binding.slideViewOnline.reset()
        binding.slideViewOffLine.reset()
    }

    private fun handleConfirmBillSuccessValet(event : PageEvent) {
        if(event.data!=null){
            var valetPay = event.data as ConfirmBrivoLixEntity;
            // canChangePrice falls back to 0 without an order bean. isFixedPrice is true when the
            // tags contain any of the three markers.
            var canChangePay = viewModel?.orderBean?.canChangePrice ?: 0
            logInfo(TAG, "dispatchOrderTags:" + viewModel?.dispatchOrderTags)
            var isFixedPrice = viewModel?.dispatchOrderTags?.let {
                (it.contains("ONE_PRICE_ORDER") || it.contains("TAXI_ADDED_ORDER") || it.contains("TAXI_CARPOOL_ORDER"))
            } ?: false
            // The callback runs only with a non-null orderUuid, and the preference keyed by the
            // bare order id is then set to false, even when no callback is set.
            viewModel?.orderUuid?.let {orderUuid->
                billConfirmCallback?.onValetBillConfirmed(orderUuid,valetPay.confirmBrivoLix,canChangePay, isFixedPrice, valetPay)
                SP.getInstance().put(orderUuid, false)
            }
        }
    }

    private fun handleConfirmBillSuccess(event : PageEvent) {
        if(event.data!=null){
            // Same flow as the valet handler, but only the confirmed amount is forwarded, not the
            // whole entity.
            var amount = event.data as ConfirmBrivoLixEntity;
            var canChangePay = viewModel?.orderBean?.canChangePrice ?: 0
            logInfo(TAG, "dispatchOrderTags:" + viewModel?.dispatchOrderTags)
            var isFixedPrice = viewModel?.dispatchOrderTags?.let {
                (it.contains("ONE_PRICE_ORDER") || it.contains("TAXI_ADDED_ORDER") || it.contains("TAXI_CARPOOL_ORDER"))
            } ?: false
            viewModel?.orderUuid?.let {orderUuid->
                billConfirmCallback?.onBillConfirmed(orderUuid,amount.confirmBrivoLix,canChangePay, isFixedPrice)
                SP.getInstance().put(orderUuid, false)
            }
        }
    }

    private fun handleFestivalServiceFare(event : PageEvent) {
        val serverFee = event.data
        serverFee?.let {
            // The data must be a Double.
            setFestivalServerFee(it as Double)
        }
    }

    private fun handleRealTimeFareSuccess(event : PageEvent) {
        if(event.data != null){
            // A positive fare is written into the trip field; zero or a negative value moves focus
            // there for manual entry, as the fail event does.
            val fare = event.data as Float;
            if (fare > 0f) {
                //写入价格前临时移除输入过滤器
                binding.etTrip.filters = arrayOf()
                binding.etTrip.setText(fare.toString())
                binding.etTrip.setCursorVisible(true)
                binding.etTrip.setSelection(binding.etTrip.text!!.length);
                binding.etTrip.filters = arrayOf<InputFilter>(CashierInputFilter())
            } else {
                binding.etTrip.requestFocus()
            }
        }
    }

    private fun handleTradeByCashSuccess() {
        // Stops the audio recorder before the order is handed off.
        T3AudioRecord.stop()
        // The outer let yields the inner let's result, so the activity also finishes when a
        // callback is set but orderUuid or the view model is null. With an id, requestWorkOff runs
        // first when the cached offline flag for that order is true.
        billConfirmCallback?.let {
            viewModel?.orderUuid?.let{orderUuid->
                if (SP.getInstance().getBoolean("key_cache_order_offline_" + orderUuid)) {
                    viewModel?.requestWorkOff()
                }
                it.onCashPaymentConfirmed(orderUuid)
            }
        } ?: activity?.finish()
    }

    private fun handleTripFare(event : PageEvent) {
        // The filters are cleared even when the data is null. Otherwise the String data is shown
        // and input is disabled, locking the trip fare.
        binding.etTrip.filters = arrayOf()
        val tripFare = event.data
        tripFare?.let {
            viewModel?.tripFareInput?.set(it as String)
            viewModel?.inputEnabled?.set(false)
        }
    }

    private fun setFestivalServerFee(serverFee: Double) {
        logInfo(TAG, "setFestivalServerFee，serverFee:$serverFee")
        // Example: serverFee 15.0 gives "服务费+15.0" with startIndex 3; characters 0 to 3 get 12dp,
        // and 3 to 8 get 18dp bold.
        val fee = "服务费+$serverFee"
        val startIndex = fee.indexOf("+")
        var spannable = SpannableString(fee)
        spannable = SpanUtil.sizeSpan(spannable, 0, startIndex, DensityUtil.dp2px(12f))
        spannable = SpanUtil.sizeSpan(spannable, startIndex, fee.length, DensityUtil.dp2px(18f))
        spannable = SpanUtil.styleSpan(spannable, startIndex, fee.length, Typeface.BOLD)
        // Any festival service fee turns on the large amount warning.
        viewModel?.largeAmountWarning?.set(true)
        binding.tvServerFare.text = spannable
    }

    override fun onPause() {
        super.onPause();
    }

    override fun onResume() {
        super.onResume();
    }

    /**
     * Implemented by the host; the handlers above call it once the view model reports a result.
     */
    interface BillConfirmCallback {

        //账单确认
        fun onBillConfirmed(orderUuid: String, confirmFare: Double, canChangePay: Int, isFixedPrice: Boolean)

        //线下支付
        fun onCashPaymentConfirmed(orderUuid: String)

        //代驾账单确认
        fun onValetBillConfirmed(orderUuid: String, confirmFare: Double, canChangePay: Int, isFixedPrice: Boolean,isValetPay: ConfirmBrivoLixEntity)
    }

    /**
     * Lets the host reload order status after a confirmation fails with code 20003.
     */
    interface OnRequestOrderStatusListener {
        //确认账单失败返回20003时回调
        fun onRequestOrderStatus();
    }


}
