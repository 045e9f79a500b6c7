/*
 * Fetches the latest trace information for one order. pullLsInfo assembles a JSON request from the
 * delegate's key, account and device, the order id, and timestamps. It then runs a POST task that
 * wraps the raw reply and its parsed status in an LsInfoResult. On success the callback passes the
 * raw text to the listener; on failure it passes the status and message. The two boolean flags are
 * read when the body is built, so they must be set before pullLsInfo is called to affect that
 * request.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class LsInfoSyncClient {

    // 当前登录用户 返回最新轨迹点
    public boolean backRet;
    // 获取其他人员定位信息并返回
    public boolean relayRet;

    private void setBackRet(boolean backRet) {
        this.backRet = backRet;
    }

    private void setRelayRet(boolean relayRet) {
        this.relayRet = relayRet;
    }

    /**
     * 拉取最新
     *
     * @param timeoutMs     超时ms
     * @param timeOffsetMs  客户端与系统时间的偏移
     * @param timestampMile 将订单准备获取的最新推送时间戳
     */
    public final void pullLsInfo(final SyncDelegateImpl delegate, final TLSBOrder order, long timestampMile, long timeOffsetMs, final long timeoutMs,
                                 final SyncProtocol.IPullLsInfoListener listener) {
        JSONObject object = new JSONObject();
        try {
            // The API key and device id are URL-encoded inside the JSON. An exception anywhere in
            // this block is only printed, and the fields already added are still sent.
            object.put("apikey", URLEncoder.encode(delegate.getKey(), "UTF-8"));
            object.put("reqid", UUID.randomUUID().toString());
            // reqtime is wall-clock time shifted by the offset, in whole seconds: now 10,500 ms
            // with offset 1,000 gives 11.
            object.put("reqtime", (int) ((System.currentTimeMillis() + timeOffsetMs) / 1000));
            object.put("orderid", order.getOrderId());
            object.put("account_type", delegate.account.getType());
            object.put("account_id", delegate.accountId);
            // timestamp is the caller's millisecond value truncated to seconds, with no offset
            // applied.
            object.put("timestamp", (int) (timestampMile / 1000));
            object.put("account_dev", URLEncoder.encode(delegate.getDeviceId(), "UTF-8"));

            if (relayRet) {
                object.put("relay_ret", 1);
            }
            if (backRet) {
                object.put("back_ret", 1);
            }
            // message_ret is sent on every request, while relay_ret and back_ret appear only when
            // their flags are true.
            object.put("message_ret", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String body = object.toString();
        Logger.devLog(delegate.account, "[PULL_INFO][REQ]:" + body);

        delegate.runJob(new Callable<LsInfoResult>() {
            @Override
            public LsInfoResult call() throws Exception {
                final String url = delegate.resolveServiceUrl(ApiUrls.TRACE_LATEST_URL, "getlatest");
                Logger.devLog(delegate.account, "url: " + url);

                final NetResponse resp = delegate.getSDKNetwork().newBuilder()
                        .secretKey(delegate.getSecretKey())
                        .url(url)
                        .timeOut(timeoutMs < 1 * 1000 ? 1000 : ((int) timeoutMs))
                        .postData(body.getBytes())
                        .header("Content-Type", "application/json")
                        .build()
                        .doRequest(NetRequest.NetMethod.POST);

                LsInfoResult result = new LsInfoResult();
                // The raw body is kept unparsed in data for the listener; only its status is
                // extracted here.
                if (resp.available()) {
                    result.data = new String(resp.getDataBody().rawData());
                    result.statusModel = JsonHelper.parseStatus(result.data);
                } else {
                    result.statusModel = new StatusModel();
                    // A socket timeout is reported with ErrorCode.NETWORK_TIMEOUT instead of the
                    // HTTP status code. In both cases the message comes from the exception and is
                    // replaced by the error body text when present.
                    if (resp.getDataBody().exception() instanceof SocketTimeoutException) {
                        result.statusModel.status = ErrorCode.NETWORK_TIMEOUT.getCode();
                    } else {
                        result.statusModel.status = resp.getStatusCode();
                    }
                    result.statusModel.message = resp.getDataBody().exception().getMessage();
                    byte[] errData = resp.getDataBody().errorData();
                    if (errData != null) {
                        result.statusModel.message = new String(errData);
                    }
                }
                return result;
            }
        }, new Streams.Callback<LsInfoResult>() {
            @Override
            public void callback(LsInfoResult lsInfoRet) {
                Logger.devLog(delegate.account, "[PULL_INFO][RESP]:" + lsInfoRet);

                // A null result is turned into ErrorCode.REQUEST_BAD. Otherwise the outcome is
                // decided by the StatusModel built in the task.
                if (lsInfoRet == null) {
                    final ErrorCode errorInfo = ErrorCode.REQUEST_BAD;
                    listener.onPullLsInfoFail(errorInfo.getCode(), errorInfo.getMessage());
                    return;
                }
                if (lsInfoRet.statusModel.isSuccess()) {

                    listener.onPullLsInfoSuc(lsInfoRet.data);
                } else {
                    listener.onPullLsInfoFail(lsInfoRet.statusModel.status, lsInfoRet.statusModel.message);
                }
            }
        });
    }

    /**
     * Pairs the raw reply text with its status, so the callback can forward the text unchanged on
     * success.
     */
    public static final class LsInfoResult {
        String data;
        StatusModel statusModel;

        private LsInfoResult() {}

        @Override
        public final String toString() {
            return new StringBuffer("Result{")
                    .append("data='").append(data).append('\'')
                    .append(", statusModel=").append(statusModel)
                    .append('}').toString();
        }
    }
}
