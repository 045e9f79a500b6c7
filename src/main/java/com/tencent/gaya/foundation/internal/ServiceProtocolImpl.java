/*
 * Turns annotated requester interfaces into working network calls. makeRequest returns a cached
 * dynamic proxy for the requester class, and each call on it goes to ProxyHandler.invoke. invoke
 * reads the method's ServiceRequester and resolver annotations into a RequestEntity and builds the
 * URL from scheme, host, port, path and a query string. It then either returns that URL or sends
 * it through SDKNetwork in performRequest. Host, test host, port, test and HTTPS switches and the
 * allow flag come from the Service annotation until a setter pins them, and ProtocolConf can
 * override HTTPS. Extra query pairs and a user agent set on the instance are shared by every
 * request.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolConf;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetFileResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetJceResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetJsonResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.ServiceHeader;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.ServiceRequester;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.FileResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JceResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JsonResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.NetResolver;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.annotation.Service;
import com.tencent.gaya.framework.service.ProtocolService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * R is the requester type handed out by makeRequest; the proxies are cast to it unchecked.
 */
public final class ServiceProtocolImpl <R extends ProtocolService.Requester> implements ProtocolService<R> {

    /**
     * Per-call description of one request, filled from a method's annotations; url starts as
     * scheme, host, port and path, and invoke or performRequest later appends the query.
     */
    public static final class RequestEntity {

        String serviceName;
        String methodName;
        String url;
        String authority;
        String[] queryKeys;
        HashMap<String, String> headers;
        String constQuery;
        String userAgent;
        int retry;
        boolean useExtraQuery;
        NetRequest.NetMethod method;

        NetResolver resolver;
        /**
         * Passed with the call arguments to resolver.performArgs, which uses it to pick the
         * arguments that become request input.
         */
        int[] resolverQueryRange;
        /**
         * STRING unless the ServiceRequester annotation or a resolver annotation replaces it; the
         * Jce and file resolvers force RAW, the JSON one STRING.
         */
        NetRequest.ResponseBodyType bodyType = NetRequest.ResponseBodyType.STRING;

        @Override
        public final String toString() {
            return "RequestEntity{" +
                    "serviceName='" + serviceName + '\'' +
                    ", reqMethodName='" + methodName + '\'' +
                    ", url='" + url + '\'' +
                    ", authority='" + authority + '\'' +
                    ", queryKeys=" + Arrays.toString(queryKeys) +
                    ", heads=" + headers +
                    ", constQuery='" + constQuery + '\'' +
                    ", useAgent='" + userAgent + '\'' +
                    ", retry=" + retry +
                    ", useExtraQuery=" + useExtraQuery +
                    ", method=" + method +
                    ", resolver=" + resolver +
                    ", resolverQueryRange=" + Arrays.toString(resolverQueryRange) +
                    ", bodyType=" + bodyType +
                    '}';
        }
    }

    /**
     * Cached values; each getter below overwrites its field from service on every read until the
     * matching setter has run.
     */
    private String host;
    private String hostTest;
    private Map<String, String> extra;
    private boolean useTest = false;
    private boolean useHttps = true;
    private boolean allow = true;
    private String userAgent = "";
    private int port = -1;

    /**
     * Each flag turns true in its setter and stays true, after which the getter returns the set
     * value and no longer reads service.
     */
    private boolean useTestSet = false;
    private boolean useHttpsSet = false;
    private boolean allowSet = false;
    private boolean hostSet = false;
    private boolean hostTestSet = false;
    private boolean portSet = false;

    /**
     * Proxy cache keyed by requester class name, so repeated makeRequest calls return the same
     * proxy.
     */
    private final Map<String, R> requesters;

    public Service service;
    public Class<? extends Requester> requesterClass;
    /**
     * Null from the constructor; when non-null it supplies useHttps unless setUseHttps was called.
     */
    public ProtocolConf config;

    private final SDKNetwork network;
    private final SDKLog log;

    /**
     * Looks up the log and network components once; every request uses both.
     */
    public ServiceProtocolImpl(SDKContext sdkContext) {
        this.requesters = new HashMap<>();
        this.config = null;
        this.log = sdkContext.getComponent(SDKLog.class);
        this.network = sdkContext.getComponent(SDKNetwork.class);
    }

    @Override
    public final String host() {
        // Example: with service host "a" and no setHost, each call returns "a"; after setHost("b")
        // it returns "b" even if service later changes.
        if(!hostSet
                && service != null){
            host = service.host();
        }
        return host;
    }

    @Override
    public final String hostTest() {
        if(!hostTestSet
                && service != null){
            hostTest = service.testHost();
        }
        return hostTest;
    }

    @Override
    public final int port() {
        if(!portSet
                && service != null){
            port = service.port();
        }
        return port;
    }

    @Override
    public final boolean useTest() {
        if(!useTestSet
                && service != null){
            useTest = service.useTest();
        }
        return useTest;
    }


    @Override
    public final boolean useHttps() {
        if(!useHttpsSet
                && service != null){
            useHttps = service.useHttps();
        }

        // Precedence for HTTPS: an explicit setUseHttps wins; otherwise config, when present,
        // overrides the annotation value read just above.
        if(config != null && !useHttpsSet){
            useHttps = config.data().getValue(ProtocolConf.Attribute.USE_HTTPS, boolean.class);
        }

        return useHttps;
    }

    @Override
    public final boolean isAllow() {
        if (!allowSet
                && service != null) {
            allow = service.allow();
        }
        return allow;
    }

    @Override
    public final String getServiceHost() {
        // Picks the test host when useTest is true, otherwise host; a null or empty result makes
        // buildUrl return null.
        String host = host();
        if(useTest()){
            host = hostTest();
        }
        return host;
    }

    @Override
    public final String getServiceUrl() {
        return buildUrl(getServiceHost());
    }

    @Override
    public final void setHost(String host) {
        this.hostSet = true;
        this.host = host;
    }

    @Override
    public final void setHostTest(String test) {
        this.hostTestSet = true;
        this.hostTest = test;
    }

    @Override
    public final void setPort(int port) {
        this.portSet = true;
        this.port = port;
    }

    @Override
    public final void setUseTest(boolean use) {
        this.useTestSet = true;
        this.useTest = use;
    }

    @Override
    public final void setUseHttps(boolean use) {
        this.useHttpsSet = true;
        this.useHttps = use;
    }

    @Override
    public final void setAllow(boolean allow) {
        this.allowSet = true;
        this.allow = allow;
    }

    @Override
    public final R makeRequest() {
        // 动态代理，这里用来做请求。
        R requester = requesters.get(requesterClass.getName());
        if (requester == null) {
            requester = createRequester();
            requesters.put(requesterClass.getName(), requester);
        }
        return requester;
    }

    /**
     * Null when no Service annotation has been set.
     */
    @Override
    public final String name() {
        if(service != null) {
            return service.name();
        }
        return null;
    }

    @Override
    public final void setExtra(Map<String, String> extra) {
        if(this.extra != null){
            this.extra.putAll(extra);
        }else{
            this.extra = extra;
        }
    }

    /** 设置请求的 UA。 */
    @Override
    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * A requester that is an interface is proxied directly; for a class the proxy covers the
     * interfaces it implements, so only those methods reach ProxyHandler. The handler keeps the
     * service name read here, while host, port and flags are read again on each call.
     */
    private R createRequester() {
        // 动态代理，用来处理具体的请求。
        return (R) Proxy.newProxyInstance(requesterClass.getClassLoader()
                , requesterClass.isInterface() ? new Class<?>[]{requesterClass} : requesterClass.getInterfaces()
                , new ProxyHandler(service.name()));
    }

    private String getScheme() {
        return useHttps() ? "https" : "http";
    }

    /**
     * Builds a java.util.Formatter pattern, then fills it. Example: queryKeys {"a","b"}, args[0] =
     * {a=1, b=x, c=y} and constQuery "v=2&k" give the pattern "a=%s&b=%s&v=2&". That pattern loses
     * its trailing "&" and formats to "a=1&b=x&v=2"; "k" is skipped because it has no "=".
     */
    private String buildQuery(@NonNull RequestEntity entry, Object... args) {
        String[] keys = entry.queryKeys;
        Object[] mArgs = null;

        StringBuilder sb = new StringBuilder();
        // Keyed values come only from a Map passed as the first argument holding at least as many
        // entries as there are keys; otherwise no keyed pairs are written. A key the map lacks
        // still counts and formats as the text null.
        if (keys != null
                && args != null && args[0] != null
                && args[0] instanceof Map
                && keys.length <= ((Map) args[0]).size()) {
            mArgs = new Object[keys.length];
            for (int i = 0; i < keys.length; i++) {
                sb.append(keys[i]).append("=%s&");
                mArgs[i] = ((Map) args[0]).get(keys[i]);
            }
        }

        final String constQuery = entry.constQuery;
        if (!TextUtils.isEmpty(constQuery)) {
            // Pieces that split into anything but exactly one key and one value, such as "k" or
            // "a=b=c", are dropped.
            for (String s : constQuery.split("&")) {
                String[] kav = s.split("=");
                if (kav.length == 2) {
                    sb.append(kav[0].replace("%", "%%")).append("=").append(kav[1].replace("%", "%%")).append("&");
                }
            }
        }

        // Extra pairs come from setExtra and are added, in the map's iteration order, only for
        // methods whose annotation sets useExtraQuery.
        if(entry.useExtraQuery
                && extra != null && !extra.isEmpty()){
            for(Map.Entry<String, String> item : extra.entrySet()){
                sb.append(String.valueOf(item.getKey()).replace("%", "%%")).append("=")
                        .append(String.valueOf(item.getValue()).replace("%", "%%")).append("&");
            }
        }

        // Removes only a final "&", so an empty builder or one ending in a value is left alone.
        int lastSep = sb.lastIndexOf("&");
        if(lastSep >= 0 && lastSep == sb.length() - 1){
            sb.deleteCharAt(lastSep);
        }

        String format = sb.toString();

        // Constant and extra text have each '%' doubled before joining the format string, so it
        // stays literal. With no keys mArgs is null, which format accepts while the string
        // holds no directives.
        return String.format(format, mArgs);
    }

    private String buildUrl(String host) {
        StringBuilder target = new StringBuilder();
        if (!TextUtils.isEmpty(host)) {
            String scheme = getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                target.append(scheme).append("://");
            }
            target.append(host);
            int port = port();
            if (port >= 0 && port <= 65535){
                target.append(":").append(port);
            }
            return target.toString();
        } else {
            return null;
        }
    }

    /**
     * A blank or whitespace-only host falls back to the service host, test or normal according to
     * useTest.
     */
    private String resolveUrl(String host) {
        if(com.tencent.gaya.framework.tools.TextUtils.isTrimEmpty(host)){
            host = getServiceHost();
        }
        return buildUrl(host);
    }

    /**
     * Appends the query, logs the entity, then sends by entry.method: GET and POST go to
     * SDKNetwork, and any other method yields null. Any exception thrown on the way is printed and
     * turned into a null result.
     */
    private NetResponse performRequest(RequestEntity entry, Object... args) {
        try {
            if(entry == null){
                return null;
            }

            String url = entry.url;


            String query = buildQuery(entry, args);
            if (!TextUtils.isEmpty(query)){
                url = url + "?" + query;
            }

            // Storing the full URL back lets the log line below show the query; the entity is
            // built fresh for each call, so the query is never appended twice.
            entry.url = url;

            log.i(CommonLogTags.NET, entry.toString(), CommonLogTags.NET_SERVICE);

            // An empty body is sent when no byte[] argument is found.
            byte[] postData = new byte[0];

            switch (entry.method) {
                case GET:
                    // For GET, the instance user agent, when set, replaces the annotation's one.
                    return network.newBuilder()
                            .forceHttps(useHttps())
                            .userAgent(TextUtils.isEmpty(this.userAgent) ? entry.userAgent : this.userAgent)
                            .url(url)
                            .retryNum(entry.retry)
                            .header(entry.headers)
                            .responseBody(entry.bodyType)
                            .build()
                            .doRequest(NetRequest.NetMethod.GET);

                case POST:
                    // The first byte[] among the arguments becomes the body; other arguments serve
                    // only the query.
                    if(args != null && args.length > 0){
                        for(Object arg : args){
                            if(arg instanceof byte[]){
                                postData = (byte[]) arg;
                                break;
                            }
                        }
                    }

                    // POST passes the annotation's user agent.
                    return network.newBuilder()
                            .forceHttps(useHttps())
                            .userAgent(entry.userAgent)
                            .url(url)
                            .retryNum(entry.retry)
                            .header(entry.headers)
                            .responseBody(entry.bodyType)
                            .postData(postData)
                            .build()
                            .doRequest(NetRequest.NetMethod.POST);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Since getters reread service until their setter runs, a service set here shows on the next
     * read of every value not pinned by a setter.
     */
    private void setService(Service service) {
        this.service = service;
    }

    private void setConfig(ProtocolConf config) {
        this.config = config;
    }

    private void setRequesterClass(Class<? extends Requester> requesterClass) {
        this.requesterClass = requesterClass;
    }

    /**
     * Invocation handler behind a requester proxy; it carries the service name captured when the
     * proxy was created and reaches the outer instance for URLs, flags and sending.
     */
    public final class ProxyHandler implements InvocationHandler {

        private String serviceName;

        public ProxyHandler(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * Builds the same RequestEntity that invoke builds inline, from the method's
         * ServiceRequester and resolver annotations.
         */
        private RequestEntity createEntity(Method method) {
            RequestEntity entry = new RequestEntity();
            NetJceResolver netJceResolver = method.getAnnotation(NetJceResolver.class);
            NetFileResolver netFileResolver = method.getAnnotation(NetFileResolver.class);
            NetJsonResolver netJsonResolver = method.getAnnotation(NetJsonResolver.class);
            ServiceRequester serviceRequester = method.getAnnotation(ServiceRequester.class);
            if (serviceRequester != null) {
                entry.serviceName = serviceName;
                entry.method = serviceRequester.method();
                entry.methodName = method.getName();
                entry.authority = serviceRequester.authority();
                entry.userAgent = serviceRequester.userAgent();
                entry.queryKeys = serviceRequester.queryKeys();

                entry.retry = serviceRequester.retry();
                entry.useExtraQuery = serviceRequester.useExtraQuery();
                entry.bodyType = serviceRequester.respBodyType();

                ServiceHeader sheader = serviceRequester.head();
                String[] headkeys = sheader.keys();
                String[] headvalues = sheader.values();
                // Headers are set only when keys and values are non-empty arrays of equal length;
                // otherwise entry.headers stays null.
                if(headkeys != null
                        && headvalues != null
                        && headkeys.length > 0
                        && headkeys.length == headvalues.length){
                    entry.headers = new HashMap<>();
                    for (int i = 0; i < headkeys.length; i++){
                        entry.headers.put(headkeys[i], headvalues[i]);
                    }
                }

                StringBuilder sb = new StringBuilder();
                String serviceUrl = buildUrlFor(ServiceProtocolImpl.this, entry.authority);
                if (!TextUtils.isEmpty(serviceUrl)) {
                    sb.append(serviceUrl);
                }
                String path = serviceRequester.path();
                if (path.length() != 0) {
                    sb.append("/").append(path);
                }
                entry.constQuery = serviceRequester.constQuery();

                entry.url = sb.toString();
            }
            // Only one resolver is used, checked in the order Jce, file, JSON, and the chosen one
            // also fixes the response body type.
            if (netJceResolver != null) {
                Class inJce = netJceResolver.inJce();
                Class outJce = netJceResolver.outJce();
                entry.resolver = new JceResolver(inJce, outJce);
                entry.resolverQueryRange = netJceResolver.queryRange();
                entry.bodyType = NetRequest.ResponseBodyType.RAW;
            } else if (netFileResolver != null) {
                String outFile = netFileResolver.outFile();
                entry.resolver = new FileResolver(outFile);
                entry.resolverQueryRange = netFileResolver.queryRange();
                entry.bodyType = NetRequest.ResponseBodyType.RAW;
            } else if (netJsonResolver != null) {
                Class outModel = netJsonResolver.outModel();
                entry.resolver = new JsonResolver<>(outModel);
                entry.resolverQueryRange = netJsonResolver.queryRange();
                entry.bodyType = NetRequest.ResponseBodyType.STRING;
            }
            return entry;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) {

            RequestEntity entry = new RequestEntity();
            NetJceResolver netJceResolver = method.getAnnotation(NetJceResolver.class);
            NetFileResolver netFileResolver = method.getAnnotation(NetFileResolver.class);
            NetJsonResolver netJsonResolver = method.getAnnotation(NetJsonResolver.class);
            ServiceRequester serviceRequester = method.getAnnotation(ServiceRequester.class);
            if (serviceRequester != null) {
                entry.serviceName = serviceName;
                entry.method = serviceRequester.method();
                entry.methodName = method.getName();
                entry.authority = serviceRequester.authority();
                entry.userAgent = serviceRequester.userAgent();
                entry.queryKeys = serviceRequester.queryKeys();

                entry.retry = serviceRequester.retry();
                entry.useExtraQuery = serviceRequester.useExtraQuery();
                entry.bodyType = serviceRequester.respBodyType();

                ServiceHeader sheader = serviceRequester.head();
                String[] headkeys = sheader.keys();
                String[] headvalues = sheader.values();
                if(headkeys != null
                        && headvalues != null
                        && headkeys.length > 0
                        && headkeys.length == headvalues.length){
                    entry.headers = new HashMap<>();
                    for (int i = 0; i < headkeys.length; i++){
                        entry.headers.put(headkeys[i], headvalues[i]);
                    }
                }

                StringBuilder sb = new StringBuilder();
                // A blank authority falls back to the service host; a non-blank one replaces the
                // host but keeps the instance's scheme and port.
                String serviceUrl = buildUrlFor(ServiceProtocolImpl.this, entry.authority);
                if (!TextUtils.isEmpty(serviceUrl)) {
                    sb.append(serviceUrl);
                }
                String path = serviceRequester.path();
                if (path.length() != 0) {
                    sb.append("/").append(path);

                }
                String constQuery = serviceRequester.constQuery();
                entry.constQuery = constQuery;

                entry.url = sb.toString();
            }
            if (netJceResolver != null) {
                Class inJce = netJceResolver.inJce();
                Class outJce = netJceResolver.outJce();
                entry.resolver = new JceResolver(inJce, outJce);
                entry.resolverQueryRange = netJceResolver.queryRange();
                entry.bodyType = NetRequest.ResponseBodyType.RAW;
            } else if (netFileResolver != null) {
                String outFile = netFileResolver.outFile();
                entry.resolver = new FileResolver(outFile);
                entry.resolverQueryRange = netFileResolver.queryRange();
                entry.bodyType = NetRequest.ResponseBodyType.RAW;
            } else if (netJsonResolver != null) {
                Class outModel = netJsonResolver.outModel();
                entry.resolver = new JsonResolver<>( outModel);
                entry.resolverQueryRange = netJsonResolver.queryRange();
                entry.bodyType = NetRequest.ResponseBodyType.STRING;
            }

            // A blocked service returns before any query is built or request sent; URL-method
            // calls get "" and all others null.
            if (!isAllow()) {
                log.w(CommonLogTags.NET, "The Service[" + serviceName + "] is block!!" +
                                        "  Please check the ServiceProtocol for corrected, or contact the Example Maps Office to enable it. "
                        , CommonLogTags.NET_SERVICE);

                if(entry.method == NetRequest.NetMethod.URL){
                    return "";
                }else {
                    return null;
                }
            }


            // URL-method calls only compose the address: the query is appended and the string is
            // returned without touching the network.
            if (entry.method == NetRequest.NetMethod.URL) {
                String url = entry.url;
                StringBuilder query = new StringBuilder();
                query.append(buildQuery(entry, args));
                if (query.length() != 0) {
                    url = url + "?" + query;
                }
                entry.url = url;
                log.i(CommonLogTags.NET, entry.toString(), CommonLogTags.NET_SERVICE);

                return url;
            }

            if (entry.resolver != null) {
                // The resolver first maps the raw arguments, using resolverQueryRange, into those
                // performRequest sees, then turns the response into the method's return value.
                Object[] decodeArgs = entry.resolver.performArgs(entry.resolverQueryRange, args);
                NetResponse resp = sendRequestFor(ServiceProtocolImpl.this, entry, decodeArgs);
                return entry.resolver.performResult(resp, log);
            } else {
                return sendRequestFor(ServiceProtocolImpl.this, entry, args);
            }
        }
    }

    /**
     * Static bridges that ProxyHandler calls with the outer instance.
     */
    private static NetResponse sendRequestFor(ServiceProtocolImpl self, RequestEntity entry, Object[] args) {
        return self.performRequest(entry, args);
    }

    private static String buildQueryFor(ServiceProtocolImpl self, RequestEntity entry, Object[] args) {
        return self.buildQuery(entry, args);
    }

    /**
     * Example: authority "  " with useTest true gives scheme, test host and port; authority "x"
     * gives scheme, "x" and port.
     */
    private static String buildUrlFor(ServiceProtocolImpl self, String authority) {
        if(com.tencent.gaya.framework.tools.TextUtils.isTrimEmpty(authority)){
            authority = self.getServiceHost();
        }
        return self.buildUrl(authority);
    }

    private static SDKLog getLog(ServiceProtocolImpl self) {
        return self.log;
    }
}
