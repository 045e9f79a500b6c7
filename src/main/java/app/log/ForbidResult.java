package app.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One SDK log record: level (0 debug, 1 info, 2 warning, 3 error), type, times, side, the request
 * it belongs to and its body.
 */
public class ForbidResult {

    public int level;
    public int type;
    public long serverTime;
    public long deviceTime;
    public boolean isDriver;
    public ForbidRequestParams params;
    public LogInfo info;

    public ForbidResult(ForbidRequestParams params, LogInfo info) {
        this.params = params;
        this.info = info;
    }

    public static ForbidResult create(ForbidRequestParams params, LogInfo info) {
        return new ForbidResult(params, info);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("level", level);
            json.put("type", type);
            json.put("serverTime", serverTime);
            json.put("deviceTime", deviceTime);
            json.put("isDriver", isDriver);
            if (params != null) params.writeTo(json);
            if (info != null) info.writeTo(json);
        } catch (JSONException ignore) {
        }
        return json;
    }
}
