/*
 * Runs HTTP requests over HttpURLConnection with a small retry loop, and lets other threads cancel
 * a request by its id. For each attempt, executeRequest opens and configures a connection, writes
 * any POST body, connects, and copies status, charset and headers into one NetResponse that it
 * returns at the end. A ConnectionHolder for the current attempt is stored in the shared
 * connections map, so cancel() can reach that connection and stop the loop through the shared
 * RetryCounter. Request processors run once before any attempt, and response processors run after
 * every attempt. The static debuggable flag is overwritten by each request, so logging follows
 * whichever request started most recently.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.service.net.NetAdapter;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.RequestProcessor;
import com.tencent.gaya.foundation.api.comps.service.net.processor.ResponseProcessor;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.StringUtils;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * {@link NetAdapter}的实现，获取{@link java.net.HttpURLConnection}来请求网络。
 *
 */
public final class HttpNetAdapter implements NetAdapter {
    private static final String logTag = CommonLogTags.NET_URL_CONNECTOR.name();
    /**
     * Static and written by every executeRequest call, so it is shared by all instances and
     * threads; cancel() logs according to the most recent request's setting.
     */
    private static boolean debuggable = false;

    /**
     * Maps a request id to the holder of its current attempt; a retry replaces the entry, and the
     * entry is removed when the loop ends, so cancel() only finds requests that are still running.
     */
    private final Map<Long, ConnectionHolder> connections = new ConcurrentHashMap<>();


    /**
     * Returns false when the id is not registered yet or has already finished, or when the weakly
     * held connection or counter has been collected. Otherwise it disconnects the socket, which
     * makes a blocking connect or read fail, and deactivates the counter so that failure ends the
     * loop instead of starting another attempt.
     */
    @Override
    public final boolean cancel(long requestId) {
        ConnectionHolder holder = connections.get(requestId);
        if (holder == null) {
            if (debuggable) Log.e(logTag, "cancel not contains: " + requestId);
            return false;
        }
        HttpURLConnection connection = holder.getConnection();
        RetryCounter counter = holder.getRetryState();
        if (connection == null || counter == null) {
            return false;
        }
        connection.disconnect();
        counter.deactivate();
        holder.markCancelled();
        return true;
    }

    @Override
    public final NetResponse doConnect(NetRequest request) {
        return executeRequest(request);
    }

    /**
     * On a malformed URL the loop is skipped and the prebuilt response carries URL_FORMAT.
     * Otherwise the response gets status, headers and data from the last attempt that reached
     * them, and the error code from the last attempt that failed or from a success.
     */
    private NetResponse executeRequest(NetRequest request) {
        // A failing request processor is ignored, so the request is still sent.
        try {
            notifyRequestProcessors(request);
        } catch (Exception ignored) {//ignored.
        }
        java.net.HttpURLConnection connection = null;
        Proxy KptProxy;
        OutputStream os = null;
        URL url = null;
        ConnectionHolder holder = null;
        // A single builder-backed response is shared by every attempt, so fields set by an earlier
        // attempt remain unless a later attempt sets them again.
        NetResponse response = new NetResponseImpl.ResponseBuilder(request).build();
        String originalUrl = request.getUrl();
        int retryTime = request.getRetryNum();
        int timeout = request.getTimeOut();
        byte[] dataToPost = request.getPostData();
        Map<String, String> headers = request.getHeaders();
        Proxy proxy = request.getProxy();
        Set<String> keptHeaders = request.getRespHeaders();
        debuggable = request.isDebuggable();
        try {
            url = new URL(originalUrl);
            if (debuggable) {
                StringBuilder sb = new StringBuilder();
                sb.append('[').append(request.getMethod().name()).append(']').append("Url:").append(url);
                sb.append(" <= ").append(request.getOriginalUrl()).append(' ');
                if (!headers.isEmpty()) {
                    sb.append(headers);
                }
                if (!keptHeaders.isEmpty()) {
                    sb.append(keptHeaders);
                }
                if (dataToPost != null) {
                    sb.append("Post#").append(TextUtils.humanSize(dataToPost.length));
                }
                sb.append(" | ").append("TimeOut:").append(timeout).append("|").append("RetryN:").append(retryTime);
                Log.i(logTag, sb.toString());
            }
        } catch (MalformedURLException e) {
            response.getBuilder().errorCode(NetResponse.NetworkError.URL_FORMAT.getCode()).exception(new NetErrorException(0, e));
            if (debuggable) Log.e(logTag, "The url is not a http/https! " + originalUrl, e);
        }

        if (url != null) {
            // The count is clamped to the range 1 to 3: getRetryNum 5 gives 3 attempts, and 0 or
            // -2 gives exactly 1 attempt.
            RetryCounter counter = new RetryCounter(retryTime);
            while (counter.canRetry()) {
                // Reset so that the finally block of an attempt without POST data does not close
                // the previous attempt's stream again.
                os = null;
                try {
                    try {
                        //开始获取connection
                        connection = (java.net.HttpURLConnection) url.openConnection(KptProxy = (proxy == null ? Proxy.NO_PROXY : proxy));
                        //保存引用。
                        holder = new ConnectionHolder(connection, counter);
                        //加入到连接池
                        connections.put(request.getRequestId(), holder);
                    } catch (IOException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_IO.getCode(), e);
                    } catch (SecurityException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_SECURITY.getCode(), e);
                    } catch (IllegalArgumentException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_ILLEGAL_ARGUMENT.getCode(), e);
                    } catch (UnsupportedOperationException e) {
                        throw new NetErrorException(NetResponse.NetworkError.OPEN_CONNECT_UNSUPPORTED_OPERATION.getCode(), e);
                    }
                    //开始配置连接。
                    try {
                        //配置-请求方式
                        connection.setRequestMethod(request.getMethod().name());
                        //禁用缓存。
                        connection.setUseCaches(false);
                    } catch (ProtocolException e) {
                        throw new NetErrorException(NetResponse.NetworkError.SET_REQUEST_METHOD_PROTOCOL.getCode(), e);
                    } catch (SecurityException e) {
                        throw new NetErrorException(NetResponse.NetworkError.SET_REQUEST_METHOD_SECURITY.getCode(), e);
                    }
                    // Zero or a negative value leaves the platform default timeouts in place.
                    if (timeout > 0) {//配置-请求/读取超时设置
                        connection.setConnectTimeout(timeout);
                        connection.setReadTimeout(timeout);
                    }
                    // The Host header is taken from the parsed URL; caller headers are added after
                    // it with addRequestProperty.
                    if (!TextUtils.isEmpty(url.getHost())) {//配置-HOST请求头
                        connection.addRequestProperty("HOST", url.getHost());
                    }
                    if (!headers.isEmpty()) {//配置-设置请求头
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // Entries with an empty key or value are skipped rather than sent as
                            // blank headers.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                connection.addRequestProperty(key, value);
                            }
                        }
                    }
                    //POST数据
                    if (dataToPost != null) {
                        // A non-null but empty body sends no output stream, so no request body is
                        // sent.
                        if (dataToPost.length > 0) {
                            connection.setDoOutput(true);
                            try {
                                os = connection.getOutputStream();
                            } catch (UnknownHostException e) {
                                throw new NetErrorException(NetResponse.NetworkError.WRITE_POST_DATE_UNKNOWN_HOST.getCode(), e);
                            } catch (IOException e) {
                                throw new NetErrorException(NetResponse.NetworkError.WRITE_POST_DATA_IO.getCode(), e);
                            }
                            Streams.pipe(dataToPost, os);
                        }
                    }

                    // Checked after the body is written and before connect. The break still runs
                    // the finally block, so response processors are notified and the stream is
                    // closed before leaving the loop.
                    if (holder.isCancelled()) {
                        if (debuggable) Log.e(logTag, "cancel and exception: " + request.getRequestId());
                        response.getBuilder().exception(new NetErrorException(NetResponse.NetworkError.CANCEL_CONNECT.getCode(), "current request has been canceled!"));
                        break;
                    }

                    //执行请求
                    if (debuggable) Log.i(logTag, "do connect: " + request.getRequestId());
                    // Stays -1 only if getResponseCode throws, and in that case the exception
                    // leaves this block first.
                    int responseCode = -1;
                    try {
                        connection.connect();
                    } catch (SocketTimeoutException e) {
                        throw new NetErrorException(NetResponse.NetworkError.CONNECTING_TIMEOUT.getCode(), e);
                    } catch (IOException e) {
                        throw new NetErrorException(NetResponse.NetworkError.CONNECTING_IO.getCode(), e);
                    }
                    try {
                        //获取相应码
                        responseCode = connection.getResponseCode();
                    } catch (IOException e) {
                        throw new NetErrorException(NetResponse.NetworkError.GET_RESP_CODE_IO.getCode(), e);
                    }
                    String contentType = connection.getContentType();
                    // The charset comes from the Content-Type header, for example "text/html;
                    // charset=gbk" gives "gbk".
                    response.getBuilder().status(responseCode).charset(parseCharset(contentType));

                    //加入返回头
                    Map<String, List<String>> receivedHeaders = connection.getHeaderFields();
                    // Each header's list of values is flattened into one string before it is
                    // stored on the response.
                    if (!receivedHeaders.isEmpty()) {
                        for (String key : receivedHeaders.keySet()) {
                            String values = StringUtils.flatToString(receivedHeaders.get(key));
                            response.getBuilder().header(key, values);
                        }
                    }

                    //对结果进行处理
                    if (responseCode == HttpURLConnection.HTTP_OK) {//响应码为200的情况
                        NetResponse.Builder builder = response.getBuilder().errorCode(NetResponse.NetworkError.HTTP_OK.getCode());
                        try {
                            // The input stream is handed to the response instead of being read
                            // here, so the body is consumed later from the open connection.
                            builder.content(connection.getContentLength(), connection.getContentEncoding()).dataStream(connection.getInputStream());
                        } catch (IOException e) {
                            throw new NetErrorException(NetResponse.NetworkError.READ_DATE_IO.getCode(), e);
                        }
                        // Stops the loop even when retries are left.
                        counter.deactivate();
                        if (debuggable) Log.i(logTag, "[" + responseCode + "]service success..." + originalUrl);
                    } else {//响应码不是200的情况
                        if (debuggable) Log.e(logTag, "[" + responseCode + "]service error to retry..." + originalUrl);
                        // The error stream is attached to the exception so the server's error body
                        // travels with the failure.
                        throw new NetErrorException(NetResponse.NetworkError.HTTP_NOT_OK.getCode(), connection.getErrorStream());
                    }
                } catch (NetErrorException e) {//常规连接错误
                    // Each failure uses up one attempt. After cancel() the counter is already
                    // inactive, so the loop ends whatever retries remain.
                    response.getBuilder().errorCode(e.getErrorCode()).exception(e);
                    if (debuggable) Log.e(logTag, "[t=" + Thread.currentThread().getName() + "]connect error to retry..." + originalUrl, e);
                    counter.consumeRetry();
                } catch (Exception e) {//其他错误。
                    // Runtime failures without a specific mapping, including those thrown by
                    // Streams.pipe, are reported as OTHERS and retried the same way.
                    response.getBuilder().errorCode(NetResponse.NetworkError.OTHERS.getCode()).exception(new NetErrorException(NetResponse.NetworkError.OTHERS.getCode(), e));
                    if (debuggable) Log.e(logTag, "[t=" + Thread.currentThread().getName() + "]other error to retry..." + originalUrl, e);
                    counter.consumeRetry();
                } finally {
                    try {
                        // Runs after every attempt, so response processors can see intermediate
                        // failures as well as the final result.
                        notifyResponseProcessors(response);
                    } catch (Exception ignored) {//ignored.
                    }
                    Streams.safeClose(os);
                }
            }
            //请求结束了.
            connections.remove(request.getRequestId());
            //收尾工作。
            if (holder != null) {
                // Only the holder from the last attempt is checked, and that is the one cancel()
                // could have reached.
                if (holder.isCancelled()) {
                    response.getBuilder().networkStatus(NetResponse.NetworkStatus.CANCEL.getStatus());
                }
                if (debuggable) Log.i(logTag, "request retry : " +  request.getRequestId() +" times:" +  counter.retriesLeft);
            }
        }
        return response;
    }

    /**
     * Takes the first ';'-separated segment that contains "charset" and returns the text after
     * '=', trimmed. A null type, a missing charset segment, or a segment without '=' all give
     * "UTF-8". A value such as "a=b=c" yields only "b".
     */
    private static String parseCharset(String contentType) {
        if (contentType != null) {
            for (String str : contentType.split(";")) {
                if (str.contains("charset")) {
                    String[] sp = str.split("=");
                    return sp.length > 1 ? sp[1].trim() : "UTF-8";
                }
            }
        }
        return "UTF-8";
    }


    /**
     * Builder requests expose their request-processor list directly; other requests use
     * getProcessors(). Only RequestProcessor entries are called, in list order.
     */
    private static void notifyRequestProcessors(NetRequest request) {
        final List<HttpProcessor> processors;
        if (request instanceof NetRequestBuilders) {
            processors = ((NetRequestBuilders) request).requestProcessors;
        } else {
            processors = request.getProcessors();
        }
        for (HttpProcessor processor : processors) {
            if (processor instanceof RequestProcessor) {
                ((RequestProcessor) processor).onRequest(request);
            }
        }
    }

    /**
     * Like notifyRequestProcessors, but it reads the response-processor list and calls only
     * ResponseProcessor entries.
     */
    private static void notifyResponseProcessors(NetResponse response) {
        final List<HttpProcessor> processors;
        if (response.getRequest() instanceof NetRequestBuilders) {
            processors = ((NetRequestBuilders) response.getRequest()).responseProcessors;
        } else {
            processors = response.getRequest().getProcessors();
        }
        for (HttpProcessor processor : processors) {
            if (processor instanceof ResponseProcessor) {
                ((ResponseProcessor) processor).onResponse(response);
            }
        }
    }

    /**
     * Shared by all attempts of one request and by cancel(); the loop runs while it is active and
     * has attempts left.
     */
    public static final class RetryCounter {
        /**
         * Upper bound on attempts per request, applied in the constructor.
         */
        private static final int MAX_RETRIES = 3;
        boolean active = true;
        int retriesLeft;

        public RetryCounter(int maxRetries) {
            retriesLeft = maxRetries;
            if (retriesLeft > MAX_RETRIES) {
                retriesLeft = MAX_RETRIES;
            }
            if (retriesLeft <= 0) {
                retriesLeft = 1;
            }
        }

        /**
         * Both conditions are needed: success or cancellation clears active, while each failure
         * lowers retriesLeft.
         */
        private boolean canRetry() {
            return active && retriesLeft > 0;
        }

        private void deactivate() {
            active = false;
        }

        /**
         * Called once per failed attempt; after clamping the count reaches zero after at most
         * three calls.
         */
        public final void consumeRetry() {
            retriesLeft--;
        }
    }

    /**
     * Links a request id in the connections map to one attempt's connection and the request's
     * shared counter, plus a cancellation flag that the request thread reads.
     */
    public static final class ConnectionHolder {
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        /**
         * Weak references, so the map does not keep these objects alive; while the loop runs,
         * executeRequest still holds them strongly through its locals.
         */
        final WeakReference<HttpURLConnection> connection;
        final WeakReference<RetryCounter> retryState;

        public ConnectionHolder(HttpURLConnection connection, RetryCounter retryState) {
            this.connection = new WeakReference<HttpURLConnection>(connection);
            this.retryState = new WeakReference<RetryCounter>(retryState);
        }

        private HttpURLConnection getConnection() {
            return connection.get();
        }

        private RetryCounter getRetryState() {
            return retryState.get();
        }

        /**
         * The AtomicBoolean lets the cancelling thread's write be seen by the request thread's
         * next isCancelled check.
         */
        private void markCancelled() {
            cancelled.set(true);
        }

        private boolean isCancelled() {
            return cancelled.get();
        }
    }
}
