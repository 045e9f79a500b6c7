package com.briletia.car.driver.home.entity.task

/**
 * 新手任务数据
 */
data class NoviceTaskEntity(
    var id: Int, //任务ID
    var uuid: String, //任务UUID
    var taskName: String, //任务标题
    var rewardAmount: String, //奖励金额
    var taskEndDate: Long, //任务结束日期
    var moreUrl: String?, //详情URL
    var iconUrl: String? //icon图片URL
)
