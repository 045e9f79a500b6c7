/*
 * Read-only view of navigation state: observable location, guidance info and route result, plus a
 * running flag and a last location time, registered as a BaseDataSource.
 */
package com.briletia.car.driver.mapbiz.provider

import androidx.lifecycle.LiveData
import app.navigation.LocationTrack
import app.navigation.MapMarker
import app.navigation.RouteInfo
import observer.BaseDataSource

interface NaviDataSource : BaseDataSource {
    val location: LiveData<LocationTrack>
    val naviInfo: LiveData<MapMarker>
    // 是否正在导航中
    val isNavigating: Boolean
    val routeResult: LiveData<RouteInfo>
    // 最后位置更新时间
    val lastUpdateTime: Long
}
