/*
 * Runs runtime permission checks and requests from inside a fragment and routes each result back
 * to the listener that asked. requestPermissions stores the callback under the comma-joined
 * permission list and then asks the system. onRequestPermissionsResult builds the same key from
 * the returned permissions to find, call and remove that callback.
 */
package com.t3.common.utils

import android.annotation.TargetApi
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {

    private val permissionRequestCode = 10
    /**
     * Keys depend on order: [A, B] gives "A,B" and [B, A] gives "B,A", which are two separate
     * entries.
     */
    private var listeners = hashMapOf<String, IPermissionListener>()

    private fun generateKey(permissions: Array<out String>): String {
        return permissions.joinToString(",")
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun checkPermissions(permissions: Array<String>): List<String> {

        if (activity == null) {
            return listOf()
        }

        // Below API 23 permissions are granted at install, so every requested permission is
        // returned as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return permissions.toList()
        }

        val permissionsList = mutableListOf<String>()
        val noPermissionsList = mutableListOf<String>()
        for (perm in permissions) {
            if (activity!!.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(perm)
                continue
            }
            noPermissionsList.add(perm)
        }

        // Returns the granted permissions only. Example: if A is granted and B is not, the result
        // is [A].
        return (permissionsList to noPermissionsList).first
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the pending listeners, across configuration changes.
        setRetainInstance(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            val authorityList = (grantResults zip permissions).partition {
                it.first == PackageManager.PERMISSION_GRANTED
            }

            // Splits the denied permissions into those the system says need a rationale shown
            // (first) and the rest (second).
            val rejectList = authorityList.second.asSequence().map { it.second }.partition {
                shouldShowRequestPermissionRationale(it)
            }

            // An interrupted request delivers empty arrays; pending listeners are notified and
            // cleared so the same permissions can be requested again.
            if (permissions.isEmpty()) {
                val pending = listeners.values.toList()
                listeners.clear()
                pending.forEach { it.onPermission(emptyArray<String>(), emptyArray<String>(), emptyArray<String>()) }
                return
            }

            val key = generateKey(permissions)
            listeners[key]?.let {
                // The listener receives the granted, denied-with-rationale and
                // denied-without-rationale names, in that order.
                it.onPermission(
                    authorityList.first.map { it.second }.toTypedArray(),
                    rejectList.first.toTypedArray(),
                    rejectList.second.toTypedArray()
                )
            }
            listeners.remove(key)
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun requestPermissions(permissions: Array<String>, callback: IPermissionListener) {
        val key = generateKey(permissions)

        // A request whose key is already pending is dropped, and its callback is never called.
        if (listeners.containsKey(key)) {
            return
        }

        listeners[key] = callback
        requestPermissions(permissions, permissionRequestCode)
    }
}
