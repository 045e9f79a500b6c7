/*
 * Uploads an order's main route and alternative routes to the route service and reports the
 * outcome to a route listener. uploadRoute validates the main route, builds the JSON body through
 * OrderJsonBuilder, and gives runJob two objects. A RouteRequestTask POSTs the body and reduces
 * the reply with parseRouteResponse; a RouteResponseCallback maps the resulting StatusModel to
 * onPushRouteSuc or onPushRouteFail. The listener travels with each call's callback rather than
 * being stored on the uploader.
 */
package com.tencent.map.lssupport.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteUploader {
    /**
     * 解析上传路线返回
     */
    public static StatusModel parseRouteResponse(TLSAccount account, NetResponse response) {
        int status = 0;
        String message = null;
        String data = null;
        // The body of an unavailable response is never read, so it is handled the same as an empty
        // body.
        if (response.available()) {
            data = new String(response.getDataBody().rawData());
        }
        StatusModel retStatusModel = new StatusModel();
        if (data != null && !(TextUtils.isEmpty(data))) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                status = jsonObject.getInt("status");
                if (status == 0) {
                    Logger.usrLog(account, "uploadRoute parse json suc");
                } else {
                    status = 1002;
                    // A missing message key throws here and turns the result into 1003 with the
                    // parser's message.
                    message = jsonObject.getString("message");
                }
            } catch (JSONException e) {
                status = 1003;
                message = e.getMessage();
            }
        } else {
            status = 1001;
            message = "网络请求失败!!";
        }

        retStatusModel.status = status;
        retStatusModel.message = message;
        return retStatusModel;
    }

    private static StatusModel parseRoute(TLSAccount account, NetResponse response) {
        return parseRouteResponse(account, response);
    }

    /**
     * 上报路线信息
     *
     * @param mainRMInfo 主路线信息
     * @param backRMInfo 其他路线
     * @param timeOffset 当前时间与系统时间的偏移
     */
    private void uploadRoute(final SyncDelegateImpl delegate, RouteModel mainRMInfo,
                     List<RouteModel> backRMInfo, long timeOffset, final SyncProtocol.IPushRouteListener listener) {
        // When the main route info, its order or its main route is missing, nothing is sent and
        // the listener is not called.
        if (mainRMInfo == null || mainRMInfo.order == null
                || mainRMInfo.mainRoute == null) {
            return;
        }

        // backRMInfo and timeOffset go straight to the builder; this method does not check them.
        JSONObject obj = OrderJsonBuilder.buildRouteParams(delegate, mainRMInfo, backRMInfo, timeOffset);
        final String body = obj.toString();

        Logger.devLog(delegate.account, "[UPLOAD_ROUTE][REQ]:" + body);
        delegate.runJob(new RouteRequestTask(this, delegate, body), new RouteResponseCallback(this, delegate, listener));
    }

    /**
     * Runs the POST with retryNum(2) and the JSON content type, then parses the reply with the
     * request's account for logging.
     */
    static final class RouteRequestTask implements Callable<StatusModel> {
        private final RouteUploader uploader;
        private final SyncDelegateImpl delegate;
        private final String body;

        RouteRequestTask(RouteUploader uploader, SyncDelegateImpl delegate, String body) {
            this.uploader = uploader;
            this.delegate = delegate;
            this.body = body;
        }

            @Override
            public StatusModel call() throws Exception {
                final String url = delegate.resolveServiceUrl(ApiUrls.ROUTE_UPLOAD_URL, "routeupload");
                Logger.devLog(delegate.account, "url: " + url);

                final NetResponse resp = delegate.getSDKNetwork().newBuilder()
                        .secretKey(delegate.getSecretKey())
                        .url(url)
                        .postData(body.getBytes())
                        .header("Content-Type", "application/json")
                        .retryNum(2)
                        .build()
                        .doRequest(NetRequest.NetMethod.POST);

                return parseRouteResponse(delegate.account, resp);
            }
    }

    static final class RouteResponseCallback implements Streams.Callback<StatusModel> {
        private final RouteUploader uploader;
        private final SyncDelegateImpl delegate;
        private final SyncProtocol.IPushRouteListener listener;

        RouteResponseCallback(RouteUploader uploader, SyncDelegateImpl delegate, SyncProtocol.IPushRouteListener listener) {
            this.uploader = uploader;
            this.delegate = delegate;
            this.listener = listener;
        }

            @Override
            public void callback(StatusModel statusMode) {
                Logger.devLog(delegate.account, "[UPLOAD_ROUTE][RESP]:" + statusMode);

                // A null listener drops the result, and a null StatusModel is reported as
                // ErrorCode.REQUEST_BAD.
                if (listener == null) {
                    return;
                }

                if (statusMode == null) {
                    final ErrorCode errorInfo = ErrorCode.REQUEST_BAD;
                    listener.onPushRouteFail(errorInfo.getCode(), errorInfo.getMessage());
                    return;
                }

                if (statusMode.isSuccess()) {
                    listener.onPushRouteSuc();
                } else {
                    listener.onPushRouteFail(statusMode.status, statusMode.message);
                }
            }
    }
}
