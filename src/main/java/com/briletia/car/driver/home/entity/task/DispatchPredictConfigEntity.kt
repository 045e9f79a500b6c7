/*
 * Single-flag config; showRecommend has no default and must always be given.
 */
package com.briletia.car.driver.home.entity.task

data class DispatchPredictConfigEntity(
    var showRecommend: Boolean
)
