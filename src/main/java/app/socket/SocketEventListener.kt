/*
 * Contract for a socket event handler: it exposes a login socket and a client id, sends typed
 * messages and receives connection-state changes.
 */
package app.socket

import com.t3.socket.common.MessageType
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.LoginSocket

interface SocketEventListener {

    val loginSocket: LoginSocket


    fun sendMessage(messageId: String, message: String, messageType: MessageType, customType: String)


    fun onConnectStateChanged(state: SocketConnectState)

    fun getClientId():String
}
