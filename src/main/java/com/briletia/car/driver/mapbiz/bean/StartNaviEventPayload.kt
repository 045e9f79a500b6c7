package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep

@Keep
data class StartNaviEventPayload(
    var destLat: Double,//目的地lat
    var destLng: Double,//目的地lng
    var duration: Int,//耗时 单位 秒
    var length: Int //距离 单位 米
)
