/*
 * Builds route-report requests: one companion factory fills in path data (an event code chosen
 * from the change reason, plus remaining duration, remaining distance and route points), and the
 * other fills in a toll fee. routeGatherVo then packs every field into a RouteGatherVoReq, turns
 * the route into JSON, and adds the VIN. The VIN is kept in the shared sVIN field, which is read
 * from the "userInfo" data source while it is null or empty.
 */
package com.briletia.car.driver.order.entity

import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.provider.UserInfoDataSource
import com.briletia.lib.utils.gson.GsonUtils
import app.navigation.RouteInfo
import observer.ServiceLocator

class RouteInfoReq {


    companion object {
        /**
         * sVIN is shared by every instance, so once a non-empty VIN has been read, later requests
         * reuse it and skip the user-info lookup.
         */
        var sVIN: String? = null

        @JvmStatic
        fun newPathRouteInfo(orderUuid: String?, routeType: Int, changeReason: Int, route: RouteInfo?): RouteInfoReq {
            // Any negative reason gives "28", 3 gives "26", 6 gives "23", and every other value,
            // such as 0 or 5, gives "24".
            val eventCode = when {
                changeReason < 0 -> "28" //其他原因，主动算路
                changeReason == 3 -> "26"
                changeReason == 6 -> "23"
                else -> "24"
            }
            return RouteInfoReq().apply {
                routePlanUuid = orderUuid
                this.eventCode = eventCode
                calculateType = changeReason
                this.routeType = routeType
                // When route is null, remainDuration, remainTrip and route all stay null.
                route?.let {
                    remainDuration = it.duration
                    remainTrip = it.distance
                    // Null points are dropped; if points is null, route stays null.
                    this.route = it.points?.filterNotNull()?.toMutableList()
                }
            }
        }

        @JvmStatic
        fun newTollFeeRouteInfo(orderUuid: String?, segmentFee: Int?): RouteInfoReq {
            return RouteInfoReq().apply {
                routePlanUuid = orderUuid
                // Only the plan id, the fare and the event code are set; all other fields stay
                // null.
                valuationAddFare = segmentFee
                eventCode = "27"
            }
        }
    }

    /**
     * Neither factory sets lat or lon, so they stay null unless the caller assigns them.
     */
    var lat: Double? = null

    var lon: Double? = null

    private var detailAddress: String? = null

    //剩余时间
    var remainDuration: Int? = null

    //剩余里程
    var remainTrip: Int? = null

    //算路类型
    var calculateType: Int? = null

    /**
     *  上报事件编码：23、24、26、27、28
     */
    var eventCode: String? = null

    var routeType: Int? = null

    //收费站资费
    var valuationAddFare: Int? = null

    /**
     *  路径点
     */
    var route: MutableList<T3LatLng>? = null

    var isNeedLocation = true

    var routePlanUuid: String? = null

    //VIN为空时从用户信息中读取
    val routeGatherVo: RouteGatherVoReq
        get() = RouteGatherVoReq(lon, lat, detailAddress, remainDuration,
                remainTrip, calculateType, routeType, valuationAddFare,
                if (sVIN.isNullOrEmpty()) {
                    val dataLiveData =
                        ServiceLocator.getDataSource<UserInfoDataSource>("userInfo")
                    // If the data source, the driver or the VIN is missing, sVIN stays null and
                    // the request carries null, so the lookup runs again on the next access.
                    sVIN = dataLiveData?.driverLiveData?.value?.vin
                    sVIN
                } else {
                    sVIN
                }, GsonUtils.toJson(route))

}
