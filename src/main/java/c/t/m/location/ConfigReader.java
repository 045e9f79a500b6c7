/*
 * Typed SharedPreferences access that picks a store by name: the "LocationSDK" store is opened
 * once and cached statically, other names are opened on each call, and overloads without a store
 * name use the package-named store. Typed reads and writes dispatch on the runtime class of the
 * default or value, and putString and getString pair DecompressUtils.compress with
 * DecompressUtils.decompress.
 */
package c.t.m.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class ConfigReader {
	private static volatile SharedPreferences defaultPrefs;

	public static synchronized SharedPreferences getDefaultPrefs() {
		if (defaultPrefs == null) {
			defaultPrefs = AppContextHolder.getContext().getSharedPreferences("LocationSDK", Context.MODE_PRIVATE);
		}
		return defaultPrefs;
	}

	public static SharedPreferences getPackagePrefs() {
		String pkg = AppContextHolder.getContext().getPackageName() + "_preferences";
		return getPrefs(pkg);
	}

	public static Object getValue(String key, Object defaultValue) {
		return getValue(getPackagePrefs(), key, defaultValue);
	}

	public static Object getValue(String prefsName, String key, Object defaultValue) {
		return getValue(getPrefs(prefsName), key, defaultValue);
	}

	public static SharedPreferences getPrefs(String name) {
		// The default name returns the cached instance rather than reopening the store.
		if (DEFAULT_PREFS.equals(name)) {
			return getDefaultPrefs();
		}
		int mode;
		// One specific host package opens named stores with MODE_MULTI_PROCESS, which makes them
		// reload changes written by other processes; every other package uses MODE_PRIVATE.
		if ("com.tencent.mobileqq".equals(AppContextHolder.getContext().getPackageName())) {
			mode = Context.MODE_MULTI_PROCESS;
		} else {
			mode = Context.MODE_PRIVATE;
		}
		return AppContextHolder.getContext().getSharedPreferences(name, mode);
	}

	/**
	 * Only String, Integer, Boolean, Float and Long defaults are supported; any other class, or a
	 * null default, returns null without reading the store.
	 */
	public static Object getValue(SharedPreferences pref, String key, Object defaultValue) {
		if (defaultValue instanceof String) {
			return pref.getString(key, (String) defaultValue);
		}
		if (defaultValue instanceof Integer) {
			return pref.getInt(key, (Integer) defaultValue);
		}
		if (defaultValue instanceof Boolean) {
			return pref.getBoolean(key, (Boolean) defaultValue);
		}
		if (defaultValue instanceof Float) {
			return pref.getFloat(key, (Float) defaultValue);
		}
		return defaultValue instanceof Long ? pref.getLong(key, (Long) defaultValue) : null;
	}

	public static void putValue(String key, Object value) {
		putValue(getPackagePrefs(), key, value);
	}

	public static void putValue(String prefsName, String key, Object value) {
		putValue(getPrefs(prefsName), key, value);
	}

	public static void putValue(SharedPreferences prefs, String key, Object value) {
		Editor editor = prefs.edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value.toString());
		}
		// apply() updates the in-memory store at once and writes to disk asynchronously, without
		// reporting failure.
		editor.apply();
	}

	public static String getString(SharedPreferences prefs, String key, String defaultValue) {
		// Reading with "" as the default lets a missing key and an empty stored value both fall
		// back to defaultValue without decompressing.
		String str = (String) getValue(prefs, key, "");
		if (ListUtils.isEmpty(str)) {
			return defaultValue;
		}
		str = DecompressUtils.decompress(str);
		// A stored value that decompresses to nothing is overwritten with "", so later reads skip
		// decompression, and defaultValue is returned instead.
		if (ListUtils.isEmpty(str)) {
			putValue(prefs, key, "");
		}
		if (ListUtils.isEmpty(str)) {
			str = defaultValue;
		}
		return str;
	}

	public static void removeValue(String prefsName, String key) {
		SharedPreferences prefs = getPrefs(prefsName);
		removeValue(prefs, key);
	}

	public static void removeValue(SharedPreferences prefs, String key) {
		prefs.edit().remove(key).apply();
	}

	public static void putString(SharedPreferences prefs, String key, String value) {
		putValue(prefs, key, DecompressUtils.compress(value));
	}

	private static final String DEFAULT_PREFS = "LocationSDK";
}
