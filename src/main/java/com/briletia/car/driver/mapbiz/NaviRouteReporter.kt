/*
 * Builds navigation and route reports for the driver app and sends them out through two channels.
 * Navigation start, stop and other events go through NetProvider to the "navigation/up" path; each
 * carries the route's session and scene plus the last known location from CommonDataCenter.
 * syncOrderRoute posts an order's route data and runs a caller action once the request finishes,
 * whatever its outcome. The route reporters turn RouteInfo and OrderInfo into DC entities with
 * DCNaviRouteDetailEntity.convertFrom, turn them into maps with GsonUtils and pass them to
 * TrackingReporter. The object holds no state of its own, so its methods can be called in any
 * order.
 */
package com.briletia.car.driver.mapbiz

import com.melberen.common.utils.logException
import com.melberen.common.utils.logMessage
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.NetHeader
import com.melberen.network.common.NetMethod
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.mapbiz.bean.DCCarpoolOrderRouteDetailEntity
import com.briletia.car.driver.mapbiz.bean.DCCommonOrderRouteDetailEntity
import com.briletia.car.driver.mapbiz.bean.DCFollowRoutesEntity
import com.briletia.car.driver.mapbiz.bean.DCNaviRouteDetailEntity
import com.briletia.car.driver.mapbiz.bean.DCRelayOrderRouteDetailEntity
import com.briletia.car.driver.mapbiz.bean.PointAddrEntity
import com.briletia.car.driver.mapbiz.bean.StartNaviEventPayload
import com.briletia.car.driver.mapbiz.bean.StopNaviEventPayload
import com.briletia.driver.map.bean.OrderSyncReq
import com.briletia.lib.network.RequestUtil
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.t3_tracking_report.TrackMode
import com.briletia.t3_tracking_report.TrackingReporter
import api.ApiUrls
import app.navigation.MapMarker
import app.navigation.RouteInfo
import app.orderinfo.OrderInfo
import app.orderinfo.PointInfo

object NaviRouteReporter {

    /**
     * 上报导航事件
     */
    fun reportNaviEventType6(routePath: RouteInfo?) {
        // Nothing is sent when routePath is null. A missing pathStyle falls back to an empty
        // sessionId and sceneId 1, as in the start and stop reports.
        routePath?.let {
            // The object's hashCode string is passed as the second ModelNetMap argument, so every
            // request built here gets the same value.
            val model = ModelNetMap(
                "api/driver/v1/navigation/up",
                hashCode().toString()
            ).apply {
                put("sessionId", it.pathStyle?.sessionId ?: "")
                put("sceneId", it.pathStyle?.driveScene ?: 1)
                put("eventType", 6)
                put("currLat", CommonDataCenter.lastLocation.latitude)
                put("currLng", CommonDataCenter.lastLocation.longitude)
            }
            NetProvider.instance.enqueueMap(model, NaviEventCallback())
        }
    }



    /**
     * 订单计算路线服务同步
     */
    fun syncOrderRoute(
        driverId: String?,
        cityCode: String?,
        syncReq: OrderSyncReq,
        action: (() -> Unit)?
    ) {
        // The common request headers are copied before the extra "Supplier" header is added, and
        // the set is sent with NetHeader(false) on a POST to the full base URL.
        val head = RequestUtil.getCommonHead()
        head["Supplier"] = 3
        val url = ApiUrls.baseUrl() + "ws/lbs/v2/route/order/sync"
        val model = ModelNetMap(
            url,
            hashCode().toString(),
            NetMethod.POST,
            NetHeader(false).putAllHeader(head)
        ).apply {
            put("orderId", syncReq.orderId)
            put("orderType", syncReq.orderType)
            // The mainOrderId key is left out entirely when it is null, rather than being sent as
            // an empty string.
            syncReq.mainOrderId?.let {
                put("mainOrderId", it)
            }
            put("cityCode", cityCode ?: "")
            put("routeStatus", syncReq.routeStatus)
            put("driverId", driverId ?: "")
            put("driverDeviceId", syncReq.driverDeviceId ?: "")
            put("passengerId", syncReq.orderId)
            put("passengerDeviceId", syncReq.orderId)
            put("originPoiId", "")
            put("originPoiName", syncReq.startAddress ?: "start")
            put("destPoiId", "")
            put("destPoiName", syncReq.destAddress ?: "destination")
            // One start location fills all five origin-related keys. If startLocation is null,
            // none of them is sent.
            syncReq.startLocation?.let {
                put("origin", it)
                put("pasCreateLocation", it)
                put("driAcceptLocation", it)
                put("driArriveLocation", it)
                put("driChargeStartLocation", it)
            }
            syncReq.destLocation?.let {
                // A destination is sent only when it is non-null and reports isValid, and it fills
                // both "dest" and "driChargeEndLocation".
                if (it.isValid) {
                    put("dest", it)
                    put("driChargeEndLocation", it)
                }
            }
        }
        NetProvider.instance
            .enqueueMap(model, SyncOrderCallback(action))
    }

    /**
     * 拼车单路线上报
     */
    fun reportCarpoolRoute(
        changeReason: Int,
        mainOrderId: String?,
        carpoolPoints: List<PointInfo>?,
        routePath: RouteInfo?
    ) {

        // The carpool entity uses mainOrderId as both sctxId and orderId, with routeType 2 and the
        // caller's changeReason as calculateType.
        val orderRouteDetailEntity = DCCarpoolOrderRouteDetailEntity().apply {
            sctxId = mainOrderId
            orderId = mainOrderId
            routeType = 2
            calculateType = changeReason
            carpoolPoints?.let {
                // A segment is created for each carpool point, in list order, with pointIndex -1
                // as a placeholder. The lanes pass below replaces it.
                val subOrderSegments = ArrayList<DCCarpoolOrderRouteDetailEntity.SubOrderSegment>(it.size)
                it.forEach { seq ->
                    subOrderSegments.add(
                        DCCarpoolOrderRouteDetailEntity.SubOrderSegment(
                            orderId = seq.readOrderId(),
                            lat = seq.readPoint().readCoordinate().latitude,
                            lng = seq.readPoint().readCoordinate().longitude,
                            pointType = seq.pointType,
                            pointIndex = -1,
                            distance = seq.length,
                            duration = seq.duration
                        )
                    )
                }
                // The segment list is set only when carpoolPoints is non-null. Otherwise
                // subOrderSegments stays unset and the ?. calls below skip the index filling.
                this.subOrderSegments = subOrderSegments
            }

            routePath?.also {
                mainRoute =
                    DCNaviRouteDetailEntity.convertFrom(routePath)

                // 按顺序回填各子单在路线上的点位索引
                routePath.lanes?.also { lanesList ->
                    var nextPointIndex = 0
                    // Each lanes entry is written, in order, as the pointIndex of the segment with
                    // the same position. For example, lanes [10, 25] with three segments give the
                    // indices 10, 25 and -1.
                    lanesList.forEach { segments ->
                        kotlin.runCatching {
                            // If lanes has more entries than there are segments, get throws.
                            // runCatching logs the exception and the loop moves on, so extra lanes
                            // entries are ignored.
                            subOrderSegments?.get(nextPointIndex)?.pointIndex = segments
                        }.onFailure {
                            logException("default", it)
                        }
                        nextPointIndex += 1
                    }
                }
                routePath.points?.let {
                    // This runs after the lanes pass, so the last segment always ends up pointing
                    // at the final route point. With 40 points and lanes [10, 25], three segments
                    // become 10, 25 and 39.
                    subOrderSegments?.last()?.pointIndex = it.size - 1
                }
            }
        }

        val trackAction = "上报拼车单路线"
        val gson = GsonUtils
        // The same map is reported twice, both times in immediate mode. trackMonitor gets the
        // "Navi_Route_Carpool" tag and track gets a null tag.
        TrackingReporter.trackMonitor(
            "TRIP_NAVI",
            trackAction,
            mainOrderId,
            "Navi_Route_Carpool",
            gson.objectToMap(orderRouteDetailEntity),
            TrackMode.immediately
        )
        TrackingReporter.track(
            "TRIP_NAVI",
            trackAction,
            mainOrderId,
            null,
            gson.objectToMap(orderRouteDetailEntity),
            TrackMode.immediately
        )
    }

    /**
     * 伴随路线上传
     */
    fun reportFollowRoutes(
        routeType: Int,
        orderInfo: OrderInfo?,
        mainRoute: RouteInfo?,
        followRoutePaths: List<RouteInfo>?
    ) {

        // sctxId and orderId stay null when orderInfo is null.
        val dcFollowRoutesEntity = DCFollowRoutesEntity().apply {
            sctxId = orderInfo?.readSctxId()
            orderId = orderInfo?.readOrderId()
            this.routeType = routeType
            // backupRoutes is set only for a non-empty list, converting each follow route in
            // order.
            if (!followRoutePaths.isNullOrEmpty()) {
                val backupRoutes = arrayListOf<DCNaviRouteDetailEntity>()
                followRoutePaths.forEach { mapRouteInfo ->
                    val naviRouteDetailEntity =
                        DCNaviRouteDetailEntity.convertFrom(mapRouteInfo)
                    backupRoutes.add(naviRouteDetailEntity)
                }
                this.backupRoutes = backupRoutes
            }

            mainRoute?.let {
                // Only the main route's id goes into the report, as a one-entry map; a null
                // routeId becomes "".
                this@apply.mainRoute = mapOf("routeId" to (it.routeId ?: ""))
            }
        }

        var backupTalneRioInfo = ""
        if (!followRoutePaths.isNullOrEmpty()) {
            // Builds a one-based summary of the follow routes. Two routes A and B give
            // "备选路线1:A,summaryA;备选路线2:B,summaryB;", and an empty or null list gives "".
            followRoutePaths.forEachIndexed { index, routeInfo ->
                backupTalneRioInfo += "备选路线${index + 1}:${routeInfo.routeName},${routeInfo.summary};"
            }
        }

        // When followRoutePaths is null, the size in this log message prints as "null".
        logMessage("TRIP_NAVI", "伴随路线更新 ${followRoutePaths?.size}" + "条")
        val action = "上报备选路线;$backupTalneRioInfo"
        // Unlike the other route reporters, these two calls pass no TrackMode, so
        // TrackingReporter's default mode applies.
        TrackingReporter.trackMonitor(
            "TRIP_NAVI",
            action,
            orderInfo?.readOrderId(),
            "Navi_Route_Backup",
            GsonUtils.objectToMap(dcFollowRoutesEntity)
        )
        TrackingReporter.track(
            "TRIP_NAVI",
            "上报备选路线;$backupTalneRioInfo",
            orderInfo?.readOrderId(),
            null,
            GsonUtils.objectToMap(dcFollowRoutesEntity)
        )

    }

    /**
     * 实时路线上报
     */
    fun reportCommonRoute(
        changeReason: Int, routeType: Int,
        orderInfo: OrderInfo?, routePath: RouteInfo?, bakRoutePaths: List<RouteInfo>?
    ) {
        val orderRouteDetailEntity = DCCommonOrderRouteDetailEntity().apply {
            sctxId = orderInfo?.readSctxId()
            orderId = orderInfo?.readOrderId()
            this.routeType = routeType
            calculateType = changeReason
            // Start, destination and each waypoint are copied as latitude, longitude and POI id.
            // Each part is skipped when orderInfo or that part is null.
            orderInfo?.readStart()?.also {
                originAddress = PointAddrEntity(
                    it.readCoordinate().latitude,
                    it.readCoordinate().longitude,
                    it.readPoiId()
                )
            }
            orderInfo?.readDest()?.also {
                destAddress = PointAddrEntity(
                    it.readCoordinate().latitude,
                    it.readCoordinate().longitude,
                    it.readPoiId()
                )
            }
            orderInfo?.readWaypoints()?.also {
                val pointsAddress = arrayListOf<PointAddrEntity>()
                it.forEach { waypoint ->
                    pointsAddress.add(
                        PointAddrEntity(
                            waypoint.readCoordinate().latitude,
                            waypoint.readCoordinate().longitude,
                            waypoint.readPoiId()
                        )
                    )
                }
                wayPointsAddress = pointsAddress
            }
            routePath?.also {
                mainRoute = DCNaviRouteDetailEntity.convertFrom(it)
            }
            // Backup routes are reported only when there are at least two candidates, and any
            // candidate whose routeId matches the main route is left out. With [A, B, C] and main
            // route B, the result is [A, C]. A single candidate leaves backupRoutes unset.
            if (!bakRoutePaths.isNullOrEmpty() && bakRoutePaths.size > 1) {
                val result = arrayListOf<DCNaviRouteDetailEntity>()
                bakRoutePaths.forEach {
                    // When routePath is null, the left side is null, so only candidates with a
                    // null routeId are dropped.
                    if (routePath?.routeId != it.routeId) {
                        result.add(DCNaviRouteDetailEntity.convertFrom(it))
                    }
                }
                backupRoutes = result
            }
        }

        val trackAction = "上报实时单路线"
        val gson = GsonUtils
        TrackingReporter.trackMonitor(
            "TRIP_NAVI",
            trackAction,
            orderInfo?.readOrderId(),
            "Navi_Route_Common",
            gson.objectToMap(orderRouteDetailEntity),
            TrackMode.immediately
        )
        TrackingReporter.track(
            "TRIP_NAVI",
            trackAction,
            orderInfo?.readOrderId(),
            null,
            gson.objectToMap(orderRouteDetailEntity),
            TrackMode.immediately
        )
    }

    /**
     * 接力单路线上报
     */
    fun reportRelayRoute(
        mainOrderId: String?, mainSCTXId: String?,
        relayOrderInfo: OrderInfo?, routePath: RouteInfo?
    ) {
        // The parent ids come from the main order and the own ids from the relay order. routeType
        // and calculateType are both fixed at 1 here.
        val orderRouteDetailEntity = DCRelayOrderRouteDetailEntity().apply {
            pSctxId = mainSCTXId
            pOrderId = mainOrderId
            sctxId = relayOrderInfo?.readSctxId()
            orderId = relayOrderInfo?.readOrderId()
            routeType = 1
            calculateType = 1

            routePath?.also {
                mainRoute = DCNaviRouteDetailEntity.convertFrom(it)
            }

            relayOrderInfo?.readStart()?.also {
                originAddress = PointAddrEntity(
                    it.readCoordinate().latitude,
                    it.readCoordinate().longitude,
                    it.readPoiId()
                )
            }

            relayOrderInfo?.readDest()?.also {
                destAddress = PointAddrEntity(
                    it.readCoordinate().latitude,
                    it.readCoordinate().longitude,
                    it.readPoiId()
                )
            }

            relayOrderInfo?.readWaypoints()?.also {
                val pointsAddress = arrayListOf<PointAddrEntity>()
                it.forEach { waypoint ->
                    pointsAddress.add(
                        PointAddrEntity(
                            waypoint.readCoordinate().latitude,
                            waypoint.readCoordinate().longitude,
                            waypoint.readPoiId()
                        )
                    )
                }
                wayPointsAddress = pointsAddress
            }
        }

        // The relay report is tracked under mainOrderId, not under the relay order's own id.
        val trackAction = "上报接力单路线"
        val gson = GsonUtils
        TrackingReporter.trackMonitor(
            "TRIP_NAVI",
            trackAction,
            mainOrderId,
            "Navi_Route_Relay",
            gson.objectToMap(orderRouteDetailEntity),
            TrackMode.immediately
        )
        TrackingReporter.track(
            "TRIP_NAVI",
            trackAction,
            mainOrderId,
            null,
            gson.objectToMap(orderRouteDetailEntity),
            TrackMode.immediately
        )
    }

    /**
     * 上报导航开始事件
     */
    fun reportNaviStart(routePath: RouteInfo?) {
        // Nothing is sent when routePath or its points list is null. last() needs a non-empty
        // list, and !! throws if the final point is null.
        routePath?.also {
            it.points?.run {
                // The payload takes the coordinates of the route's final point along with the
                // route's total duration and distance.
                val data =
                    StartNaviEventPayload(
                        last()!!.latitude,
                        last()!!.longitude,
                        it.duration,
                        it.distance
                    )
                // Inside run the receiver is the points list, so the qualified
                // this@NaviRouteReporter is needed to hash the reporter object, matching the other
                // navigation requests, and not the list.
                val model = ModelNetMap(
                    "api/driver/v1/navigation/up",
                    this@NaviRouteReporter.hashCode().toString()
                ).apply {
                    put("sessionId", it.pathStyle?.sessionId ?: "")
                    put("sceneId", it.pathStyle?.driveScene ?: 1)
                    put("eventType", 1)
                    put("currLat", CommonDataCenter.lastLocation.latitude)
                    put("currLng", CommonDataCenter.lastLocation.longitude)
                    put("payload", data)
                }
                NetProvider.instance.enqueueMap(model, NaviStartCallback())
            }
        }
    }

    /**
     * 上报导航停止事件
     */
    fun reportNaviStop(
        routePath: RouteInfo?,
        naviInfo: MapMarker?,
        reason: Int
    ) {
        routePath?.let {
            val model = ModelNetMap(
                "api/driver/v1/navigation/up",
                hashCode().toString()
            ).apply {
                put("sessionId", it.pathStyle?.sessionId ?: "")
                put("sceneId", it.pathStyle?.driveScene ?: 1)
                put("eventType", 2)
                put("currLat", CommonDataCenter.lastLocation.latitude)
                put("currLng", CommonDataCenter.lastLocation.longitude)
                // Within this block, it is the MapMarker and not the route. Without a marker, the
                // stop event is sent with no payload.
                naviInfo?.also {
                    // The arguments are offsetY first and then offsetX. The reason is replaced by
                    // 1 when offsetX is under 100: offsetX 80 with reason 5 sends 1, while offsetX
                    // 150 sends 5.
                    put(
                        "payload",
                        StopNaviEventPayload(
                            it.offsetY,
                            it.offsetX,
                            if (it.offsetX < 100) 1 else reason
                        )
                    )
                }
            }
            NetProvider.instance.enqueueMap(model, NaviStopCallback())
        }
    }

    /**
     * A 200 code runs the action directly. Any other code is passed to onError, which runs the
     * action too, so the action runs once per response whether the sync worked or not.
     */
    class SyncOrderCallback(val action: (() -> Unit)?) : RequestCallback<String> {
        override fun onSuccess(id: String, code: Int, data: String?, msg: String) {
            if (code == 200) {
                action?.invoke()
            } else {
                onError(id, code, msg)
            }
        }

        override fun onError(id: String, code: Int, msg: String) {
            action?.invoke()
        }
    }

    /**
     * NaviEventCallback, NaviStartCallback and NaviStopCallback ignore both success and error, so
     * the navigation event requests are sent without checking their results.
     */
    class NaviEventCallback : RequestCallback<String> {
        override fun onSuccess(id: String, code: Int, data: String?, msg: String) {

        }

        override fun onError(id: String, code: Int, msg: String) {

        }
    }

    class NaviStartCallback : RequestCallback<String> {
        override fun onSuccess(id: String, code: Int, data: String?, msg: String) {

        }

        override fun onError(id: String, code: Int, msg: String) {

        }
    }

    class NaviStopCallback : RequestCallback<String> {
        override fun onSuccess(id: String, code: Int, data: String?, msg: String) {

        }

        override fun onError(id: String, code: Int, msg: String) {

        }
    }
}
