/*
 * Holds a task's progress value, reward amount as text, current stage, and the text shown around
 * the progress value.
 */
package com.briletia.car.driver.home.entity.task

data class TaskProgressEntity(
        //当前任务进度
        var indicatorsValue: Int,
        //当前任务奖励金额
        var rewardValue: String?,
        //当前奖励阶段
        var currentStage: Int,
        //任务指标值前内容
        var preContent: String?,
        //任务指标后内容
        var sufContent: String?
)
