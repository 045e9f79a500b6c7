package com.t3.socket.model

import androidx.annotation.Keep

/**
 * @param targetMode client端登录时的关联信息，可自行定义
 * @param os client端操作系统
 * @param osVersion client端操作系统版本
 * @param manufacturers client端手机品牌
 * @param appVersion client端App版本
 * @param deviceId client端终端ID（唯一）
 * @param token 登录时所需的Token
 */
@Keep
data class LoginSocket(
    val targetMode: String,
    val os: String,
    val osVersion: String,
    val manufacturers: String,
    val appVersion: String,
    val deviceId: String,
    val token: String
)
