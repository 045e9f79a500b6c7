/*
 * Uploads batches of order positions to the trace service and reports each batch's outcome to a
 * PushPositionCallback. uploadLocations turns the list into JSON, encrypts and gzips it, and runs
 * a POST task whose reply parseUploadResponse reduces to a StatusModel. The callback then reports
 * success or failure, passing back the same list that was sent. Failures before the job is queued
 * are reported directly with fixed codes.
 */
package com.tencent.map.lssupport.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.utils.Logger;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class LocationUploader {

    // 定位上报
    public LsSyncManager.PushPositionCallback listener;

    private static LsSyncManager.PushPositionCallback getListener(LocationUploader uploader) {
        return uploader.listener;
    }

    private static StatusModel parseUpload(NetResponse response) {
        return parseUploadResponse(response);
    }

    private void setListener(LsSyncManager.PushPositionCallback listener) {
        this.listener = listener;
    }

    public final void uploadLocations(final SyncDelegateImpl delegate,
                                      final List<OrderPositions> onLinePositionList, long timeOffsetMs) {
        // A null or empty list returns without notifying the listener.
        if (onLinePositionList == null || onLinePositionList.size() == 0) {
            return;
        }
        // A null JSON object is reported as code 1004 before any network work.
        JSONObject jsonObj = OrderJsonBuilder.buildPositionParams(delegate, onLinePositionList, timeOffsetMs);
        if (jsonObj == null) {
            Logger.usrLog(delegate.account, "Push Location dataToPush jsonObj null !!");
            listener.onPushFailed(1004, "dataToPush null", onLinePositionList);
            return;
        }

        try {
            final String dataToPush = jsonObj.toString();
            Logger.devLog(delegate.account, "[UPLOAD_LOC][REQ]:" + dataToPush);

            // The JSON text is AES-encrypted first and the ciphertext is then gzipped, so the
            // posted bytes are compressed ciphertext. Both steps run on the calling thread, and
            // any exception they throw lands in the catch below.
            final byte[] bytes = GzipUtil.gzip(AesCrypto.encryptToBytes(dataToPush));
            delegate.runJob(new Callable<StatusModel>() {
                @Override
                public StatusModel call() throws Exception {
                    final String url = delegate.resolveServiceUrl(ApiUrls.TRACE_UPLOAD_URL, "traceupload");
                    Logger.devLog(delegate.account, "url: " + url);

                    // Unlike the config and route requests, this one sets retryNum(1).
                    final NetResponse resp = delegate.getSDKNetwork().newBuilder()
                            .secretKey(delegate.getSecretKey())
                            .url(url)
                            .postData(bytes)
                            .header("Content-Type", "application/json")
                            .retryNum(1)
                            .build()
                            .doRequest(NetRequest.NetMethod.POST);

                    return parseUploadResponse(resp);
                }
            }, new Streams.Callback<StatusModel>() {
                @Override
                public void callback(StatusModel result) {
                    Logger.devLog(delegate.account, "[UPLOAD_LOC][RESP]:" + result);

                    // The listener is read when the result is delivered; a null listener discards
                    // the result.
                    LsSyncManager.PushPositionCallback listener = LocationUploader.this.listener;
                    if (listener == null) {
                        return;
                    } else if (result == null) {
                        final ErrorCode errorInfo = ErrorCode.REQUEST_BAD;
                        listener.onPushFailed(errorInfo.getCode(), errorInfo.getMessage(), onLinePositionList);
                        return;
                    }

                    if (result.isSuccess()) {
                        LocationUploader.this.listener.onPushSucceeded(onLinePositionList);
                    } else {
                        LocationUploader.this.listener.onPushFailed(result.status, result.message, onLinePositionList);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while serializing, encrypting, compressing or queuing the job are
            // reported as code 1003 with the exception message.
            Logger.usrLog(delegate.account, "Push Location 异常" + e.toString());
            if (listener != null) {
                listener.onPushFailed(1003, e.getMessage(), onLinePositionList);
            }
        }
    }

    /**
     * 解析上传定位点返回
     */
    public static StatusModel parseUploadResponse(NetResponse response) {
        // Reduces a reply to a StatusModel. An unavailable response or empty body gives 1001, and
        // a non-zero server status is rewritten to 1002 with "push pos status : " before the
        // server message. Any parse failure, including a missing status or message key, gives
        // 1003.
        StatusModel result = new StatusModel();
        String data = null;
        if (response.available()) {
            data = new String(response.getDataBody().rawData());
        }
        if (data != null && !data.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                result.status = jsonObject.getInt("status");
                // Only a server status of 0 is left as it is; the original non-zero value is not
                // kept.
                if (result.status != 0) {
                    result.status = 1002;
                    result.message = "push pos status : " + jsonObject.getString("message");
                }
            } catch (Exception e) {
                result.status = 1003;
                result.message = e.getMessage();
            }
        } else {
            result.status = 1001;
            result.message = "网络请求失败!!";
        }
        return result;
    }
}
