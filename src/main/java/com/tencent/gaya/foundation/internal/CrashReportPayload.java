/*
 * Builds a crash-report JSON object from a PayloadInfo model. PayloadBuilder stamps the current
 * time into the info, then converts it with JsonUtils using each field's @Json name. Each extras
 * model is nested as a child object under its map key, and the result is held by
 * CrashReportPayload.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.framework.annotation.Json;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.tools.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportPayload {

    final JSONObject payload;
    private JSONObject getPayload() {
        return payload;
    }

    private CrashReportPayload(JSONObject payload) {
        this.payload = payload;
    }

    private byte[] toBytes() {
        JSONObject payload = new JSONObject();
        JSONArray logs = new JSONArray();
        try {
            logs.put(this.payload);
            payload.put("logs", logs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String logPayloadString = payload.toString();
        try {
            return logPayloadString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public static final class PayloadBuilder implements IBuilder {

        /**
         * The caller's info object is used directly and changed on every build, because toPayload
         * overwrites its timestamp.
         */
        public final PayloadInfo info;

        @Override
        public final Object build() {
            // Same result as toPayload, typed as Object to satisfy IBuilder.
            return toPayload();
        }

        public PayloadBuilder(PayloadInfo info) {
            this.info = info;
        }

        /**
         * Optional; when null, the payload holds only the info fields.
         */
        public Map<String, JsonModel> extras;

        public final CrashReportPayload toPayload() {
            // Set at build time, so building twice gives two different times.
            info.timestamp = System.currentTimeMillis();
            JSONObject json = JsonUtils.modelToJson(info);
            if (extras != null) {
                Iterator<Map.Entry<String, JsonModel>> it = extras.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, JsonModel> next = it.next();
                    JSONObject ext = JsonUtils.modelToJson(next.getValue());
                    try {
                        // Each extra becomes a nested object; for example, key "sys" gives
                        // {"time":..., "sys":{...}}. A key equal to a field's JSON name, such as
                        // "time", replaces that field, since JSONObject.put overwrites.
                        json.put(next.getKey(), ext);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return new CrashReportPayload(json);
        }

        private PayloadBuilder setExtras(Map<String, JsonModel> extras) {
            this.extras = extras;
            return this;
        }

        private PayloadBuilder setNetworkType(AndroidSystem.NetworkType nt) {
            info.networkType = nt.name();
            return this;
        }

    }

    public static final class PayloadInfo extends JsonModel {

        @Json(name = "time")
        public long timestamp;

        @Json(name = "ver")
        public String version;

        @Json(name = "pf")
        public String platform;

        @Json(name = "pid")
        public String productId;

        @Json(name = "psv")
        public String productSdkVersion;

        @Json(name = "suid")
        public String userSuid;

        @Json(name = "nt")
        public String networkType;

        @Json(name = "hm")
        public String hardwareModel;

        @Json(name = "os")
        public String osName;

        @Json(name = "pid2")
        public String secondaryProductId;

        @Json(name = "key")
        public String appKey;

        @Json(name = "key2")
        public String secondaryKey;

    }

}
