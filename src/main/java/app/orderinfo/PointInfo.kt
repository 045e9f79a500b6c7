package app.orderinfo

import app.navigation.Poi2

/**
 * pointType holds TYPE_START or TYPE_END.
 */
data class PointInfo(
    val orderId: String,
    val point: Poi2,
    val pointType: Int,
    val length: Int,
    val duration: Int
) {
    /** Accessors in the read-prefixed form that callers use. */
    fun readOrderId() = orderId
    fun readPoint() = point
    fun readPointType() = pointType

    companion object {
        const val TYPE_START = 1
        const val TYPE_END = 2
    }
}
