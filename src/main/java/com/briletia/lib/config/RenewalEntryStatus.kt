/*
 * Defines integer codes for a renewal entry's state: no status, renewal can be applied for, or
 * already applied.
 */
package com.briletia.lib.config

/**
 * 续驶入口状态码
 * */
class RenewalEntryStatus {

    companion object{
        /**
         * 无状态
         * */
        const val NORMAL = 0

        /**
         * 申请续驶
         * */
        const val APPLY_RENEWAL = 1

        /**
         *已申请续驶
         * */
        const val HAS_APPLY = 2
    }
}
