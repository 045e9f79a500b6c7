package com.t3.common.utils

interface IPermissionListener {
    /**
     * @param success 权限通过数组
     * @param denied 权限拒绝数组
     * @param never 权限永远拒绝数组
     */
    fun onPermission(
        success: Array<String>,
        denied: Array<String>,
        never: Array<String>
    )
}
