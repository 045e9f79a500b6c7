/*
 * Reads and writes int, long and string values in named private SharedPreferences files through
 * one static context. setContext must be called first; until then every put is silently ignored
 * and every get returns its default.
 */
package c.t.m.location;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void putInt(String sp, String name, int value) {
        if (appContext == null) {
            return;
        }
        // Each call opens the file named by sp, so different sp values keep separate sets of keys.
        SharedPreferences preferences = appContext.getSharedPreferences(sp,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getInt already sees the new value.
        editor.apply();
    }

    public static int getInt(String sp, String key, int defaultValue) {
        if (appContext == null) {
            return defaultValue;
        }
        SharedPreferences preferences = appContext.getSharedPreferences(sp,
                Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a value of another type, for example one
        // stored with putLong.
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(String sp, String key, long defaultValue) {
        if (appContext == null) {
            return defaultValue;
        }
        SharedPreferences preferences = appContext.getSharedPreferences(sp,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    public static void putLong(String sp, String key, long value) {
        if (appContext == null) {
            return;
        }
        SharedPreferences preferences = appContext.getSharedPreferences(sp,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static String getString(String sp, String key, String defaultValue) {
        if (appContext == null) {
            return defaultValue;
        }
        SharedPreferences preferences = appContext.getSharedPreferences(sp,
                Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }
}
