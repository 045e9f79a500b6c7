package com.briletia.car.driver.home.entity.task

/**
 * Description 任务规则实体类
 */

data class TaskRulesEntity(

        //规则标题
        var rulesTitle: String,
        //规则副标题
        var rulesSubTitle: String,
        //规则列表
        var rulesList: List<RuleEntity>?,
        //规则标准值
        var rulesTitleValue: Float


)
