/*
 * Every field defaults to 0, so the no-argument constructor gives all zeros.
 */
package com.briletia.lib.data.entity

data class ExamTaskData(
    /**
     * 是否需要签到
     */
    var needSign: Int = 0,
    /**
     * 考试记录ID
     */
    var recordId: Int = 0,
    /**
     * 考试任务ID
     */
    var taskId: Int = 0
)
