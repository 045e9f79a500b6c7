/*
 * Holds one heat map reply: past cells, forecast cells and vertex lists keyed by string.
 */
package com.briletia.car.driver.home.heatmap.data

import android.util.ArrayMap

data class SupplyDemandMapResponse(
    val historyList: List<SupplyDemandMapData>?,
    val preList: List<SupplyDemandMapData>?,
    val gridVertexes: ArrayMap<String, List<HeatMapPoint>>?
)
