/*
 * Collects speed samples and a limit for one over-speed report, and derives the average, the
 * maximum and the road limit from them.
 */
package com.briletia.lib.data.entity

class OverSpeedReportEntity {

    var speedRecord = ArrayList<Int>()
    var startTimestamp = 0L
    var endTimestamp = 0L
    var limitSpeed = 0
    var noLimitSpeedRoad = false
    var routePlanId: String? = null
    fun clear() {
        startTimestamp = 0
        endTimestamp = 0
        speedRecord.clear()
        // A reset sets the limit to 60, not the initial 0, and keeps routePlanId.
        limitSpeed = 60
        noLimitSpeedRoad = false
    }

    /**
     * An empty record averages to NaN, which toInt() turns into 0; samples of 50, 61 and 70 give
     * 60.
     */
    fun getAverageSpeed() = speedRecord.average().toInt()

    // Returns 0 when no speed has been recorded
    fun getMaxSpeed(): Int {
        var max = 0
        for (speed in speedRecord) {
            if (max < speed) {
                max = speed
            }
        }
        return max
    }

    fun getLimitRoadSpeed() = if (noLimitSpeedRoad) -1 else limitSpeed
}
