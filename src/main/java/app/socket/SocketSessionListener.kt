/*
 * Contract for socket session callbacks: client id, reconnect and being kicked out.
 */
package app.socket

interface SocketSessionListener {

    fun getClientId():String

    fun reConnect()

    fun kickOut(type: String, message: String)

}
