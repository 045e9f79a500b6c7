package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;

public final class HttpsUpgradeProcessor implements RequestProcessor {
    public static HttpsUpgradeProcessor create(boolean forceHttps){
        return new HttpsUpgradeProcessor(forceHttps);
    }

    private final boolean enableHttps;

    private HttpsUpgradeProcessor(boolean enableHttps) {
        this.enableHttps = enableHttps;
    }

    @Override
    public void onRequest(NetRequest request) {
        if(enableHttps){
            String url = request.getUrl();
            if(url.startsWith("http://")){
                url = url.replaceFirst("http://", "https://");
            }
            NetRequest.Builder netReqBuilder = request.getBuilder();
            //直接修改URL
            netReqBuilder.url(url);
        }
    }
}
