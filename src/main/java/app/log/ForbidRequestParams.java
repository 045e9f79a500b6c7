package app.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request a log record belongs to: an id (order or user) and its state or type.
 */
public class ForbidRequestParams {

    public String id;
    public Object state;

    public ForbidRequestParams(String id, Object state) {
        this.id = id;
        this.state = state;
    }

    public void writeTo(JSONObject json) throws JSONException {
        json.putOpt("id", id);
        json.putOpt("state", state);
    }
}
