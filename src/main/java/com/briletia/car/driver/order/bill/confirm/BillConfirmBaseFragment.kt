/*
 * Drives the trip fare confirmation screen. It loads fare data through the presenter, keeps every
 * fare component in fields, shows a live total, and settles the order either by cash or when a
 * countdown runs out. afterViewCreate binds the view, registers for order events and reads the
 * arguments. It then issues a carpool query (queryBrivoLix) or a normal query (queryConfirmFare).
 * bindBrivoLix and bindFareItems take the fetched entity, store its amounts and start a 120-second
 * countdown. For non-carpool orders, seven text streams recompute the total into the same fields
 * that submitFeeConfirm and submitCashFare later send. Subclasses supply finishPage, tradeFare,
 * onCashDialogDismiss and resetFareState.
 */
package com.briletia.car.driver.order.bill.confirm

import app.tracking.EventTracker
import app.api.BaseApplication
import app.common.Logger2
import app.common.RxTimerUtil
import app.common.RxUtils
import app.common.ServiceUtils
import app.dialog.PublicDialog
import app.mvp.injection.MvpFragment
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import order.binding.BillConfirmFragmentBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.BrivoLixEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.view.NetworkErrorView
import com.briletia.t3_tracking_report.TrackingReporter
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function7
import map.navi2.DensityUtil
import map.navi2.PopupTip
import order.event.Event
import order.event.GrabOrderTypedEvent
import order.event.OrderEventCenter
import order.event.OrderEventSubscriber
import toast.ToastUtils

abstract class BillConfirmBaseFragment : MvpFragment<BillConfirmPresenter>() , BillConfirmContract.BillConfirmListener,
    OrderEventSubscriber {

    lateinit var binding: BillConfirmFragmentBinding

    var orderTimeType = 0
    var newCarpoolOrder: Boolean = false //是否为拼车场景
    var remoteDispatchFare = 0.0 //异地服务费
    var selfAdjustFare = 0.0
    var festivalFare = 0.0 //节日服务费
    var crossCityFare = 0.0 //跨城费
    var waitFare = 0.0  //等时费
    var replenishFare = 0.0 //服务补偿费
    var highwayBridgeFee = 0.0 //路桥费
    var parkingFee = 0.0 //停车费
    var otherFee = 0.0 //其它费用
    var reliefFee = 0.0
    var additionalFee = 0.0
    /**
     * Base fare. bindBrivoLix writes it always, bindFareItems writes it only when fareMethod is
     * not 2, and combineFees overwrites it from text on every change.
     */
    var brivoLix = 0.0 //原始费用
    var orderUuid: String? = null
    var brivoLixEntity: BrivoLixEntity? = null
    var hasRelayOrder = false

    /**
     * Holds only the countdown subscription. refreshFareDisplay cancels it before replacing it, so
     * two timers never tick at once.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the fee-total subscription from bindFeeInputs. onDestroyView clears it without
     * disposing the container, so it can be reused.
     */
    val disposables = CompositeDisposable()

    companion object {

        const val TAG = "<ORDER>BillConfirmFragment"
        // Seconds shown in the slide view before ticking starts, and the length passed to
        // RxTimerUtil.
        const val COUNTDOWN_SECONDS = 120
        const val KEY_NEW_CARPOOL_ORDER = "key_new_carpool_order"
        const val KEY_HAS_RELAY_ORDER = "key_has_relay_order"

        @JvmStatic
        fun onBackClick(v: View?) {
            EventTracker.trackClick("B_999900300100502")
            ServiceUtils.openCustomerService()
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun onCashButtonClick(fragment: BillConfirmBaseFragment, view: View) {
            // isFastClick drops a repeated tap so confirmCashPayment is not started twice.
            if (view.isFastClick()) return
            fragment.confirmCashPayment()
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun onConfirmClick(fragment: BillConfirmBaseFragment, view: View) {
            if (view.isFastClick()) return
            fragment.confirmCashPayment()
        }

        @SensorsDataInstrumented
        @JvmStatic
        fun onCompensateTipClick(fragment: BillConfirmBaseFragment, view: View) {
            if (view.isFastClick()) return
            // Before any fare entity is bound there is no tip to show, so the tap does nothing.
            val fareEntity = fragment.brivoLixEntity ?: return
            fareEntity.apply {
                if (!TextUtils.isEmpty(compensateFareTip)) {
                    val popupTip = PopupTip(fragment.context, false, false)
                    popupTip.show(view, compensateFareTip, 0.7f)
                }
            }
        }

        @JvmStatic
        fun onSlideConfirm(fragment: BillConfirmBaseFragment) {
            // Non-carpool orders hand the slide to the subclass through onCashDialogDismiss, while
            // carpool orders just close the page.
            if (!fragment.newCarpoolOrder) {
                fragment.onCashDialogDismiss()
            } else {
                fragment.finishPage()
            }
        }

        @JvmStatic
        fun onCashDialogConfirm(fragment: BillConfirmBaseFragment) {
            fragment.submitFeeConfirm()
        }

        // Parses each fee text, treating empty as 0.0, and stores it into the fragment's fields.
        // It returns the sum of every fee minus the relief fee. For example, highway 10, parking
        // 5, base 50, relief 3 and all others 0 gives 10+5+50-3 = 62.0.
        @JvmStatic
        fun combineFees(fragment: BillConfirmBaseFragment, highwayBridgeFee: CharSequence, parkingFee: CharSequence, otherFee: CharSequence, reliefFee: CharSequence, additionalFee: CharSequence, editOrderFee: CharSequence, textOrderFee: CharSequence): Double {

            // A parse failure such as "abc" stops the remaining assignments. Fields already
            // written keep their new values, later ones keep their previous values, and the sum
            // below is still computed from whatever the fields hold.
            try {
                fragment.highwayBridgeFee = if (TextUtils.isEmpty(highwayBridgeFee)) 0.0 else highwayBridgeFee.toString().toDouble()
                fragment.parkingFee = if (TextUtils.isEmpty(parkingFee)) 0.0 else parkingFee.toString().toDouble()
                fragment.otherFee = if (TextUtils.isEmpty(otherFee)) 0.0 else otherFee.toString().toDouble()
                fragment.reliefFee = if (TextUtils.isEmpty(reliefFee)) 0.0 else reliefFee.toString().toDouble()
                fragment.additionalFee = if (TextUtils.isEmpty(additionalFee)) 0.0 else additionalFee.toString().toDouble()
                val fareEntity = fragment.brivoLixEntity
                if (fareEntity != null) {
                    // With fareMethod 2 the base fare comes from the driver's editable input.
                    // Otherwise, or with no entity yet, it comes from the order price text view.
                    if (fareEntity.fareItems.fareMethod == 2) {
                        fragment.brivoLix = if (TextUtils.isEmpty(editOrderFee)) 0.0 else editOrderFee.toString().toDouble()
                    } else {
                        fragment.brivoLix = if (TextUtils.isEmpty(textOrderFee)) 0.0 else textOrderFee.toString().toDouble()
                    }
                } else {
                    fragment.brivoLix = if (TextUtils.isEmpty(textOrderFee)) 0.0 else textOrderFee.toString().toDouble()
                }
            } catch (e: Exception) {
                Logger2.infoTagged(TAG, "addFare" + "Observer\uFF0C catch exception: " + e.message)
                e.printStackTrace()
            }

            Logger2.infoTagged(TAG, "observeSum highwayFee: " + fragment.highwayBridgeFee + ", parkingfee:" + fragment.parkingFee + "\uFF0C brivoLix: " + fragment.brivoLix)

            // selfAdjustFare, festivalFare, crossCityFare, remoteDispatchFare, waitFare and
            // replenishFare are not parsed here. They keep whatever bindFareItems last set.
            return fragment.highwayBridgeFee + fragment.parkingFee + fragment.otherFee + fragment.brivoLix +
                    fragment.additionalFee + fragment.selfAdjustFare + fragment.festivalFare +
                    fragment.crossCityFare + fragment.remoteDispatchFare + fragment.waitFare + fragment.replenishFare -
                    fragment.reliefFee
        }

        @JvmStatic
        fun showTotalSum(fragment: BillConfirmBaseFragment, sum: Double?) {
            // sum is whatever the combine stream produced, rendered through the format_number
            // resource.
            fragment.binding.tvSum.text = String.format(fragment.getString(R.string.format_number), sum)
            Logger2.infoTagged(TAG, "setMTvSum \uff1a$sum")
        }

        @JvmStatic
        fun onHighwayFeeConfirmClick(clickCallBack: () -> Unit) {
            EventTracker.report(EventTracker.event("B_TollFeeReminder", "click_button", "结算"))
            Logger2.infoTagged(TAG, "showAddHighWayBridgeFareDialog click \u7ed3\u7b97")
            clickCallBack()
        }

        @JvmStatic
        fun onAddFeeClick(fragment: BillConfirmBaseFragment) {
            EventTracker.report(EventTracker.event("B_TollFeeReminder", "click_button", "添加费用"))
            Logger2.infoTagged(TAG, "showAddHighWayBridgeFareDialog click \u6dfb\u52a0\u8d39\u7528")
            // Opens the highway toll input and resets the slider, so the driver can enter the toll
            // and slide again.
            fragment.binding.itemPayHighwayBridgeFare.showInput()
            fragment.binding.slideView.resetSlide()
        }

        @JvmStatic
        fun showPriceCheckCount(fragment: BillConfirmBaseFragment, count: Int?) {
            // count is the current tick value emitted by the countdown in refreshFareDisplay.
            fragment.binding.slideView.setContent(fragment.getString(R.string.price_check, count))
        }

        @JvmStatic
        fun onCountdownEnd(fragment: BillConfirmBaseFragment) {
            // When time runs out on a non-carpool order, the fare is settled automatically with
            // tradeFare(false) instead of the cash path. A carpool order only closes the page.
            if (!fragment.newCarpoolOrder) {
                TrackingReporter.trackSession("TRIP_CONFIRM_FARE", "倒计时结束，退出费用确认页，进入事前判责流程", fragment.orderUuid)
                fragment.tradeFare(false)
            } else {
                fragment.finishPage()
            }
        }
    }

    fun submitFeeConfirm() {
        // Sends the values last stored by combineFees, so it reflects the most recent text change
        // and not the view's current text.
        presenter.collectCashFare(orderUuid, brivoLix, highwayBridgeFee, parkingFee, otherFee, reliefFee)
    }

    fun submitCashFare() {
        var inputFareStr = 0.0
        if (!TextUtils.isEmpty(binding.etInputFare.text)) {
            inputFareStr = binding.etInputFare.text.toString().toDouble()
        }
        presenter.queryCashFare(orderUuid, inputFareStr, highwayBridgeFee, parkingFee, otherFee, reliefFee)
    }

    fun bindBrivoLix(entity: BrivoLixEntity) {
        brivoLixEntity = entity
        // Stores the entity and its base fare, then refreshes the slider. That either shows the
        // online-payment label or restarts the countdown.
        this.brivoLix = entity.brivoLix
        refreshFareDisplay()
    }

    fun bindFareItems(entity: BrivoLixEntity) {
        brivoLixEntity = entity
        entity.fareItems.also {
            remoteDispatchFare = it.remoteDispatchFare
            selfAdjustFare = it.selfAdjustFare
            festivalFare = it.festivalFare
            crossCityFare = it.crossCityFare
            // waitFare and replenishFare are overwritten only by positive values, so a zero from
            // the server keeps the earlier value.
            if (it.waitFare > 0)
                waitFare = it.waitFare
            if (it.replenishFare > 0)
                replenishFare = it.replenishFare
            // For fareMethod 2 the base fare is left to the driver's input through combineFees.
            if (it.fareMethod != 2) { //区分线上线下付款
                brivoLix = entity.brivoLix
            }
            // The additional fee is preset only when the config allows it and the amount is
            // positive.
            if (entity.configs.presetAdditionalFare) {
                if (it.additionalFare > 0)
                    additionalFee = it.additionalFare
            }

            if (!TextUtils.isEmpty(entity.notify)) {
                val notify = entity.notify
                // The notice dialog's right button carries a 10-second countdown and stays
                // clickable after it ends.
                val dialog = PublicDialog.Builder().setType(1).setTitle("温馨提示")
                dialog.setContent(notify)
                    .setRightButtonText("我知道了")
                    .setRightButtonCount(10)
                    .setClickAfterCountdown(true)
                    .setCanClickCountdownButton(true)
                    .build()
                EventTracker.report(EventTracker.event("B_ConfirmFareNotify", "ext0", orderUuid))
                TrackingReporter.trackSessionDetail("TRIP_CONFIRM_FARE", "展示费用提示弹窗:" + entity.notify, orderUuid)
            }
            // With payType 0, refreshFareDisplay is skipped, so no countdown starts and the slider
            // text is not set here.
            if (entity.configs.payType != 0) {
                refreshFareDisplay()
            }
        }
    }

    fun showCashPaymentDialog(passengerBrivoLix: QueryCashFareEntity?) {
        T3TTSManager.speakWithPlaceholders(TTSVoiceCode.CASH_PAYMENTS.code)
        // A null query result shows 0.0 in the title. The right button leads to submitFeeConfirm
        // through onCashDialogConfirm, and no callback is set for the left button.
        val orderPayFare = passengerBrivoLix?.total ?: 0.0
        val builder = PublicDialog.Builder().setType(1)
        val content = String.format(getString(R.string.format_number), orderPayFare)
        builder.setTitle("您已与乘客协商一致线下收现?\n本单线下收现:$content\u5143")
            .setContent("线下收现金额为乘客应付金额，您可在钱包中查看相应的订单收入。")
            .setRightButtonText("确认收现")
            .setLeftButtonText("还未协商一致")
            .setRightCallBack(object : PublicDialog.RightCallback {
                override fun onClick() {
                    onCashDialogConfirm(this@BillConfirmBaseFragment)
                }
            })
            .build()
    }

    abstract fun onCashDialogDismiss()

    abstract fun finishPage()

    abstract fun tradeFare(tradeByCash: Boolean)

    fun onTradeByCashSuccess(data: TradeCashEntity) {
        Logger2.infoTagged(TAG, "onTradeByCashSuccess")
        data.confirmFareVo?.apply {
            // delayOrderFlag 1 sets the relay flag and any other value clears it. A missing
            // confirmFareVo keeps the value read from the arguments.
            hasRelayOrder = delayOrderFlag == 1
        }
        // The page closes only on a successful payment, announcing the extra fee first when it is
        // positive. A failure shows a toast and keeps the page open.
        if (data.pay) {
            if (data.extraFee > 0) {
                T3TTSManager.speakWithPlaceholders(TTSVoiceCode.COST_SURCHARGE.code,
                    "已添加%s元附加费", null, data.extraFee.toString())
            }
            finishPage()
        } else {
            ToastUtils.show("收现失败")
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_bill_confirm
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        // The binding must exist before anything touches views. initData must run before initView,
        // because initView branches on newCarpoolOrder, which initData reads from the arguments.
        binding = BillConfirmFragmentBinding.bind(view)
        OrderEventCenter.register(this)
        initData()
        initView()
    }

    fun initData() {
        val bundle = arguments
        // Without arguments, orderUuid stays null and no fare query is sent.
        bundle?.apply {
            orderUuid = getString("orderUuid")
            orderTimeType = getInt("order_key_type_time", 0)
            newCarpoolOrder = getBoolean(KEY_NEW_CARPOOL_ORDER)
            hasRelayOrder = getBoolean(KEY_HAS_RELAY_ORDER)
            if (newCarpoolOrder) {  //拼车单 查询拼车费用
                TrackingReporter.trackSession("TRIP_CONFIRM_FARE", "拼车单大行程，进入确认费用页", orderUuid)
                presenter.queryBrivoLix(orderUuid)
            } else {//普通订单
                TrackingReporter.trackSession("TRIP_CONFIRM_FARE", "普通订单，进入确认费用页", orderUuid)
                presenter.queryConfirmFare(orderUuid)
            }
        }
    }

    fun initView() {
        binding.statusBarView.startItems()
        val notchSize = NotchManager.getCachedNotchRect()
        // Lays out the status bar with an offset derived from the cached notch size.
        binding.statusBarView.rebuildLayout(DensityUtil.getNotchOffset(context, notchSize))
        binding.headView.setLeftVisibility(false)
        // Only the right button is active in the header, and it opens customer service through
        // onBackClick.
        binding.headView.setOnRightClickListener { BillConfirmBaseFragment.onBackClick(it) }
        binding.networkReqError.listener = (object : NetworkErrorView.ClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                // The retry button repeats the same query initData chose, based on the carpool
                // flag.
                if (v!!.isFastClick()) return
                if (newCarpoolOrder) {
                    presenter.queryBrivoLix(orderUuid)
                } else {
                    presenter.queryConfirmFare(orderUuid)
                }
            }
        })
        binding.slideView.background = ContextCompat.getDrawable(BaseApplication.getBaseApp(), R.drawable.shape_bg_gradient_ff8533_ffb155)
        binding.tvBottomCash.setOnClickListener { BillConfirmBaseFragment.onCashButtonClick(this@BillConfirmBaseFragment, it) }
        binding.keyTvCashCollect.setOnClickListener { BillConfirmBaseFragment.onConfirmClick(this@BillConfirmBaseFragment, it) }
        binding.tvDistanceRedress.setOnClickListener { BillConfirmBaseFragment.onCompensateTipClick(this@BillConfirmBaseFragment, it) }
        binding.slideView.setOnSlideListener {
            BillConfirmBaseFragment.onSlideConfirm(this@BillConfirmBaseFragment)
        }
        // The live total is wired only for non-carpool orders. Carpool pages never run
        // combineFees.
        if (!newCarpoolOrder) {
            bindFeeInputs()
        }
    }

    abstract fun resetFareState(isClear: Boolean)

    override fun onBackPressedImpl(): Boolean {
        return true
    }

    override fun getSubscribedEvents(): Array<Class<out Event>> {
        return arrayOf(GrabOrderTypedEvent::class.java)
    }

    /**
     * The sum subscription and the countdown are disposed here, so neither touches the binding
     * after the view is gone. The CompositeDisposable is only cleared, so a recreated view's sum
     * subscription can be added to it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.statusBarView.releaseItems()
        disposables.clear()
        cancelCountdown()
        OrderEventCenter.unregister(this)
    }

    override fun onReceiveEvent(event: Event) {
        if (event is GrabOrderTypedEvent) {
            val grabOrderTypedEvent: GrabOrderTypedEvent = event
            // Only grab events with orderType 2 trigger initSctxByOrderInfo, using the uuid
            // carried by the event rather than this page's orderUuid.
            if (grabOrderTypedEvent.orderType == 2) {
                presenter.initSctxByOrderInfo(grabOrderTypedEvent.entity.orderUuid)
            }
        }
    }

    fun bindFeeInputs() {
        // Five fee rows, the fare input and the order price view each supply a text stream to the
        // total.
        val highwayBridgeFeeChanges = binding.itemPayHighwayBridgeFare.feeAmountChangeObservable
        val parkingFeeChanges = binding.itemPayParkingFare.feeAmountChangeObservable
        val otherFeeChanges = binding.itemPayOtherFare.feeAmountChangeObservable
        val reliefFeeChanges = binding.itemPayDriverReliefFare.feeAmountChangeObservable
        val additionalFeeChanges = binding.itemPayAdditionalFare.feeAmountChangeObservable
        val inputFareChanges = RxTextView.textChanges(binding.etInputFare)
        val orderPriceChanges = RxTextView.textChanges(binding.tvOrderPrice)
        // The fare input is limited by AmountInputFilter before its text changes feed the total.
        binding.etInputFare.filters = arrayOf<InputFilter>(AmountInputFilter())
        //汇总每项费用金额，以及TextView的变化，显示合计值
        disposables.add(
            Observable.combineLatest<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Double>(
                highwayBridgeFeeChanges, parkingFeeChanges, otherFeeChanges, reliefFeeChanges, additionalFeeChanges, inputFareChanges, orderPriceChanges,
                Function7<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Double> { highwayBridgeFeeText, parkingFeeText, otherFeeText, reliefFeeText, additionalFeeText, inputFareText, orderPriceText ->
                    combineFees(this@BillConfirmBaseFragment, highwayBridgeFeeText, parkingFeeText, otherFeeText, reliefFeeText, additionalFeeText, inputFareText, orderPriceText)
                }
            ).subscribe(Consumer { sum ->
                showTotalSum(this@BillConfirmBaseFragment, sum)
            }))
    }

    fun confirmCashPayment() {
        // When the manual fare input is visible, an empty or non-positive amount is rejected and
        // the slider reset so the driver can slide again.
        if (binding.llInputDetail.visibility == View.VISIBLE &&
            (TextUtils.isEmpty(binding.etInputFare.text.toString()) || binding.etInputFare.text.toString().toDouble() <= 0.0)) {
            ToastUtils.show("行程费用金额必须大于0")
            binding.slideView.resetSlide()
            return
        }
        TrackingReporter.trackSession("TRIP_CONFIRM_FARE", "点击收现按钮", orderUuid)
        TrackingReporter.trackSession("TRIP_CONFIRM_FARE", "点击确认费用按钮，退出费用确认页，进入事前判责流程", orderUuid)
        EventTracker.report(EventTracker.event("B_CashButtonClick", "ext0", orderUuid))
        // If tolls are expected but none were entered, the cash settlement waits for the warning
        // dialog. Otherwise it settles immediately.
        if (needsHighwayWarning()) {
            showHighwayFeeWarning { tradeFare(true) }
        } else {
            tradeFare(true)
        }
    }

    fun showHighwayFeeWarning(clickCallBack: () -> Unit) {
        EventTracker.report(EventTracker
            .event("B_DriverPlatformContentExposure", "content_name", "高速费提醒弹屏")
            .put("ext0", orderUuid))
        Logger2.infoTagged(TAG, "show highwaybridgefare not input warning dialog")
        // The confirm button starts disabled with a counter of 3, and the dialog is set not to
        // dismiss when that counter ends. "Add fee" opens the toll input through onAddFeeClick;
        // "no extra fee" runs clickCallBack through onHighwayFeeConfirmClick.
        CounterBaseDialog.Builder(requireActivity())
            .setContent("检测到经过收费路段,请确认是否添加费用")
            .setCancelText("添加费用")
            .setConfirmText("无附加费")
            .setConfirmEnabled(false)
            .setCancelWeight(0.5f)
            .setCounter(3)
            .setDismissOnCountdown(false)
            .setConfirmListener { onHighwayFeeConfirmClick(clickCallBack) }
            .setCancelListener { onAddFeeClick(this@BillConfirmBaseFragment) }
            .build()
    }

    fun needsHighwayWarning(): Boolean {
        // With no entity or configs bound, the flag defaults to true, so the warning is shown
        // whenever no toll was entered.
        val hasHighwayFlag = brivoLixEntity?.configs?.highwayFlag ?: true
        // Amounts below 0.01 count as no toll. A flag of true with a toll of 0.0 warns; a toll of
        // 5.0 does not.
        return hasHighwayFlag && highwayBridgeFee < 0.01
    }

    fun refreshFareDisplay() {
        // Any running countdown is stopped first, whether or not a new one is started below.
        cancelCountdown()
        brivoLixEntity?.apply {
            // An online-payment fare only shows the online label and never starts the countdown,
            // so onCountdownEnd cannot fire for it.
            if (fareItems.fareMethod == 2) {
                binding.slideView.setContent(getString(R.string.bill_pay_mode_online))
                return
            }
        }
        binding.slideView.setContent(getString(R.string.price_check, COUNTDOWN_SECONDS))
        // Each tick rewrites the slider text with the remaining count. Completion calls
        // onCountdownEnd, which may settle the fare automatically.
        disposable = RxTimerUtil.intervalObservable(COUNTDOWN_SECONDS)
            .doOnNext(Consumer {
                BillConfirmBaseFragment.showPriceCheckCount(this@BillConfirmBaseFragment, it)
            }).doOnComplete {
                onCountdownEnd(this@BillConfirmBaseFragment)
            }
            .subscribe()
    }

    fun cancelCountdown() {
        // Called before each restart in refreshFareDisplay and from onDestroyView, so no tick
        // reaches the binding after the view is gone.
        RxUtils.dispose(disposable)
    }

}
