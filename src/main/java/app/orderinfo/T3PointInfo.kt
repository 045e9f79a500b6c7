package app.orderinfo

import app.navigation.Poi2

/**
 * pointType holds TYPE_START or TYPE_END.
 */
data class T3PointInfo(
    val orderId: String,
    val point: Poi2,
    val pointType: Int,
    val length: Int,
    val duration: Int
) {
    companion object {
        const val TYPE_START = 1
        const val TYPE_END = 2
    }
}
