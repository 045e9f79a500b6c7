// Stand-in for the Tencent map foundation SDK (gaya network API, not served): one HTTP request: what is sent, how, and with which hooks.
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.interfaces.IBuilder;

import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface NetRequest {

    enum Attribute {
        NET_PROXY
    }

    enum NetMethod {
        GET,
        POST,
        URL
    }

    enum ResponseBodyType {
        STRING,
        RAW,
        STREAM
    }

    interface Builder extends IBuilder<NetRequest> {
        Builder url(String url);

        Builder header(String key, String value);

        Builder header(Map<String, String> headers);

        Builder postData(byte[] data);

        Builder retryNum(int retryNum);

        Builder timeOut(int timeOut);

        Builder secretKey(String secretKey);

        Builder forceHttps(boolean forceHttps);

        Builder userAgent(String userAgent);

        Builder responseBody(ResponseBodyType type);
    }

    NetResponse doRequest(NetMethod method);

    Builder getBuilder();

    long getRequestId();

    NetMethod getMethod();

    String getUrl();

    String getOriginalUrl();

    Map<String, String> getHeaders();

    Set<String> getRespHeaders();

    byte[] getPostData();

    int getRetryNum();

    int getTimeOut();

    Proxy getProxy();

    boolean isDebuggable();

    ResponseBodyType getRespBodyType();

    List<HttpProcessor> getProcessors();
}
