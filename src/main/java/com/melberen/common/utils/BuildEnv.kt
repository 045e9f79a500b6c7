package com.melberen.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import com.melberen.common.getContext

/**
 * The running build's environment name (set by the app's config at start) and preferences access.
 */
object BuildEnv {

    private const val ENVIRONMENT_KEY = "app.environment"

    @JvmStatic
    fun setEnvironment(name: String) {
        getPreferences("preference.system").edit().putString(ENVIRONMENT_KEY, name).apply()
    }

    @JvmStatic
    fun getEnvironmentName(): String =
        getPreferences("preference.system").getString(ENVIRONMENT_KEY, "PRODUCT") ?: "PRODUCT"

    @JvmStatic
    fun isDebug(): Boolean = (getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun getPreferences(name: String): SharedPreferences =
        getContext().getSharedPreferences(name, Context.MODE_PRIVATE)
}
