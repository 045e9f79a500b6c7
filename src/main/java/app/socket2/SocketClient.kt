/*
 * A WebSocket client that connects to SocketHolder's server address with the given headers and
 * tracks whether a connection attempt is still pending. On each lifecycle callback it updates
 * shared SocketHolder fields and reports a SocketConnectState to its listener. Incoming text is
 * parsed into a SocketMessage and routed by messageType. Kick-outs and login acknowledgements are
 * passed through, and a server LOGIN makes it resend the cached login text. PUSH and OFFLINE_MSG
 * are filtered by client id, by seen messageId and by per-service version before being acked and
 * dispatched, and any other type goes out as a CUSTOM payload. Setting listener to null makes the
 * callbacks stop updating SocketHolder and reporting, which is how the owner detaches a client it
 * is discarding.
 */
package app.socket2

import app.socket.ipc.BusinessListener
import com.melberen.common.utils.logMessage
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.SocketMessage
import java.net.URI
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import json2.GsonHelper
import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.framing.Framedata
import org.java_websocket.handshake.ServerHandshake

class SocketClient(header: LinkedHashMap<String, String>, var listener: BusinessListener?) :
    WebSocketClient(
        URI(SocketHolder.serverAddress),
        Draft_6455(),
        header,
        SocketHolder.timeoutMillis.toInt()
    ) {
    /**
     * Set before super.connect() and cleared on open, error, close or an explicit close(), so it
     * is true only while an attempt is pending; volatile so SocketServer's handler sees changes
     * made from the socket callbacks.
     */
    @Volatile
    var connecting = false

    private val messageParser = GsonHelper()

    init {
        // The socket factory is replaced only when SocketHolder.enabled is exactly true; null or
        // false keeps the library's default.
        if (SocketHolder.enabled == true) {
            trustAllCertificates(this)
        }
    }

    override fun close() {
        connecting = false
        super.close()
    }

    override fun connect() {
        connecting = true
        super.connect()
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        logMessage("SocketServer:", "连接成功")
        connecting = false
        listener?.let {
            // A successful open resets the reconnect bookkeeping; options must be non-null here or
            // the !! throws.
            SocketHolder.reconnectAttempts = 0
            SocketHolder.connected = true;
            SocketHolder.reconnecting = true;
            SocketHolder.connectCount = 0;
            SocketHolder.reconnectCount = SocketHolder.options!!.reconnectInterval;
            val state = SocketConnectState.CONNECTED
            it.onEvent(state.name, state.code, state.message)
            // The cached login text, which SocketServer.reConnect stores from the session token,
            // is sent as a LOGIN message right after connecting; an empty cache is only logged.
            if (SocketHolder.cachedText.isEmpty()) {
                logMessage("SocketServer:", "auth is empty")
            } else {
                SocketHolder.sendMessage(SocketHolder.cachedText, "LOGIN")
            }
        }
    }

    override fun onMessage(message: String) {
        logMessage("SocketServer:", message)
        if (listener != null) {
            // Any received text counts as liveness and resets the attempt counter, even text that
            // then fails to parse; a null parse result is dropped.
            SocketHolder.reconnectAttempts = 0;
            val msg = messageParser.parse(message)
            if (msg != null) {
                val messageType = msg.messageType
                var needHandleMessage = true
                when (messageType) {
                    "KICK_OUT" -> {
                        // The listener sees the KICK_OUT first, then SocketHolder.listener.kickOut
                        // runs, which in SocketServer detaches and closes this client.
                        dispatchMessage(msg, false)
                        SocketHolder.listener?.kickOut(msg.messageId, msg.data)
                        return
                    }

                    "LOGIN_ACK" -> {
                        dispatchMessage(msg, false)
                        return
                    }

                    "LOGIN" -> {
                        // A server LOGIN request is acked and answered by resending the cached
                        // login text; it is never dispatched.
                        SocketHolder.sendAck(msg)
                        if (SocketHolder.cachedText.isEmpty()) {
                            logMessage("SocketServer:", "auth is empty")
                        } else {
                            SocketHolder.sendMessage(SocketHolder.cachedText, "LOGIN")
                        }
                        return
                    }

                    "PUSH", "OFFLINE_MSG" -> {
                        // A PUSH or OFFLINE_MSG without a clientId skips every filter and is
                        // neither acked nor dispatched.
                        if (msg.clientId.isNullOrEmpty()) {
                            needHandleMessage = false
                        } else {
                            // On a mismatch the stored id is refreshed once from
                            // SocketHolder.listener; if it still differs, the message is dropped
                            // without an ack.
                            if (msg.clientId != SocketHolder.clientId) {
                                SocketHolder.clientId = SocketHolder.listener?.getClientId()
                                    ?: ""
                                if (msg.clientId != SocketHolder.clientId) {
                                    return
                                }
                            }
                            // a messageId seen before is not handled again
                            if (!SocketHolder.lastActiveTimes.containsKey(msg.messageId)) {
                                // The messageId is marked as seen before the version check, so a
                                // message rejected as stale is also refused if it is sent again.
                                SocketHolder.lastActiveTimes[msg.messageId] =
                                    System.currentTimeMillis()
                                val serviceKey = msg.serviceUniqueKey
                                if (!serviceKey.isNullOrEmpty()) {
                                    val versionText = msg.version;
                                    if (!versionText.isNullOrEmpty()) {
                                        val version: Int;
                                        try {
                                            version = versionText.toInt();
                                        } catch (e: Exception) {
                                            SocketHolder.sendAck(msg)
                                            dispatchMessage(msg, false)
                                            return
                                        }
                                        val value = SocketHolder.lastVersions[serviceKey];
                                        // Only a strictly newer version per serviceUniqueKey is
                                        // handled. For example, with a stored 5, an incoming 5 or
                                        // 4 is dropped and 6 is stored and handled. Messages
                                        // lacking a key or a version skip this check.
                                        if (value == null || version > value) {
                                            SocketHolder.lastVersions[serviceKey] = version
                                        } else {
                                            needHandleMessage = false
                                        }
                                    }
                                }
                            } else {
                                needHandleMessage = false
                            }
                        }
                        // Only handled messages are acked, so duplicates and stale versions get no
                        // ack.
                        if (needHandleMessage) {
                            SocketHolder.sendAck(msg)
                            dispatchMessage(msg, false)
                        }
                        return
                    }

                    else -> Unit
                }
                // Types not matched above reach this point and go out as CUSTOM payloads.
                dispatchMessage(msg, true)
            }
        }
    }

    /**
     * For custom messages, "CUSTOM" is passed as the type and the real messageType moves to the
     * last argument; otherwise the type is passed with an empty subtype. Any Throwable from the
     * listener is swallowed so it doesn't propagate into the WebSocket callback.
     */
    private fun dispatchMessage(msg: SocketMessage, isCustom: Boolean) {
        try {
            if (isCustom) {
                listener?.onPayload(msg.messageId, msg.data, "CUSTOM", msg.messageType)
            } else {
                listener?.onPayload(msg.messageId, msg.data, msg.messageType, "")
            }
        } catch (_: Throwable) {
        }
    }

    override fun onError(ex: Exception) {

        logMessage("SocketServer:", ex.message.toString())
        connecting = false
        listener?.let {
            SocketHolder.connected = false;
            SocketHolder.reconnecting = true;
            val state = SocketConnectState.CONNECT_ERROR
            // The reported message is the exception text, or empty when the exception has none.
            state.message =  ex.message ?: ""
            it.onEvent(state.name, state.code, state.message)
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        logMessage("SocketServer:", "断开连接:${code},${reason},${remote}")
        connecting = false
        listener?.let {
            SocketHolder.connected = false;
            SocketHolder.reconnecting = true;
            val state = SocketConnectState.DISCONNECT
            state.code = code;
            // Joins the reason and the remote flag. For example, reason "bye" with remote true
            // gives "bye,true", and a null reason gives "null,true".
            state.message = reason + "," + remote;
            it.onEvent(state.name, state.code,state.message)
        }
    }

    /**
     * A pong proves the link is alive, so it resets the attempt counter just as an incoming
     * message does.
     */
    override fun onWebsocketPong(conn: WebSocket, f: Framedata) {
        logMessage("SocketServer:", "pong")
        if (listener != null) {
            val codec = SocketHolder.codec
            SocketHolder.reconnectAttempts = 0;
        }
    }

    companion object {
        /**
         * 使用系统默认的Https证书验证
         */
        fun trustAllCertificates(client: WebSocketClient) {
            try {
                val sslContext = SSLContext.getInstance("TLS")
                // Null key and trust managers make SSLContext use the platform defaults, with
                // SecureRandom as the randomness source.
                sslContext.init(null, null, SecureRandom())
                val factory = sslContext.socketFactory //创建访问的通道
                client.setSocketFactory(factory) //设置SSLSocketFactory对象
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
        }
    }

}
