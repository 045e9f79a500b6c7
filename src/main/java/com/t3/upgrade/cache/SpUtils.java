package com.t3.upgrade.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The upgrade module's own preferences file; a missing key reads as "".
 */
public class SpUtils {
    private static final String PREFERENCE_NAME = "t3_upgrade";
    private final SharedPreferences preferences;

    public SpUtils(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
