/*
 * Thin wrappers over SharedPreferences files opened in private mode, each file named by the
 * caller. Every method catches any Throwable and prints it, so a failure shows up only as a null
 * result or as nothing written. Writes use apply, which updates memory at once and saves to disk
 * in the background.
 */
package app.map.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

public final class PrefsUtil {

  public static String getString(final Context context, final String name, final String key) {
    try {
      return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, (String)null);
    } catch (final Throwable t) {
      t.printStackTrace();
      return null;
    }
  }

  public static void putParcelable(final Context context, final String name, final String key, final Parcelable value) {
    try {
      final SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
      // The stored value is the string AuthConfig.parcelToBase64 returns for the parcelable, not
      // the object itself.
      edit.putString(key, AuthConfig.parcelToBase64(value));
      edit.apply();
    } catch (final Throwable t) {
      t.printStackTrace();
    }
  }

  public static void putValue(final Context context, final String name, final String key, final Object value) {
    try {
      // The type is chosen by simple class name. A null value throws and is caught, and any other
      // type reaches apply with no entry added.
      final String simpleName = value.getClass().getSimpleName();
      final SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
      if ("String".equals(simpleName)) {
        edit.putString(key, (String)value);
      } else if ("Integer".equals(simpleName)) {
        edit.putInt(key, (int)value);
      } else if ("Boolean".equals(simpleName)) {
        edit.putBoolean(key, (boolean)value);
      } else if ("Float".equals(simpleName)) {
        edit.putFloat(key, (float)value);
      } else if ("Long".equals(simpleName)) {
        edit.putLong(key, (long)value);
      }
      edit.apply();
    } catch (final Throwable t) {
      t.printStackTrace();
    }
  }

  public static Object getValue(final Context context, final String name, final String key, final Object value) {
    try {
      // value is both the default and the type selector; for example, Integer 0 reads an int and
      // falls back to 0. A stored entry of another type makes the getter throw ClassCastException,
      // which is caught and yields null.
      final String simpleName = value.getClass().getSimpleName();
      final SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      if ("String".equals(simpleName)) {
        return sharedPreferences.getString(key, (String)value);
      }
      if ("Integer".equals(simpleName)) {
        return sharedPreferences.getInt(key, (int)value);
      }
      if ("Boolean".equals(simpleName)) {
        return sharedPreferences.getBoolean(key, (boolean)value);
      }
      if ("Float".equals(simpleName)) {
        return sharedPreferences.getFloat(key, (float)value);
      }
      if ("Long".equals(simpleName)) {
        return sharedPreferences.getLong(key, (long)value);
      }
    } catch (final Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  public static void removeValue(final Context context, final String name, final String key) {
    try {
      context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().remove(key).apply();
    } catch (final Throwable t) {
      t.printStackTrace();
    }
  }

  public static String getStringFromAppContext(final Context context, final String name, final String key) {
    try {
      // Same as getString but goes through the application context, as putParcelable does.
      return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, (String)null);
    } catch (final Throwable t) {
      t.printStackTrace();
      return null;
    }
  }

}
