/*
 * Bundles a message with its send time, mutable retry counter and per-message config.
 */
package com.t3.socket.model

import com.t3.socket.common.MessageType

data class MessageWrap(
    val messageId: String,
    val message: String,
    val messageType: MessageType,
    val customType: String,
    var messageTime:Long,
    var retryCount: Int,
    val config: MessageConfig
)
