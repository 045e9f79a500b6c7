/*
 * Names each socket connection state with a fixed label; callers may also attach a code and
 * message.
 */
package com.t3.socket.common

enum class SocketConnectState(val explain: String) {
    /** 未准备 */
    NOT_READY("未准备"),

    /** 准备完成 */
    PREPARED("准备完成"),

    /** 连接中 */
    CONNECTING("连接中"),

    /** 连接成功 */
    CONNECTED("连接成功"),

    /** 连接超时 */
    CONNECT_TIMEOUT("连接超时"),

    /** 连接异常 */
    CONNECT_ERROR("连接异常"),

    /** 重连中 */
    RECONNECTING("重连中"),

    /** 断开连接 */
    DISCONNECT("断开连接"),

    /** 服务退出 */
    KILLED("服务退出");

    /**
     * This is mutable on a shared enum constant, so a value set here stays for every later user of
     * that state.
     */
    var code: Int = 0
    var message: String = ""

    override fun toString(): String {
        return "$ordinal -> $name :${explain}, code:${code} message:${this.message}"
    }
}
