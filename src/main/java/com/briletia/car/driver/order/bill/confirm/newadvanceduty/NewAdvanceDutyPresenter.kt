/*
 * Drives the fare confirmation screen for an order by sending its network requests and passing
 * each result to the AdvanceDutyFragment view. Each public method starts one asynchronous call,
 * through RouteOrderApi or the injected OrderRepository, and handles it in an anonymous
 * NetCallback. In these callbacks, onSuccess hands any non-200 or empty reply to the same
 * callback's onError, so failure handling lives in one place per request. The fare, report and
 * cash callbacks show loading in onStart and hide it in onComplete. The view may be null when a
 * reply arrives, so each callback checks it before use. The fare, report and cash results are also
 * reported through TrackingReporter under TRIP_CONFIRM_FARE.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty

import app.common.NetworkErrorHandler
import com.briletia.base.mvp.BasePresenter
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity
import com.briletia.car.driver.order.entity.QueryValuationSegmentEntity
import com.briletia.car.driver.order.route.RouteOrderApi
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity
import com.briletia.lib.data.entity.OrderReportEntity
import com.briletia.lib.data.entity.QueryCashFareEntity
import com.briletia.lib.data.entity.RouteLatLng
import com.briletia.lib.data.entity.TradeCashEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.network.NetCallback
import com.briletia.t3_tracking_report.TrackingReporter
import javax.inject.Inject

/**
 * Receives the fragment as its view and the order repository through injection.
 */
class NewAdvanceDutyPresenter @Inject constructor(
    fragment: AdvanceDutyFragment,
    mOrderRepository: OrderRepository
) : BasePresenter<AdvanceDutyFragment>(fragment) {
    /**
     * Used only by loadOrderReportUrl and loadLocusPoints; the other requests go straight through
     * RouteOrderApi.
     */
    val orderRepository: OrderRepository
    /**
     * 确认费用
     */
    fun submitConfirmFare(
        orderUuid: String?,
        acceptAdvanceDuty: Boolean,
        brivoLix: Double,
        highwayBridgeFare: Double,
        parkingFare: Double,
        otherFare: Double,
        driverReliefFare: Double
    ) {
        // Every amount is sent as given, with no checks in this method, and acceptAdvanceDuty is
        // forwarded unchanged.
        RouteOrderApi.confirmFare(
            orderUuid, acceptAdvanceDuty, brivoLix, highwayBridgeFare,
            parkingFare, otherFare, driverReliefFare, tag,
            object : NetCallback<ConfirmBrivoLixEntity?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    if (view != null) {
                        view!!.showLoading()
                    }
                }

                override fun onSuccess(
                    requestId: String, code: Int, data: ConfirmBrivoLixEntity?,
                    message: String
                ) {
                    // Success needs an attached view, a 200 code and non-null data together; if
                    // any of them is missing, onError runs, so a 200 reply with null data is
                    // handled and tracked as a failure.
                    if (view != null && code == 200 && data != null) {
                        view!!.showFare(data, false)
                        TrackingReporter.trackInfoMode(
                            "TRIP_CONFIRM_FARE",
                            "确认费用成功",
                            orderUuid,
                            "ConfirmFareSuccess"
                        )
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    if (view != null) {
                        view!!.hideLoading()
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    if (view != null) {
                        // Passes the error code with 1 here, while submitCashFare passes 0 to the
                        // same view method.
                        view!!.onSelectionChanged(code, 1)
                    }
                    NetworkErrorHandler.handleErrorCode(code, message)
                    //这两个错误码不埋点
                    if (code != 20009 && code != 20003) {
                        val desc = "确认费用失败：" + code + "，" + message
                        TrackingReporter.trackErrorMode(
                            "TRIP_CONFIRM_FARE",
                            desc,
                            orderUuid,
                            "ConfirmFareFail"
                        )
                    }
                }
            }
        )
    }

    /**
     * 获取司机报备链接
     */
    fun loadOrderReportUrl(orderUuid: String?) {
        // Asks for the report status with the fixed type string "gaodeReport"; a successful reply
        // carries the URL that the view then opens.
        orderRepository.getOrderReportStatus(
            orderUuid,
            "gaodeReport",
            tag,
            object : NetCallback<OrderReportEntity?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    if (view != null) {
                        view!!.showLoading()
                    }
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: OrderReportEntity?,
                    message: String
                ) {
                    if (code == 200 && data != null) {
                        TrackingReporter.trackInfoMode(
                            "TRIP_CONFIRM_FARE",
                            "获取司机报备链接成功",
                            orderUuid
                        )
                        // The success is tracked before this check, so it is recorded even when no
                        // view remains to open the page.
                        if (view != null) {
                            view!!.openWebPage(data.url)
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    if (view != null) {
                        view!!.hideLoading()
                    }
                }

                // Any failure, including a 200 reply without data, is tracked and passed to
                // NetworkErrorHandler, and then finishPage closes the screen if a view is
                // attached.
                override fun onError(requestId: String, code: Int, message: String?) {
                    TrackingReporter.trackErrorMode(
                        "TRIP_CONFIRM_FARE",
                        "获取司机报备链接失败：" + code + "," + message,
                        orderUuid,
                        "OrderReportTaskFail"
                    )
                    NetworkErrorHandler.handleErrorCode(code, message)
                    if (view != null) {
                        view!!.finishPage()
                    }
                }
            }
        )
    }


    /**
     * 线下收现金
     */
    fun queryCashFare(
        orderUuid: String?,
        meteredFare: Double,
        highwayBridgeFare: Double,
        parkingFare: Double,
        otherFare: Double,
        driverReliefFare: Double
    ) {
        // The base amount here is meteredFare, where the other fare calls send brivoLix; the reply
        // is the amount the passenger should pay in cash.
        RouteOrderApi.queryCashFare(
            orderUuid, meteredFare, highwayBridgeFare, parkingFare,
            otherFare, driverReliefFare, tag, object : NetCallback<QueryCashFareEntity?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    if (view != null) {
                        view!!.showLoading()
                    }
                }

                override fun onSuccess(
                    requestId: String, code: Int, data: QueryCashFareEntity?,
                    message: String
                ) {
                    // Only the code is checked: a 200 reply with null data still reaches
                    // showOfflineCashDialog with null, the same value onError passes.
                    if (code == 200) {
                        if (view != null) {
                            view!!.showOfflineCashDialog(data)
                        }
                        // The order id for tracking comes from the view, not from the orderUuid
                        // argument, so it is null when no view is attached.
                        TrackingReporter.trackInfoMode(
                            "TRIP_CONFIRM_FARE",
                            "乘客应付收现费用查询成功",
                            if (view != null) view!!.orderUuid else null,
                            "QueryCashFareSuccess"
                        )
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    if (view != null) {
                        view!!.hideLoading()
                    }
                }

                // On failure the dialog is still shown, with null, and loading is hidden here as
                // well as in onComplete; unlike most callbacks here, the error is not passed to
                // NetworkErrorHandler.
                override fun onError(requestId: String, code: Int, message: String?) {
                    if (view != null) {
                        view!!.showOfflineCashDialog(null)
                    }
                    if (view != null) {
                        view!!.hideLoading()
                    }
                    val desc = "乘客应付收现费用查询失败: " + code + ", " + message
                    val uuid = if (view != null) view!!.orderUuid else null
                    TrackingReporter.trackErrorMode(
                        "TRIP_CONFIRM_FARE",
                        desc,
                        uuid,
                        "QueryCashFareNetFail"
                    )
                }
            }
        )
    }


    /**
     * 获取订单轨迹点
     */
    fun loadLocusPoints(orderId: String?) {
        // Fetches the recorded track points; no loading indicator is shown and failures only go to
        // NetworkErrorHandler.
        orderRepository.getLocusPoint(
            tag, orderId,
            object : NetCallback<Array<RouteLatLng>?>() {
                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: Array<RouteLatLng>?,
                    message: String
                ) {
                    // A non-200 code or a null array is dropped with no call to onError.
                    if (view != null) {
                        if (code == 200 && data != null) {
                            val list: MutableList<T3LatLng> = ArrayList()
                            for (latLng in data) {
                                // A missing latitude or longitude becomes 0.0, so a point with
                                // latitude 31.2 and no longitude is kept as (31.2, 0.0) rather
                                // than skipped; the list keeps the array's order and length.
                                val t3LatLng = T3LatLng(
                                    latLng.latitude
                                        ?: 0.0, latLng.longitude ?: 0.0
                                )
                                list.add(t3LatLng)
                            }
                            if (view != null) {
                                view!!.setRealLatLngs(list)
                            }
                        }
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    NetworkErrorHandler.handleErrorCode(code, message)
                }
            }
        )
    }

    /**
     * 获取估值评估线路
     */
    fun queryValuationSegment(orderUuid: String?) {
        // The estimated route reaches the view through setEvaluateLatLngs, separately from the
        // recorded points that loadLocusPoints sets through setRealLatLngs.
        RouteOrderApi.estimateRoute(
            orderUuid,
            tag,
            object : NetCallback<QueryValuationSegmentEntity?>() {
                override fun onSuccess(
                    requestId: String?,
                    code: Int,
                    data: QueryValuationSegmentEntity?,
                    message: String?
                ) {
                    if (view != null) {
                        if (code == 200 && data != null) {
                            val route = data.route
                            if (route != null) {
                                if (view != null) {
                                    // The route is turned into the point list by
                                    // QueryValuationSegmentEntity.getRouteList; nothing is passed
                                    // to the view when route is null.
                                    view!!.setEvaluateLatLngs(QueryValuationSegmentEntity.getRouteList(
                                        route
                                    ))
                                }
                            }
                        }
                    }
                }

                override fun onError(requestId: String?, code: Int, message: String?) {
                    NetworkErrorHandler.handleErrorCode(code, message)
                }
            }
        )
    }

    /**
     * 确认线下收款
     */
    fun submitCashFare(advanceDutyEntity: NewAdvanceDutyEntity?, acceptAdvanceDuty: Boolean) {
        // A null entity still sends the request, with a null order id and every amount 0.0; each
        // null amount alone also becomes 0.0, so parkingFare null with otherFare 5.0 sends 0.0 and
        // 5.0.
        RouteOrderApi.payCashAppOrder(
            advanceDutyEntity?.orderUuid,
            acceptAdvanceDuty,
            advanceDutyEntity?.brivoLix ?: 0.0,
            advanceDutyEntity?.highwayBridgeFare ?: 0.0,
            advanceDutyEntity?.parkingFare ?: 0.0,
            advanceDutyEntity?.otherFare ?: 0.0,
            advanceDutyEntity?.driverReliefFare ?: 0.0,
            tag,
            object : NetCallback<TradeCashEntity?>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    if (view != null) {
                        view!!.showLoading()
                    }
                }

                override fun onSuccess(
                    requestId: String,
                    code: Int,
                    data: TradeCashEntity?,
                    message: String
                ) {
                    // As in submitConfirmFare, a missing view, a non-200 code or null data all go
                    // to onError.
                    if (view != null && code == 200 && data != null) {
                        if (view != null) {
                            view!!.onCashPayResult(data)
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    if (view != null) {
                        view!!.hideLoading()
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    if (view != null) {
                        view!!.onSelectionChanged(code, 0)
                    }
                    NetworkErrorHandler.handleErrorCode(code, message)
                    //埋点
                    val desc = "收现失败: " + code + ", " + message
                    // Every cash payment failure is tracked, with no codes left out as
                    // submitConfirmFare does.
                    TrackingReporter.trackErrorMode(
                        "TRIP_CONFIRM_FARE",
                        desc,
                        advanceDutyEntity?.orderUuid,
                        "CashFareFail"
                    )
                }
            }
        )
    }

    init {
        // Runs during construction, so orderRepository is set before any request method can use
        // it.
        orderRepository = mOrderRepository
    }
}
