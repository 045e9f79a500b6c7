/*
 * Defines the Int codes for accepted payment methods: 0 for cash only, 1 for online only, 2 for
 * both online and cash.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 支付方式
 */
@IntDef(
    PayType.ONLY_CASH,
    PayType.ONLY_ONLINE,
    PayType.ONLINE_AND_CASH
)
@Retention(AnnotationRetention.SOURCE)
annotation class PayType {
    companion object {
        /**
         *  仅现金
         */
        const val ONLY_CASH =0
        /**
         * 仅线上
         */
        const val ONLY_ONLINE =1
        /**
         * 线上和现金
         */
        const val ONLINE_AND_CASH =2
    }
}
