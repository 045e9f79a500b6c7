/*
 * Data holder for a driver task: eligible and excluded business lines, effect status, time
 * intervals and accumulated orders and reward. Lists and the next interval may be null, but their
 * text fields are required.
 */
package com.briletia.car.driver.home.entity.task

data class TaskChokingEntity(
    var bizLineList: List<TaskBizLineEntity>? = null,//可接单业务线列表
    var bizLineListStr: String,//可接单业务线列表文字
    var currentTime: Long,//当前时间
    var driverNoBizLineList: List<TaskBizLineEntity>? = null,//司机当前不在活动内的业务线列表
    var driverNoBizLineListStr: String,//司机当前不在活动内的业务线列表文字
    var effectStatus: Int,//活动生效状态
    var nextEffectTime: TaskTimeIntervalEntity? = null,//下一个生效时间区间
    var nextEffectTimeStr: String,//下一个生效时间文字
    var orderCount: Int,//累计订单数
    var rewardAmount: String?,//累计奖励金额
    var timeIntervalList: List<TaskTimeIntervalEntity>? = null,//活动时间区间列表
    var currentEndTime: Long//当前时间区间的结束时间
)
