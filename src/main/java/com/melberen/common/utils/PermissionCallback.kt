/*
 * Receives permission request results split into three arrays: success, denied and never.
 */
package com.melberen.common.utils

interface PermissionCallback {
    fun onPermissionsResult(
        success: Array<String>,
        denied: Array<String>,
        never: Array<String>
    )
}
