/*
 * Chained builder for a request parameter map: each put stores the value under its key and returns
 * the same tool, and build hands back the map.
 */
package com.briletia.lib.network;

import java.util.HashMap;
import java.util.List;

public class ParamMapTool {
    /**
     * Each tool owns one map, and build returns this same map rather than a copy, so puts made
     * after build still change the returned map.
     */
    private HashMap<String, Object> mParamMap = new HashMap<>();

    public ParamMapTool() {
    }

    public HashMap<String, Object> build() {
        return mParamMap;
    }

    public ParamMapTool put(String key, String value) {
        // A repeated key replaces the earlier value whatever its type; primitive values are stored
        // boxed.
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, int value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, long value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, float value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, double value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, boolean value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, List value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, int[] values) {
        mParamMap.put(key, values);
        return this;
    }
}
