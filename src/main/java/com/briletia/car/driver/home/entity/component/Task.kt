package com.briletia.car.driver.home.entity.component

/**
 * Times, amounts and progress values are nullable strings that callers must parse; the three codes
 * are plain ints.
 */
data class Task (
    val instanceUuid: String?,//任务唯一标识
    val taskName: String?,//任务名称
    val taskStartTime: String?,//任务开始时间
    val taskEndTime: String?,//任务抢单结束时间
    val taskDesignIcon: String?,//任务图标
    val taskType: Int,//0：红包任务，1：里程任务，2：冲单任务，3：调度任务，4：热力图任务
    val type: Int,//0 为阶梯任务，1为两阶梯任务，3为里程碑任务（包括单阶梯），4为热力图，默认为0
    val instanceStatus: Int,//任务状态 0未开抢,1抢单中,2等待结算,3领取红包倒计时中,4红包任务进行中 5：奖励过期 6：已领取奖励
    val endTime: String?,//任务领取时间，超过该时间为过期红包
    val hasMoney: String?,//可领红包值
    val nowValue: String?, //现有随行货量
    val nowLadderValue: String?,//当前阶梯随行货根目标Value
    val taskMsg: String?,//提示语
    val ladder: List<Ladder>?//阶梯任务
)
