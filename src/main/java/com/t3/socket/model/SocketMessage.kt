package com.t3.socket.model

import androidx.annotation.Keep

/**
 * @param messageId 消息幂等键
 * @param messageType 消息类型：LOGIN、ACK、PUSH
 * @param clientId 目标ID
 * @param targetType 目标类型
 * @param data 业务消息内容
 * @param version client端App版本
 */
@Keep
data class SocketMessage(
    val messageId: String,
    val messageType: String,
    val clientId: String,
    val targetType: String,
    val data: String,
    val serviceUniqueKey: String?=null,
    val version: String?=null
)
