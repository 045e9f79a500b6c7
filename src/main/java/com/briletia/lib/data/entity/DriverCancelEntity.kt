/*
 * Holds the data for a driver cancelling a ride and derives yes/no checks from pairs of its
 * fields. Each check compares a measured value (distance, unanswered calls, wait time) with the
 * limit sent next to it, and returns false if either value is null.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

open class DriverCancelEntity : Serializable {
    var actualNoAnswerCount: Int? = null // 今日司机取消接乘联系乘客未接通次数
    var actualWaitTime: Int? = null // 司机取消接乘前等待乘客已等待时间，单位：秒
    var canCancel: Int = 0 // 是否能取消订单，1可以，每次使用前需要判断
    var cancelCountMsg: String? = null // 取消次数接近上限 展示提示信息
    var cancelReasonCode: String? = null // 司机选择理由编码
    var carToOriginLineDistance: Int? = null // 判断是否到达上车点所用的距离
    var distance: Int? = null // 司机距起点距离，单位：米
    var emptyRunFare: Double? = null // 空驶费
    var reasonCode: Int = 0
    var reasonDesc: String? = null
    var unconnectedCount: Int? = null // 可供司机联系乘客尝试次数
    var waitTime: Int? = null//空驶等待时间点 单位秒

    /**
     * canCancel 为 1 时可以取消
     */
    fun allowCancel(): Boolean {
        return canCancel == 1
    }

    fun isArriveBoardingPoint(): Boolean {
        // Being exactly at the limit counts as arrived: distance 80 with limit 100 gives true, and
        // 100 with 100 also gives true.
        return (distance != null && carToOriginLineDistance != null && distance!! <= carToOriginLineDistance!!)
    }

    fun isAchieveCallNumber(): Boolean {
        // Reaching the limit exactly counts as achieved: 3 unanswered calls against a limit of 3
        // gives true.
        return (actualNoAnswerCount != null && unconnectedCount != null && actualNoAnswerCount!! >= unconnectedCount!!)
    }

    fun isEnoughWaitTime(): Boolean {
        return (actualWaitTime != null && waitTime != null && actualWaitTime!! >= waitTime!!)
    }

    fun needShowEmptyRunFare(): Boolean {
        // A null or zero fare hides it, so only a positive amount is shown.
        return (emptyRunFare != null && emptyRunFare!! > 0)
    }

}
