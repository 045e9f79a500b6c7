package app.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of an SDK log record: the message text plus what each kind adds.
 */
public abstract class LogInfo {

    public String content;

    /** Writes this body's fields into json. */
    public void writeTo(JSONObject json) throws JSONException {
        json.put("content", content);
    }
}
