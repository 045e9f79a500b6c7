/*
 * Holds upgrade-task data: business lines, required and current completion counts, reward counts
 * and reward amount, all nullable and read-only.
 */
package com.briletia.car.driver.home.entity.task

data class UpgradeTaskEntity(
    val originExpandBizLines: String?,
    val targetExpandBizLine: String?,
    val completeCount: Int?,
    val rewardCount: Int?,
    val currentCompleteCount: Int?,
    val currentRewardCount: Int?,
    val rewardAmount: Double?
)
