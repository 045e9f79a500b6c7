package oaid.vendor

import android.content.Context
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

/**
 * Stand-in for the reader of Motorola's id service: its interface is not part of this program, so
 * the lookup is reported as failed.
 */
object MotoOaIdReader {
    @JvmStatic
    fun read(context: Context, sp: SharedPreferences) {
        OaIdGenerator.notifyListeners("not support Motorola", false)
    }
}
