/*
 * Carries total valid time and estimated earning as two nullable strings.
 */
package com.briletia.car.driver.home.entity.activity

data class ActivityRealFareEntity(
        var totalValidTime: String?,
        var estimateEarning: String?
)
