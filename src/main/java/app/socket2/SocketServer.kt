/*
 * Owns a single SocketClient behind a binder-style API and funnels prepare, connect and close
 * requests through a Handler on the main looper, so they run one at a time and in order. open
 * queues a prepare that initializes SocketHolder and discards any old client. connect builds a new
 * client unless one is already open or connecting, and close resets the session and shuts the
 * client down. Every replacement first nulls the old client's listener, so that client's late
 * callbacks are ignored. States are reported to the registered BusinessListener, which also
 * supplies the session token and the client id.
 */
package app.socket2

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import app.socket.SocketSessionListener
import app.socket.ipc.BusinessListener
import com.google.gson.Gson
import com.melberen.common.utils.logMessage
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.LoginSocket
import com.t3.socket.model.T3SocketOptions

internal class SocketServer : SocketSessionListener {

    private val gson = Gson()
    val binder = SocketBinder()
    private var listener: BusinessListener? = null
    /**
     * Returning false from the callback lets Handler's own handleMessage run as well, which does
     * nothing here.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }

    /**
     * Volatile because SocketBinder methods such as isConnected and registerListener read it
     * outside the handler.
     */
    @Volatile
    private var client: SocketClient? = null

    /**
     * Registers as SocketHolder's listener, the one SocketClient calls for kickOut and
     * getClientId.
     */
    init {
        SocketHolder.setListener(this)
    }

    private fun handleMessage(message: Message): Boolean {
        when (message.what) {
            MSG_PREPARE -> {
                val data = message.data
                // A missing device defaults to "DEFAULT"; missing or wrongly typed options abort
                // the prepare without reporting any state.
                val device = data.getString("device", "DEFAULT")
                val options =
                    data.getParcelable<Parcelable>("options") as? T3SocketOptions ?: return false
                val cls = SocketHolder.codec
                SocketHolder.init(device, options)

                // An old client is detached, reported as DISCONNECT only if it was open, then
                // closed and dropped, so the next connect builds a fresh client with the new
                // settings.
                client?.let { c ->
                    c.listener = null
                    if (c.isOpen) notifyState(SocketConnectState.DISCONNECT)
                    c.close()
                    this.client = null
                }

                notifyState(SocketConnectState.PREPARED)
            }
            MSG_CONNECT -> {
                // An empty server address means prepare has not run yet.
                if (SocketHolder.serverAddress.isEmpty()) {
                    logMessage("SocketServer:", "not prepare")
                    notifyState(SocketConnectState.NOT_READY)
                } else {
                    val c = client
                    // With no client, or an idle one, a new connection is made; an open or
                    // connecting client only has its state repeated to the caller.
                    if (c == null) {
                        reConnect()
                    } else if (c.isOpen) {
                        logMessage("SocketServer:", "socket 已经连着了")
                        notifyState(SocketConnectState.CONNECTED)
                    } else if (c.connecting) {
                        logMessage("SocketServer:", "socket 连接中")
                        notifyState(SocketConnectState.CONNECTING)
                    } else {
                        reConnect()
                    }

                }
            }
            MSG_CLOSE -> {
                SocketHolder.resetSession(null)
                // The listener is cleared before close(), so onClose stays silent and DISCONNECT
                // is reported once, here. The reference is kept, and a later connect sees it as
                // neither open nor connecting and reconnects.
                client?.let {
                    it.listener = null
                }

                client?.close()
                notifyState(SocketConnectState.DISCONNECT)
            }
            else -> return false
        }
        return false
    }

    fun notifyState(connectState: SocketConnectState) {
        logMessage("SocketServer:", "${connectState.name}")
        listener?.onEvent(connectState.name, connectState.code, connectState.message)
    }

    override fun getClientId(): String {
        return listener?.getClientId() ?: ""
    }

    /**
     * Does the same teardown as MSG_CLOSE but runs directly on the calling socket thread, then
     * asks the business listener to reset.
     */
    override fun kickOut(messageId: String, message: String) {
        logMessage("SocketServer:", "被踢")
        SocketHolder.resetSession(null)
        client?.let {
            it.listener = null
        }
        client?.close()
        notifyState(SocketConnectState.DISCONNECT)
        listener?.reset();
    }

    override fun reConnect() {
        logMessage("SocketServer:", "socket 连接")

        client?.let {
            it.listener = null
        }
        // Any old client is detached, the session is reset and the client is closed before a new
        // one is built.
        SocketHolder.resetSession(null)
        client?.close()

        val token  = listener?.getSessionToken();
        // A null or empty token reports CONNECT_ERROR and stops; the token's token field becomes
        // the header, or an empty string if it is absent.
        if (token == null || token.isEmpty()) {
            logMessage("SocketServer:", "login body null")
            notifyState(SocketConnectState.CONNECT_ERROR)
            return
        }

        SocketHolder.cachedText = token
        val socket = gson.fromJson(token, LoginSocket::class.java);

        val header = LinkedHashMap<String, String>();
        header["token"] = socket?.token ?: "";
        notifyState(SocketConnectState.CONNECTING);

        client = SocketClient(header, listener);

        client?.let {
            SocketHolder.resetSession(it);
            // A timeout of 0 turns off the library's lost-connection ping check.
            it.setConnectionLostTimeout(0);
            it.connect();
        }
    }

    inner class SocketBinder : app.socket.ipc.SocketClient {
        override fun connect() {
            logMessage("SocketServer:", "socket connect")
            // A connect request already queued makes repeated requests collapse into one.
            if (handler.hasMessages(MSG_CONNECT)) {
                logMessage("SocketServer:", "socket connect repeat")
            } else {
                handler.sendEmptyMessage(MSG_CONNECT)
            }
        }

        override fun registerListener(listener: BusinessListener) {
            this@SocketServer.listener = listener
            client?.listener = this@SocketServer.listener
        }

        override fun close() {
            logMessage("SocketServer:", "主动断开连接")
            // All queued work is dropped first, so a pending connect cannot run after the close.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(MSG_CLOSE)
        }

        override fun isConnected(): Boolean {
            return client?.isOpen ?: false
        }

        override fun open(device: String, options: T3SocketOptions) {
            logMessage("SocketServer:", "socket prepare")
            handler.removeCallbacksAndMessages(null)
            val data = Bundle()
            data.putString("device", device)
            data.putParcelable("options", options)
            val msg = Message()
            msg.data = data
            msg.what = MSG_PREPARE
            // The prepare goes to the front of the now-empty queue, ahead of any connect sent
            // afterwards.
            handler.sendMessageAtFrontOfQueue(msg)

        }

        /**
         * Bypasses the handler and calls SocketHolder directly on the caller's thread.
         */
        override fun sendRequest(message: String, messageType: String): String {
            return SocketHolder.sendMessage(message, messageType)
        }

        override fun asBinder(): IBinder? {
            return null;
        }
    }

    companion object {
        private const val MSG_PREPARE = 0
        private const val MSG_CONNECT = 1
        private const val MSG_CLOSE = 2
    }
}
