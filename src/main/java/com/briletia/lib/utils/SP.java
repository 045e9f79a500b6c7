package com.briletia.lib.utils;

import android.content.Context;

import app.api.BaseApplication;
import app.common.PreferenceCache;

/**
 * 本地缓存（SharedPreferences）：与 PreferenceCache 同一份存储，补上带默认值的读取和按类型写入。
 */
public class SP extends PreferenceCache {

    private static volatile SP sInstance;

    public SP(Context context) {
        super(context);
    }

    public static SP getInstance() {
        if (sInstance == null) {
            synchronized (SP.class) {
                if (sInstance == null) {
                    sInstance = new SP(BaseApplication.getBaseApp());
                }
            }
        }
        return sInstance;
    }

    public static SP instance() {
        return getInstance();
    }

    public boolean getBoolean(String name, boolean defValue) {
        return getBooleanWithDefault(name, defValue);
    }

    public int getInt(String name, int defValue) {
        return getIntWithDefault(name, defValue);
    }

    public String getString(String key, String defaultValue) {
        return getStringWithDefault(key, defaultValue);
    }

    public long getLong(String name, long defValue) {
        return prefs.getLong("Long-" + name, defValue);
    }

    /**
     * 按值的类型写入，读取时用对应类型的 get 方法。
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else if (value instanceof String || value == null) {
            putString(key, (String) value);
        } else {
            putObject(key, value);
        }
    }
}
