package com.briletia.car.driver.home.entity.task

/**
 * All four fields are required strings, so the reward amount is held as text.
 */
data class RewardEntity(
    /**********Start 竞速激励栏目奖励明细属性部分init********************/
    var rank: String,//名次
    var reward: String,//奖励金额
    var title: String,//标题
    var subTitle: String//子标题
    /**********End 竞速激励栏目奖励明细属性部分init********************/
)
