/*
 * Declares app-wide settings as top-level properties stored in the PREFERENCE_SETTING file. Each
 * is read and written through the Preference delegate with the default shown, and helpers get or
 * wipe any named private preference file.
 */
package com.t3.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.t3.common.contextGlobal
import com.t3.common.delegate.Preference
import com.t3.common.model.EnvironmentType

private const val APP_WINDOW_THEME = "app.window.theme"

private const val GLOBAL_HEADER = "global.header"

private const val APP_ENVIRONMENT = "app.environment"

private const val APP_JENKINS_JOB = "app.jenkins"

const val PREFERENCE_SETTING = "preference.system"

var headers by Preference(GLOBAL_HEADER, "", PREFERENCE_SETTING)

var appTheme by Preference(APP_WINDOW_THEME, 0, PREFERENCE_SETTING)

var appEnvironment by Preference(APP_ENVIRONMENT, EnvironmentType.PRODUCT.name, PREFERENCE_SETTING)

var appJenkinsJob by Preference(APP_JENKINS_JOB, false, PREFERENCE_SETTING)

fun clearPref(prefName: String) =
    contextGlobal.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().apply()

fun getPreferences(prefName: String): SharedPreferences =
    contextGlobal.getSharedPreferences(prefName, Context.MODE_PRIVATE)
