package overspeed

/**
 * One stretch of driving above the speed limit: when it started and ended, the limit that applied,
 * and the car speeds (km/h) sampled while it lasted.
 */
class OverSpeedInfo {
    var startTime: Long = 0
    var endTime: Long = 0
    var speedLimit: Int = 0
    /** True when the limit came from the road's class rather than its own limit or a camera. */
    var roadLimit: Boolean = false
    var roadClass: Int = 0
    /** True when an electronic eye (speed camera) closer than 1 km set the limit. */
    var electronicEye: Boolean = false
    var speedSamples: MutableList<Int>? = mutableListOf()
    /** Distance driven over the limit, in metres. */
    var currentDistance: Float = 0f
    var lastDistance: Float = 0f
    /** Identifies the alarm chain the server groups reports by. */
    var chainId: String? = null

    val averageSpeed: Int
        get() = speedSamples?.takeIf { it.isNotEmpty() }?.average()?.toInt() ?: 0

    val maxSpeed: Int
        get() = speedSamples?.maxOrNull() ?: 0

    val carSpeed: Int
        get() = maxSpeed

    val limitSpeed: Int
        get() = speedLimit

    val startTimestamp: Long
        get() = startTime

    val endTimestamp: Long
        get() = endTime

    /** Two or more samples over the limit make an over-speed; one alone is taken as a spike. */
    val isOverSpeed: Boolean
        get() = (speedSamples?.size ?: 0) > 1

    /** The speed shown to the driver: the highest sampled. */
    val displaySpeed: Int
        get() = maxSpeed

    val currentSpeed: Int
        get() = speedSamples?.lastOrNull() ?: 0

    val lastSpeed: Int
        get() = speedSamples?.let { if (it.size > 1) it[it.size - 2] else it.lastOrNull() } ?: 0
}
