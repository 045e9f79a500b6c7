package oaid.vendor

import android.content.Context
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

/**
 * Stand-in for the reader of ZTE's id service: its binder interface is not part of this program, so
 * the lookup is reported as failed.
 */
class ZteOaIdReader(context: Context, sp: SharedPreferences) {
    init {
        OaIdGenerator.notifyListeners("not support ZTE", false)
    }
}
