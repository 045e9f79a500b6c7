// Stand-in for the Tencent map foundation SDK (gaya framework, not served): the merged options of one business.
package com.tencent.gaya.framework;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

public class BizOptions implements IKVOptions {

    public enum Attribute {
        MIN_SDK_VERSION
    }

    private final int bizId;
    private final KVMap.KeyValues values = new KVMap.KeyValues();

    public BizOptions(int bizId) {
        this.bizId = bizId;
    }

    public int getBizId() {
        return bizId;
    }

    @Override
    public KVMap.KeyValues data() {
        return values;
    }

    public BizOptions append(KVMap.KeyValues other) {
        values.copyFrom(other);
        return this;
    }

    public <T> T getValue(Object key, Class<T> type) {
        return values.getValue(key, type);
    }

    public <T> T getValue(Object key, Class<T> type, T defValue) {
        return values.getValue(key, type, defValue);
    }

    public String getStringValue(Object key) {
        return values.getValue(key, String.class);
    }

    public String getStringValue(Object key, String defValue) {
        return values.getValue(key, String.class, defValue);
    }

    public boolean getBoolValue(Object key) {
        Boolean value = values.getValue(key, Boolean.class);
        return value != null && value;
    }

    public int getIntValue(Object key) {
        Integer value = values.getValue(key, Integer.class);
        return value == null ? 0 : value;
    }

    public <T> boolean isEquals(Object key, Class<T> type, T expected) {
        Object value = values.getValue(key, type);
        return value == null ? expected == null : value.equals(expected);
    }

    public boolean isDebug() {
        SDKOptions.SDKMode mode = values.getValue(SDKOptions.GlobalOptions.Attribute.SDK_MODE, SDKOptions.SDKMode.class,
                SDKOptions.SDKMode.MODE_RELEASE);
        return mode.ordinal() >= SDKOptions.SDKMode.MODE_DEBUG.ordinal();
    }
}
