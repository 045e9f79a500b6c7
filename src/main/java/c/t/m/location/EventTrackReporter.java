package c.t.m.location;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 事件追踪上报
 */
public class EventTrackReporter {

    /**
     * Created lazily on the first build and reused by every later call.
     */
    private static SimpleDateFormat timeFormat;

    public static String endpoint = RequestType.eventTrackUrl;
    /**
     * 构建打点json
     */
    public static String buildEventTrackParams(String mainType, String subType, String content) {
        // Returns "clientData=" followed by the encoded JSON, or null if any step throws, so
        // callers must handle a null body.
        try {
            if (timeFormat == null) {
                timeFormat = TimeFormats.create("yyyy-MM-dd HH:mm:ss");
            }
            String coord = timeFormat.format(new Date());
            String appKey = AppKeyUtil.getAppKey(AppContextHolder.getContext());
            String model = ConfigKeys.getDeviceModel();
            int sdkInt = Build.VERSION.SDK_INT;
            String userId = DeviceIdUtil.getUserId();
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("timeStamp", coord);
            paramsJson.put("appKey", appKey);
            paramsJson.put("SDKVer", "2.6.2.6.1");
            paramsJson.put("model", model);
            paramsJson.put("subType", subType);
            paramsJson.put("api", sdkInt);
            paramsJson.put("mainType", mainType);
            paramsJson.put("userId", userId);
            paramsJson.put("content", content);
            String json = paramsJson.toString();
            Logger.debug("EventTrack", "EvnetTrackJson:" + json);
            json = DecompressUtils.encode(json);
            json = "clientData=" + json;
            Logger.debug("EventTrack", "evnetTrack,post:" + json);
            return json;
        } catch (Exception e) {
            Logger.error("EventTrack", "createEventTrackJson error.", e);
            return null;
        }
    }


    /**
     * 发送打点
     */
    public static void sendEventTrack(String postContent) {
        try {
            // Reread on every send, so a changed eventTrackUrl applies to the next call.
            endpoint = RequestType.eventTrackUrl;
            byte[] postData = postContent.getBytes();
            // Both callbacks are empty, so the result is ignored, and any Throwable (including one
            // from a null postContent) is swallowed below.
            HttpClient.HttpCallback callback = new HttpClient.HttpCallback() {
                @Override
                public void onFailed(String e) {
                }

                @Override
                public void onSuccessed(byte[] response) {
                }
            };
            HttpClient.postForBytes(endpoint, postData, callback);
        } catch (Throwable e2) {
        }

    }
}
