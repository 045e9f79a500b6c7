// Stand-in for the Tencent navigation SDK's RequestErrorCallback (not served): the error hook of one SDK network
// request. It keeps the request's body and the last error, and writes the error to the SDK log.
package com.tencent.navix.core.common.network.processor;

import com.tencent.navix.core.common.jce.navcore.RequestBody;
import com.tencent.navix.core.util.NavLog;

public class RequestErrorCallback {
    private final RequestBody requestBody;
    private volatile Exception lastError;

    public RequestErrorCallback(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void onError(Exception exception) {
        lastError = exception;
        NavLog.warn("RequestErrorCallback: " + exception);
    }
}
