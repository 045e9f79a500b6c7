/*
 * Turns the start, destination and passing POIs into AMap navigation points and runs an
 * independent route calculation. AMapConverter converts the success or failure result, which is
 * stamped with the time elapsed since the request and passed to CalcRouteCallback. If the SDK call
 * returns false, a hand-built failure RouteProgress is reported instead. Successful path groups
 * are also written to the debug log.
 */
package app.map.search

import android.content.Context
import android.util.Log
import app.navigation.Poi2
import app.navigation.RouteProgress
import com.amap.api.maps.AMapException
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.AMapNaviStep
import com.amap.api.navi.model.NaviPoi
import com.briletia.driver.map.AMapConverter
import com.briletia.driver.map.navi.CalcRouteCallback

/**
 * 使用高德地图计算导航路线
 */
class NaviRouteSearcher : NaviCalculator {

    @Throws(AMapException::class)
    override fun calculateRoute(
        context: Context,
        start: Poi2,
        dest: Poi2,
        passing: MutableList<Poi2>?,
        callback: CalcRouteCallback
    ) {
        val startPoint = NaviPoi("start",
                LatLng(start.readCoordinate().latitude, start.readCoordinate().longitude),
                start.readPoiId())
        // A non-null getScore value becomes the start point's heading as a Float. When it is null,
        // no direction is set.
        val direction = start.getScore()
        var startDir = 0f
        direction?.let {
            startDir = direction.toFloat()
            startPoint.direction = startDir
        }
        val endPoint = NaviPoi("dest",
                LatLng(dest.readCoordinate().latitude, dest.readCoordinate().longitude),
                dest.readPoiId())
        // This stays null when passing is null and becomes an empty list when passing is empty.
        // The SDK receives either one as it is.
        var wayPointList : ArrayList<NaviPoi>? = null
        passing?.let {
            val tmp = ArrayList<NaviPoi>()
            it.forEach {
                val wayPoi = NaviPoi("passing",
                        LatLng(it.readCoordinate().latitude, it.readCoordinate().longitude),
                        it.readPoiId())
                tmp.add(wayPoi)
            }
            // 转换成高德地图接口需要的数据格式
            wayPointList = tmp
        }

        // Read before the request, so both listener methods can report how many milliseconds the
        // calculation took.
        val startTime = System.currentTimeMillis()

        val routeCalculator = AMapNavi.getInstance(context)
        // 路线策略与出行方式
        val isSuccess = routeCalculator.independentCalculateRoute(startPoint, endPoint,
                wayPointList,
                10, 1,
                object : AMapNaviIndependentRouteListener {
                    override fun onIndependentCalculateFail(result: AMapCalcRouteResult) {
                        // The converted failure gets elapsed milliseconds as its timestamp. For
                        // example, a request at 1000 that fails at 1350 reports 350.
                        val loseRes = AMapConverter.toRouteResult(result)
                        loseRes.timestamp = System.currentTimeMillis() - startTime
                        callback.onCalcRouteFailed(loseRes)
                    }

                    override fun onIndependentCalculateSuccess(result: AMapNaviPathGroup) {
                        logPaths(result)
                        val routeRes = AMapConverter.toRouteGroupResult(result)
                        routeRes.timestamp = System.currentTimeMillis() - startTime
                        callback.onCalcRouteSucceeded(routeRes)
                    }
                })
        // A false return means there is no SDK result to convert, so the failure is described with
        // fixed fields and the instruction "direct fault".
        if (!isSuccess) {
            val loseRes = RouteProgress()
            loseRes.segmentIndex = 0
            loseRes.duration = 0
            loseRes.instruction = "direct fault"
            loseRes.stepIndex = 1
            loseRes.mode = 2
            callback.onCalcRouteFailed(loseRes)
        }
    }

    /**
     * Builds a single debug line. The path at mainPathIndex is tagged MainPath and the others
     * normalPath, each followed by its total length, time and step end points. Entries are joined
     * with no separator.
     */
    fun logPaths(navi: AMapNaviPathGroup) {
        val log = StringBuilder()
        if (navi.naviPaths == null || navi.naviPaths.isEmpty()) {
            log.append("navi paths is empty")
        } else {
            val mainIndex = navi.mainPathIndex
            navi.naviPaths.forEachIndexed { i, path ->
                if (i == mainIndex) {
                    log.append("MainPath")
                } else {
                    log.append("normalPath")
                }
                log.append(" length:").append(path.allLength)
                        .append(" time:").append(path.allTime)
                        .append(describeSteps(path.steps))
            }
        }
        Log.d("GDNaviRouteSearch", log.toString())
    }

    /**
     * Returns " steps is empty" for a null or empty list. Otherwise it lists the last coordinate
     * of each step as [longitude,latitude] and skips steps with no coordinates, for example "
     * steps:[1.0,2.0],".
     */
    private fun describeSteps(stepList: List<AMapNaviStep>?) : String {
        if (stepList == null || stepList.isEmpty()) {
            return " steps is empty"
        }
        val stepDescribe = StringBuilder()
        stepDescribe.append(" steps:")
        stepList.forEach {
            if (!it.coords.isEmpty()) {
                val end = it.coords[it.coords.size - 1]
                stepDescribe.append("[")
                        .append(end.longitude).append(",")
                        .append(end.latitude).append("],")
            }
        }
        return stepDescribe.toString()
    }
}
