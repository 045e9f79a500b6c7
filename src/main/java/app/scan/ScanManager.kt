/*
 * Entry point for camera scanning. startCameraScan first requests camera permission through
 * ScanPermissionListener. beginScanFlow stores the caller's listener in the shared
 * scanResultListener, then opens the full-screen scanner. ScanFinishCallback passes the decoded
 * text to processScanResult, which either reports the raw text or calls the identity API;
 * ScanIdentityCallback then answers through that same listener. Because only one listener slot
 * exists, starting a new flow replaces the previous listener.
 */
package app.scan

import androidx.fragment.app.FragmentActivity
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.melberen.common.utils.AppManager
import com.briletia.lib.scan.ScanResultEntity
import com.briletia.lib.scan.ScanType
import com.briletia.lib.utils.permission.PermissionType
import permission.PermissionHelper

object ScanManager {

    /**
     * Single global slot where the last assignment wins; while it is null, results are discarded.
     */
    var scanResultListener: ((ScanResultEntity) -> Unit)? = null

    /**
     * 相机扫码
     *
     * @param useLocalDecode true时，仅返回扫码结果，否则自动调用接口进行处理
     */
    fun beginScanFlow(
        useLocalDecode: Boolean?,
        roundScanResultListener: (ScanResultEntity) -> Unit,
        scanType: ScanType?
    ) {
        launchFullScreenScan(useLocalDecode, roundScanResultListener, scanType)
    }

    /**
     * 处理扫码结果
     * @param useLocalDecode: true时仅回调扫码原始结果，否则调用识别接口处理
     */
    fun processScanResult(scanRawValue: String, scanType: ScanType? = null, useLocalDecode: Boolean? = false) {
        // Only an explicit true takes the local path; null and false both call the API.
        if (useLocalDecode == true) {
            scanResultListener?.invoke(ScanResultEntity(success = true, scanResultUrl = scanRawValue))
        } else {
            // The request id returned here is discarded.
            QrCodeScanApi.requestScanIdentity(
                scanRawValue, scanType?.scanType,
                ScanIdentityCallback(scanRawValue)
            )
        }
    }


    /**
     * 相机扫码，先申请相机权限
     *
     * @param useLocalDecode true时，仅返回扫码结果，否则自动调用接口进行处理
     */
    @JvmStatic
    @JvmOverloads
    fun startCameraScan(
        scanType: ScanType? = null,
        useLocalDecode: Boolean? = false,
        scanResultListener: (ScanResultEntity) -> Unit,
    ) {
        // The top activity must be a FragmentActivity, or the cast throws.
        val topActivity = AppManager.getTopActivity() as FragmentActivity
        PermissionHelper.newRequest(topActivity).request(
            PermissionType.CAMERA,
            ScanPermissionListener(useLocalDecode, scanResultListener, scanType)
        )
    }

    /**
     * mpaas二维码扫描组件
     *
     */
    fun launchMpaasScanner(scanType: ScanType? = null, useLocalDecode: Boolean? = false) {
        // Does not set scanResultListener, so a direct call reports to whichever listener is
        // already stored.
        val mpScanRequest = ScanRequest()
        MPScan.startMPaasScanFullScreenActivity(
            AppManager.getTopActivity(),
            mpScanRequest,
            ScanFinishCallback(scanType, useLocalDecode)
        )
    }

    /**
     * 全屏扫一扫
     *
     * @param useLocalDecode true时，仅返回扫码结果，否则自动调用接口进行处理
     */
    private fun launchFullScreenScan(
        useLocalDecode: Boolean?,
        roundScanResultListener: (ScanResultEntity) -> Unit,
        scanType: ScanType?,
    ) {
        // A null flag is treated as false.
        val useLocalDecodeValue = useLocalDecode ?: false
        // Set before launching so that ScanFinishCallback's results find this listener.
        scanResultListener = roundScanResultListener
        launchMpaasScanner(scanType, useLocalDecodeValue)
    }
}
