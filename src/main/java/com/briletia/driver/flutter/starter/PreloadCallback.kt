package com.briletia.driver.flutter.starter

import com.briletia.lib.network.NetCallback
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Flutter 代发网络请求的结果：成功回响应内容，失败回 null
 */
class PreloadCallback(private val reply: BasicMessageChannel.Reply<Any?>) : NetCallback<String>() {
    override fun onSuccess(method: String?, retCode: Int, data: String?, msg: String?) {
        reply.reply(data)
    }

    override fun onError(method: String?, code: Int, msg: String?) {
        reply.reply(null)
    }
}
