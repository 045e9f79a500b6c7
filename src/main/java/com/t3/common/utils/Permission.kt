/*
 * Wraps a headless PermissionFragment attached to the given activity, reusing one already present
 * under TAG, and forwards permission checks and requests to it.
 */
package com.t3.common.utils

import android.annotation.TargetApi
import androidx.fragment.app.FragmentActivity

class Permission(activity: FragmentActivity) {

    private var mPermissionFragment: PermissionFragment? = null

    init {
        mPermissionFragment = getPermissionsFragment(activity)
    }

    private fun getPermissionsFragment(activity: FragmentActivity): PermissionFragment {
        var permissionsFragment = activity.supportFragmentManager.findFragmentByTag(TAG)
        if (permissionsFragment == null) {
            permissionsFragment = PermissionFragment()
            val fm = activity.supportFragmentManager
            fm.beginTransaction().add(permissionsFragment, TAG).commitAllowingStateLoss()
            // Runs the add at once, so the fragment is attached before any call is forwarded. A
            // later Permission on the same activity then finds it by tag instead of adding
            // another.
            fm.executePendingTransactions()
        }
        return permissionsFragment as PermissionFragment
    }

    @TargetApi(23)
    fun checkPermissions(permissions: Array<String>): List<String> {
        return mPermissionFragment!!.checkPermissions(permissions)
    }

    @TargetApi(23)
    fun requestPermissions(permissions: Array<String>, callback: IPermissionListener) {
        mPermissionFragment!!.requestPermissions(permissions, callback)
    }

    companion object {
        private const val TAG = "PERMISSION_FRAGMENT"
    }
}
