/*
 * Reports heat-map analytics events for card exposure, map gestures and navigation clicks. Each
 * event carries the driver merit grade from the app data repository and the map type's trackFlag.
 * Exposure and gesture events return silently when the type is null. Navigation clicks look up the
 * grid at the car's location and the first target grid through HeatMapViewHelper2, and any failure
 * in doing so is logged instead of thrown.
 */
package com.briletia.car.driver.home.heatmap

import app.api.BaseApplication
import app.common.Logger2
import app.tracking.EventTracker
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.car.driver.home.heatmap.view.HeatMapViewHelper2
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.map.bean.T3LatLng

object HeatMapTracker {

    // 首页
    const val SOURCE_HOME = "首页"

    // 热力预测
    const val SOURCE_HEAT_FORECAST = "供需热力预测"

    // 点击
    const val GESTURE_CLICK = "点击"

    // 滑动
    const val GESTURE_SLIDE = "滑动"

    // 缩放
    const val GESTURE_ZOOM = "缩放"

    /**
     * Without a type there is no trackFlag to report, so nothing is sent. A null grade is passed
     * through unchanged.
     */
    fun trackCardExposure(type: SupplyDemandMapType?, source: String) {
        if (type == null) {
            return
        }
        val grade = BaseApplication.getBaseApp()
            .appComponent.dataRepository().driverCommonConfigInfo?.meritPrivilegeInfo?.grade
        EventTracker.report(
            EventTracker.event("B_HeatMapCardExposure", "driver_merit_grade", grade)
                .put("ext0", type.trackFlag)
                .put("ext1", source)
        )
    }

    /**
     * @param type AwareHeat 训加热力 SupplyHeat 供需热力
     * @param source 来源页面，首页；热力预测页面
     */
    fun trackGesture(gesture: String, type: SupplyDemandMapType?, source: String) {
        // Same rule as trackCardExposure; the gesture is sent as ext2.
        if (type == null) {
            return
        }
        val grade = BaseApplication.getBaseApp()
            .appComponent.dataRepository().driverCommonConfigInfo?.meritPrivilegeInfo?.grade
        EventTracker.report(
            EventTracker.event("B_HeatMapGesture", "driver_merit_grade", grade)
                .put("ext0", type.trackFlag)
                .put("ext1", source)
                .put("ext2", gesture)
        )
    }

    /**
     * 点击一键导航
     * @param mapViewHelper 地图视图工具类
     *
     */
    fun trackNaviClick(
        mapViewHelper: HeatMapViewHelper2, end: T3LatLng,
        type: SupplyDemandMapType,
        data: MutableList<SupplyDemandMapData>?,
        heatMapSource: String
    ) {
        // The whole body is wrapped so that a tracking failure never reaches the caller.
        try {
            val grade = BaseApplication.getBaseApp()
                .appComponent.dataRepository().driverCommonConfigInfo?.meritPrivilegeInfo?.grade
            //车自身位置
            val currentLoc = T3LocationManager.currentLocation
            //车自身位置的数据
            val curData = if (currentLoc != null) {
                val t3LatLng = T3LatLng(currentLoc.latitude, currentLoc.longitude)
                mapViewHelper.findDataAt(t3LatLng).firstOrNull()
            } else null

            // These defaults are reported when data is missing. With no location fix, for example,
            // ext2 becomes "0.0,0.0", ext3 is empty, and ext4 and ext5 are both -1.
            var currentIndex = -1
            var curGridId = ""
            var curColorIndex = -1
            if (currentLoc != null && curData != null) {
                currentIndex = type.getWeightedZIndex(curData)
                curGridId = curData.gridId ?: ""
                // Maps the weighted value onto the type's colour palette by passing the palette
                // size, giving the colour index nearest to what the map shows.
                curColorIndex =
                    mapViewHelper.stepColorIndex(currentIndex, type.getHeatMapColors().size)
            }
            var targetIndex = -1
            var targetGrid = ""
            var targetColorIndex = -1
            // Only the first element of data is treated as the target. A null or empty list leaves
            // the target fields at -1 and "".
            val targetData = data?.firstOrNull()
            if (data != null && targetData != null) {
                targetIndex = type.getWeightedZIndex(targetData)
                targetGrid = targetData.gridId ?: ""
                targetColorIndex =
                    mapViewHelper.stepColorIndex(targetIndex, type.getHeatMapColors().size)
            }
            EventTracker.report(
                EventTracker.event("B_HeatMapNaviBtnClick", "driver_merit_grade", grade)
                    .put("ext0", type.trackFlag)
                    .put("ext1", heatMapSource)
                    .put("ext2", "${currentLoc?.latitude ?: 0.0},${currentLoc?.longitude ?: 0.0}")
                    .put("ext3", curGridId)  //当前格子id
                    .put("ext4", currentIndex)  //当前供需值
                    .put("ext5", curColorIndex) //当前地图最接近的颜色
                    .put("ext6", "${end.latitude},${end.longitude}")//目标格子中点
                    .put("ext7", targetGrid) //目标格子id
                    .put("ext8", targetIndex)   //目标供需值
                    .put("ext9", targetColorIndex)//目标格子地图最接近颜色
            )
        } catch (e: Exception) {
            // Only the exception message is logged, and no event is sent for this click.
            Logger2.error("trackNaviBtn  error:${e.message}")
        }

    }
}
