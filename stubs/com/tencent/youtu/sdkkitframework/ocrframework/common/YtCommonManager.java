// Stand-in for the Youtu SDK kit framework's YtCommonManager (engine, not served): shared counters and
// error reports of the detection states. Errors are only logged.
package com.tencent.youtu.sdkkitframework.ocrframework.common;

import java.util.HashMap;

public class YtCommonManager {

    public static YtCommonManager instance;

    public final HashMap<String, Integer> stateCounters = new HashMap<>();

    public static synchronized YtCommonManager getInstance() {
        if (instance == null) {
            instance = new YtCommonManager();
        }
        return instance;
    }

    public void reportError(int code, String message) {
        YtLogger.error("YtCommonManager", code + " " + message, null);
    }

    public void release() {
        stateCounters.clear();
    }
}
