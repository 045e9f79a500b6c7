/*
 * Accumulates driven distance for a navigation session, keeping at most one location sample every
 * 3 seconds while recording. startSession resets the counters only for a different session and
 * turns recording on, onLocationUpdate adds each sample-to-sample distance unless its implied
 * speed exceeds 45 m/s, and stopSession only pauses recording.
 */
package com.briletia.driver.map.tools

import app.map.model.NaviSession
import app.navigation.LocationTrack
import com.melberen.common.utils.log
import map.navi2.GeoUtils

/**
 * 统计一次导航会话中的行驶里程与行驶时长, 每3秒采样一次定位点.
 * */
class DroveMilesStatistics {
    private var totalDistance = 0.0f
    private var startTime = 0L
    private var currentSession: NaviSession? = null
    private var recording = false
    val passedPoints by lazy { ArrayList<LocationTrack>() }

    fun getTotalDistance() = totalDistance.toInt()
    fun getElapsedSeconds() = ((System.currentTimeMillis() - startTime) / 1000).toInt()

    /**
     * Set at construction, so the first sample also waits 3 seconds after the object is created.
     */
    private var lastSampleTime = System.currentTimeMillis()
    fun onLocationUpdate(naviLocation: LocationTrack) {
        if (!recording) return
        if (System.currentTimeMillis() - lastSampleTime >= 3000) {
            // The first two samples are only stored; distance is added from the third sample
            // onward.
            if (passedPoints.size > 1) {
                if (!naviLocation.active) {
                    log("DroveMilesStatistics", "点不在路线上")
                }
                val last = passedPoints.last()
                val distance = GeoUtils.calculateDistance(
                    last.location.longitude, last.location.latitude,
                    naviLocation.location.longitude, naviLocation.location.latitude
                )
                val timeInterval = naviLocation.location.time - last.location.time
                // Times are treated as milliseconds: 150 m over 3000 ms gives 50 m/s and is
                // skipped, while 90 m gives 30 m/s and counts. The point is still stored below, so
                // the next distance is measured from it.
                if (timeInterval <= 0 || 1000f * distance / timeInterval > 45f) {//时间间隔无效或速度大于45m/s
                    log("DroveMilesStatistics", "可能存在飘点，不计入行驶里程")
                } else {
                    totalDistance += distance
                    log("DroveMilesStatistics", "已行驶${totalDistance}米")
                }
            }
            passedPoints.add(naviLocation)
            lastSampleTime = System.currentTimeMillis()
        }
    }


    fun startSession(session: NaviSession) {
        if (session != currentSession) {
            currentSession = session
            passedPoints.clear()
            totalDistance = 0.0f
            startTime = System.currentTimeMillis()
        }
        recording = true
    }


    fun stopSession(session: NaviSession) {
        recording = false
    }

}
