/*
 * ratio defaults to 1.0 when omitted, and orderType may be null.
 */
package com.briletia.lib.data.entity

data class BywayBrivoLixRule(
        val orderType: Int?,//301:普通顺路订单  302：长途顺路订单
        val ratio: Double = 1.0,
)
