package oaid.vendor

import android.content.Context
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

/**
 * Stand-in for the reader of OPPO's id service (com.heytap.openid): its binder interface is not
 * part of this program, so the lookup is reported as failed.
 */
class OppoOaIdReader(context: Context, sp: SharedPreferences) {
    init {
        OaIdGenerator.notifyListeners("not support Oppo", false)
    }
}
