package com.briletia.car.driver.home.entity.task

/**
 * None of the three fields has a default, so each must be supplied.
 */
data class TaskBizLineEntity(
    /**********Start 业务线基本属性部分init********************/
    var bizLineAlias: String,//业务线别名
    var bizLineName: String,//业务线名称
    var bizLineType: Int//业务线类型
    /**********End 业务线基本属性部分init********************/
)
