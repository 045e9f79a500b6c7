/*
 * Combines optional exam task data with completion flags; ids fall back to zero when the task data
 * is null.
 */
package com.briletia.lib.data.entity

import android.text.TextUtils

data class StudyCompletedEntity(
        var taskData: ExamTaskData?,
        var allCompleted: Boolean,
        var evaluateUrl: String?
) {
    val recordId: Int
        get() = taskData?.recordId ?: 0

    val taskId: Int
        get() = taskData?.taskId ?: 0
    val needSign: Int
        get() = taskData?.needSign ?: 0

    fun hasExam(): Boolean {
        // True only when both completion holds and task data is non-null.
        return allCompleted && taskData != null
    }

    fun isEvaluate(): Boolean {
        // A null or empty evaluateUrl gives false.
        return allCompleted && !TextUtils.isEmpty(evaluateUrl)
    }
}
