package com.t3.socket

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.socket.SocketEventListener
import app.socket.ipc.BusinessListener
import app.socket.ipc.SocketClient
import app.socket2.SocketServer
import com.google.gson.Gson
import com.melberen.common.getContext
import com.melberen.common.utils.logException
import com.t3.socket.common.DeviceType
import com.t3.socket.common.MessageType
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.T3SocketOptions
import com.t3.socket.server.T3SocketService
import retry.RetryPolicy

/**
 * The app's handle on the order socket. The socket runs in this process or, when the options say
 * so, in T3SocketService's process; both are driven through the same binder interface, and their
 * events come back to the one listener set here.
 */
object T3SocketClient {

    /**
     * What the socket side asks of the app: state events, incoming messages and the login data.
     */
    interface SocketCallback {
        fun onEvent(sourceType: String?, event: Int, info: String?)

        fun onPayload(sourceType: String?, messageType: String?, payload: String?, info: String?)

        fun getSessionToken(): String

        fun getClientId(): String
    }

    private val gson = Gson()
    private var listener: SocketEventListener? = null
    private var device = DeviceType.DEFAULT.name
    private var options: T3SocketOptions? = null
    private var connection: ServiceConnection? = null
    private val localServer by lazy { SocketServer() }

    @Volatile
    private var client: SocketClient? = null

    @Volatile
    private var disconnected = false

    private val callback = object : BusinessListener.BusinessListenerStub(), SocketCallback {
        override fun onEvent(sourceType: String?, event: Int, info: String?) {
            val state = SocketConnectState.valueOf(sourceType ?: SocketConnectState.NOT_READY.name)
            state.code = event
            state.message = info ?: ""
            if (state == SocketConnectState.CONNECTED) disconnected = false
            listener?.onConnectStateChanged(state)
        }

        // Arguments come as: message id, content, message type, custom type.
        override fun onPayload(sourceType: String?, messageType: String?, payload: String?, info: String?) {
            val type = runCatching { MessageType.valueOf(payload ?: "") }.getOrDefault(MessageType.CUSTOM)
            listener?.sendMessage(sourceType ?: "", messageType ?: "", type, info ?: "")
        }

        override fun getSessionToken(): String = listener?.let { gson.toJson(it.loginSocket) } ?: ""

        override fun getClientId(): String = listener?.getClientId() ?: ""

        override fun reset() {
            setDisconnected(true)
        }
    }

    fun setListener(listener: SocketEventListener?) {
        this.listener = listener
    }

    /**
     * Makes the socket ready for [device] with [options]; connect() may follow once the PREPARED
     * state has arrived.
     */
    fun prepare(device: DeviceType, options: T3SocketOptions) {
        this.device = device.name
        this.options = options
        if (options.runInMainProcess) {
            attach(localServer.binder)
            return
        }
        val context = getContext()
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                attach(SocketClient.SocketClientStub.SocketClientProxy(service))
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                client = null
                listener?.onConnectStateChanged(SocketConnectState.KILLED)
            }
        }
        connection = serviceConnection
        context.bindService(Intent(context, T3SocketService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun attach(socketClient: SocketClient) {
        client = socketClient
        call {
            socketClient.registerListener(callback)
            socketClient.open(device, options)
        }
    }

    fun connect() {
        call { client?.connect() }
    }

    fun disconnect() {
        call { client?.close() }
    }

    /**
     * Closes the socket and lets go of the socket service.
     */
    fun exit() {
        disconnect()
        client = null
        connection?.let {
            runCatching { getContext().unbindService(it) }
            connection = null
        }
    }

    @JvmStatic
    fun isConnected(): Boolean = !disconnected && (call { client?.isConnected } ?: false)

    @JvmStatic
    fun setDisconnected(disconnected: Boolean) {
        this.disconnected = disconnected
    }

    /**
     * Sends [message]; a custom message travels under its [customType]. Returns the message id, or
     * "" when nothing was sent.
     */
    @JvmStatic
    @JvmOverloads
    fun sendMessage(message: String, type: MessageType, customType: String = ""): String {
        val messageType = if (type == MessageType.CUSTOM && customType.isNotEmpty()) customType else type.name
        return call { client?.sendRequest(message, messageType) } ?: ""
    }

    fun sendCustomMessage(message: String, type: MessageType, customType: String): String =
        sendMessage(message, type, customType)

    /**
     * Sends a message again for the retry queue; the queue itself tracks [policy] and the resend
     * count, so the send is the plain one.
     */
    fun sendMessageInternal(message: String, type: MessageType, customType: String, policy: RetryPolicy?): String =
        sendMessage(message, type, customType)

    private fun <T> call(block: () -> T?): T? = try {
        block()
    } catch (e: Exception) {
        logException("T3SocketClient", e)
        null
    }
}
