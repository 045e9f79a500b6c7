package com.briletia.driver.order.api.entity

/**
 * 行程费用
 */
data class RouteDetailFareEntity(
    /**
     * 司机实际价格
     */
    val driverActFare: Double?,
    /**
     * 司机计价方式
     */
    val driverFareMethod: Int? = 1,
    /**
     * 远程调度费
     */
    val remoteDispatchFare: Double?,
    /**
     * 乘客预估价格
     */
    val passengerPlanFare: Double?,
    /**
     * 取消空驶费
     */
    val cancelEmptyRunFare: Double?,
    /**
     * 司机预估价格
     */
    val driverPlanFare: Double?
)
