package com.briletia.driver.flutter.starter

import com.briletia.lib.scan.ScanResultEntity
import io.flutter.plugin.common.BasicMessageChannel

/**
 * 扫码结果回给 Flutter：成功时为扫到的内容，失败为 null
 */
class ScanQRCodeCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (ScanResultEntity) -> Unit {
    override fun invoke(result: ScanResultEntity) {
        reply.reply(if (result.success) result.scanResultUrl else null)
    }
}
