package permission

import com.briletia.lib.utils.permission.PermissionType

/**
 * The array property makes equals and hashCode compare permission by reference.
 */
data class PermissionInfo(
    var permissionType: PermissionType,
    var permissionArray: Array<String>,
    var titleText: String,
    var firstTipText: String,
    var guideTipText: String,
    var spKeyValue: Int
)
