package com.briletia.car.driver.order.entity

/**
 * 计算ETA返回结果实体类
 **/
data class EtaResultEntity(
    var overRange: Boolean =  false,//是否超出可接单范围
    var routePathLength: Int = 0 //距离远近（仅做排序用 单位米）
)
