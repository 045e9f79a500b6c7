/*
 * Holds a dispatch recommendation: report, tips, grid rate and recommended areas; inRail defaults
 * to 0.
 */
package com.briletia.car.driver.home.entity.task

data class DispatchDorraTraEntity(
    var report: String?,
    var inRail: Int = 0,
    var recommendID: String?,
    var currentGridRate: Int?,
    var recommendTips: String?,
    var recommendPoints: MutableList<OrderRecommendArea>?
)
