/*
 * Defines the Int codes for which kind of order a driver refuses: 0 for a remote dispatch and 1
 * for a resent order.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

@IntDef(
    RefuseType.REFUSE_REMOTE_DISPATCH,
    RefuseType.REFUSE_REPAY_ORDER
)

@Retention(AnnotationRetention.SOURCE)
annotation class RefuseType {
    companion object {
        /**拒绝远程单*/
        const val REFUSE_REMOTE_DISPATCH = 0
        /**拒绝重发单*/
        const val REFUSE_REPAY_ORDER = 1
    }
}
