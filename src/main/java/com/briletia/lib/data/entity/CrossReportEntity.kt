/*
 * Mutable intersection-report record whose fields clear() resets so one instance can be reused.
 */
package com.briletia.lib.data.entity

import java.util.ArrayList

/**
 *
 * 上报灯的原始数据
 *
 */
class CrossReportEntity {

    var laneNumber: Int = 0 //车道数量
    var hasTrafficLight: Boolean = false //是否存在信号灯
    var trafficStatus: Int = 0 //交通状态
    var crossType: Int = 0 //路口类型
    var roadClass: Int = 9 //道路等级
    var driveDirection: Int = 0 //	方向
    var hasSpeechNotice: Boolean = false //	是否语音播报
    var collectTime: Long = 0 //上报时间
    var routePlanId: String? = null //航线
    var speeds: ArrayList<Float> = ArrayList()


    /**
     * Resets each field to its declared default, with roadClass going back to 9, and empties
     * speeds in place so the same list object is kept.
     */
    fun clear() {
        laneNumber = 0
        hasTrafficLight = false
        trafficStatus = 0
        crossType = 0
        roadClass = 9
        driveDirection = 0
        hasSpeechNotice = false
        collectTime = 0
        routePlanId = null
        speeds.clear()
    }

}
