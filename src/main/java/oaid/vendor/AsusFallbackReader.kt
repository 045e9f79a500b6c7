package oaid.vendor

import android.content.Context
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

/**
 * Stand-in for the second Asus reader, used when Asus's id service is missing: no other Asus id
 * source is part of this program, so the lookup is reported as failed.
 */
class AsusFallbackReader(context: Context, sp: SharedPreferences) {
    init {
        OaIdGenerator.notifyListeners("not support Asus", false)
    }
}
