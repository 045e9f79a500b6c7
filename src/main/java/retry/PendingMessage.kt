package retry

import com.t3.socket.common.MessageType

/**
 * A socket message waiting for its acknowledgement: what was sent, when it was last sent and how
 * many times it has been resent.
 */
data class PendingMessage(
    val messageId: String,
    val message: String,
    val messageType: MessageType,
    val customType: String,
    var lastSentTime: Long,
    val policy: RetryPolicy,
    var retryCount: Int = 0
)
