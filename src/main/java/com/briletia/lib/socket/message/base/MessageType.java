/*
 * Message kinds of the socket protocol, stored in each Message's type field.
 */
package com.briletia.lib.socket.message.base;

/**
 * 协议类型,新keepalive
 */
public enum MessageType {
    HEART_BEAT,
    LOGIN,
    LOGIN_RESPONSE,
    PUSH,
    PUSH_RESPONSE,
    UPLOAD_LOCATION,
    UPLOAD_LOCATION_RESPONSE,
    GET_LOCATION_ORDER,
    GET_LOCATION_ORDER_RESPONSE, //服务器返回的信息，收到此消息在出车界面做展示
    PATH_RETAIN_DISTANCE_TIME
}
