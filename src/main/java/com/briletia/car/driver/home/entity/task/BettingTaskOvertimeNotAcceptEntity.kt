/*
 * Holds the report and tips text for an overtime-not-accepted betting task.
 */
package com.briletia.car.driver.home.entity.task

data class BettingTaskOvertimeNotAcceptEntity(
        val report: String?,
        val tips: String?
)
