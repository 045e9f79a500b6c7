package payment

import android.content.Intent
import android.content.pm.PackageManager
import com.melberen.common.getContext
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * Whether the payment apps are installed, and the hand-back of their results. The payment
 * channels themselves are stood in for by PayLauncher, so no result is ever waited for: a
 * result that still arrives is passed to the listener of the payment in progress, if any.
 */
object PayAppChecker {

    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    @JvmStatic
    val instance: PayAppChecker
        get() = this

    @JvmStatic
    val handler: PayAppChecker
        get() = this

    @Volatile
    var listener: PaymentResultListener? = null

    fun isAlipayInstalled(): Boolean = isInstalled(ALIPAY_PACKAGE)

    fun isWechatInstalled(): Boolean = isInstalled(WECHAT_PACKAGE)

    /** A WeChat response: errCode 0 paid, -2 cancelled, anything else failed. */
    fun handleResponse(resp: BaseResp?) {
        listener?.onPaymentResult(resp?.errCode ?: -1, resp?.errStr)
    }

    /** An activity result from a payment app; RESULT_CANCELED counts as cancelled (-2). */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listener?.onPaymentResult(if (resultCode == 0) -2 else resultCode, data?.dataString)
    }

    private fun isInstalled(packageName: String): Boolean {
        return try {
            getContext().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
