/*
 * Plans a driving route between two Poi2 points with optional waypoints using the navigation SDK.
 * The method converts start, end and waypoints into NavSearchPoint values and builds a
 * driving-mode RoutePlanRequester. It submits the request through a NavigatorDrive obtained from
 * NavigatorZygote. The asynchronous answer comes back in onRoutePlanResult, which logs it and
 * passes either a converted RouteInfo or null to onResult.
 */
package app.map.search

import android.content.Context
import app.map.convert.NavConverter
import app.navigation.Poi2
import app.navigation.RouteInfo
import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester
import app.common.Logger2

/**
 * 腾讯地图搜索接口具体实现
 */
@Deprecated("腾讯导航控制类只能在主线程初始化")
class TencentRouteSearch : DriveRouteService {

    override fun calculateDriveRoute(
        context: Context,
        start: Poi2,
        end: Poi2,
        wayPoints: List<T3LatLng>?,
        onResult: (route: RouteInfo?) -> Unit
    ) {
        // Only coordinates, POI id and name are carried over to the start and end points.
        val startPoint = NavSearchPoint(start.readCoordinate().latitude, start.readCoordinate().longitude)
        startPoint.setPoiId(start.readPoiId())
        startPoint.setPoiName(start.readName())
        val endPoint = NavSearchPoint(end.readCoordinate().latitude, end.readCoordinate().longitude)
        endPoint.setPoiId(end.readPoiId())
        endPoint.setPoiName(end.readName())

        val navPoints = ArrayList<NavSearchPoint>()
        // A null waypoint list leaves navPoints empty, and the empty list is still passed to
        // wayPoints. Waypoints carry coordinates only.
        wayPoints?.forEach { point ->
            navPoints.add(NavSearchPoint(point.latitude, point.longitude))
        }

        // 1、获取导航管理实例
        val naviDrive = NavigatorZygote.with(context).navigator(NavigatorDrive::class.java)
        // 2、创建算路负责人,需要设置出行方式
        val requester = RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
        // 3、设置起点
        requester.start(startPoint)
        // 4、设置终点
        requester.end(endPoint)
        // 5、设置途径点
        requester.wayPoints(navPoints)
        // 6、使用算路负责人发起算路，并在回调中拿取结果
        naviDrive.searchRoute(requester.build(), DriveRoutePlanRequestCallback { plan, e ->
            onRoutePlanResult(onResult, plan, e)
        })
    }

    companion object {
        const val ROUTE_TAG = "TXRouteSearch"

        /**
         * 算路结果回调
         */
        private fun onRoutePlanResult(
            onResult: (route: RouteInfo?) -> Unit,
            plan: NavRoutePlan<*>?,
            e: NavError?
        ) {
            // On error, the code and message are logged and onResult receives null.
            if (e != null) {
                //算路失败
                Logger2.errorTagged(ROUTE_TAG, "算路失败!! code=${e.errorCode}, message=${e.message}")
                onResult(null)
            }
            // When a plan is present, its first route is cast to NavDriveRoute and converted. Any
            // further routes are not used.
            if (plan != null) {
                //算路成功
                Logger2.debugTagged(ROUTE_TAG, "算路成功 code=${e?.errorCode}, routeSize=${plan.routes?.size}")
                onResult(NavConverter.toRouteInfo(plan.routes[0] as NavDriveRoute))
            }
        }
    }
}
