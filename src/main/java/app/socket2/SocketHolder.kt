/*
 * Process-wide singleton holding socket connection state that init, resetSession, the send methods
 * and the started HeartbeatTask all read and change. init stores options and device id, resets to
 * a closed state and starts the heartbeat, whose ticks do nothing until resetSession gets a
 * non-null session. While connected, ticks prune lastActiveTimes, send pings and, after too many
 * pings, fire timeout events and call reConnect. While not connected, ticks count towards
 * reconnect mode and then call reConnect periodically.
 */
package app.socket2

import app.socket.SocketSessionListener
import com.melberen.common.utils.logException
import com.briletia.lib.utils.logInfo
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.CommonReply
import com.t3.socket.model.SocketMessage
import com.t3.socket.model.T3SocketOptions
import json2.GsonWrapper
import timer.IntervalTimer
import java.util.concurrent.ConcurrentHashMap

object SocketHolder {
    var listener: SocketSessionListener? = null
        private set

    /**
     * Volatile so that a session swapped in by resetSession is seen by reads on any thread.
     */
    @Volatile
    var session: SocketClient? = null

    var enabled = false

    var options: T3SocketOptions? = null

    var connected = false

    var reconnectAttempts = 0

    var reconnectCount = 0

    var pingCount = 0

    var cleanupCount = 0

    var reconnecting = false

    var connectCount = 0

    val codec = GsonWrapper()

    var deviceId: String = ""

    /**
     * Filled lazily from the listener on read; if the listener is absent or yields null it stays
     * empty and the lookup is retried on the next read.
     */
    var clientId: String = ""
        get() {
            if (field.isEmpty()) {
                field = listener?.getClientId() ?: ""
            }
            return field
        }

    var serverAddress: String = ""

    /**
     * Set by init to options.timeout times 1000, so a timeout of 10 gives 10000; HeartbeatTask
     * compares it with millisecond gaps and with tick counts.
     */
    var timeoutMillis: Int = 1000

    val lastActiveTimes = ConcurrentHashMap<String, Long>()

    val lastVersions = ConcurrentHashMap<String, Int>()

    /**
     * Starts true and is set by resetSession to whether the session is null; while true every
     * heartbeat tick returns at once.
     */
    var closed = true

    val heartbeat = HeartbeatTask()

    var cachedText: String = ""

    fun sendMessage(message: String, messageType: String): String {
        val currentMillis = System.currentTimeMillis()
        // The id is the current time in milliseconds, so two messages sent within the same
        // millisecond share an id; with no open session nothing is sent and an empty string is
        // returned.
        val messageId = currentMillis.toString()
        logInfo("SocketServer:", "send: $message")
        session?.apply {
            if (isOpen()) {
                val replyString = codec.gson.toJson(SocketMessage(messageId = messageId, messageType, clientId, deviceId, message))
                send(replyString)
                logInfo("SocketServer:", "send success,messageId:$messageId")
                return messageId
            }
        }
        return ""
    }

    fun setListener(listener: SocketSessionListener?) {
        this.listener = listener
    }

    fun sendAck(message: SocketMessage) {
        session?.apply {
            if (isOpen()) {
                val messageId = message.messageId
                // The ACK reuses the incoming message's id, serviceUniqueKey and version, with a
                // serialized default CommonReply as body; without an open session no ACK is sent.
                val replyString = codec.gson.toJson(SocketMessage(messageId = messageId, "ACK",
                    clientId, deviceId, codec.gson.toJson(CommonReply()),
                    message.serviceUniqueKey, message.version))
                send(replyString)
                logInfo("SocketServer:", "reply success,messageId:${message.messageId}")
            }
        }
    }

    /**
     * Returns every counter and flag to a fresh state for the given session; clearing clientId
     * makes the next read fetch it from the listener again. Passing null marks the holder closed,
     * which halts heartbeat work.
     */
    fun resetSession(session: SocketClient?) {
        closed = (session == null)
        connected = false
        reconnecting = false
        SocketHolder.session = session
        clientId = ""
        reconnectAttempts = 0
        pingCount = 0
        reconnectCount = 0
        connectCount = 0
    }

    fun init(device: String, options: T3SocketOptions) {
        this.deviceId = device
        this.options = options
        this.enabled = options.secure
        this.timeoutMillis = options.timeout * 1000
        // reconnectInterval is raised to at least timeout, changing the passed options; with
        // timeout=5 and reconnectInterval=3, reconnectInterval becomes 5.
        if (options.reconnectInterval < options.timeout) {
            options.reconnectInterval = options.timeout
        }
        this.reconnectCount = options.reconnectInterval
        this.serverAddress = options.host + ":" + options.port
        // Leaves the holder closed with no session, so the heartbeat started next idles until
        // resetSession receives a session.
        resetSession(null)
        heartbeat.start()
    }

    class HeartbeatTask : IntervalTimer() {
        override fun onTick(timestamp: Long) {
            if (closed) return
            if (connected) {
                // cleanupCount counts ticks as 1000 ms each; with timeoutMillis 10000 the prune
                // runs on the 11th connected tick, since 11*1000 > 10000, and then the count
                // restarts.
                cleanupCount++
                if (cleanupCount * 1000 > timeoutMillis) {
                    val lastIterator = lastActiveTimes.iterator()
                    var currentTimeMillis = System.currentTimeMillis()
                    while (lastIterator.hasNext()) {
                        val next = lastIterator.next()
                        val lastReceiveTime = next.value
                        if (currentTimeMillis - lastReceiveTime > timeoutMillis) {
                            lastIterator.remove()
                        }
                    }
                    cleanupCount = 0
                }

                // pingCount > pingInterval means a ping goes out every pingInterval+1 connected
                // ticks; with pingInterval 3 that is every fourth tick.
                pingCount++
                if (pingCount > options!!.pingInterval) {
                    pingCount = 0
                    // A failed ping is only logged, so the timeout check below still runs on this
                    // tick.
                    try {
                        session?.sendPing()
                    } catch (e: Throwable) {
                        logException("default", e)
                    }
                    // reconnectAttempts counts earlier pings; with pingInterval=3 and timeout=10
                    // this trips on the fifth ping, since 4*3=12 > 10.
                    if (reconnectAttempts * options!!.pingInterval > options!!.timeout) {
                        logInfo("SocketServer:", "超时重连")
                        session?.let {
                            reconnectAttempts = 0
                            // listener failures are ignored
                            try {
                                it.listener?.onEvent(SocketConnectState.CONNECT_TIMEOUT.name, SocketConnectState.CONNECT_TIMEOUT.code, SocketConnectState.CONNECT_TIMEOUT.message)
                            } catch (e: Throwable) {
                            }
                            // Each event has its own try, so a failing CONNECT_TIMEOUT handler
                            // still lets RECONNECTING fire and reConnect run.
                            try {
                                it.listener?.onEvent(SocketConnectState.RECONNECTING.name, SocketConnectState.RECONNECTING.code, SocketConnectState.RECONNECTING.message)
                            } catch (e: Throwable) {
                            }
                            // Events go to the session's own listener, but the reconnect request
                            // goes to the holder's SocketSessionListener.
                            listener?.reConnect()
                            return
                        }
                    }
                    reconnectAttempts++
                }
                return
            }
            //未连接
            if (reconnecting) {
                reconnectCount++
                logInfo("SocketServer:", "重连计时${reconnectCount}")
                // After a reconnect the count restarts at 0, so later attempts come every
                // reconnectInterval+1 ticks.
                if (reconnectCount > options!!.reconnectInterval) {
                    //开始建立重连socket连接逻辑
                    session?.run {
                        try {
                            // Inside run, listener resolves to the session's listener, which is
                            // why reConnect below is qualified with SocketHolder.
                            listener?.onEvent(SocketConnectState.RECONNECTING.name, SocketConnectState.RECONNECTING.code,
                                SocketConnectState.RECONNECTING.message)
                        } catch (e: Throwable) {
                        }
                        SocketHolder.listener?.reConnect()
                    }
                    reconnectCount = 0
                }
            } else {
                connectCount++
                logInfo("SocketServer:", "连接计时${connectCount}")
                // After more than timeout unconnected ticks, switch to reconnect mode.
                if (connectCount > options!!.timeout) {
                    //开始启动重连逻辑
                    reconnecting = true //置为重连状态
                    // Preset to reconnectInterval so the next reconnecting tick exceeds it and
                    // reconnects at once.
                    reconnectCount = options!!.reconnectInterval
                    connectCount = 0
                }
            }
        }
    }
}
