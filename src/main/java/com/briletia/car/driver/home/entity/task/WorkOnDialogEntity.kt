/*
 * Plain data holder for a task's reward and order-count figures, with no logic.
 */
package com.briletia.car.driver.home.entity.task

/**
 * Only three fields are nullable.
 */
data class WorkOnDialogEntity(
    var maxRewardAmount: Double?,
    var estimateTaskRewardAmount: Double,
    var completeLadderNum: Int?,
    var currentOrderCount: Int,
    var taskName: String,
    var nextRewardAmount: Double,
    var nextSurplusRewardOrderCount: Int,
    var taskDetailUrl: String,
    var instanceUuid: String?,
    var taskType: Int,
    var indexType: Int
)
