package com.t3.socket.common

/**
 * Adding entries anywhere but the end shifts later constants' ordinals.
 */
enum class MessageType {
    /** 客户端登录 */
    LOGIN,
    /** 登录成功回复 */
    LOGIN_ACK,
    /** 推送消息 */
    PUSH,
    /** 回复消息 */
    ACK,
    /** 踢出 */
    KICK_OUT,
    /** 离线消息 */
    OFFLINE_MSG,
    /** 定制 */
    CUSTOM,
    /** 消息解析错误 */
    MESSAGE_ERROR
}
