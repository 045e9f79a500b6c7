/*
 * Wraps each driver-side trip endpoint as one call. The call builds a request map, sends it
 * through NetProvider.instance.enqueueMap and relays the four events (onStart, onSuccess, onError,
 * onComplete) to the caller's callback with the same request id, code and message. Every method
 * takes the same path: a base URL from ApiUrls plus a path, a ModelNetMap tagged with the caller's
 * group string, parameters put into that map, then one enqueue. Several methods read
 * T3LocationManager.currentLocation once while building the map and attach lat and lng only when
 * it is not null. The combine queries and queryRouteDetail convert the response body before
 * relaying it and turn a null body into onError. The object keeps no mutable state, so no call
 * depends on an earlier one having run.
 */
package com.briletia.car.driver.order.route

import android.text.TextUtils

import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.order.entity.CancelPreCheckEntity
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.entity.QueryValuationSegmentEntity
import com.briletia.car.driver.order.entity.RefuseOrderEntity
import com.briletia.car.driver.order.entity.RelayOrderCancelTipEntity
import com.briletia.car.driver.order.entity.RouteInfoReq
import com.briletia.driver.order.api.entity.CombineRouteDetailEntity
import com.briletia.driver.order.api.entity.PassengerOnEntity
import com.briletia.driver.order.api.entity.RouteDetailEntity
import com.briletia.lib.data.entity.CarPoolOrderEntity
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.DriverCancelCheckEntity
import com.briletia.lib.data.entity.DriverCancelEntity
import com.briletia.lib.data.entity.NewGrabOrderEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.BrivoLixEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.network.NetCallback
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.t3_tracking_report.TrackingReporter

import api.ApiUrls

/**
 * Holds only path constants and stateless methods, so nothing needs to be set up before use. The
 * only input read at call time besides the arguments is T3LocationManager.currentLocation.
 */
object RouteOrderApi {

    //开启代驾服务路径
    const val PICKUP_START_SERVICE_PATH = "trip/api/solution/carriage/pickup/startService"
    //到达上车点路径
    const val PICKUP_ARRIVE_PATH = "trip/api/solution/carriage/pickup/arrive"
    //乘客上车路径
    const val SERVICE_START_BILLING_PATH = "trip/api/solution/carriage/service/startBilling"
    //到达中途点路径
    const val SERVICE_ARRIVE_POINT_PATH = "trip/api/solution/carriage/service/arrivePoint"
    //到达代驾目的地
    const val ESCORT_DEST_PATH = "trip/api/solution/carriage/escort/dest"
    //请求结单预览费用
    const val ESCORT_QUERY_CONFIRM_FARE_PATH = "trip/api/solution/carriage/escort/queryConfirmFare"
    //请求乘客端支付
    const val ESCORT_CONFIRM_FARE_PATH = "trip/api/solution/carriage/escort/confirmFare"
    /**
     * Used only by preCheckCancel. It is separate from CANCEL_CHECK_PATH (checkCancel) and
     * CANCEL_DO_PATH (cancelOrder), which also carry a cancel reason.
     */
    const val CANCEL_PRE_CHECK_PATH = "trip/api/solution/carriage/cancel/preCheck"
    //取消前检查
    const val CANCEL_CHECK_PATH = "trip/api/solution/carriage/cancel/check"
    //取消
    const val CANCEL_DO_PATH = "trip/api/solution/carriage/cancel/do"
    //查询详情
    const val QUERY_DETAIL_PATH = "trip/api/solution/carriage/query/detail"
    //合单详情
    const val QUERY_COMBINE_DETAIL_PATH = "trip/api/solution/carriage/query/combine/detail"
    //计价查询接口
    const val QUERY_COMBINE_CONFIRM_FARE_PATH = "trip/api/solution/carriage/escort/queryCombineConfirmFare"
    //接驾确认上车路径
    const val PICKUP_DUTY_PATH = "trip/api/solution/carriage/pickup/duty"
    //确认服务验证码
    const val SERVICE_VERIFICATION_CODE_PATH = "trip/api/solution/carriage/service/verificationCode"
    //服务-代驾-预付款
    const val CARRY_ADVANCE_DUTY_PATH = "trip/api/solution/carriage/carry/advanceDuty"


    /**
     * Sends the code the driver entered for an order; orderId goes out under the key routeId. A
     * null orderId or verifyCode is handed to the map unchanged. The response body is relayed as a
     * String with no parsing. Because the callback type is NetCallback<in String>, a callback
     * declared for a supertype such as Any is accepted too.
     */
    fun submitVerificationCode(orderId: String?, verifyCode: String?, group: String?, netCallback: NetCallback<in String>): String {
        val url = ApiUrls.driverBaseUrl() + SERVICE_VERIFICATION_CODE_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderId)
        map.put("verificationCode", verifyCode)//验证码
        // The anonymous RequestCallback only forwards: each event reaches netCallback with
        // identical arguments, so the caller sees exactly the code and message the network layer
        // produced. The method returns whatever enqueueMap returns; every method here that
        // declares a String result does the same.
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * Accepts an offered order. orderUuid is sent as requirementId, the key also used by pollOrder
     * and refuseOrder, not as routeId. acceptSource is always sent.
     */
    fun confirmMatch(orderUuid: String, acceptSource: Int, handleMethod: Int,
                     group: String?, netCallback: NetCallback<in NewGrabOrderEntity>): String {
        val url = ApiUrls.driverBaseUrl() + "trip/api/solution/carriage/match/confirm"
        val map = ModelNetMap(url, group)
        map.put("requirementId", orderUuid)
        map.put("acceptSource", acceptSource)//调用源
        // Only 1 and 2 are forwarded as acceptMethod. For example, handleMethod 0 or 3 leaves the
        // key out entirely rather than sending an unknown value.
        if (handleMethod == 1 || handleMethod == 2) {
            map.put("acceptMethod", handleMethod)//操作方式
        }
        // Location is read once, here. Without a fix the request is still sent, just without lat
        // and lng. The coordinates are put as Doubles, while fare amounts elsewhere in this object
        // are turned into strings.
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        // Registers 2023 with setSuccessCode for this request only; pollOrder registers the same
        // value for the same result type.
        map.setSuccessCode(2023)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<NewGrabOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: NewGrabOrderEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * Submits advance-payment fares for a route. Every fare is converted with Double.toString and
     * sent, so 0.0 travels as "0.0". A null orderUuid becomes an empty routeId rather than a
     * missing key. The highway fare goes out as highwayFare, while confirmFare uses highWayFare
     * and payCashAppOrder uses highWayRoadBridgeFare, so the keys are not interchangeable between
     * these methods.
     */
    fun submitAdvanceDuty(orderUuid: String?, brivoLix: Double, highwayBridgeFare: Double,
                          parkingFare: Double, otherFare: Double, driverReliefFare: Double,
                          group: String?, netCallback: NetCallback<in NewAdvanceDutyEntity>): String {
        val url = ApiUrls.driverBaseUrl() + CARRY_ADVANCE_DUTY_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid ?: "")
        map.put("brivoLix", brivoLix.toString())
        map.put("highwayFare", highwayBridgeFare.toString())
        map.put("parkingFare", parkingFare.toString())
        map.put("otherFare", otherFare.toString())
        map.put("driverReliefFare", driverReliefFare.toString())
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<NewAdvanceDutyEntity> {
            override fun onSuccess(requestId: String, code: Int, data: NewAdvanceDutyEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * Reports arrival at the destination for routeId orderUuid, with the current position when one
     * is known. The body is relayed as a String.
     */
    fun reportEscortDest(orderUuid: String, group: String?,
                         netCallback: NetCallback<in String>): String {
        val url = ApiUrls.driverBaseUrl() + ESCORT_DEST_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid)
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * 到达途径点
     */
    fun arrivePoint(id: String, orderId: String, group: String?,
                    netCallback: NetCallback<in String>): String {
        // The waypoint id comes first in the signature and the route id second; they map to
        // pointId and routeId. Swapping the arguments would send the route id as the waypoint.
        val url = ApiUrls.driverBaseUrl() + SERVICE_ARRIVE_POINT_PATH
        val map = ModelNetMap(url, group)
        map.put("pointId", id)
        map.put("routeId", orderId)
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * 司机主动取消订单
     */
    fun cancelOrder(orderUuid: String?, noAnswerCallCount: Int, group: String?,
                    changeReason: Int?, changeReasonFiles: List<String>?, changeDesc: String?,
                    netCallback: NetCallback<in DriverCancelEntity>): String {
        // Performs the cancellation itself. noAnswerCount is always sent, including 0.
        val url = ApiUrls.driverBaseUrl() + CANCEL_DO_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid)
        map.put("noAnswerCount", noAnswerCallCount)//取消时司机未接乘客电话次数

        // The reason type is dropped in two cases: when changeReason is null and when it is 0 or
        // below. For example, 3 is sent, while 0, -1 and null are not.
        if (changeReason != null && changeReason > 0) {
            //值为0时，不传
            map.put("driverCancelReasonType", changeReason)//取消原因
        }
        // The files list and the description are put even when they are null. Whether those keys
        // reach the server then depends on how ModelNetMap treats a null value.
        map.put("cancelReasonFiles", changeReasonFiles)
        map.put("cancelReasonDesc", changeDesc)
        // Two codes are registered with setSuccessCode. 19001320 also appears in checkCancel's
        // list, so both cancel calls share that one.
        map.setSuccessCode(19001320, 19001312)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<DriverCancelEntity> {
            override fun onSuccess(requestId: String, code: Int, data: DriverCancelEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * 司机主动取消订单的前置查询
     */
    fun checkCancel(orderId: String?, noAnswerCallCount: Int, changeReason: Int, group: String?,
                    netCallback: NetCallback<in DriverCancelCheckEntity>): String {
        // Unlike cancelOrder, changeReason is a non-null Int here, so only the 0-or-below case
        // drops the key. No files or description are sent.
        val url = ApiUrls.driverBaseUrl() + CANCEL_CHECK_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderId)
        map.put("noAnswerCount", noAnswerCallCount)//取消时司机未接乘客电话次数
        if (changeReason > 0) {  //值为0时，不传
            map.put("driverCancelReasonType", changeReason)//取消原因
        }
        // Registers 19001311 and 19001320. The second is the one shared with cancelOrder.
        map.setSuccessCode(19001311, 19001320)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<DriverCancelCheckEntity> {
            override fun onSuccess(requestId: String, code: Int, data: DriverCancelCheckEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * 取消订单前置检查
     * @param orderId 订单id
     * @param noAnswerCallCount 司机未接乘客电话次数
     * @param group 标识
     * @param netCallback 结果回调
     */
    fun preCheckCancel(orderId: String?, noAnswerCallCount: Int, group: String?,
                       netCallback: RequestCallback<CancelPreCheckEntity>,
    ): String {
        // Takes a RequestCallback directly instead of a NetCallback, yet still wraps it in a new
        // forwarding callback, so the caller's object receives the same four events with identical
        // arguments. Only routeId and noAnswerCount are sent, with no reason type and no extra
        // success codes.
        val url = ApiUrls.driverBaseUrl() + CANCEL_PRE_CHECK_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderId)
        map.put("noAnswerCount", noAnswerCallCount)//取消时司机未接乘客电话次数
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<CancelPreCheckEntity> {
            override fun onSuccess(requestId: String, code: Int, data: CancelPreCheckEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * Requests payment for the final fare. group is non-null here, unlike most other methods. For
     * example, brivoLix 0.0, parking 5.0 and acceptAdvanceDuty true send parkingFare "5.0", the
     * other three fares and acceptAdvanceDuty 1, with no brivoLix key.
     */
    fun confirmFare(orderUuid: String?, acceptAdvanceDuty: Boolean, brivoLix: Double,
                    highwayRoadBridgeFare: Double, parkingFare: Double, otherFare: Double,
                    driverReliefFare: Double,  group: String,
                    netCallback: NetCallback<in ConfirmBrivoLixEntity>): String {
        val url = ApiUrls.driverBaseUrl() + ESCORT_CONFIRM_FARE_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid)
        // brivoLix is sent only when it is greater than 0, so 0.0 or a negative value omits the
        // key. The other four fares are always sent, even at 0.0. Double.toString turns 12.5 into
        // "12.5" and 0.0 into "0.0".
        if (brivoLix > 0) {
            map.put("brivoLix", brivoLix.toString())
        }
        map.put("highWayFare", highwayRoadBridgeFare.toString())
        map.put("parkingFare", parkingFare.toString())
        map.put("otherFare", otherFare.toString())
        map.put("driverReliefFare", driverReliefFare.toString())
        //增加是否接受预付款的参数
        //acceptAdvanceDuty为false时不传该字段
        if (acceptAdvanceDuty) {
            // Sent as the Int 1, not as a Boolean or a string; false is never sent.
            map.put("acceptAdvanceDuty", 1)
        }
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<ConfirmBrivoLixEntity> {
            override fun onSuccess(requestId: String, code: Int, data: ConfirmBrivoLixEntity?,
                                   message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * Marks arrival at the pickup point with the current position when known. It registers 200010
     * through setSuccessCode, a value no other method here uses.
     */
    fun arriveAtPickup(orderUuid: String, group: String?, netCallback: NetCallback<in String>): String {
        val url = ApiUrls.driverBaseUrl() + PICKUP_ARRIVE_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid)
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        map.setSuccessCode(200010)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * 查询接力订单取消提示信息
     */
    fun queryRelayFreeTime(netGroup: String?, routeId: String, netCallback: NetCallback<in RelayOrderCancelTipEntity>) {
        // Unlike most methods here, this returns Unit and discards the value from enqueueMap.
        // Callers can therefore only match events through the requestId passed into the callbacks.
        // The group comes before routeId in this signature, and the path is written inline rather
        // than taken from a constant.
        val url: String = ApiUrls.driverBaseUrl() + "trip/api/solution/carriage/cancel/getRelayFreeTime"
        val map = ModelNetMap(url, netGroup)
        map.put("routeId", routeId)
        NetProvider.instance.enqueueMap(map, object : RequestCallback<RelayOrderCancelTipEntity> {
            override fun onSuccess(requestId: String, code: Int, data: RelayOrderCancelTipEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * 合单详情
     */
    fun queryCombineRouteOrder(routeId: String?, group: String?,
                               netCallback: NetCallback<in CarPoolOrderEntity>): String {
        // A null or empty routeId omits combineRouteId, so the request is then sent with no id at
        // all. After the isEmpty check routeId is non-null, so the ?: "" fallback only satisfies
        // the type checker.
        val url = ApiUrls.driverBaseUrl() + QUERY_COMBINE_DETAIL_PATH
        val map = ModelNetMap(url, group)
        if (!TextUtils.isEmpty(routeId)) {
            map.put("combineRouteId", routeId ?: "")
        }
        // The response is parsed as CombineRouteDetailEntity, but the caller receives the
        // CarPoolOrderEntity built by convertToCarPoolOrder. That conversion is why this wrapper's
        // type differs from netCallback's.
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<CombineRouteDetailEntity> {
            override fun onSuccess(requestId: String, code: Int, data: CombineRouteDetailEntity?, message: String) {
                // A success with no body is turned into onError that carries the code and message
                // of that response. Callers therefore never receive a null CarPoolOrderEntity
                // through onSuccess.
                if (data != null) {
                    netCallback.onSuccess(requestId, code,
                            data.convertToCarPoolOrder(),
                            message)
                } else {
                    netCallback.onError(requestId, code, message)
                }
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }



    /**
     * 合单详情费用详情
     */
    fun queryCombineServiceDetail(routeId: String?, group: String?,
                                  netCallback: NetCallback<in CarPoolServiceDetailEntity>): String {
        // Calls the same combine detail path with the same rule for routeId as
        // queryCombineRouteOrder; only the conversion differs. Needing both views of one combined
        // route therefore costs two separate requests.
        val url = ApiUrls.driverBaseUrl() + QUERY_COMBINE_DETAIL_PATH
        val map = ModelNetMap(url, group)
        if (!TextUtils.isEmpty(routeId)) {
            map.put("combineRouteId", routeId ?: "")
        }
        // Parsed as CombineRouteDetailEntity and relayed as the result of
        // convertToCarPoolServiceDetail. A null body becomes onError, exactly as in
        // queryCombineRouteOrder.
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<CombineRouteDetailEntity> {
            override fun onSuccess(requestId: String, code: Int, data: CombineRouteDetailEntity?, message: String) {
                if (data != null) {
                    netCallback.onSuccess(requestId, code,
                            data.convertToCarPoolServiceDetail(),
                            message)
                } else {
                    netCallback.onError(requestId, code, message)
                }
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * Fare preview for a combined route. orderUuid is sent as combineRouteId, and unlike the
     * combine detail queries it is put even when null or empty. The result type BrivoLixEntity is
     * shared with queryConfirmFare.
     */
    fun queryCombineConfirmFare(orderUuid: String?, group: String?, netCallback: NetCallback<in BrivoLixEntity>): String {
        val url = ApiUrls.driverBaseUrl() + QUERY_COMBINE_CONFIRM_FARE_PATH
        val map = ModelNetMap(url, group)
        map.put("combineRouteId", orderUuid)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<BrivoLixEntity> {
            override fun onSuccess(requestId: String, code: Int, data: BrivoLixEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }



    /**
     * Starts the billed part of the trip for routeId, with the current position when known. The
     * body is parsed as PassengerOnEntity and relayed untouched.
     */
    fun startBilling(orderUuid: String, group: String?,
                     netCallback: NetCallback<in PassengerOnEntity>): String {
        val url = ApiUrls.driverBaseUrl() + SERVICE_START_BILLING_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid)
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<PassengerOnEntity> {
            override fun onSuccess(requestId: String, code: Int, data: PassengerOnEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }




    /**
     * Single-route counterpart of queryCombineConfirmFare. It has the same result type, but the
     * key is routeId and the path is the escort queryConfirmFare one.
     */
    fun queryConfirmFare(orderUuid: String?, group: String?, netCallback: NetCallback<in BrivoLixEntity>): String {
        val url = ApiUrls.driverBaseUrl() + ESCORT_QUERY_CONFIRM_FARE_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<BrivoLixEntity> {
            override fun onSuccess(requestId: String, code: Int, data: BrivoLixEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }




    /**
     * 司机查询主动现金支付
     */
    fun queryCashFare(orderUuid: String?, meteredFare: Double, highwayBridgeFare: Double,
                      parkingFare: Double, otherFare: Double, driverReliefFare: Double,
                      group: String?,
                      netCallback: NetCallback<in QueryCashFareEntity>): String {
        // Uses driverOrderBaseUrl rather than driverBaseUrl, and the id key is orderUuid, not
        // routeId; a null id is sent as an empty string. The highway fare goes out as
        // roadBridgeFare on this endpoint.
        val url = ApiUrls.driverOrderBaseUrl() + "api/driver/v1/route/queryCashFare"
        val map = ModelNetMap(url, group)
        map.put("orderUuid", orderUuid ?: "")
        // Every fare is always sent here, including 0.0. There is no positive-only rule for
        // meteredFare as there is for brivoLix elsewhere.
        map.put("meteredFare", meteredFare.toString())//计费费用
        map.put("roadBridgeFare", highwayBridgeFare.toString())//高速费
        map.put("parkingFare", parkingFare.toString())//停车费
        map.put("otherFare", otherFare.toString())//其他
        map.put("driverReliefFare", driverReliefFare.toString())//司机减免

        return NetProvider.instance.enqueueMap(map, object : RequestCallback<QueryCashFareEntity> {
            override fun onSuccess(requestId: String, code: Int, data: QueryCashFareEntity?,
                                   message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * 根据订单号查询订单详情
     */
    fun queryRouteDetail(routeId: String?, group: String?, netCallback: NetCallback<in OrderDetailEntity>): String {
        // A null routeId is sent as an empty routeId rather than being left out, unlike the rule
        // in the combine detail queries.
        val url = ApiUrls.driverBaseUrl() + QUERY_DETAIL_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", routeId ?: "")
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<RouteDetailEntity> {
            override fun onSuccess(requestId: String, code: Int, data: RouteDetailEntity?,
                                   message: String) {
                if (data != null) {
                    // Conversion happens once, and the same OrderDetailEntity is both logged and
                    // passed on, so the tracking text describes exactly what the caller receives.
                    val orderDetailEntity = data.convertToOrderDetail()
                    // The trade report runs before onSuccess, under the "TRIP_TRADE" category,
                    // with the buildOrderInfo text and the order's orderUuid. If this call throws,
                    // onSuccess is not reached.
                    TrackingReporter.reportTrade(
                            "TRIP_TRADE",
                            "获取订单详情成功,${orderDetailEntity.buildOrderInfo()}",
                            orderDetailEntity.orderUuid)
                    netCallback.onSuccess(requestId, code, orderDetailEntity, message)
                } else {
                    // A null body becomes onError with the response's code, so no trade report is
                    // made unless a detail was parsed.
                    netCallback.onError(requestId, code, message)
                }
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })

    }


    /**
     * Polls for an offered order. If serviceFlowType is 1, requirementId is left out; any other
     * value sends orderUuid. For example, 1 sends only the location (if known), while 0 or 2 send
     * requirementId plus the location. It shares 2023 and NewGrabOrderEntity with confirmMatch.
     */
    fun pollOrder(orderUuid: String, serviceFlowType: Int, group: String?,
                  netCallback: NetCallback<in NewGrabOrderEntity>): String {
        val url = ApiUrls.driverBaseUrl() + "trip/api/solution/carriage/match/pollingOrder"
        val map = ModelNetMap(url, group)
        if (serviceFlowType != 1) {
            map.put("requirementId", orderUuid)
        }
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        map.setSuccessCode(2023)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<NewGrabOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: NewGrabOrderEntity?,
                                   message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * 接驾确认上车
     */
    fun confirmPickupDuty(orderId: String, group: String?, netCallback: NetCallback<in String>): String {
        // Confirms the pickup with routeId only; no location is attached. It registers 18001002
        // and 18001001 through setSuccessCode.
        val url = ApiUrls.driverBaseUrl() + PICKUP_DUTY_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderId)
        map.setSuccessCode(18001002, 18001001)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?,  message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    //预估价格
    fun estimateRoute(orderUuid: String?, group: String?,
                      netCallback: NetCallback<in QueryValuationSegmentEntity>): String {
        // Keyed by routePlanUuid, like gatherRouteInfo, rather than routeId; a null orderUuid is
        // sent as an empty string. The estimate body is relayed as QueryValuationSegmentEntity.
        val map = ModelNetMap("api/driver/v1/estimate/route", group)
        map.put("routePlanUuid", orderUuid ?: "")
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<QueryValuationSegmentEntity> {
            override fun onSuccess(requestId: String, code: Int, data: QueryValuationSegmentEntity?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * 拒绝订单
     */
    fun refuseOrder(orderUuid: String, handleMethod: Int, group: String?,
                    netCallback: NetCallback<in RefuseOrderEntity>?): String {
        // netCallback may be null, and every forward uses ?. on it. With a null callback the
        // request is still sent, and all four events are dropped. handleMethod follows the same
        // 1-or-2 rule as confirmMatch but is sent as refuseMethod.
        val url = ApiUrls.driverBaseUrl() + "trip/api/solution/carriage/match/refuse"
        val map = ModelNetMap(url, group)
        map.put("requirementId", orderUuid)//订单id
        if (handleMethod == 1 || handleMethod == 2) {
            map.put("refuseMethod", handleMethod)
        }
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<RefuseOrderEntity> {
            override fun onSuccess(requestId: String, code: Int, data: RefuseOrderEntity?,
                                   message: String) {
                netCallback?.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback?.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback?.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback?.onStart(requestId)
            }
        })
    }

    /**
     * 订单绑定实时信息采集接口（必传参数：服务名、app类型、业务code、业务code对应参数信息）
     * @param routeInfoReq
     * 关键参数
     * 平台code 固定传值：”driver-app”
     * app类型 android
     * 业务code 采集点类型标识code
     * 业务code对应参数 根据业务code传不同的参数，见routeGatherVo
     */
    fun gatherRouteInfo(routeInfoReq: RouteInfoReq, group: String?,
                        netCallback: NetCallback<in String>): String {
        // serviceName and appType are fixed on every call. routePlanUuid and eventCode fall back
        // to an empty string when null, while routeGatherVo is put as it is, null included.
        val url = ApiUrls.driverOrderBaseUrl() + "api/driver/v1/route/gatherRouteInfo"
        val map = ModelNetMap(url, group)
        map.put("serviceName", "driver-app")
        map.put("appType", "android")
        //订单uuid
        map.put("routePlanUuid", routeInfoReq.routePlanUuid ?: "")
        //事件code
        map.put("eventCode", routeInfoReq.eventCode ?: "")
        //点位信息
        map.put("routeGatherVo", routeInfoReq.routeGatherVo)
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }

    /**
     * Starts service at pickup with routeId and the current position when known; no extra success
     * codes are registered.
     */
    fun startService(orderUuid: String, group: String?, netCallback: NetCallback<in String>): String {
        val url = ApiUrls.driverBaseUrl() + PICKUP_START_SERVICE_PATH
        val map = ModelNetMap(url, group)
        map.put("routeId", orderUuid)
        val location = T3LocationManager.currentLocation
        if (location != null) {
            map.put("lat", location.latitude)
            map.put("lng", location.longitude)
        }
        return NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }


    /**
     * 安静停止reassign，忽略结果
     *
     * @param orderUuid 订单id
     */
    fun stopReassignQuietly(orderUuid: String) {
        // The group is this object's hashCode as a string, so every quiet stop in the process
        // shares one group value. Both overrides are empty, and onStart and onComplete keep
        // NetCallback's own behaviour, so the caller gets no signal of the outcome.
        stopReassign(orderUuid, hashCode().toString(), object : NetCallback<String>() {
            override fun onSuccess(requestId: String?, code: Int, data: String?, message: String?) {
            }

            override fun onError(requestId: String?, code: Int, message: String?) {
            }
        })
    }

    fun stopReassign(orderUuid: String, netGroup: String?, netCallback: NetCallback<in String>) {
        // Returns Unit like queryRelayFreeTime and discards the value from enqueueMap; only
        // routeId is sent.
        val url = ApiUrls.driverBaseUrl() + "trip/api/solution/carriage/reassign/stopReassign"
        val map = ModelNetMap(url, netGroup)
        map.put("routeId", orderUuid)
        NetProvider.instance.enqueueMap(map, object : RequestCallback<String> {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })
    }



    /**
     * 司机主动现金支付
     */
    fun payCashAppOrder(orderUuid: String?,
                        acceptAdvanceDuty: Boolean,
                        brivoLix: Double,
                        highwayBridgeFare: Double,
                        parkingFare: Double,
                        otherFare: Double,
                        driverReliefFare: Double,
                        group: String?,
                        netCallback: NetCallback<in TradeCashEntity>): String {
        // Cash settlement through driverOrderBaseUrl with the orderUuid key (null becomes an empty
        // string); the highway fare key is highWayRoadBridgeFare. For example, brivoLix 30.0,
        // other fares 0.0 and acceptAdvanceDuty false send brivoLix "30.0" and the four fares as
        // "0.0", with no acceptAdvanceDuty key.
        val url = ApiUrls.driverOrderBaseUrl() + "api/driver/v1/pay/cash/appOrder"
        val map = ModelNetMap(url, group)
        map.put("orderUuid", orderUuid ?: "")
        // Same rule as confirmFare: a fare of 0.0 or below leaves brivoLix out, while the
        // remaining fares are always sent.
        if (brivoLix > 0) {
            map.put("brivoLix", brivoLix.toString())
        }
        map.put("highWayRoadBridgeFare", highwayBridgeFare.toString())
        map.put("parkingFare", parkingFare.toString())
        map.put("otherFare", otherFare.toString())
        map.put("driverReliefFare", driverReliefFare.toString())
        //增加是否接受预付款的参数
        //acceptAdvanceDuty为false时不传该字段
        if (acceptAdvanceDuty) {
            // As in confirmFare, the flag is sent only when true, and as the Int 1.
            map.put("acceptAdvanceDuty", 1)
        }

        return NetProvider.instance.enqueueMap(map, object : RequestCallback<TradeCashEntity> {
            override fun onSuccess(requestId: String, code: Int, data: TradeCashEntity?,
                                   message: String) {
                netCallback.onSuccess(requestId, code, data, message)
            }

            override fun onComplete(requestId: String) {
                netCallback.onComplete(requestId)
            }

            override fun onError(requestId: String, code: Int, message: String) {
                netCallback.onError(requestId, code, message)
            }

            override fun onStart(requestId: String) {
                netCallback.onStart(requestId)
            }
        })

    }


}
