package com.briletia.car.driver.home.entity.activity

import com.briletia.driver.map.bean.T3LatLng

/**
 * 封装好的司机有围栏的调度活动实体
 */
data class FormatDriverActivityFenceEntity(
    var title : String,
    var taskName : String,
    var detailUrl : String,
    var fenceDesc : String, //围栏描述
    var centerPoint: T3LatLng?,
    var fenceList : MutableList<T3LatLng>) //目的地围栏点位集合
