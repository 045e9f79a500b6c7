package com.briletia.car.driver.home.smartcruise

import app.navigation.RouteInfo
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse

/**
 * 智能巡航
 * MapView
 */
interface SmartCruiseMapView {

    /**
     * Both time and title may be null, and implementations must accept that.
     */
    fun showTimeAndTitle(time: String?, title: String?)

    /**
     * 获取供需数据
     * return HomeSupplyDemandDataResponse
     */
    fun getSupplyDemand(): HomeSupplyDemandDataResponse?

    /**
     * 绘制路径
     * @param aiOrderTaskEntity  派单信息
     * @param routePath 路径
     */
    fun drawRoutePath(aiOrderTaskEntity: AiOrderTaskEntity?, routePath: RouteInfo?)

    /**
     * 清除图面元素
     */
    fun clearMap()
}
