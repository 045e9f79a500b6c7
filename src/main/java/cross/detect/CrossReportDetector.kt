/*
 * Watches navigation samples near intersections, starts a report when the vehicle is fast and
 * close to the end of a link, and batches finished reports for upload. Callers run begin to load
 * thresholds and setRoutePath before any checkOverspeed call, then feed updateLocation,
 * onLaneInfo, checkOverspeed and clearLane while driving, and finally submitReports.
 * checkOverspeed only opens a report by setting speechPending; recordPassage completes it when
 * lane info changes or clears. Once flagged, a step and link pair is skipped until setRoutePath or
 * submitReports clears the flags.
 */
package cross.detect

import android.util.SparseBooleanArray
import app.api.BaseApplication
import app.navigation.LaneInfo
import app.navigation.LocationTrack
import app.navigation.RouteInfo
import com.briletia.lib.utils.printLog
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.data.entity.CrossReportEntity
import com.briletia.lib.network.NetCallback
import map.navi2.GeoUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * <pre>
 *     desc   :  路口主动上报
 * </pre>
 */
class CrossReportDetector {
    private lateinit var routePath: RouteInfo
    private var currentLocation: LocationTrack? = null
    /**
     * Lags currentLocation, so the two give speeds roughly two seconds apart.
     */
    private var previousLocation: LocationTrack? = null
    /**
     * Time of the last flagged link or submit; checkOverspeed stays silent for intervalSeconds
     * after it. It starts at 0, so the first check is not throttled.
     */
    private var lastCrossTime = 0L
    private var crossFlags: SparseBooleanArray? = null
    private var orderUuid: String? = null
    /**
     * 最低上报速度
     */
    private var minSpeed: Int = 50

    /**
     * 路口距离阈值
     */
    private var maxDistance: Int = 60

    /**
     * 上报时间间隔
     */
    private var intervalSeconds: Int = 120
    private var speechPending = false
    private var laneInfo: LaneInfo? = null
    private var report = CrossReportEntity()
    private val reports = ArrayList<CrossReportEntity>()
    fun begin(orderUuid: String) {
        this.orderUuid = orderUuid
        crossFlags = SparseBooleanArray()

        val crossDetectConfig = DriverAppStrategy.getConfig().crossDetectConfig
        // optDouble gives NaN and optInt gives 0 for an absent key (NaN.toInt() is 0), so a parsed
        // config lacking a key sets that threshold to 0; only a parse failure keeps the defaults.
        try {
            val jsonObject = JSONObject(crossDetectConfig)
            minSpeed = jsonObject.optDouble("speed").toInt()
            maxDistance = jsonObject.optInt("distance")
            intervalSeconds = jsonObject.optInt("interval")
        } catch (e: JSONException) {
            printLog("cross", "路口检测，安全提示 配置解析异常\n $crossDetectConfig")
        }
    }

    fun onLaneInfo(laneInfo: LaneInfo) {
        // Flushes any pending report first, so new lane data never overwrites the report of the
        // intersection just passed.
        recordPassage()
        this.laneInfo = laneInfo
        report.laneNumber = laneInfo.laneCount
        report.routePlanId = orderUuid
        if (laneInfo.laneCount <= 0 || laneInfo.frontLane == null || laneInfo.backLane == null) return
        //行进方向
        val frontLanes = laneInfo.frontLane!!
        // The first front-lane code matching a listed case sets driveDirection and ends the loop;
        // if none matches, driveDirection keeps its value.
        for (frontLane in frontLanes) {
            when (frontLane) {
                0 -> {
                    report.driveDirection = 2
                    printLog("cross", "直行")
                    break
                }
                1 -> {
                    report.driveDirection = 1
                    printLog("cross", "左转")
                    break
                }
                3 -> {
                    report.driveDirection = 3
                    printLog("cross", "右转")
                    break
                }
                13 -> {
                    report.driveDirection = 2
                    printLog("cross", "直行")
                    break
                }
                5, 8 -> {
                    report.driveDirection = 4
                    printLog("cross", "掉头")
                    break
                }
            }
        }

        //路口类型
        //所有车道，直行+左转，直行+右转，
        val backLanes = laneInfo.backLane!!

        // Each flag turns true once any back-lane code falls in its set. Example: back lanes [0,
        // 1] set bzz and bzy but not byz, giving crossType 2.
        var bzz = false
        var bzy = false
        var byz = false
        for (backLane in backLanes) {
            if (!bzz) {
                bzz = when (backLane) {
                    0, 2, 4, 7, 9, 10, 16, 19 -> true
                    else -> false
                }

            }
            if (!bzy) {
                bzy = when (backLane) {
                    1, 2, 5, 6, 7, 9, 11 -> true
                    else -> false
                }
            }
            if (!byz) {
                byz = when (backLane) {
                    3, 4, 6, 7, 8, 10, 19 -> true
                    else -> false
                }
            }
        }

        // Only bzz gives 1, all three give 3, and bzy or byz without all three gives 2; if no flag
        // is set, crossType is not written.
        if (bzz && !bzy && !byz) {
            report.crossType = 1
            printLog("cross", "直行路段")
            return
        }

        if (bzz && bzy && byz) {
            report.crossType = 3
            printLog("cross", "十字路口")
            return
        }
        if (bzy || byz) {
            report.crossType = 2
            printLog("cross", "丁字路口")
        }
    }

    fun setRoutePath(route: RouteInfo) {
        routePath = route
        crossFlags?.clear()
    }

    /**
     * On the first sample both references point to it. Example: previous at 0 ms and current at
     * 2100 ms, so the next sample moves previous to the 2100 ms one.
     */
    fun updateLocation(aMapNaviLocation: LocationTrack) {
        if (currentLocation == null || previousLocation == null) {
            previousLocation = aMapNaviLocation
        } else if (currentLocation!!.location.time - previousLocation!!.location.time >= 2000) {
            previousLocation = currentLocation
        }
        currentLocation = aMapNaviLocation
    }

    fun checkOverspeed(speeched: Boolean) {

        // Recorded before any early return, so a spoken notice marks the current report even when
        // this call detects nothing.
        if (speeched) report.hasSpeechNotice = true
        val currentLocation = currentLocation
        if (currentLocation == null) return
        if (laneInfo == null) return
        //上报间隔内不重复上报
        if (System.currentTimeMillis() - lastCrossTime < intervalSeconds * 1000) return
        //速度低于阈值, 不需要上报
        if (currentLocation.location.speed < minSpeed) return
        // remainingTime is read as the step index and speed as the link index within that step;
        // the vehicle speed itself comes from location.speed.
        val startIndex = currentLocation.remainingTime
        val endIndex = currentLocation.speed
        //索引无效, 不检测
        if (startIndex < 0 || endIndex < 0) return
        //已上报过, 不需要再上报
        if (hasFlag(startIndex, endIndex)) return

        routePath.steps?.let { list ->
            list[startIndex]?.let { routeSegment ->
                routeSegment.links()?.let { list ->
                    list[endIndex]?.let { link ->
                        if (link.readRoadClass() == 0) {
                            // Links with roadClass 0 are flagged without a report, and setFlag
                            // also restarts the interval timer.
                            setFlag(startIndex, endIndex)
                            return
                        }
                        routePath.points?.let { routePoints ->
                            routePoints[link.readEndIndex()]?.let { lastPoint ->
                                val distance = GeoUtils.calculateDistance(currentLocation.location.longitude,
                                        currentLocation.location.latitude,
                                        lastPoint.longitude, lastPoint.latitude)
                                //距离路口需在 10 米到阈值之间
                                if (distance > maxDistance || distance < 10) return
                                // Reached for distances from 10 m up to maxDistance; with
                                // maxDistance 60, 45 m is recorded while 8 m or 70 m returns
                                // unflagged, so a later sample on the same link can still match.
                                printLog("cross", "距离路口${distance}米, 识别出超速")
                                setFlag(startIndex, endIndex)
                                // speeds restarts with the detection speed; recordPassage later
                                // appends the previous and current sample speeds, giving three
                                // entries.
                                report.speeds.clear()
                                report.speeds.add(currentLocation.location.speed)
                                report.hasTrafficLight = link.readHasTrafficLight()
                                report.roadClass = link.readRoadClass()
                                report.trafficStatus = link.readTrafficStatus()
                                speechPending = true
                            }
                        }
                    }
                }
            }
        }
    }

    fun setFlag(startIndex: Int, endIndex: Int) {
        // Example: step 3, link 5 gives key 3 * 256 + 5 = 773.
        val key = (startIndex shl 8) + endIndex
        crossFlags?.put(key, true)
        lastCrossTime = System.currentTimeMillis()
    }

    /**
     * Dropping laneInfo also blocks checkOverspeed until new lane info arrives.
     */
    fun clearLane() {
        this.laneInfo = null
        recordPassage()
    }

    /**
     * 记录路口通过速度
     */
    fun recordPassage() {
        // previousLocation is non-null here, since updateLocation sets it whenever it sets
        // currentLocation and submitReports clears both together.
        if (speechPending && currentLocation != null) {
            printLog("cross", "经过路口 ${currentLocation!!.location.speed}km/h")
            report.collectTime = System.currentTimeMillis()
            report.speeds.add(previousLocation!!.location.speed)
            report.speeds.add(currentLocation!!.location.speed)
            // The filled report is kept and replaced, so the clear below only wipes the new
            // entity, or the partial one when nothing was pending.
            reports.add(report)
            report = CrossReportEntity()
        }
        speechPending = false
        report.clear()
    }

    private fun hasFlag(startIndex: Int, endIndex: Int): Boolean {
        return (crossFlags?.get((startIndex shl 8) + endIndex)) ?: false
    }

    fun submitReports() {
        lastCrossTime = System.currentTimeMillis()
        currentLocation = null
        previousLocation = null
        laneInfo = null
        crossFlags?.clear()
        if (reports.isNotEmpty()) {
            BaseApplication.getInstance().appComponent.apiService()
                .reportSafeCrossInfo(reports, object : NetCallback<String>() {
                    // The batch is cleared whether the request succeeds or fails.
                    override fun onSuccess(requestId: String?, code: Int, data: String?, message: String?) {
                        reports.clear()
                    }

                    override fun onError(requestId: String?, code: Int, message: String?) {
                        reports.clear()
                    }
                })
        }
    }

}
