package retry

/**
 * How an unacknowledged socket message is resent: every [intervalSeconds] seconds (0 means it is
 * never queued for resending), until it has been resent more than [maxRetries] times.
 */
data class RetryPolicy(
    val intervalSeconds: Int,
    val maxRetries: Int
)
