package map.navi2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The navigation views' stored settings (broadcast mode, navigation mode, tip times), in one
 * SharedPreferences file.
 */
public final class PreferenceHelper {

    private static final String FILE_NAME = "navi_preferences";
    private static volatile PreferenceHelper instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public Integer get(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
