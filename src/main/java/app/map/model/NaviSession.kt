/*
 * Navigation session record whose timestamp defaults to its creation time and is left out of
 * equality and hashing.
 */
package app.map.model

data class NaviSession(
    var sessionId: String?,
    val driveScene: Int,
    val timestamp: Long = System.currentTimeMillis()
) {
    // Two sessions are equal regardless of their timestamp.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NaviSession) return false
        return sessionId == other.sessionId && driveScene == other.driveScene
    }

    /**
     * Consistent with equals: a null sessionId hashes as 0, so null with scene 2 gives 2.
     */
    override fun hashCode(): Int = (sessionId?.hashCode() ?: 0) * 31 + driveScene

    override fun toString(): String =
        "T3NaviSession(sessionId=$sessionId, driveScene=$driveScene, timestamp=$timestamp)"
}
