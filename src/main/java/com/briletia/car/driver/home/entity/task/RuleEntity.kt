package com.briletia.car.driver.home.entity.task

/**
 * Nothing in this class checks that the progress ratio stays within a range.
 */
data class RuleEntity(
    /**********Start 竞速规则属性部分init********************/
    var ruleDesc: String,//规则描述文字内容
    var progress: Float//规则对应的进度比例
    /**********End 竞速规则属性部分init********************/
)
