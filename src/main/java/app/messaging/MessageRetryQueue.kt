/*
 * Keeps outgoing socket messages by id and resends them on a repeating timer until their retry
 * policy runs out. enqueueMessage stores a message the first time its id is seen, and a later call
 * with the same id refreshes its send time and adds a retry. On each tick, messages whose interval
 * has passed are resent. Messages with more than maxRetries retries are reported to messageSender
 * as errors and then removed.
 */
package app.messaging

import app.socket.SocketEventListener
import com.t3.socket.T3SocketClient
import com.t3.socket.common.MessageType
import retry.PendingMessage
import retry.RetryPolicy
import timer.IntervalTimer
import java.util.concurrent.ConcurrentHashMap

class MessageRetryQueue {

    var messageSender: SocketEventListener? = null

    /**
     * Used whenever enqueueMessage gets a null policy.
     */
    var defaultPolicy: RetryPolicy = RetryPolicy(0, 0)

    private val pendingMessages: ConcurrentHashMap<String, PendingMessage> = ConcurrentHashMap()

    private val retryTimer = RetryTimer()

    internal inner class RetryTimer : IntervalTimer() {
        override fun onTick(tick: Long) {
            // The timer is cancelled once nothing is pending, but this tick still runs over the
            // empty copy.
            if (pendingMessages.isEmpty()) {
                cancel()
            }
            // The loop runs over a snapshot, so removing entries from the live map does not
            // disturb it.
            val pendingMessages = HashMap(pendingMessages)
            val currentTime = System.currentTimeMillis()
            pendingMessages.forEach { (_, message) ->
                if (message.retryCount > message.policy.maxRetries) {
                    messageSender?.sendMessage(message.messageId, message.message, MessageType.MESSAGE_ERROR, "")
                    this@MessageRetryQueue.pendingMessages.remove(message.messageId)
                } else if (currentTime - message.lastSentTime > message.policy.intervalSeconds * 1000) {
                    // A message is resent only after intervalSeconds have passed since
                    // lastSentTime. For example, with an interval of 5 and a last send at 10000
                    // ms, it is resent on a tick after 15000 ms.
                    T3SocketClient.sendMessageInternal(message.message, message.messageType, message.customType, message.policy)
                }
            }
        }
    }

    fun enqueueMessage(
        messageId: String,
        message: String,
        messageType: MessageType,
        customType: String,
        policy: RetryPolicy?,
    ) {
        if (messageId.isEmpty() || message.isEmpty()) {
            return
        }
        val finalPolicy = policy ?: defaultPolicy
        // Messages whose policy has no positive interval are never tracked for retry.
        if (finalPolicy.intervalSeconds > 0) {
            val currentTime = System.currentTimeMillis()

            val pendingMessage = pendingMessages[messageId]
            if (pendingMessage == null) {
                pendingMessages[messageId] = PendingMessage(
                    messageId = messageId,
                    message = message,
                    messageType = messageType,
                    customType = customType,
                    lastSentTime = currentTime,
                    policy = finalPolicy
                )
            } else {
                pendingMessage.lastSentTime = currentTime
                pendingMessage.retryCount++
            }
        }

        // start is called on every enqueue while any message is pending.
        if (pendingMessages.isNotEmpty()) {
            retryTimer.start()
        }
    }
}
