package paysdk

import android.app.Activity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import payment.PaymentResultListener

/**
 * Stand-in for the payment channels (WeChat Pay, Alipay, bank app, mini program, web cashier).
 * No payment app or SDK is reached here: every launch answers unpaid at once with
 * CODE_UNAVAILABLE, so the caller asks the server for the order's real payment state.
 */
object PayLauncher {

    const val CODE_CANCELLED = -2
    const val CODE_UNAVAILABLE = -1
    private const val MSG_UNAVAILABLE = "payment channel unavailable"

    @Volatile
    private var pending: PaymentResultListener? = null

    @JvmStatic
    fun wxPay(request: PayReq, listener: PaymentResultListener?) = answerUnpaid(listener)

    @JvmStatic
    fun payWithKey(activity: Activity?, secretKey: String?, listener: PaymentResultListener?) = answerUnpaid(listener)

    @JvmStatic
    fun aliPay(activity: Activity?, secretKey: String?, listener: PaymentResultListener?) = answerUnpaid(listener)

    @JvmStatic
    fun launchMiniProgram(request: WXLaunchMiniProgram.Req, listener: PaymentResultListener?) = answerUnpaid(listener)

    @JvmStatic
    fun payWithUrl(activity: Activity?, url: String?, listener: PaymentResultListener?) = answerUnpaid(listener)

    /** Drops the listener of a payment still waiting for its answer. */
    @JvmStatic
    fun release() {
        pending = null
    }

    private fun answerUnpaid(listener: PaymentResultListener?) {
        pending = listener
        pending?.onPaymentResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE)
        pending = null
    }
}
