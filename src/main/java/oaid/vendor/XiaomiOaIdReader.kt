package oaid.vendor

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

/**
 * Reads the id through MIUI's system class com.android.id.impl.IdProviderImpl.getOAID(Context).
 */
object XiaomiOaIdReader {
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun read(context: Context, sp: SharedPreferences) {
        try {
            val clazz = Class.forName("com.android.id.impl.IdProviderImpl")
            val id = clazz.getMethod("getOAID", Context::class.java)
                .invoke(clazz.newInstance(), context) as? String
            if (id.isNullOrEmpty()) {
                OaIdGenerator.notifyListeners("not support Xiaomi", false)
            } else {
                sp.edit().putString("device.oa.id", id).apply()
                OaIdGenerator.notifyListeners(id, true)
            }
        } catch (e: Throwable) {
            OaIdGenerator.notifyListeners(e.message, false)
        }
    }
}
