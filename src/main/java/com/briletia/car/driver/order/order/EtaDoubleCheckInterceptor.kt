/*
 * Decides, before the driver takes a dispatched order, whether the pickup is close enough by road.
 * checkOrderEta first runs shouldSkipEtaCheck and checks for a current location. It then routes
 * from the current position to the order's origin with T3MapFactory.calculateRoute and compares
 * the route length with ordersOutOfDistance plus the order's originDist. If no route arrives
 * within etaDoubleCheckTimeout ms, the subscriber gets a TimeoutException instead of a verdict.
 * checkOrderDistanceOverRange does the same routing and comparison without strategy skips or
 * reporting. Thresholds are read from DriverAppStrategy config on each call, and a default
 * originDist is written back into the SocketData.
 */
package com.briletia.car.driver.order.order

import android.content.Context
import com.melberen.common.utils.printByLevel
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.car.driver.order.entity.EtaResultEntity
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.socket.SocketData
import com.briletia.t3_tracking_report.TrackingReporter
import app.navigation.RouteProgress as NaviPathProgress
import app.navigation.Poi2
import app.navigation.RouteInfo
import app.order.TrackOrderUtils
import app.tracking.EventTracker
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class EtaDoubleCheckInterceptor(val context: Context) {
    companion object {
        const val TAG = "EtaDoubleCheckInterceptor"
    }

    /**
     * Emits true to accept the order and false to reject it. A skipped check or a missing location
     * emits true at once, and a route timeout arrives as onError rather than false.
     */
    fun checkOrderEta(entity: SocketData): Observable<Boolean> {
        if (shouldSkipEtaCheck(entity)) {
            TrackingReporter.trackOrderEvent(
                "TRIP_GRAB_TIME_ORDER",
                "不进行远距离派单校验",
                entity.orderUuid
            )
            val order = entity.order
            // No route was computed here, so the record gets -1 for route distance and duration
            // and false for rejection. Distances are scaled to metres, so a distance of 2.5
            // becomes 2500.
            TrackOrderUtils.recordDispatch(
                EventTracker, order,
                (1000f * entity.distance).toInt(),
                entity.eta.toInt(),
                -1,
                -1,
                false,
                (1000f * entity.originDist).toInt()
            )
            return Observable.just(true)
        }
        // With no current location there is nothing to route from, so the order is accepted.
        // Unlike the skip path, no dispatch record is written.
        if (T3LocationManager.currentLocation == null) {
            TrackingReporter.trackOrderEvent(
                "TRIP_GRAB_TIME_ORDER",
                "不进行远距离派单校验",
                entity.orderUuid
            )
            return Observable.just(true)
        }
        // A non-positive originDist is replaced by 4 and stored on the entity. The tolerance below
        // then becomes ordersOutOfDistance + 4000 m, and every later record sees 4000.
        if (entity.originDist <= 0.0f) {
            printByLevel(
                TAG,
                "eta check originDist: " + entity.originDist
            )
            entity.originDist = 4.0f
        }
        val location = T3LocationManager.currentLocation
        val bearing: Float? = T3LocationManager.bearing
        val start = Poi2(location!!.latitude, location.longitude)
        // When a heading is known, it is copied onto the start point's score field before routing.
        T3LocationManager.bearing?.let { start.score = it }
        val order = entity.order
        val end = Poi2(
            order.originLat,
            order.originLng,
            order.originPoiId
        )
        printByLevel(
            TAG,
            "StartPoint:[" + location.longitude + "," + location.latitude + "] Bearing:" + bearing + " EndPoint:[" + entity.order.originLng + "," + entity.order.originLat + "]"
        )
        // The mapping and the timeout run only once the returned Observable is subscribed. The
        // timeout length is read from config when this chain is built.
        return T3MapFactory.calculateRoute(start, end, null)
            .map(object : Function<NaviPathProgress, Boolean> {
                @Throws(Exception::class)
                override fun apply(naviPathProgress: NaviPathProgress): Boolean {
                    val naviPath = naviPathProgress.route
                    printByLevel(
                        TAG, "PathLength:" + naviPath?.distance + "m OriginDist:" + entity.originDist + "km " + DriverAppStrategy.getConfig().ordersOutOfDistance + "m"
                    )
                    EventTracker.event(
                        "B_LongOrderConsuming",
                        "consuming",
                        naviPathProgress.timestamp.toString()
                    ).report()
                    // A null route leaves orderInRange true, so a route result without a path
                    // accepts the order.
                    var orderInRange = true
                    if (naviPathProgress.route != null) {
                        // The comparison is strict. With ordersOutOfDistance 3000 and originDist 4
                        // the limit is 7000 m, so a 6500 m route accepts and a route of 7000 m or
                        // more rejects.
                        orderInRange =
                            naviPathProgress.route!!.distance < DriverAppStrategy.getConfig().ordersOutOfDistance + entity.originDist * 1000.0f
                        if (!orderInRange) {
                            // Only rejections send the detailed B_LongOrderCancel event.
                            reportOrderCancel(entity, location!!, naviPathProgress.route!!)
                        }
                    }
                    // Written for every emitted route result, with -1 for a missing route's
                    // distance or duration and the rejection flag as the inverse of the verdict.
                    TrackOrderUtils.recordDispatch(
                        EventTracker, entity.order,
                        (1000f * entity.distance).toInt(),
                        entity.eta.toInt(),
                        naviPathProgress.route?.distance ?: -1,
                        naviPathProgress.route?.duration ?: -1,
                        !orderInRange,
                        (1000f * entity.originDist).toInt()
                    )
                    if (orderInRange) {
                        TrackingReporter.trackInfoMode(
                            "TRIP_GRAB_TIME_ORDER",
                            "远距离派单校验结果：接单",
                            entity.orderUuid,
                            "ETA_Verification"
                        )
                    } else {
                        TrackingReporter.trackInfoMode(
                            "TRIP_GRAB_TIME_ORDER",
                            "远距离派单校验结果：拒单，原因：超过派单距离",
                            entity.orderUuid,
                            "ETA_Verification",
                            mapOf("verification" to "拒单")
                        )
                    }
                    return orderInRange
                }
            })
            .timeout(DriverAppStrategy.getConfig().etaDoubleCheckTimeout.toLong(), TimeUnit.MILLISECONDS, object : ObservableSource<Boolean> {
                override fun subscribe(observer: Observer<in Boolean>) {
                    val order = entity.order
                    TrackOrderUtils.recordDispatch(EventTracker, order,
                        (1000f * entity.distance).toInt(),
                        entity.eta.toInt(),
                        -1,
                        -1,
                        false,
                        (1000f * entity.originDist).toInt()
                    )
                    EventTracker.event(
                        "B_LongOrderTimeout",
                        "timeout",
                        DriverAppStrategy.getConfig().etaDoubleCheckTimeout.toString()
                    ).report()
                    observer.onError(TimeoutException("算路超时 超时时间" + DriverAppStrategy.getConfig().etaDoubleCheckTimeout.toString() + "ms"))
                    observer.onComplete()
                }
            })
    }

    /**
     * Routes the same way as checkOrderEta but applies no skip rules and sends no reports. The
     * result carries an over-range flag and the route length in metres. With no location it emits
     * EtaResultEntity(false) at once, and a timeout arrives as onError.
     */
    fun checkOrderDistanceOverRange(entity: SocketData): Observable<EtaResultEntity> {
        if (T3LocationManager.currentLocation == null) {
            printByLevel(TAG, "checkOrderDistanceOverRange, T3LocationManager.getCurrLocation() == null")
            return Observable.just<EtaResultEntity>(EtaResultEntity(false))
        }
        // Same default of 4 as in checkOrderEta, also written back to the entity.
        if (entity.originDist <= 0.0f) {
            entity.originDist = 4.0f
        }
        val location = T3LocationManager.currentLocation
        val bearing: Float? = T3LocationManager.bearing
        val start = Poi2(location!!.latitude, location.longitude)
        T3LocationManager.bearing?.let { start.score = it }
        val orderInfo = entity.order
        val end = Poi2(
            orderInfo.originLat,
            orderInfo.originLng,
            orderInfo.originPoiId
        )
        printByLevel(
            TAG,
            "checkOrderDistanceOverRange ，StartPoint:[" + location.longitude + "," + location.latitude + "] Bearing:" + bearing + " EndPoint:[" + entity.order.originLng + "," + entity.order.originLat + "]"
        )
        return T3MapFactory.calculateRoute(start, end, null)
            .map(object : Function<NaviPathProgress, EtaResultEntity> {
                @Throws(Exception::class)
                override fun apply(naviPathProgress: NaviPathProgress): EtaResultEntity {
                    var orderOverRange = false
                    // A null route counts as not over range and puts distance 0 in the result.
                    if (naviPathProgress.route == null) {
                        printByLevel(TAG, "checkOrderDistanceOverRange, routePath == null")
                    } else {
                        // The comparison is strictly greater. With a 7000 m limit, a 7000 m route
                        // is not over range here, whereas checkOrderEta rejects it.
                        orderOverRange = naviPathProgress.route!!.distance > DriverAppStrategy.getConfig().ordersOutOfDistance + entity.originDist * 1000.0f
                    }
                    printByLevel(TAG, "checkOrderDistanceOverRange, orderOverRange:$orderOverRange, routePath:" + naviPathProgress.route?.distance)
                    return EtaResultEntity(orderOverRange, naviPathProgress.route?.distance ?: 0)
                }
            })
            .timeout(DriverAppStrategy.getConfig().etaDoubleCheckTimeout.toLong(), TimeUnit.MILLISECONDS, object : ObservableSource<EtaResultEntity> {
                override fun subscribe(observer: Observer<in EtaResultEntity>) {
                    observer.onError(TimeoutException("算路超时 超时时间" + DriverAppStrategy.getConfig().etaDoubleCheckTimeout.toString() + "ms"))
                    observer.onComplete()
                }
            })
    }

    /**
     * Returns true when the road-distance check is not needed. The checks run in this order and
     * the first match wins, so a relay order or a null order skips before any config is read.
     */
    fun shouldSkipEtaCheck(entity: SocketData): Boolean {
        if (entity.isAppointRelay == 1) {
            printByLevel(TAG, "接力单不校验")
            return true
        }
        if (entity.order == null) {
            printByLevel(TAG, "socket order is null")
            return true
        }
        // The config integer is matched against enum ordinals: 0 is NO_CHECK, 1 is ONLY_APP and 2
        // is ONLY_THIRD. Any other value, including 3 for ALL_CHECK, falls through to the distance
        // and rail checks, so reordering the enum changes what each config value means.
        val greyStrategy: Int = DriverAppStrategy.getConfig().etaDoubleCheckGreyStrategy
        if (greyStrategy == EtaDoubleCheckGreyStrategy.NO_CHECK.ordinal) {
            printByLevel(TAG, "不校验 直接进行接单")
            return true
        }
        // ONLY_APP skips orders with thirdOrder set, and ONLY_THIRD below skips those without it.
        if (greyStrategy == EtaDoubleCheckGreyStrategy.ONLY_APP.ordinal && entity.order.thirdOrder) {
            printByLevel(TAG, "仅校验自营订单")
            return true
        }
        if (greyStrategy == EtaDoubleCheckGreyStrategy.ONLY_THIRD.ordinal && !entity.order.thirdOrder) {
            printByLevel(TAG, "仅校验三方订单")
            return true
        }
        // distance is scaled by 1000 before comparing with the threshold. With a threshold of
        // 2000, a distance of 1.5 (1500) skips the check, while 2.0 (2000) is checked.
        if (entity.distance * 1000.0f < DriverAppStrategy.getConfig().etaDoubleCheckThreshold) {
            printByLevel(
                TAG,
                "EtaDoubleCheckThreshold: " + DriverAppStrategy.getConfig().etaDoubleCheckThreshold + "，distance:" + entity.distance
            )
            return true
        }
        if (entity.isRailOrder == 1) {
            printByLevel(TAG, "场站围栏订单，不校验")
            return true
        }
        return false
    }

    /**
     * Sends B_LongOrderCancel with ext0 to ext8 set to route duration, route distance, originDist
     * in metres, a 1/0 thirdOrder flag, the configured limit, the order id, dispatch distance in
     * metres, and the driver's longitude and latitude.
     */
    fun reportOrderCancel(entity: SocketData, location: T3Location, naviPath: RouteInfo) {
        EventTracker.event(
            "B_LongOrderCancel",
            "ext0",
            naviPath.duration.toString()
        )
            .put("ext1", naviPath.distance.toString())
            .put("ext2", (1000f * entity.originDist).toString())
            .put("ext3", (if (entity.order.thirdOrder) 1 else 0).toString())
            .put("ext4", DriverAppStrategy.getConfig().ordersOutOfDistance.toString())
            .put("ext5", entity.orderUuid)
            .put("ext6", (1000f * entity.distance).toString())
            .put("ext7", location.getLongitude().toString())
            .put("ext8", location.getLatitude().toString())
            .report()
    }

    /**
     * Declaration order fixes each strategy's config value through ordinal, from NO_CHECK as 0 to
     * ALL_CHECK as 3.
     */
    enum class EtaDoubleCheckGreyStrategy {
        NO_CHECK,  // 不开启校验
        ONLY_APP,  // 仅自营校验
        ONLY_THIRD,  // 仅三方校验
        ALL_CHECK // 全量校验
    }
}
