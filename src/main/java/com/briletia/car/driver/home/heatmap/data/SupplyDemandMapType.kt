/*
 * Maps each heat map mode to the data list, weight, card labels, counts and tracking values it
 * uses. Both getHeatMapData overloads pick preList for the two forecast modes and historyList for
 * the past mode. The other members map each constant to fixed text or to one count field of a
 * cell.
 */
package com.briletia.car.driver.home.heatmap.data

import com.briletia.car.driver.home.heatmap.view.HeatMapViewHelper2

enum class SupplyDemandMapType {
    /** 预估未来15分钟呼叫量 */
    PRE_ORDER_COUNT,
    /** 预估未来15分钟缺车数 */
    PRE_CAR_NUM,
    /** 过去15分钟呼叫量 */
    PAST_ORDER_COUNT
    ;

    fun getHeatMapColors() = HeatMapViewHelper2.defaults.getHeatColors()

    fun getHeatMapData(resp: SupplyDemandMapResponse?): List<SupplyDemandMapData>? {
        return when (this) {
            PRE_ORDER_COUNT, PRE_CAR_NUM -> resp?.preList
            PAST_ORDER_COUNT -> resp?.historyList
        } ?: resp?.historyList
    }

    fun getHeatMapData(resp: HomeSupplyDemandDataResponse?): List<SupplyDemandMapData>? {
        return when (this) {
            PRE_ORDER_COUNT, PRE_CAR_NUM -> resp?.preList
            PAST_ORDER_COUNT -> resp?.historyList
        } ?: resp?.historyList
    }

    /** 渐变色 zIndex 权重 */
    fun getWeightedZIndex(data: SupplyDemandMapData): Int {
        // PRE_CAR_NUM weights by gap and the other two modes by demand; a null value counts as 0,
        // so it gets the lowest weight.
        return when (this) {
            PRE_ORDER_COUNT -> data.demand ?: 0
            PRE_CAR_NUM -> data.gap ?: 0
            PAST_ORDER_COUNT -> data.demand ?: 0
        }
    }

    /** 卡片标题 */
    fun getCardLeftTitle(): String {
        return when (this) {
            PRE_ORDER_COUNT, PRE_CAR_NUM -> "预估未来15分钟呼叫量"
            PAST_ORDER_COUNT -> "历史15分钟呼叫量"
        }
    }

    fun getCardRightTitle(): String {
        return when (this) {
            PRE_ORDER_COUNT -> "当前空车数"
            PRE_CAR_NUM -> "预估缺车数"
            PAST_ORDER_COUNT -> "当前空车数"
        }
    }

    fun getCardRightCount(data: SupplyDemandMapData?): Int {
        // PRE_CAR_NUM shows the gap, and the other modes show the supply; a null cell or field
        // shows 0.
        return when (this) {
            PRE_ORDER_COUNT -> data?.supply ?: 0
            PRE_CAR_NUM -> data?.gap ?: 0
            PAST_ORDER_COUNT -> data?.supply ?: 0
        }
    }

    val trackExposureContent: String get() {
        return when (this) {
            PRE_ORDER_COUNT -> "订单呼叫预测"
            PRE_CAR_NUM -> "供需差预测"
            PAST_ORDER_COUNT -> "历史订单呼叫"
        }
    }

    val trackFlag: String get() {
        // Each mode gets its own flag, "1" to "3" in declaration order.
        return when (this) {
            PRE_ORDER_COUNT -> "1"
            PRE_CAR_NUM -> "2"
            PAST_ORDER_COUNT -> "3"
        }
    }
}
