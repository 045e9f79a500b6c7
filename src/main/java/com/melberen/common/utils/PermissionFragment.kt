/*
 * Fragment that checks runtime permissions and requests them, sending each result to a
 * caller-supplied PermissionCallback. A request stores its callback under a key made by joining
 * the permission names with commas. It then calls requestPermissions with one fixed request code.
 * onRequestPermissionsResult rebuilds that key from the returned names to find, invoke and remove
 * the callback. Results are split into three lists: granted, denied but still askable, and denied
 * with no further prompt.
 */
package com.melberen.common.utils

import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {
    /**
     * Pending callbacks, one per in-flight permission set, keyed by permissionsKey.
     */
    private var callbacks = hashMapOf<String,PermissionCallback>()
    private val permissionRequestCode = 10

    @TargetApi(23)
    fun getGrantedPermissions(
        permissions: Array<String>
    ): List<String> {
        if (activity == null) return emptyList()
        // Below API 23 permissions are granted at install time, so every requested one is reported
        // as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return permissions.toList()
        }
        val (grantedPermissions,deniedPermissions) = arrayListOf<String>() to arrayListOf<String>()
        permissions.forEach { permission->
            val result = activity!!.checkSelfPermission(permission)
            if (PackageManager.PERMISSION_GRANTED == result) {
                grantedPermissions.add(permission)
            } else {
                deniedPermissions.add(permission)
            }
        }
        return grantedPermissions
    }

    private fun permissionsKey(permissions: Array<out String>) : String = permissions.joinToString(",")

    /**
     * 请求权限
     */
    @TargetApi(23)
    fun requestPermissionsWithCallback(
        permissions: Array<String>,callback: PermissionCallback
    ) {
        val key = permissionsKey(permissions)
        // A repeat request for the same set while one is pending is dropped, and the new callback
        // is never called.
        if (callbacks.containsKey(key)) return
        callbacks[key] = callback
        requestPermissions(
            permissions,
            permissionRequestCode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so the callbacks map, across configuration changes, so results
        // can still find their callback.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )

        if (requestCode == permissionRequestCode) {
            // 授权未授权列表
            val (grantedList,deniedList) = grantResults.zip(permissions).partition {
                // Each pair is (grant result, permission), and 0 equals
                // PackageManager.PERMISSION_GRANTED.
                it.first == 0
            }

            // 拒绝列表
            val (shouldShowRequests,neverAskList) = deniedList.asSequence().map {
                it.second
            }.partition {
                // True means the app may still show a rationale and ask again; a denied permission
                // with false lands in neverAskList.
                shouldShowRequestPermissionRationale(it)
            }

            // 查找回调
            val key = permissionsKey(permissions)
            // A result with an empty permissions array, as for a cancelled request, notifies every
            // pending callback with empty lists.
            val pendingKeys = if (permissions.isEmpty()) callbacks.keys.toList() else listOf(key)
            pendingKeys.forEach { pendingKey ->
                callbacks[pendingKey]?.onPermissionsResult(
                    grantedList.map { it.second }.toTypedArray(),
                    shouldShowRequests.toTypedArray(),
                    neverAskList.toTypedArray()
                )
                // Removing the entry lets the same permission set be requested again.
                callbacks.remove(pendingKey)
            }
        }
    }
}
