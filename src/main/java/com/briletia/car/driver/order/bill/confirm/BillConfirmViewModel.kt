/*
 * Runs the bill confirmation screen for a finished order, where the driver collects the fare
 * online or in cash. onBindFinished gets the repositories and calls initView, which requests the
 * order detail. The detail sets the order tags, labels and plan fare, then updates the observable
 * fields the layout binds to, and may fetch the real-time fare. The two slide listeners and the
 * dialogs lead into confirmBill, whose success path posts refresh events and then either speaks a
 * payment tip or records the cash trade. orderUuid, tripFare and otherFare are shared by every
 * request and dialog, so orderUuid must be set before binding finishes.
 */
package com.briletia.car.driver.order.bill.confirm

import android.text.Editable
import androidx.core.text.HtmlCompat
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.alibaba.android.arouter.launcher.ARouter
import com.garnovel.common.basebind.PageEvent
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.base.service.IBDTTSService
import com.briletia.car.driver.order.widget.SlideView
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.utils.OrderTrackUtils
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.common.sensor.SensorSDKUtils
import com.briletia.lib.data.amap.AMapManager
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.RealTimeCostEntity
import com.briletia.lib.data.event.RefreshEvent
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.event.OrderEvent
import com.briletia.lib.event.TakePhotoEvent
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.MathUtil
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.log
import com.briletia.lib.utils.logDebug
import com.briletia.lib.utils.ToastUtil
import java.math.BigDecimal
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus

/**
 * Reports screen results to the page as PageEvent names such as "onConfirmBillSuccess" or
 * "onTradeFail", and to the rest of the app through EventBus.
 */
class BillConfirmViewModel : BaseBindViewModel() {


    /**
     * Both repositories stay null until onBindFinished. Calls made through ?. are silently skipped
     * while they are null.
     */
    private var userRepository: UserRepository? = null
    private var orderRepository: OrderRepository? = null

    /** 附加费用 是否显示 */
    val additionalFeeVisible = ObservableBoolean(false)

    /**计费 */
    val fareAmountLabel = ObservableField(ResUtils.getString(R.string.str_fare_amount))

    /** 一口价/拼车费用栏 是否显示 */
    val specialFeeVisible = ObservableBoolean(false)

    /** 现金收款提示栏 是否显示 */
    val cashCollectionHintVisible = ObservableBoolean(false)

    /**现金收款提示文字 */
    val collectionHintText =
        ObservableField(ResUtils.getString(R.string.order_fill_only_support_online_collection))

    /**活动图片 是否显示 **/
    val activityPicVisible = ObservableBoolean(false)

    /** 活动图片链接 **/
    val activityPicUrl = ObservableField("")

    /** 输入框 是否可编辑 */
    val inputEnabled = ObservableBoolean(true)

    /** 输入框文字 */
    val tripFareInput = ObservableField<String>()

    /** 大额收款提示栏 是否显示 */
    val largeAmountWarning = ObservableBoolean(false)

    /** 大额收款提示文字 */
    val largeAmountWarnText = ObservableField(ResUtils.getString(R.string.large_amount_warn))

    /** 节假日服务费 是否显示 **/
    val festivalFeeVisible = ObservableBoolean(false)

    /** 线上收款 是否可用 */
    val onlinePayEnabled = ObservableBoolean(true)

    /**
     * 确认账单 线上收款按钮背景
     */
    val onlinePayBackground = ObservableField(R.drawable.shape_bill_online_grey)

    /** 确认账单 线上收款按钮是否可以点击 */
    val confirmButtonEnabled = ObservableBoolean(false)

    /**  费用总额 */
    val totalFareText = ObservableField<String>()

    /** 账单确认-确认线上支付的滑动控件监听 */
    val onlineSlideListener = object : SlideView.SlideListener {
        // Checks run in order. Empty input fails at once. Then the per-order high-speed flag in SP
        // and otherFare pick one of three dialogs. For example, flag true with otherFare 0 gives
        // the other-fee dialog, flag false with otherFare 3 gives the split dialog, and flag true
        // with otherFare 3 falls through to the normal dialog.
        override fun onSlideFinish() {
            log("<ORDER>BillConfirmFragmentNew", "confirmBill : 线上收款, 确认账单")
            if (TextUtils.isEmpty(tripFareInput.get().toString())) {
                val tip = ResUtils.getString(R.string.please_input_trip_fare)
                ToastUtil.showShort(tip ?: "")
                // The failure event lets the page reset the slider, because the slide has already
                // finished when this returns.
                postPageEvent(PageEvent("onConfirmBillFail"))
                return
            }
            // The SP key is built from the fixed prefix plus orderUuid, so each order keeps its
            // own flag.
            val existHighSpeedFee =
                SP.getInstance().getBoolean("sp_key_high_speed_fee" + orderUuid)
            if (existHighSpeedFee && otherFare == 0f) {
                showOtherFeeDialog()
                return
            }
            // This reads the same SP key a second time, so it is the complement of
            // existHighSpeedFee.
            if (!SP.getInstance().getBoolean("sp_key_high_speed_fee" + orderUuid) && otherFare > 0) {
                showSpiteFeeDialog()
                return
            }
            showNormalFeeDialog()
        }
    }

    val slideEnabled = ObservableBoolean(true)

    /** 现金收款按钮 是否显示 */
    val offlineCollectionEnabled = ObservableBoolean(true)

    /** 确认现金收款 按钮背景 */
    val offlinePayBackground = ObservableField(R.drawable.shape_pay_money)

    /** 现金收款按钮 是否可以点击 */
    val offlinePayEnabled = ObservableBoolean(true)

    /** 线下收款提示 */
    val offlinePayHint = ObservableField<String>()

    /** 账单确认-确认线下支付的滑动控件监听 */
    val offlineSlideListener = object : SlideView.SlideListener {
        // Fixed-price, added and carpool orders skip the dialog and confirm at once. All other
        // orders first ask the driver to confirm cash collection.
        override fun onSlideFinish() {
            log("<ORDER>BillConfirmFragmentNew", "confirmCash : 线下收款, 确认账单")
            if (dispatchOrderTags != null && ("ONE_PRICE_ORDER" == dispatchOrderTags
                        || "TAXI_ADDED_ORDER" == dispatchOrderTags
                        || "TAXI_CARPOOL_ORDER" == dispatchOrderTags)
            ) {
                // This call passes isOnline true and isValetPay true, so a success goes through
                // onValetConfirmBillSuccess and posts "onConfirmBillSuccessValet" rather than
                // starting a cash trade.
                confirmBill(orderUuid, tripFare.toString(), otherFare.toString(), true, true)
            } else {
                CounterBaseDialog.Builder(activity)
                    .setTitle(ResUtils.getString(R.string.order_process_trade_url_dlg_title))
                    .setContent(ResUtils.getString(R.string.ensure_offline))
                    .setCancelable(true)
                    .setConfirmText(ResUtils.getString(R.string.dialog_confirm))
                    .setCancelText(ResUtils.getString(R.string.dialog_cancel))
                    .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                        override fun onLeftClick() {
                            // The left button confirms the bill as an offline, non-valet
                            // collection, so on success handleConfirmResult takes the cash branch.
                            confirmBill(orderUuid, tripFare.toString(), otherFare.toString(), false, false)
                        }
                    })
                    .setRightClickCallBack(object : CounterBaseDialog.RightClickCallBack {
                        override fun onRightClick() {
                            // Declining posts "onTradeFail" so the page can restore the offline
                            // slider.
                            postPageEvent(PageEvent("onTradeFail"))
                        }
                    })
                    .build()
            }
        }
    }


    /**
     * Filled from the order detail response. It is read for the scan-code check, for the
     * advanceSerial copied into confirm results, and for tracking parameters. It stays null if the
     * detail request fails.
     */
    var orderBean: OrderBean? = null

    /** 订单标签 101：只支持线下收款，602：隐藏线下收款按钮 */
    var orderLabels: String? = null

    /** 节假日服务费 **/
    var festivalServiceFare: Double = 0.0

    /**
     * 一口价：ONE_PRICE_ORDER
     * 拼车：TAXI_CARPOOL_ORDER
     * TAXI_ADDED_ORDER
     */
    var dispatchOrderTags: String? = null

    /** 初始费用总额 */
    var baseFare: Float = 0f
    /** 计价器的费用 */
    var tripFare: Float = 0f
    /** 其他费用 */
    var otherFare: Float = 0f

    /** 订单Uuid */
    var orderUuid: String = ""
    /** 计划金额 */
    var planFare: Double? = 0.0
    /** 扫码单最低金额 */
    val minFare = SP.getInstance().getInt("SP_KEY_MIN_PRICE", 10)

    /**
     * 输入框文字改变监听
     */
    val fareTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            logDebug("<ORDER>BillConfirmFragmentNew", "onTextChanged： $s")
        }

        // Only the button state and background change here. The typed text does not update
        // tripFare or the total. Empty text disables the online button. A positive value enables
        // it, but for scan-code orders only at or above minFare: with minFare 10, "8" stays grey
        // and "12" turns active. A value that parses to 0 or less changes nothing, so the previous
        // state remains.
        override fun afterTextChanged(s: Editable?) {
            log(
                "<ORDER>BillConfirmFragmentNew",
                "afterTextChanged： $s"
            )
            val isCashPay = TextUtils.isEmpty(s)
            if (isCashPay) {
                confirmButtonEnabled.set(false)
                largeAmountWarning.set(false)
                onlinePayBackground.set(R.drawable.shape_bill_online_grey)
            } else {
                if (MathUtil.parseFloat(s.toString()) > 0) {
                    if (orderBean != null && orderBean!!.isScanCodePay()) { //扫码单有最低金额限制
                        confirmButtonEnabled.set(MathUtil.parseFloat(s.toString()) >= minFare)
                        onlinePayBackground.set(
                            if(MathUtil.parseFloat(s.toString()) >= minFare) {
                                R.drawable.shape_online_pay
                            } else {
                                R.drawable.shape_bill_online_grey
                            }
                        )
                    } else {
                        confirmButtonEnabled.set(true)
                        onlinePayBackground.set(R.drawable.shape_online_pay)
                    }
                }
            }
        }
    }

    /**
     * 根据订单类型更新界面若干值
     * fareAmountLabel 改变
     * 特殊费用 是否显示
     * 现金收款提示 是否显示
     * 现金收款提示文字
     * 线上收款
     * 现金收款 是否可以点击
     */
    private fun updateOrderTypeViews() {
        // The branches are checked in priority order: dispatch tags first, then label 101, then
        // label 602, then the default. The 101 and 602 branches do not reset specialFeeVisible, so
        // they keep whatever value it already has.
        if (dispatchOrderTags != null && ("ONE_PRICE_ORDER" == dispatchOrderTags
            || "TAXI_ADDED_ORDER" == dispatchOrderTags
            || "TAXI_CARPOOL_ORDER" == dispatchOrderTags)
        ) {
            specialFeeVisible.set(true)
            if (dispatchOrderTags == "TAXI_CARPOOL_ORDER") {
                fareAmountLabel.set(ResUtils.getString(R.string.carpool_fare_amount))
            } else {
                fareAmountLabel.set(ResUtils.getString(R.string.one_price_fare_amount))
            }

            // Sends the plan fare to the page as the trip fare, because these orders are not
            // priced by the meter.
            postPageEvent(PageEvent("tripFare", planFare.toString()))
            cashCollectionHintVisible.set(false)
            collectionHintText.set(ResUtils.getString(R.string.order_fill_only_support_online_collection))
            // Fixed-price orders enable the online button without any typed amount. For other
            // orders it stays disabled until the text watcher sees a valid amount.
            confirmButtonEnabled.set(true)
            onlinePayEnabled.set(true)
            offlineCollectionEnabled.set(true)
        } else if (orderLabels != null && orderLabels!!.contains("101")) {
            cashCollectionHintVisible.set(true)
            collectionHintText.set(ResUtils.getString(R.string.order_fill_only_support_cash_collection))
            onlinePayEnabled.set(false)
            offlineCollectionEnabled.set(true)
        } else if (orderLabels != null && orderLabels!!.contains("602")) {
            // Only hides the cash button. All other fields keep their current values.
            offlineCollectionEnabled.set(false)
        } else {
            specialFeeVisible.set(false)
            cashCollectionHintVisible.set(false)
            onlinePayEnabled.set(true)
            offlineCollectionEnabled.set(true)
        }
    }

    /**
     * 语音播报订单收款
     */
    private fun speakTips(tips: String) {
        // An empty tip is skipped before the TTS service is looked up. The service is resolved
        // through ARouter on every call.
        if (TextUtils.isEmpty(tips)) {
            return
        }
        log("<ORDER>BillConfirmFragmentNew", "speechVoice : 语音播报 : $tips")
        ARouter.getInstance().navigation(
            IBDTTSService::class.java
        ).speak(tips)
    }

    /**
     * 确认现金收款
     *
     * @param orderUuid   订单id
     */
    private fun requestTradeByCash(orderUuid: String) {
        // Nothing happens if userRepository is still null.
        log("<ORDER>BillConfirmFragmentNew", "tradeByCash，orderUuid:$orderUuid")
        val localeRepository = userRepository
        localeRepository?.tradeByCash(
            orderUuid,
            requestTag,
            object : MyNetCallBack<String?>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: String?,
                    message: String?
                ) {
                    // Only code 200 counts as success. Any other code goes into the same onError
                    // path, so the base error handling, the button re-enable and "onTradeFail" all
                    // run.
                    if (code == 200) {
                        log("<ORDER>BillConfirmFragmentNew", "onTradeByCashSuccess : 收现成功")
                        postPageEvent(PageEvent("onTradeByCashSuccess"))
                        //更新首页数据
                        EventBus.getDefault().post(RefreshEvent(1))
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    super.onError(requestId, code, message)
                    log("<ORDER>BillConfirmFragmentNew", "onTradeFail : 收现失败, $message")
                    confirmButtonEnabled.set(true)
                    // Re-enabling the online button lets the driver retry after a failed cash
                    // trade.
                    postPageEvent(PageEvent("onTradeFail"))
                }
            })
    }

    /** 获取订单详情成功 */
    private fun onGetOrderDetailSuccess(orderDetailEntity: OrderDetailEntity?) {
        // With a null detail, the views are still updated from the current default state, and the
        // real-time fare is not requested.
        if (orderDetailEntity == null) {
            log("<ORDER>BillConfirmFragmentNew", "onGetOrderDetailSuccess, orderDetailEntity is null ")
            updateOrderTypeViews()
            return
        }
        log(
            "<ORDER>BillConfirmFragmentNew",
            "onGetOrderDetailSuccess  dispatchOrderTags: " + orderDetailEntity.dispatchOrderTags
        )
        orderBean = orderDetailEntity.toOrderBean()
        dispatchOrderTags = orderDetailEntity.dispatchOrderTags
        planFare = orderDetailEntity.planFare
        orderLabels = orderDetailEntity.labels
        festivalServiceFare = orderDetailEntity.festivalServiceFare
        // A zero festival fee hides its row. Any other value refreshes the total from baseFare and
        // hands the fee amount to the page through the event.
        if (festivalServiceFare == 0.0) {
            festivalFeeVisible.set(false)
        } else {
            updateTotalFareText(baseFare)
            postPageEvent(PageEvent("festivalServiceFare", festivalServiceFare))
        }

        //有高速费，不展示输入框
        val existHighSpeedFee = SP.getInstance().getBoolean(
            "sp_key_high_speed_fee" + orderUuid
        )
        // The SP switch is inverted, so the additional-fee input needs the switch off, no
        // high-speed flag, and a ONE_PRICE_ORDER tag. For example, switch off, no flag and
        // TAXI_CARPOOL_ORDER leaves it hidden.
        val showAdditional = !SP.getInstance().getBoolean("SP_KEY_SHOW_ADDITIONAL_INPUT")
        log(
            "<ORDER>BillConfirmFragmentNew", "禁止输入附加费--是否开启禁止输入附加费："
                    + showAdditional + ", 是否有高速费：" + existHighSpeedFee + ", 是否一口价： "
                    + ("ONE_PRICE_ORDER" == dispatchOrderTags)
        )
        additionalFeeVisible.set(showAdditional && !existHighSpeedFee && "ONE_PRICE_ORDER" ==
            dispatchOrderTags
        )
        // 已预付款的订单不可线下收款
        if (!TextUtils.isEmpty(orderDetailEntity.advanceSerial)) {
            log(
                "<ORDER>BillConfirmFragmentNew", "advanceSerial: " + orderDetailEntity.advanceSerial + ", 订单已预付款，不可线下收款"
            )
            offlinePayEnabled.set(false)
            offlinePayBackground.set(R.drawable.shape_bill_offline_grey)
            offlinePayHint.set("订单已预付款，不可线下收款")
        }

        // Runs after the tags, labels and plan fare are stored, because updateOrderTypeViews reads
        // those fields.
        updateOrderTypeViews()
        // Only metered orders need the live fare: not scan-code, and none of the three special
        // tags.
        if (needRealTimeFare()) {
            log(
                "<ORDER>BillConfirmFragmentNew",
                "getOrderDetail success, 非一口价，非扫码单,调用 实时金额接口"
            )
            getRealTimeFare(orderUuid)
        }
    }

    /** 获取实时车费 */
    private fun getRealTimeFare(orderUuid: String) {
        // Nothing happens if orderRepository is still null.
        val localeRepository = orderRepository
        localeRepository?.getRealtimeFareNew(
            orderUuid,
            requestTag,
            object : MyNetCallBack<RealTimeCostEntity?>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    entity: RealTimeCostEntity?,
                    message: String?
                ) {
                    if (code == 200) {
                        if (entity != null) {
                            //分---->元
                            val tmp = entity.totalFare / 100
                            // The amount is rounded half-up to two decimals through BigDecimal and
                            // only then narrowed to Float, so tripFare holds at most two decimal
                            // places.
                            val bg = BigDecimal.valueOf(tmp)
                            tripFare = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()

                            log(
                                "<ORDER>BillConfirmFragmentNew",
                                "onGetRealTimeFareSuccess : 获取实时费用成功 totalFare: " + entity.totalFare + ", mTripFare:" + tripFare
                            )
                            // The page gets the rounded tripFare, not the raw value from the
                            // server.
                            postPageEvent(PageEvent("onGetRealTimeFareSuccess", tripFare))
                        } else {
                            log(
                                "<ORDER>BillConfirmFragmentNew",
                                "onGetRealTimeFareFail : 获取实时费用失败,data empty"
                            )
                            postPageEvent(PageEvent("onGetRealTimeFareFail"))
                        }
                    } else {
                        // A non-200 code, like a transport error, ends up as
                        // "onGetRealTimeFareFail".
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    super.onError(requestId, code, message)
                    log(
                        "<ORDER>BillConfirmFragmentNew",
                        "onGetRealTimeFareFail : 获取实时费用失败, $message"
                    )
                    postPageEvent(PageEvent("onGetRealTimeFareFail"))
                }
            })
    }

    /**
     * 处理结束流程返回
     *
     * data 确认账单返回数据
     * isOnline 是否线上收款
     */
    private fun handleConfirmResult(
        isOnline: Boolean,
        data: ConfirmBrivoLixEntity
    ) {
        // Both branches copy the prepaid serial from orderBean into the response before it is
        // used.
        log("<ORDER>BillConfirmFragmentNew", "goEnd，isOnline:$isOnline")
        data.advanceSerial = orderBean?.advanceSerial
        if (isOnline) {
            postPageEvent(PageEvent("onConfirmBillSuccess", data))
            val tip = ResUtils.getString(R.string.order_pay_information)
            speakTips(tip ?: "")
            //上报金额数据异常告警
            if (data.confirmBrivoLix > 500) {
                orderRepository?.reportWaringInfo(
                    "收到金额较大订单, 订单ID: " + orderUuid
                            + ", 订单价格: " + data.confirmBrivoLix + " 元"
                )
            }
        } else {
            // 确认收现弹框
            log("<ORDER>BillConfirmFragmentNew", "确认收现弹框")
            // A zero total skips the cash trade request. For example, tripFare 0 and otherFare 0
            // post success and refresh directly, without a server call.
            if (tripFare + otherFare > 0) {
                requestTradeByCash(orderUuid)
            } else {
                log("<ORDER>BillConfirmFragmentNew", "0元收现")
                postPageEvent(PageEvent("onTradeByCashSuccess"))
                //更新首页数据
                EventBus.getDefault().post(RefreshEvent(1))
            }
        }
    }

    /**
     * 处理结束流程返回
     *
     * data 确认账单返回数据
     * isOnline 是否线上收款
     * isValetPay 是否代客支付
     */
    private fun handleValetConfirmResult(
        isOnline: Boolean,
        data: ConfirmBrivoLixEntity,
        isValetPay: Boolean
    ) {
        log("<ORDER>BillConfirmFragmentNew", "goEnd，isOnline:$isOnline")
        // The flag is stored as 1 or 0 on the response for the page. Only the online branch acts,
        // so a non-online result does nothing beyond the flag and the serial.
        data.isValetPay = if (isValetPay) 1 else 0
        data.advanceSerial = orderBean?.advanceSerial
        if (isOnline) {
            postPageEvent(PageEvent("onConfirmBillSuccessValet", data))
            val tip = ResUtils.getString(R.string.order_pay_information)
            speakTips(tip ?: "")
            //上报金额数据异常告警
            if (data.confirmBrivoLix > 500) {
                orderRepository?.reportWaringInfo(
                    "收到金额较大订单, 订单ID: " + orderUuid
                            + ", 订单价格: " + data.confirmBrivoLix + " 元"
                )
            }
        }
    }

    /**
     * 初始化界面，并请求订单详情
     */
    private fun initView() { //查询是否有大促活动图片
        // A non-empty URL stored in SP under "activityPicUrl" shows the promotion image. Otherwise
        // the image is hidden.
        val mark = SP.getInstance().getString("activityPicUrl")
        if (!TextUtils.isEmpty(mark)) {
            activityPicVisible.set(true)
            activityPicUrl.set(mark)
        } else {
            activityPicVisible.set(false)
        }
        // The total starts from baseFare. The online button starts disabled until the order type
        // or the input enables it.
        updateTotalFareText(baseFare)
        // 确认账单- 线上收款按钮禁用
        confirmButtonEnabled.set(false)
        // 1. 获取订单详情, 获取实时金额
        log("<ORDER>BillConfirmFragmentNew", "initView, reqOrderDetail by OrderUuid")
        reqOrderDetail(orderUuid)
    }

    /**
     * 确认账单 成功
     *
     * data 确认账单返回数据
     * isOnline 是否线上收款
     */
    private fun onConfirmBillSuccess(
        data: ConfirmBrivoLixEntity,
        isOnline: Boolean
    ) {
        log("<ORDER>BillConfirmFragmentNew", "onConfirmBillSuccess : 确认账单成功")
        // Order and refresh events are posted before the result is handled, so other screens
        // update whichever payment branch follows.
        EventBus.getDefault().post(OrderEvent(6002))
        //更新订单列表
        EventBus.getDefault().post(RefreshEvent(1))
        handleConfirmResult(isOnline, data)
        // The tracking event is sent after handleConfirmResult, using parameters built from
        // orderBean.
        SensorSDKUtils.trackCustomEvent(
            "B_DriverConfirmFee",
            OrderTrackUtils.getTrackParams(orderBean)
        )
    }

    /**
     * 司机端确认-代客支付 成功
     *
     * data 确认账单返回数据
     * isOnline 是否线上收款
     * isValetPay 是否代客支付
     */
    private fun onValetConfirmBillSuccess(
        data: ConfirmBrivoLixEntity,
        isOnline: Boolean,
        isValetPay: Boolean
    ) {
        log("<ORDER>BillConfirmFragmentNew", "onConfirmBillSuccess : 司机代付确认账单成功")
        EventBus.getDefault().post(OrderEvent(6002))
        //更新订单列表
        EventBus.getDefault().post(RefreshEvent(1))
        handleValetConfirmResult(isOnline, data, isValetPay)
        SensorSDKUtils.trackCustomEvent(
            "B_DriverConfirmFee",
            OrderTrackUtils.getTrackParams(orderBean)
        )
    }

    /**
     * 1. 获取订单详情
     * @param orderUuid 订单id
     */
    private fun reqOrderDetail(orderUuid: String) {
        // The whole init flow starts here. Both the success and the failure paths end by updating
        // the order-type views.
        val orderRepository1 = orderRepository
        orderRepository1?.getOrderDetail(
            orderUuid,
            requestTag,
            object : MyNetCallBack<OrderDetailEntity?>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    entity: OrderDetailEntity?,
                    message: String?
                ) {
                    if (code == 200) {
                        onGetOrderDetailSuccess(entity)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                /** onGetOrderDetailFail, 获取订单详情失败 */
                override fun onError(requestId: String?, code: Int, message: String?) {
                    log("<ORDER>BillConfirmFragmentNew", "-> onGetOrderDetailFail, $message")
                    updateOrderTypeViews()
                    //订单详情获取失败，调取实时费用接口
                    log(
                        "<ORDER>BillConfirmFragmentNew",
                        "getOrderDetail error, getRealTimeFare by OrderUuid"
                    )
                    // The qualifier selects the class property. A bare orderUuid here would
                    // resolve to the method parameter.
                    getRealTimeFare(this@BillConfirmViewModel.orderUuid)
                }
            })
    }

    /**
     * 非一口价，非扫码单
     */
    private fun needRealTimeFare(): Boolean {
        // Returns true only when the order is not scan-code and its tag is none of
        // ONE_PRICE_ORDER, TAXI_ADDED_ORDER or TAXI_CARPOOL_ORDER. For example, a null tag on a
        // non-scan order returns true.
        val isScanCodePay = orderBean?.isScanCodePay()
        return if ((!isScanCodePay!!) && ("ONE_PRICE_ORDER" != dispatchOrderTags) && ("TAXI_ADDED_ORDER" != dispatchOrderTags) && ("TAXI_CARPOOL_ORDER" != dispatchOrderTags)) {
            true
        } else {
            false
        }
    }

    /**
     * 点击收款确认
     * isOnline 是否线上收款
     * isValetPay 是否代客支付
     */
    private fun confirmBill(
        orderUuid: String,
        tripFare: String,
        otherFare: String,
        isOnline: Boolean,
        isValetPay: Boolean
    ) {
        log(
            "<ORDER>BillConfirmFragmentNew",
            "confirmBill，orderUuid:$orderUuid，tripFare:$tripFare，otherFare:$otherFare，isOnline:$isOnline"
        )
        // The fares are sent as Float.toString text, so 12.5f is sent as "12.5".
        orderRepository?.confirmFare(
            orderUuid,
            tripFare,
            otherFare,
            isOnline,
            requestTag,
            object : MyNetCallBack<ConfirmBrivoLixEntity?>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    entity: ConfirmBrivoLixEntity?,
                    message: String?
                ) {
                    // Success needs both code 200 and a body. isValetPay chooses which success
                    // handler posts the page event.
                    if (code == 200 && entity != null) {
                        if (isValetPay) {
                            onValetConfirmBillSuccess(entity, isOnline, isValetPay)
                        } else {
                            onConfirmBillSuccess(entity, isOnline)
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    super.onError(requestId, code, message)
                    log(
                        "<ORDER>BillConfirmFragmentNew",
                        "confirmBillFail : 确认账单失败, $message"
                    )
                    // Re-enables the online button and passes the server code to the page so it
                    // can react to the failure.
                    confirmButtonEnabled.set(true)
                    postPageEvent(PageEvent("onConfirmBillFail", code))
                }
            })
    }

    /**
     * 总价更新
     */
    fun updateTotalFareText(sumFee: Float) {
        log("<ORDER>BillConfirmFragmentNew", "setMTvSum： $sumFee")
        // The pattern always shows two decimals, so 12.5 becomes "12.50" and 0 becomes "0.00".
        val df = DecimalFormat("0.00")
        val amount = df.format(sumFee.toDouble())
        totalFareText.set(ResUtils.getFormattedString(R.string.total_fare_amount, amount))
        // The large-amount warning turns on at 300 or more, compared against the sum passed in.
        largeAmountWarning.set(sumFee >= 300)//大额收款提示
        largeAmountWarnText.set(ResUtils.getString(R.string.large_amount_warn))
        // For scan-code orders with text in the field, this overrides the large-amount warning. It
        // is shown when tripFare is below minFare, with the small-amount text. With minFare 10 and
        // tripFare 8, the warning shows even though 8 is below 300.
        if (!TextUtils.isEmpty(tripFareInput.get().toString())
            && (orderBean != null && orderBean!!.isScanCodePay())
        ) {
            largeAmountWarning.set(tripFare < minFare)
            largeAmountWarnText.set(ResUtils.getFormattedString(R.string.small_amount_warn, minFare))
        }
    }

    /** 下班 */
    fun requestWorkOff() {
        // Sends the last known map coordinates with two empty strings. Code 200 posts
        // TakePhotoEvent. Every other outcome reaches an empty onError, so failures are silent and
        // no loading dialog is shown, because this uses a plain NetCallback.
        val appComponent = BaseApp.getBaseApp().appComponent
        val amapManager : AMapManager = appComponent.aMapManager()
        userRepository!!.workOff(
            amapManager.lastLongitude, amapManager.lastLatitude, "", "",
            object : NetCallback<String?>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    entity: String?,
                    message: String
                ) {
                    if (code == 200) {
                        val event = TakePhotoEvent(2)
                        EventBus.getDefault().post(event)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                }
            })
    }

    override fun onBindFinished() {
        // The repositories must be assigned before initView, since its order detail request goes
        // through orderRepository.
        userRepository = BaseApp.getBaseApp().appComponent.userRepository()
        orderRepository = BaseApp.getBaseApp().appComponent.orderRepository()
        initView()
    }

    /**
     * 账单确认 确认账单 点击 线上收款 默认弹框
     */
    fun showNormalFeeDialog() {
        // The dialog text is HTML built from the current totalFareText. The left button confirms
        // an online, non-valet bill, and the right posts "onOnlineTradeFail".
        log("<ORDER>BillConfirmFragmentNew", "handleNormalFeeShow")
        CounterBaseDialog.Builder(activity)
            .setTitle(ResUtils.getString(R.string.order_process_trade_url_dlg_title))
            .setContent(HtmlCompat.fromHtml(ResUtils.getFormattedString(R.string.ensure_online, totalFareText.get().orEmpty()).orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setCancelable(true)
            .setConfirmText(ResUtils.getString(R.string.dialog_confirm))
            .setCancelText(ResUtils.getString(R.string.dialog_cancel))
            .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                override fun onLeftClick() {
                    confirmBill(orderUuid, tripFare.toString(), otherFare.toString(), true, false)
                }
            })
            .setRightClickCallBack(object : CounterBaseDialog.RightClickCallBack {
                override fun onRightClick() {
                    postPageEvent(PageEvent("onOnlineTradeFail"))
                }
            })
            .build()
    }

    /**
     * 账单确认 确认账单 存在高速费且未填写其他费用时 点击 线上收款弹框
     */
    fun showOtherFeeDialog() {
        log("<ORDER>BillConfirmFragmentNew", "handleOtherFeeShow")
        // Shown when a high-speed fee exists but no other fee was entered. It uses left-aligned
        // text at 0.8 width. Its buttons lead to the same confirm and fail paths as the normal
        // dialog.
        CounterBaseDialog.Builder(activity)
            .setTitle(ResUtils.getString(R.string.order_process_trade_url_dlg_title))
            .setContent(HtmlCompat.fromHtml(ResUtils.getFormattedString(R.string.ensure_online_other, totalFareText.get().orEmpty()).orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setContentGravity(Gravity.START)
            .setCancelable(true)
            .setWidthScale(0.8f)
            .setConfirmText(ResUtils.getString(R.string.ensure_online_other_confirm))
            .setCancelText(ResUtils.getString(R.string.ensure_online_other_add))
            .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                override fun onLeftClick() {
                    confirmBill(orderUuid, tripFare.toString(), otherFare.toString(), true, false)
                }
            })
            .setRightClickCallBack(object : CounterBaseDialog.RightClickCallBack {
                override fun onRightClick() {
                    postPageEvent(PageEvent("onOnlineTradeFail"))
                }
            })
            .build()
    }

    /**
     * 账单确认 确认账单 点击 线上收款后 即没有高速信息，有其他费用
     */
    fun showSpiteFeeDialog() {
        log("<ORDER>BillConfirmFragmentNew", "handleSpiteFeeShow")
        // Builds the body from two formatted strings, one showing otherFare and one showing the
        // total, joined before HTML parsing.
        CounterBaseDialog.Builder(activity)
            .setTitle(ResUtils.getString(R.string.order_process_trade_url_dlg_title))
            .setContent(HtmlCompat.fromHtml(
                ResUtils.getFormattedString(R.string.ensure_online_other_spite, otherFare.toString()) +
                        ResUtils.getFormattedString(R.string.ensure_online_other_spite_total, totalFareText.get().orEmpty()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
            .setContentGravity(Gravity.START)
            .setCancelable(true)
            .setWidthScale(0.8f)
            .setConfirmText(ResUtils.getString(R.string.ensure_online_other_confirm))
            .setCancelText(ResUtils.getString(R.string.ensure_online_other_change))
            .setLeftClickCallBack(object : CounterBaseDialog.LeftClickCallBack {
                override fun onLeftClick() {
                    confirmBill(orderUuid, tripFare.toString(), otherFare.toString(), true, false)
                }
            })
            .setRightClickCallBack(object : CounterBaseDialog.RightClickCallBack {
                override fun onRightClick() {
                    postPageEvent(PageEvent("onOnlineTradeFail"))
                }
            })
            .build()
    }


    /**
     * onError 已处理
     * onSuccess 由子类各自处理
     */
    abstract inner class MyNetCallBack<T> : NetCallback<T>() {
        /**
         * An inner class, so it can reach the loading helpers, activity and userRepository. Each
         * request shows a non-cancelable loading dialog on start and hides it on completion.
         */
        override fun onStart(requestId: String?) {
            super.onStart(requestId)
            showNotCancelableLoading()
        }

        override fun onComplete(requestId: String?) {
            super.onComplete(requestId)
            hideLoading()
        }

        /**
         * Calls onComplete itself so the loading dialog is hidden on failure too. It then hands a
         * RequestErrorException to ExceptionUtil. Subclass overrides that call super get this
         * behavior.
         */
        override fun onError(requestId: String?, code: Int, message: String?) {
            onComplete(requestId)
            ExceptionUtil.dispatchException(
                RequestErrorException(
                    code,
                    message
                ), userRepository, activity
            )
        }
    }
}
