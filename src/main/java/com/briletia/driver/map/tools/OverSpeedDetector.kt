/*
 * Tracks over-speed episodes: each evaluateSpeed call picks a limit, compares the car speed with
 * it, and opens, extends or closes the current record. A record is kept in alertRecords only when
 * it collected at least two over-limit samples before the speed dropped back, and getLastRecord
 * returns the newest kept record.
 */
package com.briletia.driver.map.tools

import com.melberen.common.utils.log
import com.briletia.driver.map.navi.NaviViewOptions
import overspeed.OverSpeedInfo

/**
 * 监测超速记录
 */
class OverSpeedDetector(private val overSpeedOptions: NaviViewOptions.CameraOptions) {

    companion object {
        const val STATE_STARTED = 1
        const val STATE_ALERTED = 2
        const val STATE_CONTINUING = 3
        const val STATE_CLEARED = 4
    }

    private var currentRecord: OverSpeedInfo? = null
    private val alertRecords = mutableListOf<OverSpeedInfo>()

    /**
     * Throws if no record has been kept yet.
     */
    fun getLastRecord() = alertRecords.last()
    fun evaluateSpeed(
        carSpeed: Int,
        eyeLimitSpeed: Int,
        eyeDist: Int,
        roadLimitSpeed: Int,
        roadClass: Int
    ): Int {
        var speedStatus: Int
        val scale = overSpeedOptions.scale
        //优先采用电子眼限速
        val isEyeSpeed = eyeLimitSpeed > 0 && eyeDist < 1000
        var isRoadLimit: Boolean
        // With scale 1.1, a limit of 60 becomes 66 after truncation.
        val speedLimit = if (isEyeSpeed) {
            isRoadLimit = false
            eyeLimitSpeed * scale
        } else {
            isRoadLimit = true
            //未启用道路限速或道路限速低于最小值时, 按道路等级取固定限速, 否则采用道路限速
            if (!overSpeedOptions.keepNorth || roadLimitSpeed < overSpeedOptions.minWidth) {
                if (overSpeedOptions.autoZoom) {
                    val limitSpeed = if (roadClass == 0) overSpeedOptions.maxWidth else overSpeedOptions.minHeight
                    limitSpeed * scale
                } else {
                    // No limit applies here, so carSpeed can never exceed it and any open record
                    // is closed.
                    Int.MAX_VALUE.toDouble()
                }
            } else {
                // isRoadLimit stays true only when the fixed per-class limit is used.
                isRoadLimit = false
                roadLimitSpeed * scale
            }
        }.toInt()

        log(
            "OverSpeedDetect",
            "限速:$speedLimit, 是否电子眼:${eyeLimitSpeed > 0 && eyeDist < 1000}"
        )
        if (carSpeed > speedLimit) {
            //根据是否已经开始记录超速行为来设置状态为继续记录模式
            if (currentRecord == null) {
                speedStatus = STATE_STARTED
                currentRecord = OverSpeedInfo().apply {
                    this.startTime = System.currentTimeMillis()
                    electronicEye = eyeLimitSpeed > 0 && eyeDist < 1000
                }
            } else {
                speedStatus = STATE_CONTINUING
            }
            // These fields are overwritten on each over-limit call, so they end up holding the
            // last call's values.
            currentRecord?.speedLimit = speedLimit
            currentRecord?.roadLimit = isRoadLimit
            currentRecord?.speedSamples?.add(carSpeed)
            currentRecord?.roadClass = roadClass
        } else {
            speedStatus = STATE_CLEARED
            currentRecord?.let {
                it.endTime = System.currentTimeMillis()
                val sampleSize = it.speedSamples?.size ?: 0
                // A single over-limit reading returns STATE_CLEARED and is discarded rather than
                // alerted.
                if (sampleSize > 1) {
                    speedStatus = STATE_ALERTED
                    //保存记录
                    alertRecords.add(it)
                    log(
                        "OverSpeedDetect",
                        "触发超速预警，平均车速:${it.averageSpeed},最大车速:${it.maxSpeed}, " +
                                "限速:${it.speedLimit}, 是否电子眼:${it.electronicEye}"
                    )
                }
            }
            currentRecord = null
        }
        return speedStatus
    }
}
