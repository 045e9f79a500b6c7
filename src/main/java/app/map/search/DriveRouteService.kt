/*
 * Contract for a driving-route search between two POIs through optional waypoints, passing a
 * RouteInfo or null to onResult.
 */
package app.map.search

import android.content.Context
import app.navigation.Poi2
import app.navigation.RouteInfo
import com.amap.api.services.core.AMapException
import com.briletia.driver.map.bean.T3LatLng

interface DriveRouteService {
    @Throws(AMapException::class)
    fun calculateDriveRoute(context: Context, start: Poi2, end: Poi2, wayPoints: List<T3LatLng>?, onResult: (result: RouteInfo?) -> Unit)
}
