/*
 * Carries one task module's display fields and task list, and selects a single task from that
 * list.
 */
package com.briletia.car.driver.home.entity.component

data class ModuleData(
    val title: String?,//任务模块标题
    val taskListLink: String?,//任务列表链接地址
    val taskDetailLink: String?,//任务详情链接地址
    val totalCount: Int,//0: 无入口，1：待开始, 大于1：进行中
    val waitCount: Int,//待开始数
    val joinCount: Int,//进行中数
    val hasMoney: String?,//可领红包余额
    val redPackageIcon: String?,//含金额红包动效
    val redPackageArriveIcon: String?,//红包到账动效
    val defaultBackgroundImage: String?,//默认背景图
    val taskList: List<Task>?//任务列表
) {
    /**
     * findLast returns the last match in list order, or null when taskList is null or no task
     * matches.
     */
    fun getGoingAwareTask() = taskList?.findLast {
        it.taskType == 3 && it.type == 4 && (it.instanceStatus == 0 || it.instanceStatus == 1)
    }
}
