/*
 * Handles the identity API's reply for one raw scan value. A non-empty scanResultUrl containing
 * both "flutter" and "qrResultPage" only shows a toast with the raw text. Any other non-empty URL
 * is reported as success to ScanManager.scanResultListener. A missing or empty URL is routed into
 * onError.
 */
package app.scan

import android.text.TextUtils
import com.briletia.lib.network.NetCallback
import com.briletia.lib.scan.FormatScanResultEntity
import com.briletia.lib.scan.ScanResultEntity
import toast.ToastUtils

class ScanIdentityCallback(private val rawValue: String) : NetCallback<FormatScanResultEntity>() {

    override fun onSuccess(
        requestId: String?,
        code: Int,
        data: FormatScanResultEntity?,
        message: String?
    ) {
        val scanResultUrl = data?.scanResultUrl
        if (!TextUtils.isEmpty(scanResultUrl)) {
            // 内置页面
            if (scanResultUrl!!.contains("flutter") && scanResultUrl.contains("qrResultPage")) {
                ToastUtils.showToast("扫码结果：$rawValue")
            } else {
                // When no listener is registered, the result is dropped without notice.
                val handler = (ScanManager.scanResultListener) ?: return
                handler(ScanResultEntity(true, data!!.scanResultUrl))
            }
        } else onError(requestId, code, message)
    }

    /**
     * Reports failure with the raw scan text in scanResultUrl, the given code, and a default
     * message when none is supplied.
     */
    override fun onError(requestId: String?, code: Int, message: String?) {
        val handler = (ScanManager.scanResultListener) ?: return
        handler(
            ScanResultEntity(
                success = false,
                scanResultUrl = rawValue,
                scanCode = code,
                errorMsg = message ?: "扫描接口返回异常",
            )
        )
    }
}
