/*
 * Holds a task's start and end timestamps, both kept as strings.
 */
package com.briletia.car.driver.home.entity.task

data class TaskTimeIntervalEntity(

        //startTimeInterval 开始时间戳时间
        var startTimeInterval: String,
        //endTimeInterval空表示不确定时间，有值表示确定时间
        var endTimeInterval: String

)
