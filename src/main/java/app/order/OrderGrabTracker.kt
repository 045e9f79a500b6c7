/*
 * Sends order-grab and order-push tracking events through TrackingReporter. recordGrab picks a
 * message from the carpool flag, the relay flag and the order route service, then attaches
 * riskToken and the last known location. recordPush branches on the push code. For 2000 it first
 * derives a way label, logging a degraded event when way is missing. It then reports by
 * serviceFlowType, falling back to typeTimeNew when that is 0. The JvmName makes Java callers see
 * both functions as static methods of OrderGrabTracker.
 */
@file:JvmName("OrderGrabTracker")

package app.order

import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.lib.network.RequestUtil
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.t3_tracking_report.TrackingReporter
import app.api.BaseApplication

fun recordGrab(orderData: SocketData, isCarpool: Boolean) {
    val message: String =
        if (isCarpool) {
            "拼车接力单接单成功"
        } else {
            // For a non-carpool order, only isAppointRelay == 1 queries the route service; any
            // other value gives the real-time message.
            if (orderData.isAppointRelay == 1) {
                // The cast assumes the "/order/service" route resolves to an IOrderRouteService;
                // isOrderStarted then chooses between the two relay messages.
                val service = ARouter.getInstance().build("/order/service")
                    .navigation() as IOrderRouteService
                if (service.isOrderStarted) {
                    "抢单成功，无需服务接力单"
                } else {
                    "抢单成功，服务接力单"
                }
            } else {
                "抢单成功，服务实时单"
            }
        }
    TrackingReporter.trackInfoMode(
        "TRIP_GRAB_TIME_ORDER",
        message,
        orderData.orderUuid,
        "Grab_Order_Success",
        mapOf(
            "riskToken" to RequestUtil.sNordeZa,
            "lat" to CommonDataCenter.getLastLocation().latitude,
            "lng" to CommonDataCenter.getLastLocation().longitude,
        ),
    )
}

fun recordPush(socketData: SocketData, pushCode: Int) {
    val orderUuid = socketData.orderUuid
    when (pushCode) {
        2000 -> {
            // Way values 1 and 2 map to labels; any other value logs why it was degraded and
            // yields an empty label, so later messages end with nothing after the way separator.
            val wayType = when (socketData.way) {
                1 -> "派单"
                2 -> "播单"
                else -> when {
                    // The order of checks matters: a serviceFlowType of 2 wins over the taxi flag.
                    // Only this case uses trackWithSession under the booking category.
                    socketData.order.serviceFlowType == 2 -> {
                        val reason = "未提供抢单方式降级，播单"
                        TrackingReporter.trackWithSession(
                            "TRIP_GRAB_BOOK_ORDER",
                            reason,
                            orderUuid
                        )
                        ""
                    }

                    socketData.order.isTaxiOrder -> {
                        val reason = "未提供抢单方式降级，新享司机&出租车产品线，播单"
                        TrackingReporter.trackWithEvent(
                            "TRIP_GRAB_TIME_ORDER",
                            reason,
                            orderUuid,
                            "Degraded_WayType_Missing"
                        )
                        ""
                    }

                    else -> {
                        val reason = "未提供抢单方式降级，派单"
                        TrackingReporter.trackWithEvent(
                            "TRIP_GRAB_TIME_ORDER",
                            reason,
                            orderUuid,
                            "Degraded_WayType_Missing"
                        )
                        ""
                    }
                }
            }
            // A value of 0 means the flow type is missing, so typeTimeNew decides. Any value other
            // than 0, 1 or 2 reports nothing.
            when (socketData.order.serviceFlowType) {
                0 -> {
                    when (socketData.order.typeTimeNew) {
                        1 -> {
                            TrackingReporter.trackWithEvent(
                                "TRIP_GRAB_TIME_ORDER",
                                "未提供服务流程类型降级，订单类型：收到实时单，来源:" + socketData.order.source + ", " + wayType,
                                orderUuid,
                                "Degraded_ServiceFlowType_Missing"
                            )
                            // The early return skips the interrupt event only when the app is
                            // online and in the background. For example, online and in the
                            // foreground still logs Interrupt_Grab, and so does offline.
                            if (BaseApplication.isOnline() && !BaseApplication.isAppInForeground) {
                                return
                            }
                            TrackingReporter.trackWithEvent(
                                "TRIP_GRAB_TIME_ORDER",
                                "抢单中断，正在执行下线操作",
                                orderUuid,
                                "Interrupt_Grab"
                            )
                        }

                        2 -> {
                            TrackingReporter.trackWithEvent(
                                "TRIP_GRAB_BOOK_ORDER",
                                "未提供服务流程类型降级，订单类型：收到预约单，来源:" + socketData.order.source + ", " + wayType,
                                orderUuid,
                                "Degraded_ServiceFlowType_Missing"
                            )
                        }

                        else -> {
                        }
                    }
                }

                1 -> {
                    // The message embeds the relay flag, the source and the way label. Distance
                    // and eta travel as extra fields.
                    TrackingReporter.trackInfoMode(
                        "TRIP_GRAB_TIME_ORDER",
                        "收到实时单，${if (socketData.isAppointRelay == 1) "是接力单, " else "不是接力单, "}来源:" + socketData.order.source + "，" + wayType,
                        orderUuid,
                        "Push_Time_Order",
                        mapOf("distance" to socketData.distance, "time" to socketData.eta),
                    )
                    if (BaseApplication.isOnline() && !BaseApplication.isAppInForeground) {
                        return
                    }
                    TrackingReporter.trackWithEvent(
                        "TRIP_GRAB_TIME_ORDER",
                        "抢单中断，正在执行下线操作",
                        orderUuid,
                        "Interrupt_Grab"
                    )
                }

                2 -> {
                    TrackingReporter.trackInfoMode(
                        "TRIP_GRAB_BOOK_ORDER",
                        "收到预约单，来源:" + socketData.order.source + "，抢单方式：" + wayType,
                        orderUuid,
                        "Push_Book_Order"
                    )
                }

                else -> {
                }
            }
        }

        // Push code 8001 logs a carpool order. Any other code besides 2000 records nothing.
        8001 -> TrackingReporter.trackInfoMode(
            "TRIP_GRAB_TIME_ORDER",
            "收到拼车单，来源:" + socketData.order.source,
            orderUuid
        )
    }
}
