/*
 * Data class holding remaining time, remaining distance and an exit-reason code, with value
 * equality.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep

@Keep
data class StopNaviEventPayload(
    /**
     * 剩余时间
     */
    var remainTime: Int,
    /**
     * 剩余距离
     */
    var remainLength: Int,
    /**
     * 0: 外部主动请求结束 1: 到达终点结束
     */
    var exitReason: Int
)
