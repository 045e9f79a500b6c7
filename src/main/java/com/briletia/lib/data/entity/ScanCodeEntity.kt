/*
 * isAppJump is true only when isNeedJump is 1, so both null and the default 0 give false.
 */
package com.briletia.lib.data.entity

data class ScanCodeEntity(
    var isNeedJump: Int? = 0
) {
    fun isAppJump(): Boolean {
        return isNeedJump == 1
    }
}
