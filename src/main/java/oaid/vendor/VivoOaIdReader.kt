package oaid.vendor

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import com.melberen.oaid.OaIdGenerator

/**
 * Reads the id from vivo's id provider (content://com.vivo.vms.IdProvider/IdentifierId/OAID,
 * column "value").
 */
class VivoOaIdReader(context: Context, sp: SharedPreferences) {
    init {
        try {
            val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
            var id: String? = null
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val column = cursor.getColumnIndex("value")
                    if (column >= 0) id = cursor.getString(column)
                }
            }
            if (id.isNullOrEmpty()) {
                OaIdGenerator.notifyListeners("not support Vivo", false)
            } else {
                sp.edit().putString("device.oa.id", id).apply()
                OaIdGenerator.notifyListeners(id, true)
            }
        } catch (e: Throwable) {
            OaIdGenerator.notifyListeners(e.message, false)
        }
    }
}
