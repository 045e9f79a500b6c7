package app.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log body naming where an entry comes from (module and action), with an optional message,
 * description and detail.
 */
public class ForbidErrorInfo extends LogInfo {

    public boolean isSdk;
    public String module;
    public String action;
    private String message;
    private String description;
    private String detail;

    public ForbidErrorInfo(boolean isSdk, String module, String action) {
        this.isSdk = isSdk;
        this.module = module;
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** Extra text of the entry, kept as its detail. */
    public void setExtra(String extra) {
        this.detail = extra;
    }

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        super.writeTo(json);
        json.put("sdk", isSdk);
        json.put("module", module);
        json.put("action", action);
        json.putOpt("message", message);
        json.putOpt("description", description);
        json.putOpt("detail", detail);
    }
}
