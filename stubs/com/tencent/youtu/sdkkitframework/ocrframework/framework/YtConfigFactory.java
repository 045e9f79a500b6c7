// Stand-in for the Youtu SDK kit framework's YtConfigFactory (detection engine, not served): the
// detector's states and config per work mode. No detection states exist in this build (empty list),
// so the state machine is never started and nothing is ever detected.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class YtConfigFactory {

    public static ArrayList<String> getStateNames(YtFrameworkManager.YtFrameworkType type) {
        return new ArrayList<>();
    }

    /** A copy of the given settings (empty without them). */
    public static JSONObject createConfig(YtFrameworkManager.WorkMode workMode, JSONObject configMap) {
        if (configMap == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(configMap.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
