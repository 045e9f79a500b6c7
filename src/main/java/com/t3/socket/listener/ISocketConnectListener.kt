/*
 * Callback contract for incoming socket messages and connection state changes; customType defaults
 * to empty.
 */
package com.t3.socket.listener

import com.t3.socket.common.MessageType
import com.t3.socket.common.SocketConnectState

interface ISocketConnectListener {
    fun onMessage(messageId :String, message:String, messageType: MessageType, customType:String="")
    fun connectStateChanged(state: SocketConnectState)
}
