/*
 * Display text, detail link and map geometry for a task fence; only targetPoint and centerPoint
 * are nullable.
 */
package com.briletia.car.driver.home.entity.task

import com.briletia.driver.map.bean.T3LatLng

data class FormatDriverTaskFenceEntity(
    var title: String,
    var subtitle: String,
    var taskName: String,
    var detailUrl: String,
    var fenceDesc: String,
    var fenceDescPrefix: String,
    var targetPoint: T3LatLng?,
    var centerPoint: T3LatLng?,
    var fenceList: MutableList<T3LatLng>
)
