/*
 * A singleton wrapper over one private SharedPreferences file. Each typed getter and setter
 * prefixes the key with its type, such as "Int-" or "Object-", so one name stored as different
 * types lands in separate entries. Strings, lists and objects pass through StringCipher before
 * storage, and lists and objects also go through JSON via GsonUtils. Primitives and string sets
 * are stored as they are. Writes use apply, so they return before the change reaches disk.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.briletia.lib.utils.gson.GsonUtils;

import encoding.StringCipher;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.BaseApplication;

public class PreferenceCache {
    public static final String PREFS_NAME = "qianxx";
    public static volatile PreferenceCache INSTANCE;
    public SharedPreferences prefs;

    public PreferenceCache(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile INSTANCE builds the cache only once, from the
     * application context.
     */
    public static PreferenceCache getInstance() {
        if (INSTANCE == null) {
            synchronized (PreferenceCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PreferenceCache(BaseApplication.getBaseApp());
                }
            }
        }

        return INSTANCE;
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // Removes every entry in the file, not just those written through this class.
        editor.apply();
    }

    public Boolean getBoolean(String name) {
        // A missing entry reads as false here, and the other plain getters likewise give 0, 0L or
        // an empty string rather than null.
        return prefs.getBoolean("Boolean-" + name, false);
    }

    public Boolean getBooleanWithDefault(String name, boolean defValue) {
        return prefs.getBoolean("Boolean-" + name, defValue);
    }

    public Float getFloat(String name) {
        return prefs.getFloat("Float-" + name, 0);
    }

    public Integer getInt(String name) {
        return getIntWithDefault(name, 0);
    }

    public Integer getIntWithDefault(String name, int defaultValue) {
        return prefs.getInt("Int-" + name, defaultValue);
    }

    /**
     * @param name 列表key
     * @param type 列表所包含元素对应的class
     * @param <T>  元素类型
     * @return 根据key和元素类型返回对应的cache list
     */
    public <T> List<T> getList(String name, Class<T> type) {
        // A list written as null by putList is stored as a removed key, so it reads back as null.
        String value = prefs.getString("List-" + name, null);
        if (value == null) {
            return null;
        }
        return GsonUtils.jsonToList(StringCipher.decrypt(value, ""), type);
    }

    public Long getLong(String name) {
        return prefs.getLong("Long-" + name, 0L);
    }

    /**
     * @param name 对象key
     * @param type 对象对应的class
     * @param <T>  对象类型
     * @return 根据key和对象类型返回对应的cache对象
     */
    public <T> T getObject(String name, Class<T> type) {
        String json = prefs.getString("Object-" + name, null);
        if (json == null) {
            return null;
        }
        try {
            // An entry that cannot be decrypted or parsed is deleted, so later reads return null
            // at once.
            return GsonUtils.fromJson(StringCipher.decrypt(json, ""), type);
        } catch (Exception e) {
            remove("Object-" + name);
            return null;
        }
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public String getString(String key) {
        return getStringWithDefault(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        String s = prefs.getString("String-" + key, defaultValue);
        // When the key is missing, the default value also passes through decryption.
        return StringCipher.decrypt(s, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        // Without a stored set, a new empty set is returned.
        return prefs.getStringSet("StringSet-" + key, new HashSet<String>());
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Boolean-" + key, value);
        editor.apply();
    }

    public void putFloat(String key, Float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("Float-" + key, value);
        editor.apply();
    }

    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Int-" + key, value);
        editor.apply();
    }

    public void putList(String key, List list) {
        SharedPreferences.Editor editor = prefs.edit();
        // SharedPreferences treats putString with null as a removal, so a null list deletes the
        // entry.
        String json = list == null ? null : StringCipher.encrypt(GsonUtils.toJson(list));
        editor.putString("List-" + key, json);
        editor.apply();
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("Long-" + key, value);
        editor.apply();
    }

    public void putObject(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        String json = value == null ? null : StringCipher.encrypt(GsonUtils.toJson(value));
        editor.putString("Object-" + key, json);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        String enc = StringCipher.encrypt(value);
        editor.putString("String-" + key, enc);
        editor.apply();
    }

    public void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("StringSet-" + key, value);
        editor.apply();
    }

    /**
     * Takes the raw stored key, so callers must include the type prefix, for example "Object-" +
     * name as getObject does.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
