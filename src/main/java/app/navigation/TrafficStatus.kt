package app.navigation

data class TrafficStatus(
    val status: Int,
    val length: Int,
    val startIndex: Int,
    val endIndex: Int
) {
    /**
     * Codes for status, from 0 (unknown) up to 4 (blocked).
     */
    companion object {
        const val STATUS_UNKNOWN = 0
        const val STATUS_SMOOTH = 1
        const val STATUS_SLOW = 2
        const val STATUS_CONGESTED = 3
        const val STATUS_BLOCKED = 4
    }
}
