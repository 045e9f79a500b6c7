package com.briletia.driver.flutter.starter

import com.briletia.lib.utils.permission.PermissionType
import io.flutter.plugin.common.BasicMessageChannel
import permission.PermissionCallback

/**
 * 录音权限申请结果（是否授予）回给 Flutter
 */
class AudioPermissionCallback(private val reply: BasicMessageChannel.Reply<Any?>) : PermissionCallback {
    override fun onSuccess() {
        reply.reply(true)
    }

    override fun onDenied(type: PermissionType) {
        reply.reply(false)
    }

    override fun onNeverAskAgain(type: PermissionType) {
        reply.reply(false)
    }
}
