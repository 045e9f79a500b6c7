/*
 * Property delegate backed by a private SharedPreferences file. Each read or write resolves a key,
 * then picks the getter from the default's runtime type and the setter from the assigned value's
 * type. Only String, Int, Boolean, Long, Float and string sets are supported.
 */
package com.t3.common.delegate

import android.content.Context
import android.content.SharedPreferences
import com.t3.common.getContextGlobal
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(private val name: String, private val defaultValue: T, private val prefName: String = "default") : ReadWriteProperty<Any?, T> {

    /**
     * The file is opened on first access, so the global context is needed only from the first read
     * or write onward.
     */
    private val preference: SharedPreferences by lazy { getContextGlobal().getSharedPreferences(prefName, Context.MODE_PRIVATE) }

    private fun findPreference(key: String): T = with(defaultValue) {
        // A missing key yields the default, and a null String or set result becomes empty. A null
        // default matches no branch and throws.
        @Suppress("UNCHECKED_CAST")
        when (defaultValue) {
            is String -> preference.getString(key, defaultValue) ?: ""
            is Int -> preference.getInt(key, defaultValue)
            is Boolean -> preference.getBoolean(key, defaultValue)
            is Long -> preference.getLong(key, defaultValue)
            is Float -> preference.getFloat(key, defaultValue)
            is Set<*> -> preference.getStringSet(key, defaultValue as MutableSet<String>) ?: emptySet<String>()
            else -> throw IllegalArgumentException("unsupported type")
        } as T
    }

    private fun findProperName(property: KProperty<*>): String {
        // An empty name makes the property's own name the key.
        return if (name.isEmpty()) property.name else name
    }

    private fun putPreference(key: String, value: T) = with(preference.edit()) {
        // An unsupported value throws before apply(), so nothing is written. Supported values are
        // committed asynchronously.
        @Suppress("UNCHECKED_CAST")
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is MutableSet<*> -> putStringSet(key, value as MutableSet<String>)
            else -> throw IllegalArgumentException("unsupported type")
        }.apply()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>) = findPreference(findProperName(property))

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(findProperName(property), value)
    }
}
