/*
 * Wraps the Tencent NavigatorDrive navigator as a lazily created process-wide singleton built from
 * the application context. The constructor turns on multi-route planning, keeps alternate routes
 * hidden when navigation starts, and sets the arrival and off-route radii. planRoute converts Poi2
 * points to NavSearchPoint values, builds a driving request and delivers the result first to the
 * per-call callback and then to the shared callback field. Choosing the main route, starting real
 * or simulated navigation and stopping are passed straight to the navigator.
 */
package com.briletia.driver.map.navi

import android.content.Context
import app.navigation.Poi2
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.config.DestArriveConfig
import com.tencent.navix.api.config.MultiRouteConfig
import com.tencent.navix.api.model.NavRouteReqParam
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.navigator.NavigatorDrive
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.tencent.navix.api.plan.DriveRoutePlanRequestCallback
import com.tencent.navix.api.plan.RoutePlanRequester

class NavixSdk {

    companion object {

        private var instance: NavixSdk? = null

        /**
         * Double-checked locking creates the instance once; the first call needs a non-null
         * context, otherwise instance stays null and the non-null assertion below throws
         * NullPointerException.
         */
        public fun getInstance(context: Context?): NavixSdk {
            if (instance == null) {
                synchronized(NavixSdk::class.java) {
                    if (null == instance) {
                        context?.let {
                            // The application context is kept instead of the passed one, so the
                            // singleton does not hold on to an Activity.
                            instance = NavixSdk(it.applicationContext)
                        }
                    }
                }
            }
            return instance!!
        }

    }

    val navigator: NavigatorDrive
    /**
     * Shared callback, invoked after the per-request callback for every search result.
     */
    var callback: DriveRoutePlanRequestCallback? = null

    private constructor(appContext: Context){
        navigator = NavigatorZygote.with(appContext).navigator(NavigatorDrive::class.java)

        // 打开多路线
        val config = MultiRouteConfig.builder()
            .setMultiRouteEnable(true)
            .setShowMultiRouteOnNavStart(false)
            .build()
        navigator.setMultiRouteConfig(config)

        // 设置到达终点自动结束导航的参数
        val destArriveConfig = DestArriveConfig.builder()
            .setRadiusOfDestArrive(50)
            .setRadiusOfDestOffRoute(200)
            .build()
        navigator.setDestArriveConfig(destArriveConfig)

    }

    /**
     * 算路
     */
    public fun planRoute(start: Poi2, dest: Poi2, passing: List<Poi2>?, options: NaviOptions, callback: DriveRoutePlanRequestCallback?){
        val builder = RoutePlanRequester.newBuilder(NavRouteReqParam.TravelMode.TravelModeDriving)
        // 起点
        val startPoi = NavSearchPoint(start.readCoordinate().latitude, start.readCoordinate().longitude).setPoiId(start.readPoiId())
        builder.start(startPoi)
        //终点
        val endPoi = NavSearchPoint(
            dest.readCoordinate().latitude,
            dest.readCoordinate().longitude
        ).setPoiId(dest.readPoiId())
        builder.end(endPoi)
        // 途径点
        val passArray: ArrayList<NavSearchPoint>? = passing?.let {
            val array: ArrayList<NavSearchPoint> = ArrayList()
            for (p in it) {
                array.add(
                    NavSearchPoint(p.readCoordinate().latitude, p.readCoordinate().longitude).setPoiId(p.readPoiId())
                )
            }
            array
        }
        builder.wayPoints(passArray)

        // 算路参数
        // 导航场景
        val naviScene = when(options.scene){
            5 -> 1
            6 -> 2
            else -> 0
        }
        val requestOptions = DriveRoutePlanOptions.newBuilder().
        routeSearchRetryTimes(2)
            .naviScene(naviScene)
            .build()
        builder.options(requestOptions)

        // 先回调本次请求的回调，再回调全局回调
        navigator.searchRoute(builder.build()) { plan, err ->
            callback?.onResultCallback(plan, err)
            this.callback?.onResultCallback(plan, err)
        }
    }

    /**
     * @desc 是否正在导航
     */
    public fun isNavigating(): Boolean{
        return navigator.isNavigating
    }

    /**
     * @desc 设置当前导航路线
     */
    public fun setMainRoute(routeId: String){
        navigator.setMainRoute(routeId)
    }

    /**
     * 开启模拟导航
     */
    public fun startSimulation(routeId: String?) {
        // Each start method sets the simulator flag explicitly, so the mode of a previous run does
        // not carry over into this one.
        navigator.simulator().setEnable(true)
        navigator.startNavigation(routeId)
    }

    /**
     * 开启 GPS 导航
     */
    public fun startNavigation(routeId: String?) {
        navigator.simulator().setEnable(false)
        navigator.startNavigation(routeId)
    }

    /**
     * 停止导航
     */
    public fun stopNavigation() {
        navigator.stopNavigation()
    }

}
