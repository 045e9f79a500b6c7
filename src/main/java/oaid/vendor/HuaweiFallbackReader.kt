package oaid.vendor

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import com.melberen.oaid.OaIdGenerator

/**
 * Reads the id that Huawei's system keeps in the global settings (pps_oaid); pps_track_limit "true"
 * means the user limited tracking, reported like the other readers as success with no id.
 */
class HuaweiFallbackReader(context: Context, sp: SharedPreferences) {
    init {
        try {
            val resolver = context.contentResolver
            val limited = "true" == Settings.Global.getString(resolver, "pps_track_limit")
            val id = Settings.Global.getString(resolver, "pps_oaid")
            if (limited) {
                OaIdGenerator.notifyListeners(null, true)
            } else if (id.isNullOrEmpty()) {
                OaIdGenerator.notifyListeners("not support Huawei", false)
            } else {
                sp.edit().putString("device.oa.id", id).apply()
                OaIdGenerator.notifyListeners(id, true)
            }
        } catch (e: Throwable) {
            OaIdGenerator.notifyListeners(e.message, false)
        }
    }
}
