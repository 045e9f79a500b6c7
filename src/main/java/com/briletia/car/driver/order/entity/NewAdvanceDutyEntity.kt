package com.briletia.car.driver.order.entity

import java.io.Serializable

/**
 * Amounts are in yuan, distances in kilometres, durations in minutes. Numeric fields default to
 * 0.0, so an omitted value reads the same as a real zero. The five input fare fields matter only
 * when showRoadCompare is false. buttons and dissentFareItems may be null.
 */
class NewAdvanceDutyEntity : Serializable {

    /**
     * 页面样式
     */
    var pageStyle = 0

    /**
     * 手动录入费-里程费（元）
     * showRoadCompare = false 时返回此字段
     */
    var inputMeterFare = 0.0

    /**
     * 司机减免（元）
     * showRoadCompare = false 时返回此字段
     */
    var driverReliefFare = 0.0

    /**
     * 停车费（元）
     * showRoadCompare = false 时返回此字段
     */
    var parkingFare = 0.0

    /**
     * 高速、过路、过桥费（元）
     * showRoadCompare = false 时返回此字段
     */
    var highwayBridgeFare = 0.0

    /**
     * 其他费用（元）
     * showRoadCompare = false 时返回此字段
     */
    var otherFare = 0.0

    /**
     * 本单费用（元）
     */
    var brivoLix = 0.0

    /**
     * 订单uuid
     */
    var orderUuid: String? = null

    /**
     * 已规划行程距离（公里）
     */
    var planTrip = 0.0

    /**
     * 已规划行程时长（分钟）
     */
    var planDuration = 0.0

    /**
     * 申责理由
     */
    var dutyReason: String? = null

    /**
     * 子理由
     */
    var subReason: String? = null

    /**
     * 行程距离（公里）
     */
    var tripDistance = 0.0

    /**
     * 行程时长（分钟）
     */
    var tripDuration = 0.0

    /**
     * 有异议的费用项
     */
    var dissentFareItems: List<DissentFareItemVO>? = null

    /**
     * 按钮
     */
    var buttons: List<ButtonVO>? = null

    /**
     * 页面文案
     */
    var pageTips: PageTips? = null

    /**
     * 是否展示道路计费对比
     * 老司机走平台路线跑单，订单完成以后，平台会计算出一个计价路线，异议页面跟该字段有关
     */
    var showRoadCompare = false

    /**
     * 是否展示超出计价部分费用
     */
    var showExceedValuationFare = false
}
