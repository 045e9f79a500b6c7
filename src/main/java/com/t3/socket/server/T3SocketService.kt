/*
 * Runs a bound Android service that owns one socket client and exposes it to other processes
 * through SocketBinder. The binder's open, connect and close calls do not touch the socket
 * directly. Instead they post messages to a main-looper Handler, so preparing, connecting and
 * closing run one at a time on the main thread. Callers must call open before connect, because
 * connecting is refused until SocketHolder has a device id. State changes go back through the
 * registered BusinessListener, and any exception thrown by that listener ends the whole process
 * through shutdown.
 */
package com.t3.socket.server

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.melberen.common.getContext
import com.melberen.common.install
import com.melberen.common.utils.logMessage
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.LoginSocket
import com.t3.socket.model.T3SocketOptions
import app.socket.ipc.BusinessListener
import app.socket.ipc.SocketClient as SocketBridge
import kotlin.system.exitProcess
import app.socket.SocketSessionListener
import app.socket2.SocketClient
import app.socket2.SocketHolder

class T3SocketService : Service(), SocketSessionListener {

    private val gson = Gson()

    /**
     * Volatile because isConnected reads it on binder threads while the handler replaces it on the
     * main thread.
     */
    @Volatile
    private var socketClient: SocketClient? = null
    private var listener: BusinessListener? = null


    private val binder = SocketBinder()

    inner class SocketBinder : SocketBridge.SocketClientStub() {

        // Goes straight to SocketHolder rather than through the handler, so it runs on the calling
        // binder thread.
        override fun sendRequest(message: String, messageType: String): String {
            return SocketHolder.sendMessage(message, messageType)
        }

        override fun close() {
            TAG.logMessage("主动断开连接")
            // Pending prepare or connect messages are dropped first, so the close is the last
            // request to run.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(OWN_REQUEST_CLOSE_SOCKET)
        }

        override fun connect() {
            TAG.logMessage("socket connect")
            // A reconnect already queued covers this call, so repeated connect requests collapse
            // into one.
            if (handler.hasMessages(OWN_REQUEST_RE_SOCKET)) {
                TAG.logMessage("socket connect repeat")
            } else {
                handler.sendEmptyMessage(OWN_REQUEST_RE_SOCKET)
            }
        }

        override fun open(device: String, options: T3SocketOptions) {
            TAG.logMessage("socket prepare")
            // Clears pending requests and puts the prepare at the front of the queue, so it runs
            // before anything posted after it.
            handler.removeCallbacksAndMessages(null)

            val bundle = Bundle()
            bundle.putString("device", device)
            bundle.putParcelable("options", options)

            val message = Message()
            message.data = bundle
            message.what = OWN_REQUEST_PREPARE_SOCKET
            handler.sendMessageAtFrontOfQueue(message)
        }

        override fun registerListener(listener: BusinessListener) {
            this@T3SocketService.listener = listener
            // Also swaps the listener on an existing client, so callbacks from a live connection
            // reach the new listener.
            socketClient?.listener = this@T3SocketService.listener
        }

        override fun isConnected(): Boolean {
            return socketClient?.isOpen == true
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        TAG.logMessage("onBind")
        return binder
    }

    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            OWN_REQUEST_PREPARE_SOCKET -> {
                val data = msg.data
                val deviceID = data.getString("device", "DEFAULT")
                // If the options are missing or of another type, the prepare is abandoned without
                // any state being reported.
                val options = data.getParcelable<Parcelable>("options") as? T3SocketOptions
                    ?: return@Handler false
                SocketHolder.init(deviceID, options)

                if (socketClient != null) {
                    // The old client's listener is detached before closing, so its own close does
                    // not reach the business side. DISCONNECT is reported here only when that
                    // client was open.
                    socketClient!!.listener = null
                    if (socketClient!!.isOpen) {
                        notifyState(SocketConnectState.DISCONNECT)
                    }
                    socketClient!!.close()
                    socketClient = null
                }

                notifyState(SocketConnectState.PREPARED)
            }

            OWN_REQUEST_RE_SOCKET -> {
                // Connecting is refused with NOT_READY until SocketHolder has a non-empty device
                // id.
                if (SocketHolder.deviceId.isEmpty()) {
                    TAG.logMessage("not prepare")
                    notifyState(SocketConnectState.NOT_READY)
                    return@Handler false
                }
                // A missing client, or one that is neither open nor connecting, is rebuilt. An
                // open or connecting client only has its current state reported again.
                if (socketClient == null) {
                    reConnect()
                } else if (socketClient!!.isOpen) {
                    TAG.logMessage("socket 已经连着了")
                    notifyState(SocketConnectState.CONNECTED)
                } else if (socketClient!!.connecting) {
                    TAG.logMessage("socket 连接中")
                    notifyState(SocketConnectState.CONNECTING)
                } else {
                    reConnect()
                }
            }

            OWN_REQUEST_CLOSE_SOCKET -> closeSocket()
        }

        // Returning false lets Handler.handleMessage run as well, and that method does nothing
        // here.
        return@Handler false
    }

    override fun onCreate() {
        super.onCreate()
        install(application)

        SocketHolder.setListener(this)
        getContext().sendBroadcast(Intent("com.t3.socket.SERVICE_CREATE"))

        TAG.logMessage("onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        TAG.logMessage("onStartCommand")
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    private fun shutdown(): Nothing {
        // The listener is cleared before closeSocket, so the DISCONNECT that closeSocket reports
        // is not sent to the listener, and a failing listener cannot call back into shutdown.
        listener = null
        SocketHolder.setListener(null)
        closeSocket()
        applicationContext.sendBroadcast(Intent("com.t3.socket.SERVICE_DESTROY"))
        // Ends the process, so shutdown never returns and onDestroy and onTaskRemoved stop here.
        exitProcess(0)
    }

    override fun onDestroy() {
        TAG.logMessage("onDestroy")
        shutdown()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        TAG.logMessage("onUnbind")
        return super.onUnbind(intent)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        TAG.logMessage("onTaskRemoved")
        shutdown()
    }

    private fun notifyState(state: SocketConnectState) {
        TAG.logMessage(state.name)
        try {
            listener?.onEvent(state.name, state.code, state.message)
        } catch (e: Exception) {
            shutdown()
        }
    }

    override fun kickOut(messageId: String, message: String) {
        TAG.logMessage("被踢")
        // The socket is closed before the listener is asked to reset, so the listener receives
        // DISCONNECT first.
        closeSocket()
        try {
            listener?.reset()
        } catch (e: Exception) {
            shutdown()
        }
    }

    override fun getClientId(): String {
        // Stays empty when no listener is registered.
        var clientId = ""
        try {
            clientId = listener?.clientId ?: ""
            TAG.logMessage(clientId)
        } catch (e: Exception) {
            TAG.logMessage(e.message ?: "")
            shutdown()
        }
        return clientId
    }

    override fun reConnect() {
        TAG.logMessage("socket 连接")
        // The old client is detached and closed, and the session cleared, before a new token is
        // fetched. A failure below therefore leaves SocketHolder without a session.
        socketClient?.listener = null
        SocketHolder.resetSession(null)
        socketClient?.close()

        var sessionToken = ""
        try {
            sessionToken = listener?.sessionToken ?: ""
            TAG.logMessage(sessionToken)
        } catch (e: Exception) {
            TAG.logMessage(e.message ?: "")
            shutdown()
        }

        // Also reached when no listener is registered. In that case no new client is created, and
        // socketClient keeps the closed one.
        if (sessionToken.isEmpty()) {
            TAG.logMessage("login body null")
            notifyState(SocketConnectState.CONNECT_ERROR)
            return
        }
        // The raw token JSON is cached as is. Only its token field is sent, under the "token" key,
        // and "" is sent when parsing yields null.
        SocketHolder.cachedText = sessionToken
        val bean: LoginSocket? = gson.fromJson(
            sessionToken,
            LoginSocket::class.java
        )
        notifyState(SocketConnectState.CONNECTING)
        socketClient = SocketClient(
            linkedMapOf("token" to (bean?.token ?: "")),
            listener
        )
        SocketHolder.resetSession(socketClient!!)
        socketClient!!.connectionLostTimeout = 0
        socketClient!!.connect()
    }


    private fun closeSocket() {
        // Always reports DISCONNECT, even when there was no client to close.
        SocketHolder.resetSession(null)

        socketClient?.listener = null
        socketClient?.close()
        notifyState(SocketConnectState.DISCONNECT)
    }

    companion object {
        private const val TAG = "SocketServer:"
        private const val OWN_REQUEST_PREPARE_SOCKET = 0
        private const val OWN_REQUEST_RE_SOCKET = 1
        private const val OWN_REQUEST_CLOSE_SOCKET = 2

    }
}
