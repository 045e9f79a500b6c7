// Stand-in for the Tencent map foundation SDK's request implementation NetRequestBuilders (gaya internals, not in
// the tree): a request and its builder. Building a request gathers its hooks: the signer for the secret key, the
// https upgrade, the request log and the processors from the network options; the request is sent through the
// network component's adapter.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetAdapter;
import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.TextUtils;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class NetRequestBuilders implements NetRequest {

    private static final AtomicLong sRequestIds = new AtomicLong();

    final List<HttpProcessor> requestProcessors = new ArrayList<>();
    final List<HttpProcessor> responseProcessors = new ArrayList<>();

    private final NetRequestBuilder builder;
    private final NetAdapter adapter;
    private final long requestId = sRequestIds.incrementAndGet();
    private NetMethod method = NetMethod.GET;

    private NetRequestBuilders(NetRequestBuilder builder) {
        this.builder = builder;
        this.adapter = builder.adapter;
        if (!TextUtils.isEmpty(builder.secretKey)) {
            addProcessor(RequestSigner.of(builder.secretKey));
        }
        if (builder.forceHttps) {
            addProcessor(HttpsUpgradeProcessor.create(true));
        }
        if (builder.context != null) {
            addProcessor(NetLogProcessor.create(builder.context));
        }
        if (builder.options != null) {
            HttpProcessor[] processors = builder.options.data().getValue(NetConfig.Attribute.PROCESSORS, HttpProcessor[].class);
            if (processors != null) {
                for (HttpProcessor processor : processors) {
                    addProcessor(processor);
                }
            }
        }
    }

    private void addProcessor(HttpProcessor processor) {
        if (processor instanceof RequestProcessor) {
            requestProcessors.add(processor);
        }
        if (processor instanceof ResponseProcessor) {
            responseProcessors.add(processor);
        }
    }

    @Override
    public NetResponse doRequest(NetMethod method) {
        this.method = method;
        return adapter.doConnect(this);
    }

    @Override
    public Builder getBuilder() {
        return builder;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public NetMethod getMethod() {
        return method;
    }

    @Override
    public String getUrl() {
        return builder.url;
    }

    @Override
    public String getOriginalUrl() {
        return builder.originalUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        return builder.headers;
    }

    @Override
    public Set<String> getRespHeaders() {
        return Collections.unmodifiableSet(builder.respHeaders);
    }

    @Override
    public byte[] getPostData() {
        return builder.postData;
    }

    @Override
    public int getRetryNum() {
        return builder.retryNum;
    }

    @Override
    public int getTimeOut() {
        return builder.timeOut;
    }

    @Override
    public Proxy getProxy() {
        return null;
    }

    @Override
    public boolean isDebuggable() {
        return builder.context != null && builder.context.getOptions() != null && builder.context.getOptions().isDebug();
    }

    @Override
    public ResponseBodyType getRespBodyType() {
        return builder.bodyType;
    }

    @Override
    public List<HttpProcessor> getProcessors() {
        List<HttpProcessor> all = new ArrayList<>(requestProcessors);
        for (HttpProcessor processor : responseProcessors) {
            if (!all.contains(processor)) {
                all.add(processor);
            }
        }
        return all;
    }

    public static final class NetRequestBuilder implements NetRequest.Builder {
        final NetAdapter adapter;
        final NetConfig.Options options;
        final SDKContext context;

        String url;
        String originalUrl;
        final Map<String, String> headers = new HashMap<>();
        final Set<String> respHeaders = new HashSet<>();
        byte[] postData;
        int retryNum = 1;
        int timeOut = 15000;
        String secretKey;
        boolean forceHttps;
        String userAgent;
        ResponseBodyType bodyType = ResponseBodyType.STRING;

        public NetRequestBuilder(NetAdapter adapter, NetConfig.Options options, SDKContext context) {
            this.adapter = adapter;
            this.options = options;
            this.context = context;
            if (options != null) {
                secretKey = options.data().getValue(NetConfig.Attribute.SECRET_TOKEN, String.class);
                forceHttps = options.data().getValue(NetConfig.Attribute.FORCE_HTTPS, boolean.class);
            }
        }

        @Override
        public NetRequest.Builder url(String url) {
            if (originalUrl == null) {
                originalUrl = url;
            }
            this.url = url;
            return this;
        }

        @Override
        public NetRequest.Builder header(String key, String value) {
            if (key != null) {
                headers.put(key, value);
            }
            return this;
        }

        @Override
        public NetRequest.Builder header(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        @Override
        public NetRequest.Builder postData(byte[] data) {
            this.postData = data;
            return this;
        }

        @Override
        public NetRequest.Builder retryNum(int retryNum) {
            this.retryNum = retryNum;
            return this;
        }

        @Override
        public NetRequest.Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        @Override
        public NetRequest.Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        @Override
        public NetRequest.Builder forceHttps(boolean forceHttps) {
            this.forceHttps = forceHttps;
            return this;
        }

        @Override
        public NetRequest.Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            if (!TextUtils.isEmpty(userAgent)) {
                headers.put("User-Agent", userAgent);
            }
            return this;
        }

        @Override
        public NetRequest.Builder responseBody(ResponseBodyType type) {
            if (type != null) {
                this.bodyType = type;
            }
            return this;
        }

        @Override
        public NetRequest build() {
            return new NetRequestBuilders(this);
        }
    }
}
