/*
 * Builds and sends analytics events for each stage of a ride order: dispatch, the grab dialog,
 * pickup route calculation, arrival at pickup, passenger boarding, yaw, backup-route switch,
 * stalled navigation, automatic arrival, overspeed and arrival at the destination. Each report
 * creates an EventTracker, adds the shared order fields through appendOrderFields, puts its own
 * fields and then sends or marks the event ready. Between reports, orderStates holds per-order
 * figures: dispatch ETAs from recordDispatch, navigation snapshots from updateNaviInfo and
 * reportNaviException, and yaw and backup-route counters. The pickup, get-on and arrival reports
 * read and reset these figures, and reportArriveDestination clears the whole map.
 */
package app.order

import app.api.BaseApplication
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.mapbiz.provider.NaviDataSource
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.push.OrderDetailPushEntity
import com.briletia.lib.socket.SocketData
import com.briletia.t3_tracking_report.TrackingReporter
import app.common.ForegroundTracker
import app.common.Logger2
import map.navi2.GeoUtils
import app.location.LocationCollector
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.RouteInfo
import app.navigation.RouteLink
import app.navigation.RouteProgress
import observer.ServiceLocator
import overspeed.OverSpeedInfo
import app.tracking.EventTracker

/** Order trip tracking; Kotlin callers use the object, Java callers its static methods. */
object TrackOrderUtils {

/**
 * Tag used by the Logger2 lines in the two arrival reports.
 */
const val TAG = "TrackOrderUtils"

/**
 * Per-order state keyed by orderUuid. Entries are created by recordDispatch, reportPickup,
 * reportGetOn and updateNaviInfo, and every entry is cleared at reportArriveDestination. Functions that
 * only read use ?. and skip their fields when no entry exists.
 */
var orderStates: HashMap<String, OrderState> = HashMap()

/**
 * 订单公共字段追加
 */
@JvmStatic
fun appendOrderFields(eventTracker: EventTracker, orderBean: OrderDetailEntity) {
    eventTracker.put("order_id", orderBean.orderUuid)
    eventTracker.put("order_source", orderBean.source)
    eventTracker.put("type_time", orderBean.typeTime)
    // typeModule is checked first: typeModule 1 gives 2 even for a car-pool order, a car-pool
    // order with another module gives 3, and anything else gives 1.
    eventTracker.put("triptype", if (orderBean.typeModule == 1) 2 else if (orderBean.isCarPoolOrder) 3 else 1)
    eventTracker.put("mapType", orderBean.mapType)
    // Position comes from the last known device location at call time, not from the order.
    // reportNaviException puts latitude and longitude again afterwards, with the navigation
    // location.
    val loc = CommonDataCenter.getLastLocation()
    eventTracker.put("latitude", loc.latitude)
    eventTracker.put("longitude", loc.longitude)
    eventTracker.put("departure_latitude", orderBean.originLat)
    eventTracker.put("departure_longitude", orderBean.originLng)
    eventTracker.put("departure_enter_latitude", orderBean.originArriveLat)
    eventTracker.put("departure_enter_longitude", orderBean.originArriveLng)
    eventTracker.put("departure_poi", orderBean.originPoiId)
    eventTracker.put("destination_latitude", orderBean.destLat)
    eventTracker.put("destination_longitude", orderBean.destLng)
    eventTracker.put("destination_enter_latitude", orderBean.destArriveLat)
    eventTracker.put("destination_enter_longitude", orderBean.destArriveLng)
    eventTracker.put("destination_poi", orderBean.destPoiId)
}

/**
 * 长连接推送到达上报
 * @param opcode 指令号
 * @param msgId 消息id
 * @param orderId 订单id
 */
@JvmStatic
fun reportSocketPushReach(opcode: Int, msgId: String, orderId: String) {
    // operation_type and received_type are fixed values for every push-reach event. Only the
    // opcode, message id and order id change between calls.
    val eventTracker = EventTracker.event("Socket_Push_Reach", "order_id", orderId)
    eventTracker.put("message_id", msgId)
    eventTracker.put("opcode_type", opcode)
    eventTracker.put("operation_type", 2)
    eventTracker.put("received_type", 3)
    eventTracker.report()
}

/** The socket push of an order change reached the driver. */
@JvmStatic
fun reportOrderModify(opcode: Int, msgId: String, orderId: String) = reportSocketPushReach(opcode, msgId, orderId)

/** Trip event with the default trip type; same as [reportTripEvent]. */
@JvmStatic
fun trackEvent(eventName: String, orderUuid: String?, passengerUuid: String?, typeTimeType: Int) =
    reportTripEvent(eventName, orderUuid, passengerUuid, typeTimeType)

/**
 * Same forwarding as trackEvent, so tripType takes its default of 1.
 */
@JvmStatic
fun track(eventName: String, orderUuid: String?, passengerUuid: String?, typeTimeType: Int) =
    reportTripEvent(eventName, orderUuid, passengerUuid, typeTimeType)

/**
 * 导航卡顿上报
 */
@JvmStatic
fun reportNaviException(orderBean: OrderDetailEntity, naviLocation: LocationTrack) {
    val routeInfo = orderStates[orderBean.orderUuid]?.routeInfo
    if (routeInfo != null) {
        // Location times are in milliseconds, so this is whole seconds. For example, 45,500 ms
        // minus 10,000 ms gives 35.
        val timeDiff = (naviLocation.location.time - routeInfo.location.time) / 1000
        // A report needs three things: more than 30 s since the snapshot, active navigation, and a
        // position more than 50 m from the snapshot. Because the snapshot only moves when the
        // position changes, this catches a position that stayed put for over 30 s and then jumped.
        if (timeDiff > 30) {
            val naviState = ServiceLocator.getDataSource("navi") as NaviDataSource?
            if (naviState?.isNavigating == true) {
                val distance =
                    GeoUtils.distance(
                        naviLocation.location.longitude,
                        naviLocation.location.latitude,
                        routeInfo.location.longitude,
                        routeInfo.location.latitude
                    )
                // Example: a snapshot 35 s old and a new fix 80 m away gives a report. A fix 20 m
                // away gives none, although the snapshot is still replaced below.
                if (distance > 50f) {
                    val eventTracker = EventTracker.event(
                        "B_navi_event", "driver_status",
                        if (orderBean.isPickupState()) "接乘" else "送客"
                    )
                    appendOrderFields(eventTracker, orderBean)
                    eventTracker.put("latitude", naviLocation.location.latitude)
                    eventTracker.put("longitude", naviLocation.location.longitude)
                    eventTracker.put("exception_coordinate_longitude", routeInfo.location.longitude)
                    eventTracker.put("exception_coordinate_latitude", routeInfo.location.latitude)
                    eventTracker.put("exception_distance_gap", distance)
                    eventTracker.put("exception_time_gap", timeDiff)
                    eventTracker.put(
                        "navi_gps_signal",
                        LocationCollector.getAverageUsedSatellites()
                    )
                    // The remainingTime fields of the two LocationTrack values are used as step
                    // indexes into the current route, and their speed fields as link indexes
                    // within those steps.
                    var start: RouteLink? = null
                    var end: RouteLink? = null
                    val value = naviState.routeResult?.value
                    val segments = value?.steps
                    val startIdx = routeInfo.remainingTime
                    val endIdx = naviLocation.remainingTime
                    try {
                        // Each index is bounds-checked against its list, so an index of -1 or past
                        // the end leaves that link null. Anything else thrown is swallowed, so the
                        // event is still reported.
                        if (segments?.isNotEmpty() == true && startIdx >= 0 && startIdx < segments.size && endIdx >= 0 && endIdx < segments.size) {
                            val startC = segments[startIdx]?.links
                            start = if (startC?.isNotEmpty() == true && routeInfo.speed >= 0 && routeInfo.speed < startC.size) startC[routeInfo.speed] else null
                            val endC = segments[endIdx]?.links
                            end = if (endC?.isNotEmpty() == true && naviLocation.speed >= 0 && naviLocation.speed < endC.size) endC[naviLocation.speed] else null
                        }
                    } catch (e: Throwable) {
                    }
                    // A missing start or end link puts null for its link type and road class.
                    eventTracker.put("exception_start_link_type", start?.readLinkType())
                    eventTracker.put("exception_start_road_class", start?.readRoadType())
                    eventTracker.put("exception_end_link_type", end?.readLinkType())
                    eventTracker.put("exception_end_road_class", end?.readRoadType())
                    // startPoint is the previous MapMarker kept by updateNaviInfo. Its offsetX and
                    // offsetY are reported as remaining distance and time.
                    orderStates[orderBean.orderUuid]?.startPoint?.apply {
                        eventTracker.put("origin_remaining_distance", offsetX)
                        eventTracker.put("origin_remaining_time", offsetY)
                    }
                    eventTracker.report()

                    // Besides the analytics event, a text record with the gap in metres and
                    // seconds and the snapshot coordinates goes to TrackingReporter.
                    TrackingReporter.trackOrderEvent(
                        "TRIP_NAVI",
                        "导航卡顿" + distance + "米" + timeDiff + "秒，位置:" + routeInfo.location.longitude + "," + routeInfo.location.latitude,
                        orderBean.orderUuid
                    );
                }
            }
        }
    }
    // The snapshot is replaced only when the position differs. A driver standing still therefore
    // keeps the older timestamp, and timeDiff grows until the position changes.
    if (!naviLocation.location.isSamePosition(orderStates[orderBean.orderUuid]?.routeInfo?.location)) {
        orderStates[orderBean.orderUuid]?.routeInfo = naviLocation
    }
    // Satellite statistics are reset on every call, so navi_gps_signal averages only the samples
    // taken since the previous call.
    LocationCollector.resetStats()
}

/**
 * 到达目的地
 */
@JvmStatic
fun reportArriveDestination(orderBean: OrderDetailEntity) {
    val eventTracker = EventTracker.event("B_arrive_event", "driver_status", "到达")
    appendOrderFields(eventTracker, orderBean)
    val location = CommonDataCenter.getLastLocation()
    // Straight-line distance from the current location to the destination, truncated to an Int.
    eventTracker.put(
        "curr_dest_distance",
        GeoUtils.distance(
            location.longitude,
            location.latitude,
            orderBean.destLng,
            orderBean.destLat
        ).toInt()
    )

    // -1 is sent unless both destination entrance coordinates are above 0. The same rule applies
    // to every *_enter_distance field.
    eventTracker.put(
        "curr_dest_enter_distance",
        if (orderBean.destArriveLng > 0 && orderBean.destArriveLat > 0) GeoUtils.distance(
            location.longitude,
            location.latitude,
            orderBean.destArriveLng,
            orderBean.destArriveLat
        ).toInt() else -1
    )
    // Car-pool orders skip the route-tail fields. For other orders, the last point of the current
    // navigation route is compared with the current location and the destination.
    if (!orderBean.isCarPoolOrder) {
        val naviState = ServiceLocator.getDataSource("navi") as NaviDataSource?
        naviState?.routeResult?.value?.points?.last()?.let {
            Logger2.infoTagged(TAG, "trackArriveDest, naviRoute lastPoint:$it")
            eventTracker.put("route_tail_longitude", it.longitude.toString())
            eventTracker.put("route_tail_latitude", it.latitude.toString())
            eventTracker.put(
                "curr_tail_distance",
                GeoUtils.distance(
                    location.longitude,
                    location.latitude,
                    it.longitude,
                    it.latitude
                ).toInt()
            )
            eventTracker.put(
                "tail_dest_distance",
                GeoUtils.distance(
                    it.longitude,
                    it.latitude,
                    orderBean.destLng,
                    orderBean.destLat
                ).toInt()
            )
            eventTracker.put(
                "tail_dest_enter_distance",
                if (orderBean.destArriveLng > 0 && orderBean.destArriveLat > 0) GeoUtils.distance(
                    it.longitude,
                    it.latitude,
                    orderBean.destArriveLng,
                    orderBean.destArriveLat
                ).toInt() else -1
            )
        }
    }
    eventTracker.put(
        "dest_diff_enter_distance",
        if (orderBean.destArriveLng > 0 && orderBean.destArriveLat > 0) GeoUtils.distance(
            orderBean.destLng,
            orderBean.destLat,
            orderBean.destArriveLng,
            orderBean.destArriveLat
        ).toInt() else -1
    )

    // Plan figures are scaled: planTrip 12 becomes 12000 and planDuration 25 becomes 1500. The
    // actual figures are the rotation and alpha of the newest MapMarker, and are only sent when
    // one was stored.
    orderStates[orderBean.orderUuid]?.let {
        val endPoint = it.endPoint
        if (endPoint != null) {
            eventTracker.put("estimate_mileage", orderBean.planTrip * 1000)
            eventTracker.put("estimate_duration", orderBean.planDuration * 60)
            eventTracker.put("driver_actual_mileage", endPoint.rotation)
            eventTracker.put("driver_actual_duration", endPoint.alpha)
        }
        // timeout counts yaw events from reportYawEvent and seats counts backup-route switches
        // from reportBakRouteSwitch. reportGetOn reset both to 0, so they cover only the trip to
        // the destination.
        eventTracker.put("yaw_event_count", it.timeout)
        eventTracker.put("bak_event_count", it.seats)
    }
    eventTracker.report()
    // A generic trip-finish event follows, with triptype 2 for taxi orders and 1 otherwise.
    reportTripEvent(
        "B_TripServiceFinish", orderBean.orderUuid, orderBean.passengerUuid, orderBean.typeTime,
        if (orderBean.isTaxiOrder) 2 else 1
    )
    // Every order's state is dropped here, not only this order's.
    orderStates.clear()
}

/**
 * 抢单弹窗关闭事件上传
 * @param socketData 推单数据
 * @param grab 抢单结果
 * @param manual 是否手动抢单
 * @param startTime 进入时间
 */
@JvmStatic
fun reportGrabDialogClose(
    socketData: SocketData,
    grab: Boolean,
    manual: Boolean,
    startTime: Long
) {
    // close_type encodes both flags: manual grab 1, manual without grab 2, automatic grab 3,
    // neither 4.
    EventTracker.event(
        "B_showHalfDispatchOrderDialog_Close",
        "close_type",
        if (manual && grab) {
            1
        } else if (manual && !grab) {
            2
        } else if (!manual && grab) {
            3
        } else {
            4
        }
    ).put("order_id", socketData.orderUuid)
        .put("type_time", socketData.typeTime)
        .put("ext0", socketData.dispatchTag)
        .put("ext1", socketData.distance)
        .put("ext2", socketData.defaultAcceptTag)
        .put("ext3", System.currentTimeMillis() - startTime)
        .report()

    // Without a grab, assigned orders and other orders are logged with different texts. With a
    // grab, the text tells a tap from a countdown expiry.
    if (!grab) {
        TrackingReporter.trackEventWithEvent(
            "TRIP_GRAB_TIME_ORDER",
            if (socketData.order.isAssignOrder) "忽略：拒单" else "忽略：不处理",
            socketData.orderUuid,
            "Dialog_Ignore"
        );
    } else {
        TrackingReporter.trackOrderEvent(
            "TRIP_GRAB_TIME_ORDER",
            if (manual) "点击抢单" else "倒计时结束抢单",
            socketData.orderUuid
        );
    }

    // Orders with railFenceShortOrder 1 also get a separate event, chosen by grab result.
    if (socketData.railFenceShortOrder == 1) {
        if (grab) {
            EventTracker.trackEvent("B_109902200000102")
        } else {
            EventTracker.trackEvent("B_109902200000202")
        }
    }
}

/**
 * 上传本地推单消息
 * @param socketData 推单数据
 * @param message 推单消息内容
 */
@JvmStatic
fun reportDispatchMessage(socketData: SocketData, message: String) {
    // Sends the dispatch tag, order id and the raw message text as one event.
    EventTracker.event("B_109902700100501", "ext0", socketData.dispatchTag)
        .put("order_id", socketData.orderUuid)
        .put("ext1", message)
        .report()
}

/**
 * 上传半屏弹出事件
 * @param socketData 推单数据
 */
@JvmStatic
fun reportHalfDispatchShown(socketData: SocketData) {
    EventTracker.event("B_showHalfDispatchOrderDialog", "order_id", socketData.orderUuid)
        .put("type_time", socketData.typeTime)
        .put("ext0", socketData.dispatchTag)
        .put("ext1", socketData.distance)
        .report()
    // The extra event is sent only for orders with railFenceShortOrder 1.
    if (socketData.railFenceShortOrder == 1) {
        EventTracker.trackEvent("B_109902200000003")
    }
}

/**
 * 上传地理围栏卡片展示事件
 * @param socketData 推单数据
 */
@JvmStatic
fun reportRailFenceOrderShow(socketData: SocketData) {
    // Nothing is sent unless railFenceShortOrder is 1.
    if (socketData.railFenceShortOrder == 1) {
        EventTracker.trackEvent("B_109902200000004")
    }
}

/**
 * 行程事件上报
 */
@JvmStatic
fun reportTripEvent(
    eventName: String,
    orderUuid: String?,
    passengerUuid: String?,
    typeTimeType: Int,
    tripType: Int = 1
) {
    // type_time and triptype are sent as strings here, while appendOrderFields puts them as
    // numbers.
    val eventTracker = EventTracker.event(eventName, "passenger_id", passengerUuid)
        .put("order_id", orderUuid)
        .put("type_time", typeTimeType.toString())
        .put("triptype", tripType.toString())
        .put("driver_id", BaseApplication.getBaseApp().baseAppComponent.driverRepository().localDriverUuid)
        .put("background", if (ForegroundTracker.getInstance().isBackground()) "1" else "0")
    // A missing float_switch preference counts as off.
    val floatSwitch = BaseApplication.getBaseApp().baseAppComponent.preferences().getBoolean("float_switch", false)
    eventTracker.put("ext0", if (floatSwitch) "悬浮窗开" else "悬浮窗关").report()
}

/**
 * 到达上车点
 */
@JvmStatic
fun reportArrivePickup(orderBean: OrderDetailEntity) {
    // Reports arrival at the pickup point. It combines the passenger location, route estimates and
    // counters from orderStates with distances from the current location.
    val eventTracker = EventTracker.event("B_waiting_passengers_event", "driver_status", "等客")
    appendOrderFields(eventTracker, orderBean)
    // location and refreshSeconds are the passenger location and source number stored by
    // updateDriverLocation. They are only present when an entry existed then.
    orderStates[orderBean.orderUuid]?.let {
        val userLocation = it.location
        if (userLocation != null) {
            eventTracker.put("user_latitude", userLocation.latitude)
            eventTracker.put("user_longitude", userLocation.longitude)
        }
        eventTracker.put("user_loc_source", it.refreshSeconds)
        // Clearing the snapshot means the next reportNaviException call only stores a fresh one,
        // so a gap that spans the pickup stop is not reported.
        it.routeInfo = null
        val endPoint = it.endPoint
        if (endPoint != null) {
            // Estimates here come from level and distance, which reportPickup filled with the
            // calculated route's distance and duration. The destination report uses the order plan
            // instead.
            eventTracker.put("estimate_mileage", it.level)
            eventTracker.put("estimate_duration", it.distance)
            eventTracker.put("driver_actual_mileage", endPoint.rotation)
            eventTracker.put("driver_actual_duration", endPoint.alpha)
        }
        eventTracker.put("yaw_event_count", it.timeout)
        eventTracker.put("bak_event_count", it.seats)
    }
    val loc = CommonDataCenter.getLastLocation()
    eventTracker.put(
        "curr_depart_distance", GeoUtils.distance(
            loc.longitude, loc.latitude,
            orderBean.originLng, orderBean.originLat
        ).toInt()
    )
    eventTracker.put(
        "curr_depart_enter_distance",
        if (orderBean.originArriveLng > 0 && orderBean.originArriveLng > 0) GeoUtils.distance(
            loc.longitude, loc.latitude,
            orderBean.originArriveLng, orderBean.originArriveLat
        ).toInt() else -1
    )

    eventTracker.put(
        "depart_diff_enter_distance",
        if (orderBean.originArriveLng > 0 && orderBean.originArriveLng > 0) GeoUtils.distance(
            orderBean.originLng, orderBean.originLat,
            orderBean.originArriveLng, orderBean.originArriveLat
        ).toInt() else -1
    )
    // As at the destination, car-pool orders skip the route-tail fields. For other orders the tail
    // is compared with the pickup point.
    if (!orderBean.isCarPoolOrder) {
        val naviState = ServiceLocator.getDataSource("navi") as NaviDataSource?
        naviState?.routeResult?.value?.points?.last()?.let {
            Logger2.infoTagged(TAG, "trackArriveDepart, naviRoute lastPoint:$it")
            eventTracker.put("route_tail_longitude", it.longitude.toString())
            eventTracker.put("route_tail_latitude", it.latitude.toString())
            eventTracker.put(
                "tail_depart_distance",
                GeoUtils.distance(
                    it.longitude, it.latitude,
                    orderBean.originLng, orderBean.originLat
                ).toInt()
            )
            eventTracker.put(
                "tail_depart_enter_distance",
                if (orderBean.originArriveLng > 0 && orderBean.originArriveLng > 0) GeoUtils.distance(
                    it.longitude, it.latitude,
                    orderBean.originArriveLng, orderBean.originArriveLat
                ).toInt() else -1
            )
        }
    }
    eventTracker.report()
    // A generic trip event follows, with triptype 2 for taxi orders and 1 otherwise.
    reportTripEvent(
        "B_DriverArrivePickUpPoint",
        orderBean.orderUuid,
        orderBean.passengerUuid,
        orderBean.typeTime,
        if (orderBean.isTaxiOrder) 2 else 1
    )
}

/**
 * 接乘算路上报
 */
@JvmStatic
fun reportPickup(orderBean: OrderDetailEntity, calcRouteResult: RouteProgress, spend: Long) {
    val eventTracker = EventTracker.event("B_pickup_event", "driver_status", "接乘")
    appendOrderFields(eventTracker, orderBean)
    // A new entry is created when recordDispatch never ran, and then no dispatch_eta_* fields are
    // sent. Otherwise the saved dispatch figures are sent and the navigation snapshots are
    // cleared, so the pickup leg starts fresh.
    if (orderStates[orderBean.orderUuid] == null) {
        orderStates[orderBean.orderUuid] = OrderState()
    } else {
        orderStates[orderBean.orderUuid]?.apply {
            eventTracker.put("dispatch_eta_distance", status)
            eventTracker.put("dispatch_eta_duration", count)
            eventTracker.put("dispatch_eta_threshold", type)
            routeInfo = null
            startPoint = null
            endPoint = null
        }
    }
    // Only with a route are the yaw and backup counters reset and the route distance and duration
    // saved into level and distance for reportArrivePickup. Without a route, earlier values stay.
    calcRouteResult.route?.apply {
        orderStates[orderBean.orderUuid]?.timeout = 0
        orderStates[orderBean.orderUuid]?.seats = 0
        orderStates[orderBean.orderUuid]?.level = distance
        orderStates[orderBean.orderUuid]?.distance = duration
    }
    // Fields fall back to -1, or to 0 for foot_step_length, when the calculation returned no
    // route.
    eventTracker.put("driver_eta_distance", calcRouteResult.route?.distance ?: -1)
    eventTracker.put("driver_eta_duration", calcRouteResult.route?.duration ?: -1)
    // The RouteProgress duration is what is sent as the route calculation code.
    eventTracker.put("cal_route_code", calcRouteResult.duration)
    eventTracker.put("cal_route_cost", spend)
    eventTracker.put("foot_step_length", calcRouteResult.route?.rank ?: 0)
    calcRouteResult.route?.origin?.apply {
        eventTracker.put("foot_step_latitude", latitude.toString())
        eventTracker.put("foot_step_longitude", longitude.toString())
    }
    eventTracker.report()
}

/**
 * 偏航信息上传
 */
@JvmStatic
fun reportYawEvent(orderBean: OrderDetailEntity, routePath: RouteInfo, happenTime: Long) {
    val eventTracker = EventTracker.event(
        "B_yaw_event", "driver_status",
        if (orderBean.isPickupState()) "接乘" else "送客"
    )
    appendOrderFields(eventTracker, orderBean)
    // happenTime is a Long in milliseconds, so integer division gives whole seconds: 2500 becomes
    // 2.
    eventTracker.put("navi_yaw_interval", happenTime / 1000)
    eventTracker.put("yaw_remaining_distance", routePath.distance)
    eventTracker.put("yaw_remaining_time", routePath.duration)
    // Values come from startPoint, the previous MapMarker, and are only sent when updateNaviInfo
    // has already shifted one in.
    orderStates[orderBean.orderUuid]?.let {
        val startPoint = it.startPoint
        if (startPoint != null) {
            eventTracker.put("navi_yaw_distance", startPoint.rotation)
            eventTracker.put("origin_remaining_distance", startPoint.offsetX)
            eventTracker.put("origin_remaining_time", startPoint.offsetY)
            eventTracker.put("curr_traffic_status", startPoint.level)
        }
    }
    // This event uses the recent location accuracy, not the average satellite count used for
    // stalled navigation.
    eventTracker.put("navi_gps_signal", LocationCollector.getRecentAccuracy())
    eventTracker.report()
    // The counter is raised after the report, so each event's own count is not in it.
    // reportArriveDestination and reportArrivePickup later send it as yaw_event_count.
    orderStates[orderBean.orderUuid]?.apply {
        timeout += 1
    }
}

/**
 * 载客
 */
@JvmStatic
fun reportGetOn(orderBean: OrderDetailEntity, calcRouteResult: RouteProgress, spend: Long) {
    val eventTracker = EventTracker.event("B_geton_event", "driver_status", "送客")
    appendOrderFields(eventTracker, orderBean)
    eventTracker.put("driver_eta_distance", calcRouteResult.route?.distance ?: -1)
    eventTracker.put("driver_eta_duration", calcRouteResult.route?.duration ?: -1)
    // Same scaling as at the destination: planTrip 12 gives 12000 and planDuration 25 gives 1500.
    eventTracker.put("estimate_mileage", orderBean.planTrip * 1000)
    eventTracker.put("estimate_duration", orderBean.planDuration * 60)
    eventTracker.put("cal_route_code", calcRouteResult.duration)
    eventTracker.put("cal_route_cost", spend)
    eventTracker.put("foot_step_length", calcRouteResult.route?.rank ?: 0)
    calcRouteResult.route?.origin?.apply {
        eventTracker.put("foot_step_latitude", latitude.toString())
        eventTracker.put("foot_step_longitude", longitude.toString())
    }
    // This event is marked ready rather than sent with report().
    eventTracker.setReady(true)

    // Entering the passenger leg resets the snapshots and both counters, but keeps level and
    // distance from the pickup calculation.
    if (orderStates[orderBean.orderUuid] == null) {
        orderStates[orderBean.orderUuid] = OrderState()
    } else {
        orderStates[orderBean.orderUuid]?.routeInfo = null
        orderStates[orderBean.orderUuid]?.startPoint = null
        orderStates[orderBean.orderUuid]?.endPoint = null
        orderStates[orderBean.orderUuid]?.timeout = 0
        orderStates[orderBean.orderUuid]?.seats = 0
    }
}

/**
 * 换备路 上报
 */
@JvmStatic
fun reportBakRouteSwitch(orderBean: OrderDetailEntity, routePath: RouteInfo, happenTime: Long) {
    val eventTracker = EventTracker.event(
        "B_switch_bakroute_event", "driver_status",
        if (orderBean.isPickupState()) "接乘" else "送客"
    )
    appendOrderFields(eventTracker, orderBean)
    // Same conversion to whole seconds as in reportYawEvent.
    eventTracker.put("navi_yaw_interval", happenTime / 1000)

    // Remaining distance and time come from the newest MapMarker (endPoint). The yaw fields come
    // from the previous one (startPoint).
    orderStates[orderBean.orderUuid]?.let {
        val endPoint = it.endPoint
        if (endPoint != null) {
            eventTracker.put("yaw_remaining_distance", endPoint.offsetX)
            eventTracker.put("yaw_remaining_time", endPoint.offsetY)
        }
    }
    orderStates[orderBean.orderUuid]?.let {
        val startPoint = it.startPoint
        if (startPoint != null) {
            eventTracker.put("navi_yaw_distance", startPoint.rotation)
            eventTracker.put("origin_remaining_distance", startPoint.offsetX)
            eventTracker.put("origin_remaining_time", startPoint.offsetY)
            eventTracker.put("curr_traffic_status", startPoint.level)
        }
    }
    eventTracker.report()
    // seats counts backup-route switches and is sent at arrival as bak_event_count.
    orderStates[orderBean.orderUuid]?.apply {
        seats += 1
    }
}

/**
 * 缓存导航信息，间隔不足1秒时忽略
 */
@JvmStatic
fun updateNaviInfo(orderBean: OrderDetailEntity, naviInfo: MapMarker) {

    // The first marker for an order only creates the entry and is not stored. Storing starts with
    // the next call.
    if (orderStates[orderBean.orderUuid] == null) {
        orderStates[orderBean.orderUuid] = OrderState()
    } else {
        // Throttle: with endPoint created at 10,000 ms, a marker at 10,600 is dropped. One at
        // 11,200 is stored, and the old endPoint becomes startPoint.
        if (orderStates[orderBean.orderUuid]?.endPoint != null &&
            naviInfo.createdAt - orderStates[orderBean.orderUuid]?.endPoint!!.createdAt < 1000
        ) {
            return
        }
        orderStates[orderBean.orderUuid]?.startPoint = orderStates[orderBean.orderUuid]?.endPoint
        orderStates[orderBean.orderUuid]?.endPoint = naviInfo
    }
}

/**
 * 订单dispatch数据缓存
 */
@JvmStatic
fun recordDispatch(
    tracker: EventTracker,
    orderBean: OrderDetailPushEntity,
    dispatchMileage: Int,
    dispatchDuration: Int,
    driverMileage: Int,
    driverDuration: Int,
    driverReject: Boolean,
    dispatchThreshold: Int
) = with(tracker) {
    // Any existing entry for this order is replaced, and its counters and snapshots with it. The
    // dispatch mileage, duration and threshold are kept in status, count and type for
    // reportPickup.
    orderStates[orderBean.orderUuid] =
        OrderState().apply { status = dispatchMileage;count = dispatchDuration;type = dispatchThreshold }
    // The put calls and setReady go to the passed tracker, which is marked ready instead of
    // reported.
    event("B_eta_verify_event", "driver_status", "派单")
    put("dispatch_eta_distance", dispatchMileage)
    put("dispatch_eta_duration", dispatchDuration)
    put("dispatch_eta_threshold", dispatchThreshold)
    put("driver_eta_distance", driverMileage)
    put("driver_eta_duration", driverDuration)
    put("driver_reject", if (driverReject) 1 else 0)
    // A null push entity converts to null, and the order fields are then left out.
    orderBean.toOrderDetail()?.let { appendOrderFields(this, it) }
    setReady(true)
}

@JvmStatic
fun updateDriverLocation(orderUuid: String, loc: T3LatLng, source: Int) {
    // Only existing entries are updated, so a location for an order without state is dropped.
    orderStates[orderUuid]?.apply {
        this.location = loc
        this.refreshSeconds = source
    }
}

/**
 * 自动到终点
 */
@JvmStatic
fun reportAutoArrived(orderBean: OrderDetailEntity) {
    val loc = CommonDataCenter.getLastLocation()
    val eventTracker = EventTracker.event(
        "B_auto_arrived_destination", "driver_status",
        if (orderBean.isPickupState()) "接乘" else "送客"
    )
    appendOrderFields(eventTracker, orderBean)
    // In pickup state the target is the pickup point, otherwise the destination. The *_dest_* keys
    // are used in both cases.
    val targetLat: Double = if (orderBean.isPickupState()) orderBean.originLat else orderBean.destLat
    val targetLng: Double = if (orderBean.isPickupState()) orderBean.originLng else orderBean.destLng
    val targetArriveLat: Double =
        if (orderBean.isPickupState()) orderBean.originArriveLat else orderBean.destArriveLat
    val targetArriveLng: Double =
        if (orderBean.isPickupState()) orderBean.originArriveLng else orderBean.destArriveLng
    eventTracker.put(
        "curr_dest_distance",
        GeoUtils.distance(
            loc.longitude, loc.latitude,
            targetLng, targetLat
        ).toInt()
    )
    // -1 unless both entrance coordinates of the chosen target are above 0.
    eventTracker.put(
        "curr_dest_enter_distance",
        if (targetArriveLng > 0 && targetArriveLat > 0) GeoUtils.distance(
            loc.longitude, loc.latitude,
            targetArriveLng, targetArriveLat
        ).toInt() else -1
    )
    eventTracker.report()
}

/***
 * 超速信息上传
 */
@JvmStatic
fun reportOverspeed(orderBean: OrderDetailEntity, report: OverSpeedInfo) {
    val eventTracker = EventTracker.event(
        "B_overspeed_event", "driver_status",
        if (orderBean.isPickupState()) "接乘" else "送客"
    )
    appendOrderFields(eventTracker, orderBean)
    eventTracker.put("car_speed", report.carSpeed)
    eventTracker.put("average_speed", report.averageSpeed)
    eventTracker.put("limit_speed", report.limitSpeed)
    eventTracker.put("start_timestamp", report.startTimestamp)
    eventTracker.put("end_timestamp", report.endTimestamp)
    // The overspeed flag is sent as the string "1" or "0".
    eventTracker.put("ext0", if (report.isOverSpeed) "1" else "0")
    eventTracker.report()
}

/**
 * Copies only what appendOrderFields needs, plus expandBizLine. typeTime is taken from
 * typeTimeNew, and every other OrderDetailEntity field, mapType included, keeps its default.
 */
private fun OrderDetailPushEntity?.toOrderDetail(): OrderDetailEntity? {
    if (this == null) return null
    val order = OrderDetailEntity();
    order.orderUuid = orderUuid
    order.source = source
    order.typeTime = typeTimeNew
    order.typeModule = typeModule
    order.expandBizLine = expandBizLine
    order.originLat = originLat
    order.originLng = originLng
    order.originArriveLat = originArriveLat
    order.originArriveLng = originArriveLng
    order.originPoiId = originPoiId
    order.destLat = destLat
    order.destLng = destLng
    order.destArriveLat = destArriveLat
    order.destArriveLng = destArriveLng
    order.destPoiId = destPoiId
    return order
}
}
