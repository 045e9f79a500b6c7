/*
 * Wraps a JsonSource and parses its JSON string into a JSONObject. Subclasses decide how a fresh
 * object is created and whether a target exists.
 */
package json;

import android.text.TextUtils;

import source.JsonSource;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class JsonTargetBase {
    public JsonSource target;
    
    public JsonTargetBase(JsonSource target) {
        this.target = target;
    }
    
    abstract public JSONObject createJson();
    abstract public boolean hasTarget();

    /**
     * A null target throws IllegalArgumentException. A null or empty string yields an empty
     * object, and malformed text makes the JSONObject constructor throw JSONException.
     */
    public JSONObject toJsonObject() throws JSONException {
        if (null == target) {
            throw new IllegalArgumentException("target is null");
        }
        String targetString = target.getJsonString();
        JSONObject newJObject = new JSONObject();
        return TextUtils.isEmpty(targetString) ? newJObject : new JSONObject(targetString);
    }


    public JsonSource getTarget() {
        return target;
    }

}
