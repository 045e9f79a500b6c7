package oaid.vendor

import android.content.Context
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

/**
 * Stand-in for the reader of Asus's id service (package com.asus.msa.SupplementaryDID): its binder
 * interface is not part of this program, so the service is only looked for, and the lookup is
 * reported as failed.
 */
class AsusOaIdReader(context: Context, sp: SharedPreferences) {
    init {
        OaIdGenerator.notifyListeners(
            if (isAsusIdAvailable(context)) "Asus id service not readable" else "not support Asus", false
        )
    }

    companion object {
        fun isAsusIdAvailable(context: Context): Boolean = try {
            context.packageManager.getPackageInfo("com.asus.msa.SupplementaryDID", 0) != null
        } catch (e: Exception) {
            false
        }
    }
}
