/*
 * Wraps three network calls for trip recordings: fetching an upload token, uploading a recording
 * file, and reporting the file's details. Each call takes its URL from ApiConfig and runs through
 * NetProvider.Companion after clearParams(). The token fetch and the report wrap the caller's
 * RequestCallback in a callback that forwards every event unchanged, and they return the request
 * id from enqueueMap. The upload passes the caller's callback straight through and returns
 * nothing. AudioRecordPresenter calls them in that order: token, upload with the token, then
 * report with the id the upload returned.
 */
package com.briletia.audio;

import androidx.annotation.Nullable;

import app.config3.ApiConfig;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.RequestCallback;
import com.melberen.network.common.UploadProtocol;
import com.briletia.audio.entity.AudioUploadEntity;
import com.briletia.audio.entity.RecordFileEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class AudioNetApi {


    /**
     * description:获取token
     */
    public static String fetchTempToken(String requestTag, @NotNull RequestCallback<String> requestCallback) {
        // The request carries only the URL and the tag, with no parameters.
        String url = ApiConfig.INSTANCE.getVoiceTokenUrl();
        // Every event goes to the caller's callback as is, and the String from enqueueMap is
        // handed back to the caller.
        return NetProvider.Companion.clearParams().enqueueMap(new ModelNetMap(url, requestTag), new RequestCallback<String>() {
            @Override
            public void onSuccess(@NotNull String requestId, int requestType, @Nullable String responseEntity, @NotNull String baseUrl) {
                requestCallback.onSuccess(requestId, requestType, responseEntity, baseUrl);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int errorCode, @Nullable String errorMsg) {
                requestCallback.onError(requestId, errorCode, errorMsg);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }
        });
    }

    public static void uploadRecordFile(String token, String filePath, String requestTag,
                                        @NotNull RequestCallback<AudioUploadEntity> callback) {
        File file = new File(filePath);
        String serviceUrl = ApiConfig.INSTANCE.getUploadUrl();
        Map<String, RequestBody> mapParams = new HashMap<>();
        // Adds an extra form part named path with a fixed folder-like value, tagged with the JSON
        // media type.
        mapParams.put("path", RequestBody.create(OkHttpExtKt.getJsonMediaType(), "transport_speech_record/"));
        Map<String, Object> headerParams = new HashMap<>();
        // The token travels in a request header named token, not in the form body.
        headerParams.put("token", token);
        NetHeader netHeader = new NetHeader(false).putAllHeader(headerParams);
        // The file itself is the upload body, sent under its own file name.
        RequestBody body = RequestBody.create(OkHttpExtKt.getFormDataMediaType(), file);
        final UploadProtocol uploadProtocol = new UploadProtocol(serviceUrl, requestTag, netHeader,
                body, file.getName());
        uploadProtocol.setParts(mapParams);
        // The caller's callback receives the parsed AudioUploadEntity directly.
        NetProvider.Companion.clearParams().uploadFile(uploadProtocol, callback);
    }

    /**
     * description:上传录音文件明细
     */
    public static String reportRecordInfo(String requestTag, RecordFileEntity recordFile, String filePathUuid,
                                          RequestCallback<String> requestCallback) {
        // The recordId sent here is the uuid returned by a successful upload.
        ModelNetMap modelNetMap = new ModelNetMap(ApiConfig.INSTANCE.getRouteVoiceUrl(), requestTag);
        modelNetMap.put("recordId", filePathUuid);
        modelNetMap.put("recordStartTime", recordFile.startTime);
        // Duration is sent in whole seconds, truncated, and any result of zero or less is sent as
        // 1. For example, start 10000 and end 10999 gives 0, which is sent as 1; end 75500 gives
        // 65.
        long recordDuration = (recordFile.endTime - recordFile.startTime) / 1000L;
        modelNetMap.put("recordDuration", recordDuration <= 0 ? 1 : recordDuration);
        // orderUuid is sent under both routePlanId and orderNo.
        modelNetMap.put("routePlanId", recordFile.orderUuid);
        modelNetMap.put("orderNo", recordFile.orderUuid);
        modelNetMap.put("busLineType", recordFile.expandBizLine);
        modelNetMap.put("decibelFlags", recordFile.decibelFlags);
        modelNetMap.put("userType", recordFile.appRole);
        // Forwards every event unchanged and returns the request id.
        return NetProvider.Companion.clearParams().enqueueMap(modelNetMap, new RequestCallback<String>() {
            @Override
            public void onSuccess(@NotNull String requestId, int requestType, @Nullable String responseEntity, @NotNull String baseUrl) {
                requestCallback.onSuccess(requestId, requestType, responseEntity, baseUrl);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int errorCode, @Nullable String errorMsg) {
                requestCallback.onError(requestId, errorCode, errorMsg);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }
        });
    }

}
