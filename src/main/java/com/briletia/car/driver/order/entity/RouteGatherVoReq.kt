package com.briletia.car.driver.order.entity

import androidx.annotation.Keep

/***
 * 描述：路线汇总信息请求参数
 */

@Keep
data class RouteGatherVoReq(
    //        经度
        var lon: Double?,
    //        纬度
        var lat: Double?,
    //        地址
        var detailAddress: String?,
        var leftTime: Int?,
        var leftTrip: Int?,
    //        计费类型
        var calculateType: Int?,
    //        路线类型
        var routeType: Int?,
    //        费用修正
        var valuationAddFare: Int?,
    //        车架号
        var vin: String?,

        //路线数据，非必要字段
        var route: String?
)
