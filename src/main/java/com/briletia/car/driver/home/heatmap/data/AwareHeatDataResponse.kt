/*
 * Wraps the heat-cell list from a response, which may be null.
 */
package com.briletia.car.driver.home.heatmap.data

data class AwareHeatDataResponse (
    val h3RewardDtoList: List<AwareHeatData>? //热力图数据
)
