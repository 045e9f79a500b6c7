/*
 * Adapts the network library's string request callback to the app's optional NetCallback, passing
 * start, completion, error and success events through unchanged.
 */
package com.briletia.lib.data

import com.melberen.network.common.RequestCallback
import com.briletia.lib.network.NetCallback

class CommonNetResponse(val callback: NetCallback<String>?) : RequestCallback<String> {
    override fun onComplete(requestId: String) {
        // Start and completion run the interface's own default handling before forwarding; error
        // and success only forward, and a null callback skips every forward.
        super.onComplete(requestId)
        callback?.onComplete(requestId)
    }

    override fun onError(requestId: String, code: Int, message: String) {
        callback?.onError(requestId, code, message)
    }

    override fun onStart(requestId: String) {
        super.onStart(requestId)
        callback?.onStart(requestId)
    }

    override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
        callback?.onSuccess(requestId, code, data, message)
    }
}
