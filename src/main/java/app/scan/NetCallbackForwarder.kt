/*
 * Adapts the request layer's RequestCallback to a NetCallback by forwarding success, error and
 * completion with their arguments unchanged. This lets QrCodeScanApi pass its caller's NetCallback
 * to NetProvider.
 */
package app.scan

import com.melberen.network.common.RequestCallback
import com.briletia.lib.network.NetCallback
import com.briletia.lib.scan.FormatScanResultEntity

class NetCallbackForwarder(private val netCallback: NetCallback<FormatScanResultEntity>) :
    RequestCallback<FormatScanResultEntity> {

    override fun onSuccess(
        requestId: String,
        code: Int,
        data: FormatScanResultEntity?,
        msg: String
    ) {
        // A null data is passed through as is.
        netCallback.onSuccess(requestId, code, data, msg)
    }

    override fun onError(requestId: String, code: Int, message: String) {
        netCallback.onError(requestId, code, message)
    }

    override fun onComplete(requestId: String) {
        netCallback.onComplete(requestId)
    }
}
