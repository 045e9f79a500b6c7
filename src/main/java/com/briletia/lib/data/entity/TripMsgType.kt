package com.briletia.lib.data.entity

/**
 * Codes run 1 to 6 with no gaps, and no code is 0.
 */
enum class TripMsgType(val type: Int) {
    TYPE_SPEED_ORDER(1), //极速单
    TYPE_CHOKING_TIP(2), //问题单提醒
    TYPE_SHORT_ORDER(3), //短单
    TYPE_REMOTE_DISPATCH(4), //远调单
    TYPE_ONLY_CASH(5), //只收现金
    TYPE_AN_XIN(6) //安心行程
}
