/*
 * Parses single fields out of JSON text and sends a speed-limit report to a server. The JSON
 * helpers swallow any parse or lookup failure and return a default instead. The upload builds a
 * request map from the tracker's base URL plus a path constant and adds a client-side timestamp.
 * It then sends the request asynchronously through the shared network client and only logs the
 * outcome.
 */
package com.briletia.trackreport.network;

import com.socks.library.KLog;
import com.t3.network.NetProvider;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.briletia.trackreport.T3TrackReport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class TrackReportNetWork {

    /**
     * Returns 0 when the text is not valid JSON, the key is absent or the value is not an int, so
     * a failure looks the same as a real zero.
     */
    public static int getJsonInt(String strJson,String name){
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            code = jsonObject.getInt(name);
        }catch (Exception e){
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns null on any failure, such as a missing key.
     */
    public static String getJsonString(String strJson,String name){
        String code = null;
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            code = jsonObject.getString(name);
        }catch (Exception e){
            e.printStackTrace();
        }
        return code;
    }

    public static void uploadSpeedLimit(String  vin, double lat, double lng, float speed, float cameraSpeed, float cameraDistance){
        ModelNetMap map = new ModelNetMap(T3TrackReport.getInstance().getBaseUrl() + URLTrackReport.uploadSpeedLimitPath);
        map.put("vin",vin);
        map.put("lat",lat);
        map.put("lng",lng);
        map.put("speed",speed);
        map.put("cameraSpeed",cameraSpeed);
        map.put("cameraDistance",cameraDistance);
        // The timestamp is milliseconds since the epoch, taken when the request is built rather
        // than when it is sent.
        map.put("timestamp",System.currentTimeMillis());
        NetProvider.Companion.getClient().requestMap(map, new NetResponse<String>() {
            @Override
            public void onStart(@NotNull String reqId) {

            }

            @Override
            public void onSuccess(@NotNull String reqId, int code, @Nullable String message, @NotNull String result) {
                // Only code 200 logs success; any other code delivered to onSuccess passes
                // silently.
                if(200 == code){
                    KLog.d("TrackReport","上报超速限制成功...........");
                }
            }

            @Override
            public void onError(@NotNull String reqId, int code, @Nullable String message) {
                KLog.d("TrackReport","上报超速限制失败..........."+reqId);
            }

            @Override
            public void onComplete(@NotNull String reqId) {

            }
        });
    }
}
