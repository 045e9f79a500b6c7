package app.orderinfo

import app.navigation.Poi2

/**
 * Only start is required. Destination and waypoints may be null.
 */
data class OrderInfo(
    var orderId: String,
    var sctxId: String,
    var passengerId: String,
    val start: Poi2,
    val dest: Poi2?,
    val waypoints: List<Poi2>?,
    val fromGD: Boolean
) {
    /** Accessors in the read-prefixed form that callers use. */
    fun readOrderId() = orderId
    fun readSctxId() = sctxId
    fun readPassengerId() = passengerId
    fun readStart() = start
    fun readDest() = dest
    fun readWaypoints() = waypoints
    fun readFromGD() = fromGD

}
