package app.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log body for a named event, with optional event data.
 */
public class EventData extends LogInfo {

    public String eventName;
    private String data;

    public EventData(String eventName) {
        this.eventName = eventName;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        super.writeTo(json);
        json.put("event", eventName);
        json.putOpt("data", data);
    }
}
