package com.briletia.car.driver.home.entity.task

import java.io.Serializable

data class BettingTaskArriveEntity(
    val report: String?,
    val tips: String?,
    private var endTime: Long?,
    var taskId: String?
): Serializable{
    // end time in milliseconds; the stored value is in seconds
    fun getEndTime(): Long {
        // A null endTime gives 0; e.g. 90 seconds becomes 90000.
        return (endTime ?: 0L)*1000
    }

    fun setEndTime(endTime: Long?) {
        this.endTime = endTime
    }
}
