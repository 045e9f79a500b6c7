/*
 * Finds a driving route with the AMap route search service and passes it to a callback as a
 * RouteInfo. The start and end coordinates and their POI ids go into the query, and any waypoints
 * become through points. The search is synchronous, so it blocks the calling thread and onResult
 * runs before the method returns. Only the first returned path is used, and onResult gets null
 * when there are no paths.
 */
package app.map.search

import android.content.Context
import app.navigation.Poi2
import app.navigation.RouteInfo
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.RouteSearch
import com.briletia.driver.map.bean.T3LatLng
import map.navi2.MapIconHelper

class DriveRouteSearcher : DriveRouteService {

    @Throws(AMapException::class)
    override fun calculateDriveRoute(context: Context, start: Poi2, end: Poi2, wayPoints: List<T3LatLng>?, onResult: (result: RouteInfo?) -> Unit) {
        val routeSearch = RouteSearch(context)
        val fromAndTo = RouteSearch.FromAndTo(
            LatLonPoint(start.readCoordinate().latitude, start.readCoordinate().longitude),
            LatLonPoint(end.readCoordinate().latitude, end.readCoordinate().longitude)
        )
        fromAndTo.startPoiID = start.readPoiId()
        fromAndTo.destinationPoiID = end.readPoiId()
        // This list stays empty when wayPoints is null, so the query always gets a non-null list.
        val throughPoints = ArrayList<LatLonPoint>()

        wayPoints?.let {
            for (point in wayPoints) {
                val latLonPoint = LatLonPoint(point.latitude, point.longitude)
                throughPoints.add(latLonPoint)
            }
        }

        // DRIVING_SINGLE_DEFAULT asks for one route with the default strategy. The avoid areas are
        // null and the avoid road is empty.
        val query = RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, throughPoints, null, "")
        val result = routeSearch.calculateDriveRoute(query)
        if (result.paths == null || result.paths.size == 0) {
            onResult(null)
            return
        }

        val path = result.paths[0] as DrivePath

        val routeInfo = RouteInfo()
        routeInfo.routeName = path.strategy
        // toInt drops any fraction of the SDK's distance and duration values.
        routeInfo.distance = path.distance.toInt()
        routeInfo.duration = path.duration.toInt()
        routeInfo.points = MapIconHelper.toT3LatLngList(path.polyline)

        onResult(routeInfo)
    }
}
