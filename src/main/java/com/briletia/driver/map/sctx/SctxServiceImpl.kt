/*
 * Implements SctxService on one NaviController: initialize builds and configures it from
 * NavConfig, the order methods convert app points into map Poi, WayPointInfo or relay objects and
 * submit them, and the state methods set the controller's route stage while tracking it in
 * orderState. Every controller call is a safe call, so before initialize or after destroy they do
 * nothing, though orderState still changes. Route errors flow back through routeErrorListener to
 * syncCallback, and passenger positions flow out through PickupCallbackAdapter.
 */
package com.briletia.driver.map.sctx

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapException
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AMapNavi
import com.amap.sctx.SCTXNaviView
import com.amap.sctx.SCTXRelayOrderInfo
import com.amap.sctx.WayPointInfo
import com.briletia.driver.map.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.GDSCTXNaviView
import com.briletia.driver.map.navi.NaviView
import app.navigation.Poi2
import app.orderinfo.NavConfig
import app.orderinfo.OrderInfo
import app.orderinfo.PointInfo
import app.route3.InitCallback
import app.route3.NaviController
import app.route3.NaviOptions
import app.route3.PassengerPoint
import map.navi2.Logger2
import map.navi2.MapIconHelper

/**
 *   描述：司乘同显组件-高德
 */
class SctxServiceImpl(private var syncCallback: SctxService.SyncCallback? = null) :
    SctxService {
    /**
     * Read only inside a safe call on naviController, and the controller is only created after
     * this is set, so the unset config is never read.
     */
    private lateinit var sctxConfig: NavConfig
    private var naviController: NaviController? = null
    /**
     * Set to 1 by setPoolOrder and setPickupState, 2 by waiting, 3 by carrying, 4 by both cancel
     * and completed, and 0 by destroy; only the pickup and carrying setters branch on it.
     */
    private var orderState = 0 //0:初始化，1：接乘，2：等客，3：送乘，4：取消，4：到达终点
    /**
     * Computed once at construction and appended to log lines so entries from separate instances
     * can be told apart.
     */
    private val hashCode = "[${hashCode()}]"
    /**
     * Stays true until initialize runs, so setRelayOrder before initialize skips the switch to
     * carrying.
     */
    private var hasNaviView = true  //是否传入了导航视图,默认为true
    private var appContext: Context? = null
    override fun initialize(context: Context, config: NavConfig, naviView: NaviView?) {
        this.appContext = context.applicationContext
        this.sctxConfig = config
        // Any non-null view counts here, even one that is not a GDSCTXNaviView and so supplies no
        // SCTXNaviView.
        this.hasNaviView = naviView != null
        var sctxNaviView: SCTXNaviView? = null
        if (naviView is GDSCTXNaviView) {
            // The host view is cast unchecked; a host of another type throws ClassCastException
            // here.
            sctxNaviView = naviView.getHostView() as SCTXNaviView
        }
        // Only the first call, or the first after destroy, builds a controller; later calls keep
        // it and only attach a view if one was supplied.
        if (naviController == null) {
            val arrowBitmap = BitmapFactory.decodeResource(
                context!!.resources,
                config!!.retryCount
            )
            //司乘导航路径绘制配置
            val markerOptions = MapIconHelper.buildMarkerOptions(context, arrowBitmap)
            //司乘同显地图更新配置
            val options = NaviOptions()
            options.mode = 2
            options.isTrafficEnabled = true //默认开启实时路况
            options.isRerouting = true //默认开启重新算路
            markerOptions.startIndex = 1

            //有导航视图时传入SCTXNaviView，否则不传视图
            naviController = if (sctxNaviView == null) {
                NaviController(
                    context.applicationContext, null, markerOptions, options, privacyCallback
                )
            } else {
                //传入SCTXNaviView对象
                NaviController(
                    context.applicationContext,
                    markerOptions,
                    sctxNaviView,
                    options,
                    privacyCallback
                )
            }
            // Must follow the assignment above, because configureNavi goes through safe calls and
            // would configure nothing earlier.
            configureNavi(context, config)
            Logger2.info("<TM>GD_SCTX", "初始化高德司乘同显, hashCode=${hashCode}")
        } else {
            if (sctxNaviView != null) {
                Logger2.info("<TM>GD_SCTX", "设置高德司乘同显导航视图, hashCode=${hashCode}")
                naviController?.attachView(sctxNaviView)
            }
        }
    }

    /**
     * Waypoints lose their poi id, start and destination keep theirs, and a missing destination is
     * passed as null. Point reading sits outside the try and its failures propagate; a failed
     * submission is printed and its log line skipped.
     */
    override fun setNormalOrder(orderInfo: OrderInfo) {
        val waypoints: MutableList<Poi> = ArrayList<Poi>()
        orderInfo.readWaypoints()?.forEach { waypoint ->
            waypoints.add(createPoi(waypoint, true))
        }

        val startPoi = createPoi(orderInfo.readStart())

        val destPoi = orderInfo.readDest()?.run {
           createPoi(this)
        }
        try {
            val order = app.route3.OrderInfo(
                0,
                orderInfo.readSctxId()
            )
            if (orderInfo.readFromGD()) {
                order.setConfirmed(true)
            }
            naviController?.submitOrderWithPois(order, startPoi, destPoi, waypoints)
            Logger2.info("<TM>GD_SCTX", "设置普通订单 ${orderInfo}, hashCode=${hashCode}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Submits a type-1 order, then the points as waypoints, then sets stage 1 and orderState 1
     * without the repeat check setPickupState makes; an exception stops the sequence, is printed
     * and leaves orderState unchanged.
     */
    override fun setPoolOrder(mainOrderId: String, pointList: List<PointInfo>) {
        try {
            val order: app.route3.OrderInfo = app.route3.OrderInfo(1, mainOrderId)
            //提交订单信息
            naviController?.submitOrder(order)
            //组装司乘同显拼单点位配置信息
            val points: MutableList<WayPointInfo> = java.util.ArrayList(pointList.size)
            for (poi in pointList) {
                // Point type 1 maps to 0 and every other type to 1, e.g. type 2 becomes 1; each
                // point gets the same placeholder marker style.
                val wayPoint: WayPointInfo = WayPointInfo(
                    if (poi.readPointType() == 1) 0 else 1,
                    poi.readOrderId(),
                    LatLng(
                        poi.readPoint().readCoordinate().latitude,
                        poi.readPoint().readCoordinate().longitude
                    )
                )
                wayPoint.h(
                    WayPointInfo.Style()
                        .h(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.ic_marker_place_holder
                            )
                        )
                        .g(0.5f, 1f)
                )
                points.add(wayPoint)
            }
            //提交拼单点位列表信息
            naviController?.setWayPoints(points)
            //设置状态
            naviController?.setRouteSpeed(1)
            orderState = 1
            Logger2.info("<TM>GD_SCTX", "设置拼车单 ${mainOrderId}, hashCode=${hashCode}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The start is converted before the try, and only AMapException is caught.
     */
    override fun setRelayOrder(relayOrderId: String, start: Poi2) {
        val order: SCTXRelayOrderInfo =
            SCTXRelayOrderInfo(
                relayOrderId, LatLng(
                    start.readCoordinate().latitude,
                    start.readCoordinate().longitude
                )
            )
        try {
            //没有导航视图时先切换到送乘状态
            if (!hasNaviView) {
                setCarryingState()
            }
            //提交接力单信息
            this.naviController?.submitRelayOrder(order)
            Logger2.info("<TM>GD_SCTX", "设置接力单状态 relayOrderId=${relayOrderId}, hashCode=${hashCode}")
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    override fun getMapType(): Int {
        return 2
    }

    override fun setCarryingState() {
        Logger2.info("<TM>GD_SCTX", "设置送乘状态 orderState=${orderState}, hashCode=${hashCode}")
        // A repeat call in carrying only clears the route: state 3 stays 3 and the map type and
        // stage are not set again.
        if (orderState == 3) {
            //已是送乘状态时只清除路线
            naviController?.clearRoute()
        } else {
            naviController?.setMapType(sctxConfig.maxTimeoutMs)
            //设置送乘状态
            naviController?.setRouteSpeed(3)
            orderState = 3
        }
    }

    override fun setPickupState() {
        Logger2.info("<TM>GD_SCTX", "设置接乘状态 orderState=${orderState}, hashCode=${hashCode}")
        // In state 1 only the route is cleared; from any other state, including 3, stage 1 is set.
        if (orderState == 1) {
            //已是接乘状态时只清除路线
            naviController?.clearRoute()
        } else {
            //设置接乘状态
            naviController?.setRouteSpeed(1)
            orderState = 1
        }
    }

    /**
     * orderState is left as it was, so a later pickup or carrying call still sees the old state.
     */
    override fun stopNavigation() {
        naviController?.clearRoute()
    }

    override fun setPassengerListener(callback: PositionCallback?) {
        // A null callback turns passenger locations off; otherwise they are wrapped by
        // PickupCallbackAdapter.
        if (callback == null) {
            naviController?.setLocationListener(false, null)
        } else {
            naviController?.setLocationListener(true, PickupCallbackAdapter(callback))
        }
    }

    override fun setDriverPosition(latLng: T3LatLng) {
        naviController?.setCurrentLocation(LatLng(latLng.latitude, latLng.longitude))
    }

    override fun setWaitingPassengerState() {
        Logger2.info("<TM>GD_SCTX", "设置等客状态, hashCode=${hashCode}")
        // Waiting, cancel and completed set orderState unconditionally, even on repeat calls or
        // with no controller.
        this.orderState = 2
        //设置等客状态
        naviController?.setRouteSpeed(2)
    }

    override fun setCancelState() {
        Logger2.info("<TM>GD_SCTX", "设置取消状态, hashCode=${hashCode}")
        this.orderState = 4
        //设置取消状态
        naviController?.setRouteSpeed(4)
    }

    /**
     * 设置完成状态
     */
    override fun setCompletedState() {
        Logger2.info("<TM>GD_SCTX", "设置完成状态, hashCode=${hashCode}")
        this.orderState = 4
        //完成与取消使用同一状态
        naviController?.setRouteSpeed(4)
    }

    /**
     * Removal submits another relay order with a fixed id and coordinate; only AMapException is
     * caught.
     */
    override fun removeRelayOrder() {
        val order: SCTXRelayOrderInfo = SCTXRelayOrderInfo(
            "andriod: test_00",
            LatLng(0.0, 0.0)
        )
        try {
            this.naviController?.submitRelayOrder(order)
            Logger2.info("<TM>GD_SCTX", "移除接力单信息, hashCode=${hashCode}")
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    /**
     * Nulling the controller makes the next initialize build a fresh one, and resetting orderState
     * to 0 lets the next pickup or carrying call apply its stage; sctxConfig keeps its last value.
     */
    override fun destroy() {
        Logger2.info("<TM>GD_SCTX", "销毁高德司乘同显, hashCode=${hashCode}")
        AMapNavi.occupyLocManager()
        naviController?.destroy()
        naviController = null
        this.orderState = 0
    }

    /**
     * Property initializers run during construction, so this exists before initialize hands it to
     * either constructor.
     */
    private val privacyCallback: InitCallback = object : InitCallback {
        override fun onInit(result: Boolean) {
            logPrivacyResult(result)
        }
    }

    /**
     * A non-null pickup location is reported as a T3LatLng with source 2, a null one is dropped,
     * and sub-order locations are only logged at debug level.
     */
    internal class PickupCallbackAdapter(private val callback: PositionCallback) :
        NaviController.PassengerLocationCallback {
        override fun onPickupLocation(latLng: LatLng?) {
            if (latLng != null) {
                callback.onPositionChanged(
                    T3LatLng(latLng.latitude, latLng.longitude),
                    2
                )
            }
        }

        override fun onSubOrderLocations(list: List<PassengerPoint>?) {
            if (list != null) {
                for (point in list) {
                    Logger2.debug(
                        "<TM>GD_SCTX",
                        "拼车乘客位置，SubOrderId ：${point.subOrderId()}, Location ：${point.location()}"
                    )
                }
            }
        }
    }

    /**
     * Returns null for both the window and the contents of every marker.
     */
    internal class EmptyInfoWindowAdapter :
        AMap.InfoWindowAdapter {
        override fun getInfoContents(marker: Marker?): View? {
            return null
        }

        override fun getInfoWindow(marker: Marker?): View? {
            return null
        }
    }

    /**
     * isEnableReroute true gives zoom limit 1, false gives 2; route index is 2 only when
     * isEnableVoice and isEnableTraffic are both true, so voice on with traffic off gives 1. Both
     * logging switches follow isEnableVoice.
     */
    private fun configureNavi(context: Context, config: NavConfig) {
        naviController?.setSimulateEnabled(true)
        naviController?.setRouteSmoothing(0.05f) // 轨迹平滑
        naviController?.setCameraTilt(200) //设置3d相机
        naviController?.setScaleEnabled(false) // 缩放地图
        naviController?.setLocationVisible(false) // 不显示高德定位
        naviController?.setSatelliteEnabled(config.isEnableAnimation) // 卫星地图
        naviController?.setRotateEnabled(true)
        naviController?.setCompassEnabled(true)
        naviController?.setInfoWindowAdapter(EmptyInfoWindowAdapter())
        naviController?.setZoomLimit(if (config.isEnableReroute) 1 else 2)
        naviController?.setNaviListener(routeErrorListener)
        naviController?.setMapType(config.timeoutMs)
        if (config.isEnableVoice && config.isEnableTraffic) {
            naviController?.setRouteIndex(2)
        } else {
            naviController?.setRouteIndex(1)
        }
        NaviController.setNaviLogging(
            config.isEnableVoice, config.isEnableVoice
        )
        Logger2.info(
            "<TM>GD_SCTX", "初始化司乘同显. deviceId:${
                AMapNavi.getDeviceId(context)
            }"
        )
    }

    /**
     * syncCallback is read when the error arrives; with none set, a non-zero code is only logged.
     */
    private val routeErrorListener: SctxNaviListener = object : SctxNaviListener() {
        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
            if (code != 0) {
                if (syncCallback != null) {
                    syncCallback!!.onDriverRouteEvent(code)
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty name becomes "point"; skipPoi
     * drops the poi id.
     */
    private fun createPoi(poi: Poi2, skipPoi: Boolean = false): Poi {
        return Poi(
            if (TextUtils.isEmpty(poi.readName())) "point" else poi.readName(),
            LatLng(poi.readCoordinate().latitude, poi.readCoordinate().longitude),
            if (skipPoi) null else poi.readPoiId()
        )
    }

    /**
     * A failed privacy check is only logged here; this class takes no other action on it.
     */
    private fun logPrivacyResult(pass: Boolean) {
        if (!pass) {
            Logger2.info(
                "<TM>GD_SCTX",
                "隐私声明未通过，请求通过SCTXConfig.updatePrivacyShow和SCTXConfig.updatePrivacyAgree方法进行设置"
            )
        } else {
            Logger2.info("<TM>GD_SCTX", "隐私声明通过")
        }
    }
}
