/*
 * Logs each debuggable request and its response at debug level under the network tag. The logger
 * is looked up from the SDK context on every call, so nothing is logged, and nothing fails, when
 * no log component is registered. Requests print as "REQ[id][METHOD]: url" and responses as
 * "RESP[id]: content - length".
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.SDKContext;

public final class NetLogProcessor implements RequestProcessor, ResponseProcessor {

    public static NetLogProcessor create(SDKContext context){
        return new NetLogProcessor(context);
    }

    private final SDKContext context;

    private NetLogProcessor(SDKContext context) {
        this.context = context;
    }

    @Override
    public void onRequest(NetRequest request) {
        final Logger log = context.getComponent(SDKLog.class);
        // Both conditions must hold: a non-debuggable request is never logged even when a logger
        // exists.
        if(request.isDebuggable() && log != null){
            log.d(
                    CommonLogTags.NET,
                    "REQ[" + request.getRequestId() + "][" +
                            request.getMethod().name() + "]: "+
                            request.getUrl()
            );
        }
    }

    @Override
    public void onResponse(NetResponse response) {
        final Logger log = context.getComponent(SDKLog.class);
        if(response.getRequest().isDebuggable() && log != null){
            String content;
            final NetRequest.ResponseBodyType responseBodyType = response.getRequest().getRespBodyType();
            // Only string bodies print their text; any other type prints its name instead, e.g.
            // "RESP[7]: RAW - 512". Decoding a string body caches its bytes in the response's body
            // view, so later readers of the same response still get the data.
            if(responseBodyType == NetRequest.ResponseBodyType.STRING){
                content = response.getDataBody().dataString();
            } else {
                content = responseBodyType.name();
            }
            log.d(
                    CommonLogTags.NET,
                    "RESP[" + response.getRequest().getRequestId() + "]: "+
                            content+" - "+ response.getDataBody().length()
            );
        }
    }
}
