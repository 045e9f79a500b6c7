package com.melberen.common.utils

import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions through a headless PermissionFragment kept on the activity.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    fun request(permissions: Array<String>, callback: PermissionCallback) {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) as? PermissionFragment
            ?: PermissionFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        fragment.requestPermissionsWithCallback(permissions, callback)
    }

    private companion object {
        const val TAG = "melberen.permission"
    }
}
