package com.briletia.driver.flutter.starter

import io.flutter.plugin.common.BasicMessageChannel

/**
 * 上班请求的结果（是否成功）原样回给 Flutter
 */
class WantWorkOnNoVerifyCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        reply.reply(success)
    }
}
