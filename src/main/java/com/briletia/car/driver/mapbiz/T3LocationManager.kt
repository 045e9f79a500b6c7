/*
 * Serves location requests. A fresh cached location is returned at once; otherwise the listener is
 * queued and one one-shot locate is started. The shared callback stores a successful fix in
 * CommonDataCenter, stops the client and drains the whole queue with the same result. The locating
 * flag, the lazily created client and pendingListeners are shared by all requests. updateLocation
 * is a separate entry point that feeds bearing and history.
 */
package com.briletia.car.driver.mapbiz

import com.melberen.common.getContext
import com.melberen.common.utils.logFormatted
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.utils.permission.PermissionType
import app.common.SystemUtils
import map.navi2.DayNightHelper
import app.util.LocationHistory
import map.location.LocationSource2
import permission.PermissionHelper
import app.tracking.EventTracker

object T3LocationManager {

    const val LOG_TAG = "T3LocationManager"

    const val LOC_TYPE_ADDRESS = 1
    const val LOC_TYPE_FAST = 2

    /**
     * This is true from start() until the callback calls stopLocating. While it is set, new
     * requests only join the queue, and the running request keeps its own options.
     */
    private var locating = false

    /**
     * The client is created on the first locate that passes the permission checks, then reused.
     */
    private var locationClient: LocationSource2? = null

    /**
     * This is set on the first successful fix, so sun times are computed once.
     */
    private var isLocated = false

    /**
     * Listeners wait here for the next result. The queue is emptied by the callback or by the
     * permission-failure branch.
     */
    private val pendingListeners = mutableListOf<LocationListener>()

    var locationHistory: LocationHistory<T3Location> = LocationHistory(50)

    var bearing: Float? = null

    /**
     * This is null when no last location is stored or the stored one is not a T3Location.
     */
    val currentLocation get() = CommonDataCenter.lastLocation as? T3Location

    fun requestLocation(listener: LocationListener) =
        requestLocationWithAddress(listener, false)

    fun requestLocationWithAddress(listener: LocationListener, needAddress: Boolean = false) {
        // A cached fix is served when its coordinates are valid and it is less than 60 s old. For
        // example, a fix from 45 s ago is served, while one from 61 s ago starts a locate. When an
        // address is needed, the fix must also carry one.
        if (currentLocation?.isCoordinateValid == true
            && System.currentTimeMillis() - currentLocation!!.createTime < 60_000L) {
            if (!needAddress) {
                listener.onLocated(currentLocation)
                return
            } else if (currentLocation?.address != null) {
                listener.onLocated(currentLocation)
                return
            }
        }
        pendingListeners.add(listener)
        startLocating(LOC_TYPE_ADDRESS, needAddress)
    }

    /**
     * 5秒内的有效定位直接回调，否则发起一次定位
     */
    fun requestLocationFast(listener: LocationListener) {
        // Besides the 5 s window, the cached fix is served only if its sourceType equals
        // LOC_TYPE_ADDRESS. Otherwise a fast locate is queued.
        if (currentLocation?.isCoordinateValid == true
            && System.currentTimeMillis() - currentLocation!!.createTime < 5_000L) {
            if (currentLocation!!.sourceType == LOC_TYPE_ADDRESS) {
                listener.onLocated(currentLocation)
                return
            }
        }
        pendingListeners.add(listener)
        startLocating(LOC_TYPE_FAST, false)
    }

    private fun startLocating(locType: Int, needAddress: Boolean) {
        // This check fails when the location switch is off, permission is missing, or the app is
        // in the background without background permission.
        if (!PermissionHelper.isLocationEnabled() || !PermissionHelper.isPermissionGranted(
                PermissionType.LOCATION
            ) || (!PermissionHelper.hasBackgroundLocationPermission(getContext())
                    && !SystemUtils.isAppInForeground(getContext()))) {
            //系统定位开关未打开、无定位权限或无法定位时，直接回调当前位置
            val listeners = pendingListeners.toList()
            // The queue is copied and cleared before any callback runs. A listener that requests
            // again is then queued for a later locate instead of being called in this loop.
            pendingListeners.clear()
            for (listener in listeners) {
                listener.onLocated(currentLocation)
            }
            return
        }
        if (locationClient == null) {
            locationClient = T3MapFactory.createLocationClient(getContext())
            locationClient!!.setLocationListener(LocationCallback())
        }
        if (!locating) {
            // With onceLocation set, a single result arrives, and the callback then stops the
            // client.
            val options = LocationSource2.LocationOptions().apply {
                accuracyMode = if (locType == LOC_TYPE_ADDRESS) 2 else 1
                onceLocation = true
                this.needAddress = needAddress
                cacheEnabled = true
            }
            locationClient!!.applyOptions(options)
            locationClient!!.start()
            locating = true
            logFormatted(LOG_TAG,"start once locate")
            // The event is reported only when this start asked for an address.
            if (needAddress) {
                EventTracker.event("B_GeocodeSearch", "ext0", "定位开启逆地理").report()
            }
        }
    }

    private fun stopLocating() {
        locationClient?.stop()
        locating = false
    }

    fun updateLocation(location: T3Location) {
        // Both speed and bearing must be positive, so a stationary fix keeps the previous heading.
        if (location.speed > 0 && location.bearing > 0) {
            bearing = location.bearing
        }
        val last = CommonDataCenter.lastLocation as? T3Location
        // 位置未变化时不记入历史
        if (last != null && !location.isSamePosition(last)) {
            locationHistory.offer(location)
        }

        // The stored location is replaced even when the position has not changed.
        CommonDataCenter.lastLocation = location
    }

    interface LocationListener {
        fun onLocated(location: T3Location?)
    }

    class LocationCallback : LocationSource2.LocationListener {
        override fun onLocationResult(location: T3Location?, resultCode: Int, reason: String?) {
            var myLocation = location
            // On a nonzero code or a null fix, listeners get the cached location, which may be
            // null. The stored value is left unchanged.
            if (resultCode != 0 || myLocation == null) {
                myLocation = currentLocation
            } else {
                logFormatted(LOG_TAG,"${myLocation.longitude}, ${myLocation.latitude}, ${myLocation.sourceType}")
                CommonDataCenter.lastLocation = myLocation
                if (!isLocated) {
                    isLocated = true
                    DayNightHelper.updateTodaySunTimes(myLocation.latitude, myLocation.longitude)
                }
            }
            // The client is stopped on both success and failure, so the next request can start a
            // new locate.
            stopLocating()
            val listeners = pendingListeners.toList()
            pendingListeners.clear()
            for (listener in listeners) {
                listener.onLocated(myLocation)
            }
        }
    }
}
