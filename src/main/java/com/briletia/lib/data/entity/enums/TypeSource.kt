/*
 * Defines the Int codes for where an order came from: the app, a hotline call, the customer
 * service system, WAVE, Gaode and WeChat.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 订单来源
 */
@IntDef(
    TypeSource.APP,
    TypeSource.PHONE,
    TypeSource.CUSTOM_SERVICE,
    TypeSource.WAVE,
    TypeSource.GAODE,
    TypeSource.WEIXIN
)
/**
 * Codes 2 and 4 are not used, so the values run 1, 3, 5, 6, 7, 8.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TypeSource {
    companion object {
        /**
         * APP端订单
         */
        const val APP =1
        /**
         * 热线电话订单
         */
        const val PHONE =3
        /**
         * 客服系统订单
         */
        const val CUSTOM_SERVICE = 5
        /**
         * 微智慧订单
         */
        const val WAVE = 6
        /**
         * 高德订单
         */
        const val GAODE = 7
        /**
         * 微信订单
         */
        const val WEIXIN= 8
    }
}
