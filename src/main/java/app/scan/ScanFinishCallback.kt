/*
 * Receives the result when the full-screen mPaaS scan screen finishes. A null or empty text shows
 * a toast. Otherwise the text goes to ScanManager.processScanResult, with autoAction used as its
 * useLocalDecode flag. Both paths finish the scan activity and return true.
 */
package app.scan

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.common.Logger2
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter
import com.alipay.android.phone.scancode.export.adapter.MPScanResult
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter
import com.briletia.lib.scan.ScanType
import toast.ToastUtils

class ScanFinishCallback(private val scanType: ScanType?, private val autoAction: Boolean?) :
    MPScanCallbackAdapter() {

    override fun onScanFinish(
        context: Context,
        mpScanResult: MPScanResult?,
        mpScanStarter: MPScanStarter?,
    ): Boolean {
        Logger2.infoTagged("T3ScannerManager", "扫码结果：" + mpScanResult?.text)
        // Assumes context is an Activity; any other Context makes the cast throw.
        if (mpScanResult == null || TextUtils.isEmpty(mpScanResult.text)) {
            ToastUtils.showToast("没有识别到码")
            (context as Activity).finish()
            return true
        }
        val result = mpScanResult.text
        // A null autoAction behaves like false, so the identity API is called.
        ScanManager.processScanResult(result, scanType, autoAction)
        (context as Activity).finish()
        return true
    }
}
