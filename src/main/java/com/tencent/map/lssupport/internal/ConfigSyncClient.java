/*
 * Pulls upload-frequency configuration from a remote service and reports it to a listener.
 * pullConfig builds a JSON body from the delegate's common parameters. It gives runJob two
 * objects: a ConfigRequestTask, which POSTs the body to the config URL and converts the reply
 * through parseConfigResponse, and a ConfigResponseCallback. The callback reads the shared
 * listener field and turns the ConfigResult into a success or failure call. When that field is
 * null the result is dropped.
 */
package com.tencent.map.lssupport.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSyncClient {

    /**
     * Read by ConfigResponseCallback when a result arrives, not when the request starts, so
     * whichever listener is set at delivery time receives it.
     */
    public SyncProtocol.IConfigOfServiceListener listener;

    private void setListener(SyncProtocol.IConfigOfServiceListener listener) {
        this.listener = listener;
    }

    private void pullConfig(final SyncDelegateImpl delegate) {
        // The body is serialized once here, so the background task only sends a fixed string.
        final String body = OrderJsonBuilder.buildCommonParams(delegate).toString();

        Logger.devLog(delegate.account, "[PULL_CONFIG][REQ]:" + body);
        delegate.runJob(new ConfigRequestTask(this, delegate, body), new ConfigResponseCallback(this, delegate));
    }

    /**
     * The network half of the exchange: it resolves the URL, POSTs the prepared body with
     * retryNum(2) and the JSON content type, and parses the response into a ConfigResult.
     */
    static final class ConfigRequestTask implements Callable<ConfigResult> {
        private final ConfigSyncClient client;
        private final SyncDelegateImpl delegate;
        private final String body;

        ConfigRequestTask(ConfigSyncClient client, SyncDelegateImpl delegate, String body) {
            this.client = client;
            this.delegate = delegate;
            this.body = body;
        }

            @Override
            public ConfigResult call() throws Exception {
                final String url = delegate.resolveServiceUrl(ApiUrls.CONFIG_URL, "getconfig");
                Logger.devLog(delegate.account, "url: " + url);

                final NetResponse resp = delegate.getSDKNetwork().newBuilder()
                        .secretKey(delegate.getSecretKey())
                        .url(url)
                        .postData(body.getBytes())
                        .header("Content-Type", "application/json")
                        .retryNum(2)
                        .build()
                        .doRequest(NetRequest.NetMethod.POST);

                return parseConfig(delegate, resp);
            }
    }

    /**
     * Consumes a ConfigResult. A null result is reported as ErrorCode.REQUEST_BAD rather than
     * ignored, and only status 0 reaches onPullConfigSuccess.
     */
    static final class ConfigResponseCallback implements Streams.Callback<ConfigResult> {
        private final ConfigSyncClient client;
        private final SyncDelegateImpl delegate;

        ConfigResponseCallback(ConfigSyncClient client, SyncDelegateImpl delegate) {
            this.client = client;
            this.delegate = delegate;
        }

            @Override
            public void callback(ConfigResult result) {
                Logger.devLog(delegate.account, "[PULL_CONFIG][RESP]:" + result);

                SyncProtocol.IConfigOfServiceListener listener = client.listener;
                if (listener == null) {
                    return;
                } else if (result == null) {
                    final ErrorCode errorInfo = ErrorCode.REQUEST_BAD;
                    listener.onPullConfigFail(errorInfo.getCode(), errorInfo.getMessage());
                    return;
                }

                int status = result.status;
                if (status == 0) {
                    listener.onPullConfigSuccess(result.minFreqMs, result.maxFreqMs, result.remainingMs);
                } else {
                    listener.onPullConfigFail(status, result.message);
                }
            }
    }

    /**
     * Status 0 means the server reported success and the frequency fields were filled; otherwise
     * message carries the failure text. The private constructor limits creation to this class's
     * parsing code.
     */
    public static final class ConfigResult {

        int status;
        String message;
        long minFreqMs;
        long maxFreqMs;
        long remainingMs;

        private ConfigResult() {}
    }

    private static ConfigResult parseConfig(SyncDelegateImpl delegate, NetResponse resp) {
        ConfigResult result = parseConfigResponse(delegate, resp);
        return result;
    }

    /**
     * 解析拉取config结果
     */
    public static ConfigResult parseConfigResponse(SyncDelegateImpl delegate, NetResponse response) {
        // The raw body is decoded with the platform default charset; data stays null when the body
        // has no bytes.
        String data = null;
        byte[] resultBytes = response.getDataBody().rawData();
        if (resultBytes != null) {
            data = new String(resultBytes);
        }
        ConfigResult result = new ConfigResult();
        // An available response with an empty body yields status 1001. A body that is not valid
        // JSON, or lacks status or end_timestamp, yields 1003 with the parser's message.
        if (response.available()) {
            try {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    result.status = status;
                    if (status == 0) {
                        // freqs is a comma-separated pair multiplied by 1000 below, so "3,10"
                        // gives minFreqMs 3000 and maxFreqMs 10000; a missing key falls back to
                        // "0,0".
                        String rateRange = jsonObject.optString("freqs", "0,0");
                        long endTimestamp = jsonObject.getLong("end_timestamp");
                        String[] split = rateRange.split(",");
                        // end_timestamp is subtracted from the wall clock in milliseconds, so
                        // remainMs goes negative once it has passed. Differences under 10 ms are
                        // flattened to 0, for example 1,000,005 minus 1,000,000 = 5 becomes 0.
                        long remainMs = endTimestamp - System.currentTimeMillis();
                        if (Math.abs(remainMs) < 10) {
                            remainMs = 0;
                        }
                        result.remainingMs = remainMs;
                        result.minFreqMs = Long.parseLong(split[0]) * 1000;
                        result.maxFreqMs = Long.parseLong(split[1]) * 1000;
                        Logger.usrLog(delegate.account, "pullConfig parse json suc");
                        return result;
                    } else {
                        // A non-zero server status is kept as it is; only the message is replaced
                        // with a fixed text.
                        String message = "pull config fail !!";
                        result.message = message;
                    }
                } else {
                    int status = 1001;
                    String errorInfo = "网络请求失败!!";
                    result.status = status;
                    result.message = errorInfo;
                }
            } catch (JSONException e) {
                result.status = 1003;
                result.message = e.getMessage();
            }
        } else {
            // For an unavailable response the HTTP status code becomes the status. The exception
            // message is then replaced by the error body text when one exists.
            result.status = response.getStatusCode();
            result.message = response.getDataBody().exception().getMessage();
            byte[] errData = response.getDataBody().errorData();
            if (errData != null) {
                result.message = new String(errData);
            }
        }
        Logger.usrLog(delegate.account, "pullConfig parse json fa : " + "errCo : " + result.status + ", errMsg" + result.message);
        return result;
    }
}
