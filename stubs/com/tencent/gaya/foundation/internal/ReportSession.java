// Stand-in for the Tencent map foundation SDK's ReportSession (gaya internals, not in the tree): the CLS report
// session of the report component: where batches go (host, path), the fields every record shares, and the
// queue of records waiting to be sent.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.tools.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

final class ReportSession {
    final String host;
    final String path;
    final CrashReportPayload.PayloadInfo commonInfo = new CrashReportPayload.PayloadInfo();
    final LinkedBlockingDeque<CrashReportPayload> events = new LinkedBlockingDeque<>();
    boolean logEnabled;

    ReportSession(String host, String path, String key, String key2, String productId, String productId2,
                  String model, String suid, String system, String appVersion, String sdkVersion, String platform) {
        this.host = host;
        this.path = path;
        commonInfo.appKey = key;
        commonInfo.secondaryKey = key2;
        commonInfo.productId = productId;
        commonInfo.secondaryProductId = productId2;
        commonInfo.hardwareModel = model;
        commonInfo.userSuid = suid;
        commonInfo.osName = system;
        commonInfo.version = appVersion;
        commonInfo.productSdkVersion = sdkVersion;
        commonInfo.platform = platform;
    }

    /** A session can send once it knows where to. */
    boolean isAvailable() {
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(path);
    }

    void addEvent(CrashReportPayload payload) {
        if (payload != null) {
            events.add(payload);
        }
    }

    void addEvents(List<?> payloads) {
        if (payloads != null) {
            for (Object payload : payloads) {
                if (payload instanceof CrashReportPayload) {
                    events.add((CrashReportPayload) payload);
                }
            }
        }
    }

    /** The batch body: {"logs":[record, ...]} in UTF-8. */
    byte[] toBytes(List<CrashReportPayload> payloads) {
        JSONObject body = new JSONObject();
        JSONArray logs = new JSONArray();
        if (payloads != null) {
            for (CrashReportPayload payload : payloads) {
                logs.put(payload.payload);
            }
        }
        try {
            body.put("logs", logs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
