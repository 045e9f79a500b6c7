/*
 * Builds a map request to the base URL plus identityPath, tagged "scan". It carries the raw scan
 * text and the numeric scan type, enqueues it with NetProvider, and returns the string that
 * enqueueMap gives back.
 */
package app.scan

import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.briletia.lib.network.NetCallback
import com.briletia.lib.scan.FormatScanResultEntity
import api.ApiUrls

object QrCodeScanApi {
    const val identityPath = "caring/qrcode/common/identity"

    fun requestScanIdentity(
        rawScanValue: String?,
        scanType: Int? = null,
        netCallback: NetCallback<FormatScanResultEntity>,
    ): String {
        val modelNetMap =
            ModelNetMap(ApiUrls.getBaseUrl() + identityPath, "scan")
        modelNetMap.put("originalQrCode", rawScanValue)
        modelNetMap.put("scanType", scanType)
        // The caller's callback is wrapped so it fits the RequestCallback type enqueueMap expects.
        return NetProvider.getInstance().enqueueMap(modelNetMap, NetCallbackForwarder(netCallback))
    }
}
