/*
 * Shows a bottom-sheet cashier for one order, lets the user pick a pay channel, and hands the
 * payment to a platform SDK through PayLauncher. The flow runs from onCreateView to
 * requestChannelList, which fills the list. Confirm calls requestPayment, and the channel data
 * returned goes to launchPayment. The SDK then reports back through onPaymentResult, which starts
 * queryPayResult polling. payChannel is set by the list, and pollCount and pollHandler are shared
 * across the polling callbacks. Every outcome ends in a dismiss plus one call on payWayListener.
 */
package com.briletia.driver.pay

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.BaseApplication
import app.common.NetworkErrorHandler
import bindings.PayBinding
import click.DebouncedClickListener
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.logFormatted
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.data.entity.CashierPayEntity
import com.briletia.lib.data.entity.CashierPayResultEntity
import com.briletia.lib.data.entity.PayWayEntity
import com.briletia.lib.data.entity.WXPayStringEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import java.net.URLEncoder
import payment.PayAppChecker
import payment.PaymentResultListener
import paysdk.PayLauncher
import toast.ToastUtils

class PayDialogFragment : BottomSheetDialogFragment(), PaymentResultListener, View.OnClickListener {
    private lateinit var binding: PayBinding
    private var userRepository: UserRepository? = null
    /**
     * Passed with every repository call in this fragment so its requests carry a per-instance
     * identity.
     */
    private val requestTag = "[${hashCode()}]"

    private var orderId = ""
    /**
     * Stays 0 until the user taps a list item, so confirming with no selection falls to the else
     * branch and requests payment with channel 0.
     */
    private var payChannel = 0
    private var money = ""
    private var bizType = 0
    private var title = ""
    /**
     * Counts finished queries in the current poll run, and is reset to 0 when a run ends.
     */
    private var pollCount = 0
    /**
     * Bound to the main looper, so delayed re-queries run on the UI thread and may touch views and
     * dismiss the dialog.
     */
    private val pollHandler = Handler(Looper.getMainLooper())
    var payWayListener: PayResultListener? = null

    fun setListener(listener: PayResultListener?) {
        payWayListener = listener
    }

    private var adapter: PayWayAdapter? = null

    companion object {
        const val TITLE_KEY = "KEY_TITLE"
        const val MONEY_KEY = "KEY_MONEY"
        const val ORDER_ID_KEY = "KEY_ORDER_ID"
        const val BIZ_TYPE_KEY = "KEY_BIZ_TYPE"

        const val TAG = "PayDialogFragment"
        /**
         * Caps one run at three queries: the initial one plus two retries spaced POLL_INTERVAL_MS
         * apart, so about 4 s of waiting at most.
         */
        const val MAX_POLL_COUNT = 3
        const val POLL_INTERVAL_MS = 2000L
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            orderId: String, money: String, bizType: Int, title: String? = null
        ) = PayDialogFragment().apply {
            // Arguments survive fragment recreation, unlike constructor fields, and initData reads
            // them back.
            arguments = Bundle().apply {
                putString(ORDER_ID_KEY, orderId)
                putString(MONEY_KEY, money)
                putInt(BIZ_TYPE_KEY, bizType)
                // A null title is stored as null, and initData's getString default turns it into
                // "".
                putString(TITLE_KEY, title)
            }
        }
    }

    private fun initData() {
        arguments?.apply {
            // Must run before initView, which renders these values.
            money = getString(MONEY_KEY, "")
            orderId = getString(ORDER_ID_KEY, "")
            bizType = getInt(BIZ_TYPE_KEY)
            title = getString(TITLE_KEY, "")
        }
    }

    private fun initView() {
        binding.tvTitle.text = title
        binding.tvMoney.text = money + "元"
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun queryPayResult() {
        userRepository?.checkPayResult(orderId, requestTag, object : NetCallback<CashierPayResultEntity>() {
                override fun onSuccess(
                    requestId: String?, resultCode: Int, data: CashierPayResultEntity?, message: String?
                ) {
                    // Only "4" and "5" end polling at once. Any other status, or a null data,
                    // counts as one attempt and re-queries until the count reaches MAX_POLL_COUNT.
                    if (data?.status != "4" && data?.status != "5") {
                        pollCount++
                        if (pollCount != MAX_POLL_COUNT) {
                            pollHandler.postDelayed({
                                queryPayResult() // 递归调用
                            }, POLL_INTERVAL_MS)
                            return
                        }
                    }
                    // Reached on a final status or once the third attempt is spent. From here the
                    // dialog always closes and the listener gets exactly one onSuccess or onError.
                    logFormatted(TAG,"轮询次数: $pollCount")
                    pollCount = 0
                    dismissAllowingStateLoss()
                    // Status "5", and any non-"4" status left after three attempts, is reported as
                    // failure.
                    if (data?.status == "4") { // 4支付成功
                        ToastUtils.showRes(R.string.pay_success)
                        logFormatted(TAG,getString(R.string.pay_success))
                        payWayListener?.onSuccess()
                    } else {
                        ToastUtils.showRes(R.string.pay_fail)
                        logFormatted(TAG,getString(R.string.pay_fail))
                        payWayListener?.onError()
                    }
                }

                override fun onError(requestId: String?, resultCode: Int, message: String?) {
                    // A network error counts as an attempt just like a non-final status. For
                    // example, three failed requests give counts 1, 2 and 3, and polling stops on
                    // the third.
                    pollCount++
                    if (pollCount != MAX_POLL_COUNT) {
                        pollHandler.postDelayed({
                            queryPayResult() // 递归调用
                        }, POLL_INTERVAL_MS)
                        return
                    }
                    logFormatted(TAG,"轮询次数: $pollCount")
                    pollCount = 0
                    dismissAllowingStateLoss()
                    ToastUtils.showRes(R.string.pay_fail)
                    logFormatted(TAG,getString(R.string.pay_fail))
                    payWayListener?.onError()
                }
            })
    }

    /**
     * Dispatches on the server-chosen payType and passes this fragment as the
     * PaymentResultListener, so every launched SDK reports back to onPaymentResult. A payType not
     * listed here launches nothing and leaves the dialog open.
     */
    private fun launchPayment(data: CashierPayEntity) {
        when (data.payType) {
            2 -> {  // 微信支付
                // secretKey carries a JSON body for the WeChat order, and its fields are copied
                // into the SDK request.
                val payData: WXPayStringEntity? = JSON.parseObject(data.secretKey, WXPayStringEntity::class.java)
                val request = PayReq().apply {
                    appId = payData?.appid
                    partnerId = payData?.mch_id
                    prepayId = payData?.prepay_id
                    packageValue = payData?.mpackage
                    // Nonce and sign are upper-cased before sending, so their case as returned by
                    // the server is not kept.
                    nonceStr = payData?.nonce_str?.uppercase()
                    timeStamp = payData?.timestamp
                    sign = payData?.sign?.uppercase()
                }
                PayLauncher.wxPay(request, this)
            }
            46 -> {
                PayLauncher.payWithKey(activity, data.secretKey, this)
            }
            1, 49 -> {
                PayLauncher.aliPay(activity, data.secretKey, this)
            }
            44, 47 -> { // 小程序支付
                val req = WXLaunchMiniProgram.Req().apply {
                    // For mini-program types, cmbMiniAppId names the target program and secretKey
                    // is used as the page path instead of a pay string.
                    userName = data.cmbMiniAppId
                    path = data.secretKey
                    miniprogramType = DriverAppStrategy.getConfig().wxMiniType
                }
                PayLauncher.launchMiniProgram(req, this)
            }
            3 -> {
                // The key is URL-encoded as UTF-8 before it is handed to payWithUrl.
                val encodeUrl = URLEncoder.encode(data.secretKey, "UTF-8")
                PayLauncher.payWithUrl(activity, encodeUrl, this)
            }
        }

    }

    /**
     * Sends the order id, the selected channel and bizType to get the channel-specific data that
     * launchPayment needs.
     */
    private fun requestPayment() {
        userRepository?.preparePay(orderId,
                payChannel,
                bizType,
                requestTag,
                object : NetCallback<CashierPayEntity>() {
                    override fun onSuccess(
                        requestId: String?, resultCode: Int, data: CashierPayEntity?, message: String?
                    ) {
                        // A success with no body is treated as a cancel: the listener is told
                        // first, then the dialog closes and the server message is shown.
                        if (data == null) {
                            payWayListener?.onCancel()
                            dismiss()
                            ToastUtils.showText(message)
                        } else {
                            launchPayment(data)
                        }
                    }

                    override fun onError(requestId: String?, resultCode: Int, message: String?) {
                        // Errors are only handed to NetworkErrorHandler, and the dialog stays open
                        // so the user can retry.
                        NetworkErrorHandler.handleErrorCode(resultCode, message)
                    }
                },
            )
    }

    private fun requestChannelList() {
        userRepository?.channelList(requestTag,
                object : NetCallback<PayWayEntity>() {
                    override fun onSuccess(
                        requestId: String?, resultCode: Int, data: PayWayEntity?, message: String?
                    ) {
                        if (data == null) {
                            payWayListener?.onCancel()
                            dismiss()
                            ToastUtils.showText(message)
                        } else {
                            adapter = PayWayAdapter(data.payWayVoList).apply {
                                // Selecting an item records its channel and redraws the whole list
                                // so the selection marker moves.
                                selectListener = { payChannel = it.payChannel; notifyDataSetChanged() }
                            }
                            binding.recyclerView.adapter = adapter
                        }
                    }

                    override fun onError(requestId: String?, resultCode: Int, message: String?) {
                        NetworkErrorHandler.handleErrorCode(resultCode, message)
                    }
                },
            )
    }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener(this)
        // Clicks are debounced at 500 ms so quick double taps do not create two payment requests.
        binding.btnConfirm.setOnClickListener(object : DebouncedClickListener(500) {
                override fun onDebouncedClick(v: View?) {
                    // For these channels, confirm first checks that the matching app is installed.
                    // When it is missing, a toast is shown and no request goes out.
                    when (payChannel) {
                        1, 49 -> {
                            if (!PayAppChecker.instance.isAlipayInstalled()) {
                                ToastUtils.showText("未安装支付宝，请安装后重试"); return
                            }
                            requestPayment()
                        }

                        // Channel 2 and the mini-program channels 44 and 47 all depend on WeChat.
                        2, 44, 47 -> {
                            if (!PayAppChecker.instance.isWechatInstalled()) {
                                ToastUtils.showText("未安装微信，请安装后重试"); return
                            }
                            requestPayment()
                        }
                        else -> {
                            requestPayment()
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialog)
    }

    override fun onDestroy() {
        // Drops any pending delayed query so polling does not continue after the fragment is gone.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The repository is fetched before requestChannelList, which depends on it.
        userRepository = BaseApplication.getBaseApp().appComponent.userRepository
        binding = PayBinding.inflate(inflater, container, false)
        initData()
        initView()
        bindClickListeners()
        requestChannelList()
        return binding.root
    }

    override fun onClick(v: View) {
        // Close uses the View.OnClickListener path with isFastClick, not the debounced listener
        // used by confirm.
        if (isFastClick(v)) return
        if (v?.id == binding.btnClose.id) { // 关闭弹窗
            dismiss()
            payWayListener?.onCancel()
        }
    }

    override fun onStart() {
        super.onStart()
        // With cancelable set to false, back presses and outside taps cannot dismiss the sheet. It
        // closes only through the close button or one of the result paths.
        dialog?.setCancelable(false)
    }

    override fun onPaymentResult(code: Int, msg: String?) {
        logFormatted(TAG,"onPaymentResult: code=$code, msg=$msg")
        // Code -2 returns without polling or dismissing, so the user can choose again.
        when (code) {
            -2 -> return
            else -> {   // 其余结果：查询支付结果
                // 开启loading，禁止操作按钮
                binding.btnClose.visibility = View.GONE
                // Both buttons are hidden while polling, so the user cannot start a second payment
                // or close the sheet mid-query.
                binding.btnConfirm.visibility = View.GONE
                binding.loadingView.showLoadingAndVisible()
                // Clears the list selection on screen. payChannel keeps its last value.
                adapter?.clearSelection()
                queryPayResult() // 开启轮询
            }
        }
    }
}
