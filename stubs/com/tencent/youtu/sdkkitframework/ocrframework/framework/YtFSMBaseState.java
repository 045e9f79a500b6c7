// Stand-in for the Youtu SDK kit framework's YtFSMBaseState (detection engine, not served): one state
// of the detection state machine. The plain stand-in keeps its name and config and holds no data.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

import org.json.JSONObject;

public class YtFSMBaseState {

    private String stateName = "";
    private JSONObject stateConfig;

    public void loadStateWith(String name, JSONObject config) {
        stateName = name;
        stateConfig = config;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateSimpleName() {
        return stateName.substring(stateName.lastIndexOf('.') + 1);
    }

    public void enter() {
    }

    public void onPause() {
    }

    public Object getStateDataBy(String key) {
        return null;
    }
}
