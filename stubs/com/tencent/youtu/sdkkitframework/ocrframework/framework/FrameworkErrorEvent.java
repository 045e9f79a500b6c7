// Stand-in for the Youtu SDK kit framework's model-init error event (detection engine, not served): a
// failed process_action with error code 300101.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

import java.util.HashMap;

public class FrameworkErrorEvent extends HashMap<String, Object> {

    public FrameworkErrorEvent(YtFrameworkManager frameworkManager) {
        put("process_action", "failed");
        put("error_code", 300101);
        put("message", "{\"errormsg\":\"model init failed\"}");
    }
}
