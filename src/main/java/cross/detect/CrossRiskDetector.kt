/*
 * Decides, on each shouldBeSpoken call, whether to voice an intersection warning for the link the
 * latest location lies on, and starts the speech itself through markRisk. begin loads thresholds
 * and creates the flag map, setRoutePath must come before any check, and updateLocation and
 * onLaneInfo supply the inputs. A step and link pair is flagged once it is spoken, judged too
 * close or filtered out, and flagged pairs are skipped until the next route. Speech is also held
 * back for intervalSeconds after the last prompt or route reset.
 */
package cross.detect

import android.util.SparseBooleanArray
import app.navigation.LaneInfo
import app.navigation.LocationTrack
import app.navigation.RouteInfo
import com.briletia.lib.utils.printLog
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import app.tracking.EventTracker
import map.navi2.GeoUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * <pre>
 *     desc   :  路口风险检测, 满足条件时语音提示
 * </pre>
 */
class CrossRiskDetector {
    private lateinit var routePath: RouteInfo
    private var lastLocation: LocationTrack? = null
    private var riskFlags: SparseBooleanArray? = null
    private var lastSpeechTime = 0L
    private var orderUuid: String? = null
    /**
     * Stays -1 until lane info arrives or after resetLane; with a non-negative laneCount this
     * keeps the traffic-light branch of shouldBeSpoken from passing.
     */
    private var currentLaneNumber = -1

    /**
     * 最低上报速度
     */
    private var minSpeed: Int = 50

    /**
     * 路口距离阈值
     */
    private var maxDistance: Int = 60

    private var linkMinLength: Int = 200

    private var laneCount: Int = 4

    /**
     * 上报时间间隔
     */
    private var intervalSeconds: Int = 300

    fun begin(orderUuid: String) {
        this.orderUuid = orderUuid
        riskFlags = SparseBooleanArray()

        val crossRiskConfig = DriverAppStrategy.getConfig().crossRiskConfig
        // optDouble and optInt fall back to NaN (giving 0) and 0 for absent keys, so a parsed
        // config missing a key sets that threshold to 0; defaults survive only a parse failure.
        try {
            val jsonObject = JSONObject(crossRiskConfig)
            minSpeed = jsonObject.optDouble("speed").toInt()
            maxDistance = jsonObject.optInt("distance")
            linkMinLength = jsonObject.optInt("linkMinLength")
            laneCount = jsonObject.optInt("laneCount")
            intervalSeconds = jsonObject.optInt("interval")
        } catch (e: JSONException) {
            printLog("CrossRiskDetection", "路口检测，安全提示 配置解析异常\n $crossRiskConfig")
        }
    }

    fun setRoutePath(route: RouteInfo) {
        routePath = route
        // Clearing flags and restarting the speech timer means no prompt for intervalSeconds after
        // a new route.
        reset()
    }

    fun updateLocation(naviLocation: LocationTrack) {
        lastLocation = naviLocation
    }

    fun onLaneInfo(laneInfo: LaneInfo) {
        currentLaneNumber = laneInfo.laneCount
    }

    fun shouldBeSpoken(): Boolean {
        val lastLocation = lastLocation
        // Only route-derived locations (status 1) are considered.
        if (lastLocation == null || lastLocation.location.status != 1) return false
        if (shouldSuppress(lastLocation)) {
            return false
        }
        // remainingTime and speed of the track are read as step and link indexes, as in
        // shouldSuppress.
        val startIndex = lastLocation.remainingTime
        val endIndex = lastLocation.speed

        routePath.steps?.let { list ->
            list[startIndex]?.let { routeSegment ->
                routeSegment.links()?.let { list ->
                    list[endIndex]?.let { link ->
                        routePath.points?.let { points ->
                            points[link.readEndIndex()]?.let { lastPoint ->
                                if (lastLocation.location.speed > minSpeed &&
                                        ((!link.readHasTrafficLight() && link.readLength() > linkMinLength)
                                                || (link.readHasTrafficLight() && currentLaneNumber >= laneCount))) {
                                    // Reached when the location speed exceeds minSpeed and the
                                    // link either has no light and is longer than linkMinLength,
                                    // or has a light and currentLaneNumber is at least laneCount.
                                    val distance = GeoUtils.calculateDistance(lastLocation.location.longitude,
                                            lastLocation.location.latitude,
                                            lastPoint.longitude, lastPoint.latitude)
                                    // With maxDistance 60: below 60 m the pair is flagged
                                    // silently, 60 m to under 120 m it is flagged and spoken, and
                                    // 120 m or more leaves it unflagged for a later location.
                                    if (distance < maxDistance) {
                                        //不要再提示
                                        markRisk(startIndex, endIndex, false)
                                        return false
                                    } else if (distance < maxDistance * 2) {
                                        // markRisk flags the pair and starts the spoken prompt, so
                                        // the true returned below reports speech already issued.
                                        markRisk(startIndex, endIndex, true)
                                        EventTracker.report(
                                                EventTracker.INSTANCE.event("B_CrossSpeech","ext0", orderUuid)
                                                        .put("ext1",lastLocation.location.longitude.toString())
                                                        .put("ext2",lastLocation.location.latitude.toString())

                                        )
                                        printLog("CrossRiskDetections", "roadClass:" + link.readRoadClass() +
                                                " , roadType:" + link.readRoadType() +
                                                " , linkType:" + link.readLinkType() +
                                                " , length:" + link.readLength() +
                                                " , hasTrafficLight:" + link.readHasTrafficLight() +
                                                " , $startIndex , $endIndex")
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        return false
    }

    /**
     * 是否规避提示
     * @param naviLocation NaviLocation
     * @return Boolean
     */
    private fun shouldSuppress(naviLocation: LocationTrack): Boolean {

        //说话间隔
        if (System.currentTimeMillis() - lastSpeechTime < intervalSeconds * 1000) {
            return true
        }

        val startIndex = naviLocation.remainingTime
        val endIndex = naviLocation.speed

        //索引无效, 不检测
        if (startIndex < 0 || endIndex < 0) return true

        //已提示过
        if (hasRisk(startIndex, endIndex)) return true

        // Stays false when steps, links or the indexed entries are null, and shouldBeSpoken then
        // finds nothing either.
        var result = false

        routePath.steps?.let { list ->
            list[startIndex]?.let { routeSegment ->
                routeSegment.links()?.let { list ->
                    list[endIndex]?.let { link ->
                        //仅指定道路等级、道路类型的普通路段需要提示, 其余标记后规避
                        if ((link.readRoadClass() == 7 || link.readRoadClass() == 1 || link.readRoadClass() == 2) &&
                                (link.readRoadType() == 1 || link.readRoadType() == 7) &&
                                link.readLinkType() == 0) {
                            result = false
                        } else {
                            markRisk(startIndex, endIndex, false)
                            result = true
                        }
                    }
                }
            }

        }
        return result
    }

    private fun hasRisk(startIndex: Int, endIndex: Int): Boolean {
        // Uses the same packed key as markRisk, e.g. step 2, link 10 gives 2 * 256 + 10 = 522;
        // returns false before begin creates the map.
        return (riskFlags?.get((startIndex shl 8) + endIndex)) ?: false
    }

    fun reset() {
        lastLocation = null
        // Setting the timer to now rather than 0 starts a full silent interval.
        lastSpeechTime = System.currentTimeMillis()
        currentLaneNumber = -1
        riskFlags?.clear()
    }

    fun resetLane() {
        // Prevents a stale lane count from satisfying the traffic-light condition.
        currentLaneNumber = -1
    }

    fun markRisk(startIndex: Int, endIndex: Int, speech: Boolean) {
        // Before begin riskFlags is null, so nothing is stored and the pair can be prompted again
        // once the interval passes.
        riskFlags?.put((startIndex shl 8) + endIndex, true)
        if (speech) {
            lastSpeechTime = System.currentTimeMillis()
            T3TTSManager.speakWithPlaceholders(TTSVoiceCode.TRIP_CROSSROADS.code)
        }
    }

}
