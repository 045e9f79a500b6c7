package com.briletia.car.driver.order.route

import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import order.binding.FragmentVerifyCodeBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.hideKeyboard
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.event.TimEvent
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.route.TIMRouteService
import app.common.Logger2
import app.common.ResUtils
import app.common.RxTimerUtil
import app.common.RxUtils
import app.common.ServiceUtils
import app.common.ThreadUtil
import app.common.TimeFormatter
import map.navi2.DensityUtil
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import app.mvp.injection.BindingMvpFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.phone.CallPassengerHelper
import toast.ToastUtils
import app.tracking.EventTracker

/**
 * Screen where the driver types a 4-character verification code to submit the order, or leaves
 * without liability once the arrival wait has run out.
 */
class VerifyCodeFragment : BindingMvpFragment<VerifyCodePresenter, FragmentVerifyCodeBinding>() {

    companion object {
        const val TAG = "VerifyCodeFragment"
        const val KEY_ORDER_DETAIL = "key_order_detail"

        /**
         * A null order is allowed. The screen then binds no order info, and the countdown uses the
         * default wait with the arrival time taken as now.
         */
        fun newInstance(orderDetailEntity: OrderDetailEntity?): VerifyCodeFragment {
            val fragment = VerifyCodeFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ORDER_DETAIL, orderDetailEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var orderDetail: OrderDetailEntity? = null

    private var callPassengerHelper: CallPassengerHelper? = null

    /**
     * 倒计时
     */
    private var countdownDisposable: Disposable? = null

    /**
     * 倒计时是否结束
     */
    private var countdownFinished:Boolean = true

    /**
     * IM 功能是否开启
     */
    private var imEnabled = true

    /**
     * 到达等待时长(秒)
     */
    private var waitSeconds: Long = 10 * 60

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        Logger2.infoTagged(TAG, "onCreateView")
        // This must be set before initView(), because startCountdown() reads the wait time and
        // arrival time from it.
        orderDetail = arguments?.getParcelable(KEY_ORDER_DETAIL)
        callPassengerHelper = CallPassengerHelper(this)
        callPassengerHelper?.setListening(true)
        // Paired with the unregister in onDestroyView(), so IM events stop reaching a destroyed
        // view.
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_verify_code

    override fun createBinding(view: View): FragmentVerifyCodeBinding =
            FragmentVerifyCodeBinding.bind(view)

    private fun initData() {
        //绑定订单信息
        orderDetail?.let {
            it.restitutionInfo?.apply {
                if (lostThingDesc.isNullOrEmpty()) {
                    binding.tvLostThingType.visibility = View.GONE
                    binding.tvLostThingDesc.visibility = View.GONE
                } else {
                    binding.tvLostThingType.visibility = View.VISIBLE
                    binding.tvLostThingDesc.visibility = View.VISIBLE
                    binding.tvLostThingDesc.text = lostThingDesc
                }
            }

            binding.svContentView.visibility = View.VISIBLE
            binding.cvOrderInfo.visibility = View.VISIBLE
            binding.tvTagRepay.visibility = if (it.expandBizLine == 21) View.VISIBLE else View.GONE
            binding.tvInfo.text = it.actualShowName
            binding.tvAddressDest.text = it.destAddress

            // Set imEnabled before updateMessagePoint(), because the unread-count callback and
            // handleTimEvent() both hide the red dot when IM is off.
            if (it.imShow == 1) {
                imEnabled = true
                binding.ivMessage.visibility = View.VISIBLE
            } else {
                imEnabled = false
                binding.ivMessage.visibility = View.GONE
            }
            updateMessagePoint(it.passengerUuid)
        }
    }

    private fun initView() {
        binding.statusBarView.startItems()
        binding.statusBarView.rebuildLayout(DensityUtil.getNotchOffset(context, NotchManager.getCachedNotchRect()))
        binding.statusBarView.setNightMode(true)
        binding.headView.setLeftVisibility(false)
        binding.headView.setOnRightClickListener {
            EventTracker.trackEvent("B_999900300100602")
            ServiceUtils.openCustomerService()
        }
        binding.ivMessage.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            navigateToIm()
        }
        binding.ivCallPhone.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            callPassenger()
        }

        binding.slideView.background = ResUtils.getDrawable(R.drawable.shape_bg_gradient_ff8533_ffb155)
        binding.slideView.setOnSlideListener {
            submitVerifyCode()
        }

        startCountdown()

        binding.verifyInput.inputType = InputType.TYPE_CLASS_TEXT

        // Before the countdown ends, the slider is dimmed until exactly 4 characters are entered.
        // After it ends, the slider is always full opacity because an empty code is accepted.
        // Opacity is only a hint; submitVerifyCode() enforces the length.
        binding.verifyInput.setInputChangeListener { _, content ->
            if (countdownFinished) {
                binding.slideView.alpha = 1F
            } else {
                if (content?.length == 4) {
                    binding.slideView.alpha = 1F
                    binding.verifyInput.hideKeyboard()
                } else {
                    binding.slideView.alpha = .5F
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.infoTagged(TAG, "onDestroyView")
        EventBus.getDefault().unregister(this)
        callPassengerHelper?.release()
        binding?.statusBarView?.releaseItems()
        countdownDisposable?.let { RxUtils.dispose(it) }
    }

    /**
     * IM 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimEvent(timEvent: TimEvent?) {
        handleTimEvent(timEvent)
    }

    /**
     * 根据 IM 消息更新小红点
     */
    private fun handleTimEvent(timEvent: TimEvent?) {
        timEvent?.let {
            // Only events whose obj1 equals this order's passengerUuid change the dot. Type 2
            // shows it (if IM is enabled) and type 3 hides it.
            if (it.obj1 is String && TextUtils.equals(orderDetail?.passengerUuid, it.obj1 as String)) {
                when (it.type) {
                    2 -> {
                        Logger2.infoTagged(TAG, "receive im new msg")

                        if (imEnabled) {
                            binding.ivMessagePoint.visibility = View.VISIBLE
                        } else {
                            binding.ivMessagePoint.visibility = View.GONE
                        }
                    }
                    3 -> {
                        Logger2.infoTagged(TAG, "msg been read")
                        binding.ivMessagePoint.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * call passenger
     */
    private fun callPassenger() {
        val isOrderOfAppCall = orderDetail?.typeSelf == 2
        callPassengerHelper?.callPassenger(isOrderOfAppCall, !isOrderOfAppCall, orderDetail?.orderUuid)
    }


    /**
     * toggle to im screen
     */
    private fun navigateToIm() {
        Logger2.infoTagged(TAG, "跳转IM消息界面")
        binding.ivMessagePoint.visibility = View.GONE
        orderDetail?.let {
            ARouter.getInstance().build("/message/conversation")
                    .withString("message_conversation_extra_key_tim_user_id", it.passengerUuid)
                    .withString("message_conversation_extra_key_passenger_phone_num", it.passengerShowName)
                    .withString("message_conversation_extra_key_orderuuid", it.orderUuid)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                    .withInt("message_conversation_extra_key_conversation_type", 1)
            .withBoolean("message_conversation_extra_key_is_pre_order", it.typeTime == 2)
            .navigation()
        }
    }

    /**
     * verify code success
     */
    fun onVerifyCodeSuccess() {
        Logger2.infoTagged(TAG, "onVerifyCodeSuccess")
        EventTracker.event("B_109901600000602", "ext0", "1").report()

        // The host must be OrderRouteActivity, or this cast throws.
        activity?.let {
            (it as OrderRouteActivity).onVerifyCodeSuccess()
        }
    }

    /**
     * verify code fail
     */
    fun onVerifyCodeFail() {
        Logger2.infoTagged(TAG, "onVerifyCodeFail")
        EventTracker.event("B_109901600000602", "ext0", "0").report()

        //清空验证码输入框
        binding.verifyInput.clearAllContent()
        //输入错误,解锁滑动提交
        binding.slideView.reset()
    }

    /**
     * The wait comes from destWaitTime when positive, otherwise 600 s. Example: a 300 s wait with
     * arrival 120500 ms ago gives (300000 - 120500) / 1000 = 179 s, truncated.
     */
    private fun startCountdown() {
        //先从订单中取倒计时时长,取不到则默认10分钟

        orderDetail?.let {
            it.restitutionInfo?.let { info ->
                if (info.destWaitTime > 0) {
                    waitSeconds = info.destWaitTime
                }
            }
        }

        val arriveTimeStamp = orderDetail?.arriveTime

        var remainWaitSeconds = if (arriveTimeStamp == null || arriveTimeStamp == 0L) {
            // Writing now back into the entity makes trackCountdownTime() measure elapsed minutes
            // from this moment.
            orderDetail?.arriveTime = System.currentTimeMillis()
            waitSeconds
        } else {
            val diff = System.currentTimeMillis() - arriveTimeStamp
            if (diff >= waitSeconds * 1000) {
                0L
            } else {
                (waitSeconds * 1000 - diff) / 1000
            }
        }

        // If the wait has already passed, skip the timer and go straight to the
        // leave-without-liability state.
        if (remainWaitSeconds <= 0) {
            binding.slideView.alpha = 1F
            countdownFinished = true
            binding.tvInputVerifyCodeCountDown.text = Html.fromHtml("<font color='#FF8533'>${"00:00"}</font>后, 乘客仍未到达约定取回点, 您可以无责离开")
            binding.slideView.content = "无责离开"
        } else {
            binding.slideView.alpha = .5F
            countdownFinished = false
            binding.slideView.content = "提交验证码"
            // Each emitted value is shown as the remaining seconds, and completion switches to
            // leave mode. The disposable is disposed in onDestroyView() so ticks do not touch a
            // released view.
            countdownDisposable = RxTimerUtil.intervalLong(remainWaitSeconds).doOnNext {
                updateCountdownText(it)
            }.doOnComplete {
                onCountdownFinished()
            }.subscribe()
        }

        val paint: TextPaint = binding.tvInputVerifyCodeCountDown.paint
        val textWidth = Layout.getDesiredWidth(
                binding.tvInputVerifyCodeCountDown.text.toString(), 0,
                binding.tvInputVerifyCodeCountDown.text.length, paint
        )
    }

    /**
     * 提交验证码
     */
    private fun submitVerifyCode() {
        val verifyCode = binding.verifyInput.getContent()
        // After the countdown, the request goes out even with an empty or short code. The slider
        // is unlocked immediately and the waited time is tracked.
        if (countdownFinished) {
            //倒计时结束,即使不输验证码也提交,走无责离开流程
            presenter.requestVerifyCode(orderDetail?.orderUuid, verifyCode)
            //解锁滑动提交
            binding.slideView.reset()
            trackCountdownTime()
        } else {
            // During the countdown, only a 4-character code is sent. The toast shows the wait in
            // whole minutes, for example 600 / 60 = 10.
            if (verifyCode.length != 4) {
                ToastUtils.show(ResUtils.getFormattedString(R.string.repay_order_verify_code_empty_tips, waitSeconds / 60))
                //输入错误,解锁滑动提交
                binding.slideView.reset()
            } else {
                presenter.requestVerifyCode(orderDetail?.orderUuid, verifyCode)
            }
        }
    }

    private fun onCountdownFinished() {
        binding.slideView.alpha = 1F
        countdownFinished = true
        binding.tvInputVerifyCodeCountDown.text = Html.fromHtml("<font color='#FF8533'>${"00:00"}</font>后, 乘客仍未到达约定取回点, 您可以无责离开")
        binding.slideView.content = "无责离开"
    }

    /**
     * 更新倒计时时间
     * @param seconds 剩余秒数
     */
    private fun updateCountdownText(seconds: Long) {
        //添加html格式文字
        val htmlText = "<font color='#FF8533'>${TimeFormatter.format(seconds)}</font>后, 乘客仍未到达约定取回点, 您可以无责离开"
        binding.tvInputVerifyCodeCountDown.text = Html.fromHtml(htmlText)
    }

    private fun trackCountdownTime() {
        // Defaults to the configured wait in minutes. When an arrival time exists, it reports
        // whole minutes elapsed instead, for example 725000 ms gives 12.
        var waitTime = waitSeconds / 60
        orderDetail?.let {
            if (it.arriveTime != null && it.arriveTime != 0L) {
                waitTime = ((System.currentTimeMillis() - it.arriveTime!!) / (1000 * 60))
            }
        }

        EventTracker.event("B_109901600000702", "ext0", "$waitTime").report()
    }

    /**
     *  更新消息标识小红点
     */
    private fun updateMessagePoint(passengerUuid: String?) {
        // The unread count is queried off the main thread. Each result is posted back to the UI
        // thread before the dot is touched, and a failed query hides the dot.
        try {
            ThreadUtil.INSTANCE.execute {
                val timService = ARouter.getInstance().navigation(TIMRouteService::class.java)
                timService?.queryUnreadCount(passengerUuid, { unreadCount ->
                    ThreadUtil.INSTANCE.runOnUiThread {
                        run {
                            unreadCount?.let {
                                // A null count leaves the dot as it is. A positive count shows it
                                // only while IM is enabled.
                                if (unreadCount > 0 && imEnabled) {
                                    binding.ivMessagePoint.visibility = View.VISIBLE
                                } else {
                                    binding.ivMessagePoint.visibility = View.GONE
                                }
                            }
                        }
                    }
                }, {
                    ThreadUtil.INSTANCE.runOnUiThread {
                        binding.ivMessagePoint.visibility = View.GONE
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
