package permission

import com.briletia.lib.utils.permission.PermissionType

/**
 * The array property makes equals and hashCode compare permission by reference.
 */
data class PermissionEntity(
    var permissionType: PermissionType,
    var permission: Array<String>,
    var title: String,
    var firstTip: String,
    var guideTip: String,
    var spKey: Int
)
