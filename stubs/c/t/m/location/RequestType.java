package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.RequestType), which no
 * published artifact serves. Written from the callers in c/t/m/location; request type codes.
 */
public class RequestType {
    // No service table is built in: every url stays "" until ServicesLoader registers one
    // under the field's name.
    public static volatile String serverUrl = "";
    public static volatile String modelBaseUrl = "";
    public static volatile String eventTrackUrl = "";
    public static volatile String ALTITUDE = "";
    public static volatile String INDOOR_ROAD_DATA = "";

    public static void setServiceUrl(String key, String url) {
        if (key == null || url == null) {
            return;
        }
        switch (key) {
            case "serverUrl":
                serverUrl = url;
                break;
            case "modelBaseUrl":
                modelBaseUrl = url;
                break;
            case "eventTrackUrl":
                eventTrackUrl = url;
                break;
            case "ALTITUDE":
                ALTITUDE = url;
                break;
            case "INDOOR_ROAD_DATA":
                INDOOR_ROAD_DATA = url;
                break;
            default:
                break;
        }
    }

    public static volatile String OFFLINE_URL = "";
}
