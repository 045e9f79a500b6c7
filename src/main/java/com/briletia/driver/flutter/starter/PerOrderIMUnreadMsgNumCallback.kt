package com.briletia.driver.flutter.starter

import com.briletia.lib.route.TIMRouteService
import io.flutter.plugin.common.BasicMessageChannel

/**
 * 行程中与某位乘客的 IM 未读消息数：IM 已登录时查询并回给 Flutter，未登录或查询失败回 null
 */
class PerOrderIMUnreadMsgNumCallback(
    private val reply: BasicMessageChannel.Reply<Any?>,
    private val tis: TIMRouteService,
    private val passengerUuid: String
) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        if (!loggedIn) {
            reply.reply(null)
            return
        }
        tis.queryUnreadCount(passengerUuid, { count -> reply.reply(count) }, { reply.reply(null) })
    }
}
