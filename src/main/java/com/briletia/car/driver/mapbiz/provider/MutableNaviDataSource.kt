/*
 * Holds navigation state for observers: three LiveData holders, each created on first access and
 * reused afterwards, and two plain fields that NaviManager writes directly. The NaviDataSource
 * interface exposes all of them read-only.
 */
package com.briletia.car.driver.mapbiz.provider

import androidx.lifecycle.MutableLiveData
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.RouteInfo

class MutableNaviDataSource : NaviDataSource {
    private val locationData = lazy {
        MutableLiveData<LocationTrack>()
    }
    private val naviInfoData = lazy {
        MutableLiveData<MapMarker>()
    }
    private val routeResultData = lazy {
        MutableLiveData<RouteInfo>()
    }
    var naviStarted = false
    /**
     * Epoch milliseconds from System.currentTimeMillis, set by NaviManager; stays 0 until a first
     * location arrives.
     */
    var lastLocationTime = 0L
    override val naviInfo: MutableLiveData<MapMarker>
        get() {
            return naviInfoData.value
        }

    override val isNavigating: Boolean
        get() {
            return naviStarted
        }
    override val location: MutableLiveData<LocationTrack>
        get() {
            return locationData.value
        }

    override val routeResult: MutableLiveData<RouteInfo>
        get() {
            return routeResultData.value
        }
    override val lastUpdateTime: Long
        get() {
            return lastLocationTime
        }

    override fun release() {
    }

    /**
     * Empties location and guidance info only; the route result, naviStarted and lastLocationTime
     * keep their values.
     */
    override fun clear() {
        location.value = null
        naviInfo.value = null
    }
}
