/*
 * Extends DriverCancelEntity with two cancellation amounts defaulting to 0.0, plus a driver duty
 * and depart time that stay null until set.
 */
package com.briletia.lib.data.entity

/**
 * @description：判断是否匹配成功，或者即将起飞的时候取消，提示不扣除违约金
 */
class DriverCancelCheckEntity : DriverCancelEntity() {
    /**
     * 乘客取消订单违约金
     */
    var cancelAmount: Double = 0.0
    var driverCompensationAmount = 0.0

    /**
     * 司机状态.1：在线，0：离线（ps：司机取消时需要带上），
     */
    var driverDuty: Int? = null

    /**
     * 出发时间
     */
    var departTime: Long? = null
}
