/*
 * Adds supplying login credentials and a client id to the connection callbacks.
 */
package com.t3.socket.listener

import com.t3.socket.model.LoginSocket

interface IT3SocketListener :ISocketConnectListener {
    fun fetchAuth(): LoginSocket

    fun getClientId():String

}
