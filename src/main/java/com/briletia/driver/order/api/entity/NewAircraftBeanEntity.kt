/*
 * Carries flight data whose fields may be null and turns it into the library's AircraftBeanEntity,
 * putting an empty string or zero in place of each null.
 */
package com.briletia.driver.order.api.entity

import com.briletia.lib.data.entity.AircraftBeanEntity

/**
 * 航班信息
 */
data class NewAircraftBeanEntity(
    /**
     * 航空公司名称
     */
    val trafficName: String?,

    /**
     * 航班号
     */
    val trafficNumber: String?,

    /**
     * 计划到港时间
     */
    val planArrivalTime: Long?,

    /**
     * 预计到港时间
     */
    val estimatedArrivalTime: Long?,

    /**
     * 实际到港时间
     */
    val actualArrivalTime: Long?,

    /**
     * 航班状态
     */
    val status: Int?
) {

    /**
     * 转换为旧的实体
     * NewAircraftBeanEntity -> AircraftBeanEntity
     */
    fun convertToAircraftBeanEntity(): AircraftBeanEntity {
        // A flight with only a number and a planned arrival ends up with an empty airline name and
        // eta, ata and flightStatus all 0, so a zero time reads the same as a missing one.
        val newEntity = AircraftBeanEntity()
        newEntity.airlineName = trafficName ?: ""
        newEntity.flightNo = trafficNumber ?: ""
        newEntity.sta = planArrivalTime ?: 0
        newEntity.eta = estimatedArrivalTime ?: 0
        newEntity.ata = actualArrivalTime ?: 0
        newEntity.flightStatus = status ?: 0
        return newEntity
    }

}
