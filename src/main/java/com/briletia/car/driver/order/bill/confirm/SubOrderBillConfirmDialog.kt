/*
 * Bottom-sheet dialog where the driver confirms the fare for one carpool sub-trip. initView reads
 * the order id and passenger name from the arguments and asks the presenter for the fare.
 * onGetBrivoLixSuccess binds the four surcharge rows and starts a countdown that submits the bill
 * on its own when it completes. Sliding the confirm control submits sooner, except when the
 * highway flag is set and no highway fee was typed. confirmBill reads every row and calls
 * requestAdvanceDuty, and onConfirmBillSuccess and onConfirmBillFail handle the outcome by routing
 * the driver onward or restarting the countdown.
 */
package com.briletia.car.driver.order.bill.confirm

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.api.BaseApplication
import order.binding.SubOrderBillConfirmBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.order.route.OrderRouteActivity
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.BrivoLixEntity
import com.briletia.lib.data.entity.SurChargeItem
import com.briletia.lib.event.WorkEvent
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.route.IAudioRouteService
import com.briletia.lib.view.NetworkErrorView
import com.briletia.t3_tracking_report.TrackingReporter
import app.common.AppManager
import app.common.Logger2
import app.common.RxTimerUtil
import app.common.RxUtils
import io.reactivex.disposables.Disposable
import app.order.TrackOrderUtils
import org.greenrobot.eventbus.EventBus
import app.tracking.EventTracker

/**
 * Implements View.OnFocusChangeListener, so onFocusChange forces the soft keyboard visible
 * whenever a view it is attached to gains focus.
 */
class SubOrderBillConfirmDialog :
    BaseBindingBottomSheetDialog<SubOrderBillConfirmPresenter, SubOrderBillConfirmBinding>(),
    View.OnFocusChangeListener {
    companion object {
        /**
         * Fragment tag used by showDialog both to look up an existing instance and to show a new
         * one.
         */
        const val TAG = "SubOrderBillConfirmDialogFragment"
        const val KEY_ORDER_ID = "key_order_id"
        const val KEY_PASSENGER_NAME = "key_passenger_name"

        /**
         * 价格核实时长
         */
        private const val PRICE_CHECK_TIME = 120

        /**
         * Returns early only if a fragment with TAG is already visible. If one is found but
         * hidden, a new dialog is still created and shown under the same tag.
         */
        @JvmStatic
        fun showDialog(orderId: String?, passenger: String?, fragmentManager: FragmentManager) {
            var dialog = fragmentManager.findFragmentByTag(TAG)
            if (dialog?.isVisible == true) {
                Logger2.infoTagged(TAG, "SubOrderBillConfirmDialogFragment has show")
                return
            }
            Logger2.infoTagged(TAG, "suborder id: $orderId, passengerName: $passenger")
            dialog = SubOrderBillConfirmDialog()
            val bundle = Bundle()
            bundle.putString(KEY_ORDER_ID, orderId)
            bundle.putString(KEY_PASSENGER_NAME, passenger)
            // initData reads these arguments back with the same two keys, so the keys must stay in
            // step.
            dialog.setArguments(bundle)
            // Back press and outside taps cannot close it. It closes only through dismiss() in
            // onConfirmBillFail or onConfirmBillSuccess.
            dialog.isCancelable = false
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Set by onGetBrivoLixSuccess and null until then. While it is null, needHighwayFareDialog
     * returns false and confirmBill sends a base fare of 0.0.
     */
    private var brivoLix: BrivoLixEntity? = null
    var orderId: String? = null
    var passengerName: String? = null
    /**
     * The running countdown. startPriceCheck replaces it after disposing the old one, and
     * onDestroy disposes it.
     */
    private var priceCheckDisposable: Disposable? = null
    /**
     * Highway reminder built in slideConfirmBill. onDestroy dismisses it, allowing state loss.
     */
    private var highwayFareDialog: CounterBaseDialog? = null;


    /**
     * 获取页面布局 id
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_suborder_billconfirm
    }


    /**
     * initData must run first because it sets orderId, which the tracking report and the retry
     * listener both use.
     */
    override fun initView() {
        initData()
        TrackingReporter.report(
            ConfirmFareEvents.PAGE_NAME,
            "拼车子行程，进入确认费用页",
            orderId
        )
        binding.slideView.background = ContextCompat.getDrawable(
            BaseApplication.getBaseApp(),
            R.drawable.shape_bg_gradient_ff8533_ffb155
        )
        binding.slideView.setOnSlideListener {
            slideConfirmBill()
        }
        binding.networkReqError.listener = object : NetworkErrorView.ClickListener {
            override fun onClick(v: View?) {
                if (isFastClick(v!!)) {
                    return
                }
                presenter.requestBrivoLix(orderId)
            }
        }
    }


    /**
     * If the arguments are missing, orderId and passengerName stay null and the fare request is
     * still made with a null id.
     */
    private fun initData() {
        orderId = arguments?.getString(KEY_ORDER_ID)
        passengerName = arguments?.getString(KEY_PASSENGER_NAME)
        presenter.requestBrivoLix(orderId)
    }


    /**
     * 获取数据失败
     */
    fun onGetBrivoLixFail() {
        // Hides every fee row and shows the error view. Its click retries requestBrivoLix, and
        // isFastClick drops repeated taps.
        Logger2.infoTagged(TAG, "onGetBrivoLixFail")
        binding.groupNormal.visibility = View.GONE
        binding.itemPayHighwayBridgeFare.visibility = View.GONE
        binding.itemPayParkingFare.visibility = View.GONE
        binding.itemPayOtherFare.visibility = View.GONE
        binding.itemPayDriverReliefFare.visibility = View.GONE
        binding.networkReqError.visibility = View.VISIBLE
    }

    /**
     * 获取订单费用
     */
    fun onGetBrivoLixSuccess(entity: BrivoLixEntity) {
        // Kept so that confirmBill and needHighwayFareDialog can later read the base fare and the
        // highway flag.
        brivoLix = entity
        binding.networkReqError.visibility = View.GONE
        binding.groupNormal.visibility = View.VISIBLE
        // The title carries the passenger name. Each of the four rows below appears only when its
        // config flag is true and is always editable here. The relief row also hands the base fare
        // to its AmountInputFilter through a PriceProvider.
        binding.tvFeeTitle.text = getString(R.string.suborder_fee_title, passengerName)
        //高速桥费
        binding.itemPayHighwayBridgeFare.bindItem(
            SurChargeItem.HighwayBridgeFee,
            entity.configs.highwayFlag,
            true
        )
        //停车费
        binding.itemPayParkingFare.bindItem(SurChargeItem.ParkingFee, entity.configs.parkingFareFlag, true)
        //其他费用
        binding.itemPayOtherFare.bindItem(SurChargeItem.OtherFee, entity.configs.showOtherFare, true)
        //司机让利
        binding.itemPayDriverReliefFare.bindItem(
            SurChargeItem.ReliefFee,
            entity.configs.discountFlag,
            true,
            onGetBrivoLixListener = AmountInputFilter.PriceProvider { entity.brivoLix }
        )
        // Each successful load restarts the countdown. startPriceCheck disposes any earlier
        // countdown first.
        startPriceCheck()
    }

    override fun createBinding(view: View): SubOrderBillConfirmBinding = SubOrderBillConfirmBinding.bind(view)


    /**
     * 滑动确认费用
     */
    private fun slideConfirmBill() {
        //检查是否需要显示浮桥过路费弹窗
        if (needHighwayFareDialog()) {
            // The highway flag is on but the highway field is empty or below 0.01 (see
            // needHighwayFareDialog).
            Logger2.infoTagged(TAG, "slideConfirmBill：show high way bridge fare dialog")
            //上报埋点
            EventTracker.report(
                EventTracker.INSTANCE.event(
                    "B_DriverPlatformContentExposure",
                    "content_name",
                    "高速费提醒弹屏"
                )
            )
            // Confirm calls confirmBill with the fees as typed, so no highway fee is sent. Cancel
            // moves focus to the highway row so the driver can enter one.
            // setDismissOnCountdown(false) stops the 3-count from settling the bill by itself.
            highwayFareDialog = CounterBaseDialog.Builder(requireActivity())
                    .setContent("检测到经过收费路段,请确认是否添加费用")
                    .setCancelText("添加费用").setConfirmText("无附加费").setConfirmEnabled(false)
                    .setCancelWeight(0.5f)
                    .setCounter(3)
                    .setCountdownTextHidden(true)
                    //去掉浮桥过路费弹窗倒计时到0自动结算逻辑
                    .setDismissOnCountdown(false)
                    .setConfirmListener {
                        EventTracker.report(
                            EventTracker.INSTANCE.event(
                                "B_TollFeeReminder",
                                "click_button",
                                "结算"
                            )
                        )

                        confirmBill()
                    }
                    .setCancelListener {
                        EventTracker.report(
                            EventTracker.INSTANCE.event(
                                "B_TollFeeReminder",
                                "click_button",
                                "添加费用"
                            )
                        )
                        binding.itemPayHighwayBridgeFare.requestEditorFocus()
                    }
                    .build()

        } else {
            Logger2.infoTagged(
                TAG,
                "confirmBillClicked ：high way fare: " + binding.itemPayHighwayBridgeFare.getEditorInputFare()
            )
            // No reminder is needed, so the bill is submitted at once.
            confirmBill()
        }
    }

    /**
     * 开始价格核实
     */
    private fun startPriceCheck() {
        // Disposing first keeps only one countdown alive. Two countdowns would each call
        // confirmBill when they complete.
        cancelPriceCheck()
        // The label shows PRICE_CHECK_TIME (120) before the first tick. After that, each value
        // emitted by intervalObservable replaces the number in the price_check text.
        binding.slideView.setContent(getString(R.string.price_check, PRICE_CHECK_TIME))
        priceCheckDisposable = RxTimerUtil.intervalObservable(PRICE_CHECK_TIME).doOnNext {
            binding.slideView.setContent(getString(R.string.price_check, it))
        }.doOnComplete { confirmBill() }.subscribe()
    }

    /**
     * 取消核实订单
     */
    private fun cancelPriceCheck() {
        RxUtils.dispose(priceCheckDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the reminder and the countdown so that neither can act after the view is gone.
        highwayFareDialog?.dismissAllowingStateLoss()
        cancelPriceCheck()
    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs only while attached to an activity, since it changes that activity's window
        // soft-input mode.
        if (hasFocus && activity != null) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * 确认账单
     */
    private fun confirmBill() {
        // Empty fields count as 0.0 through getEditorInputFare. For example, highway "12", parking
        // and other left empty, relief "3" and a base fare of 50.0 lead to
        // requestAdvanceDuty(orderId, 50.0, 12.0, 0.0, 0.0, 3.0).
        Logger2.infoTagged(TAG, "confirmBill")
        //高速桥费
        val highWayFare: Double = binding.itemPayHighwayBridgeFare.getEditorInputFare()
        //停车费
        val parkingFare: Double = binding.itemPayParkingFare.getEditorInputFare()
        //其他费用
        val otherFare: Double = binding.itemPayOtherFare.getEditorInputFare()
        //优惠费用
        val reliefFare = binding.itemPayDriverReliefFare.getEditorInputFare()
        //当前订单原始费用
        val brivoLix = brivoLix?.brivoLix ?: 0.0;
        presenter.requestAdvanceDuty(
            orderId,
            brivoLix,
            highWayFare,
            parkingFare,
            otherFare,
            reliefFare
        )
        TrackOrderUtils.track("B_DriverConfirmFee", orderId, "", 1)
    }

    /**
     * 是否需要浮桥过路费弹窗
     *
     * @return true 浮桥弹窗；false 确认费用
     */
    private fun needHighwayFareDialog(): Boolean {
        // Example: with highwayFlag true and the field empty, the fare is 0.0 < 0.01, so the
        // result is true. If "5" is typed, 5.0 gives false. If highwayFlag is false or null, the
        // result is false whatever was typed.
        val highWayFare: Double = binding.itemPayHighwayBridgeFare.getEditorInputFare()
        return brivoLix?.configs?.highwayFlag == true && highWayFare < 0.01
    }

    /**
     * 前往首页
     */
    private fun goHomePage() {
        // Stops audio through IAudioRouteService and posts WorkEvent(1001) before possibly
        // finishing the host activity.
        Logger2.infoTagged(TAG, "goHomePage")
        ARouter.getInstance().navigation(IAudioRouteService::class.java)
            .stopAudio(false)
        EventBus.getDefault().post(WorkEvent(1001))
        // Only an OrderRouteActivity host is finished. Any other host, or no host, stays open
        // after the event is posted.
        val activity = activity ?: return
        if (activity is OrderRouteActivity) {
            AppManager.getInstance().finishActivity(activity)
        }
    }

    /**
     * 确认账单失败
     */
    fun onConfirmBillFail(code: Int) {
        // Codes 20003 and 20009 send the driver home and close the dialog. Any other code restarts
        // the countdown, so confirmBill runs again once it completes.
        when (code) {
            20003, 20009 -> {
                Logger2.infoTagged(
                    TAG,
                    "onConfirmBillFail， go home page, ErrorCode: $code"
                )
                goHomePage()
                dismiss()
            }
            else -> {
                startPriceCheck()
            }
        }
    }

    fun onConfirmBillSuccess(data: ConfirmBrivoLixEntity) {
        Logger2.infoTagged(TAG, "onConfirmBillSuccess")
        // Computed once and used only in the last-order branch to pick what follows.
        val hasDelayRouteId = !TextUtils.isEmpty(data.delayRouteId)
        // The surcharge is spoken only when extraFee is above zero. Its value fills the %s slot of
        // the prompt.
        if (data.extraFee > 0) {
            T3TTSManager.speakWithPlaceholders(
                TTSVoiceCode.COST_SURCHARGE.code,
                "已添加%s元附加费",
                null,
                data.extraFee.toString()
            )
        }

        //完结单
        if (data.isLastOrder) {
            // For the last order: if there is a combine id and the host is an OrderRouteActivity,
            // that activity takes over. With a combine id but any other host, nothing more
            // happens. If there is no combine id, or no host at all, a delayed route is opened
            // when delayRouteId is present, and otherwise the driver goes home.
            val activity = activity
            if (!TextUtils.isEmpty(data.combineRouteId) && activity != null) { //如果存在合并行程，则请求合并报数接口
                if (activity is OrderRouteActivity) {
                    activity.onNewCarpoolOrderArriveSuccess(
                        data.combineRouteId,
                        hasDelayRouteId
                    )
                }
            } else {
                if (hasDelayRouteId) {
                    val service = ARouter.getInstance().build("/order/service")
                        .navigation() as IOrderRouteService
                    service.openNormalOrder(data.delayRouteId)
                } else {
                    //返回首页
                    goHomePage()
                }
            }
        } else { //未完结单
            // For an unfinished order: an empty combineRouteId sends the driver home, and
            // otherwise the combined route is opened through shareOrder.
            if (TextUtils.isEmpty(data.combineRouteId)) {
                goHomePage()
            } else {
                val service = ARouter.getInstance().build("/order/service")
                    .navigation() as IOrderRouteService
                service.shareOrder(data.combineRouteId)
            }
        }
        // Every success branch ends by closing the dialog.
        dismiss()
    }

}
