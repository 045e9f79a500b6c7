/*
 * Concrete JSON target that creates an empty JSONObject and reports a target whenever its source
 * is non-null.
 */
package json;

import source.JsonSourceImpl;

import org.json.JSONObject;

public class DefaultJsonTarget extends JsonTargetBase {

    public DefaultJsonTarget(JsonSourceImpl jsonSource) {
        super(jsonSource);
    }

    @Override
    public JSONObject createJson() {
        return new JSONObject();
    }

    @Override
    public boolean hasTarget() {
        return null != getTarget();
    }

}
