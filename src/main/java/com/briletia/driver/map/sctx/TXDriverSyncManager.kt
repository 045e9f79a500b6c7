/*
 * Runs the driver side of a shared driver–passenger trip display on top of TSLDExtendManager and
 * NavixSdk. Each order phase (pickup, waiting, carrying, completed, cancelled) sets numeric status
 * fields, sends an order sync through the optional SyncCallback, and often plans a route from a
 * fresh location fix. Route results come back through search callbacks, which record the outcome,
 * upload the chosen route and start navigation on its first route. initialize must run before any
 * order call: until then extendManager is null and every SDK call is skipped. A listener
 * registered in initialize forwards passenger positions and route-choice events, and destroy tears
 * all of this down.
 */
package com.briletia.driver.map.sctx

import android.content.Context
import android.location.Location
import android.os.Looper
import com.briletia.driver.map.bean.DriLocationReq
import com.briletia.driver.map.bean.OrderSyncReq
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.navi.NavixSdk
import com.tencent.lbssearch.`object`.param.DrivingParam
import com.tencent.map.fusionlocation.TencentLocationAdapter
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.lsdriver.TSLDExtendManager
import com.tencent.map.lsdriver.lsd.listener.DriDataListener
import com.tencent.map.lssupport.bean.TLSBPosition
import com.tencent.map.lssupport.bean.TLSBRoute
import com.tencent.map.lssupport.bean.TLSConfigPreference
import com.tencent.map.lssupport.bean.TLSDWayPointInfo
import com.tencent.map.lssupport.bean.TLSLatlng
import com.tencent.map.lssupport.protocol.SyncProtocol
import com.tencent.map.lssupport.utils.DeviceUtils
import com.tencent.navix.api.model.NavDriveRoute
import com.tencent.navix.api.model.NavError
import com.tencent.navix.api.model.NavGpsLocation
import com.tencent.navix.api.model.NavRoutePlan
import com.tencent.navix.api.model.NavSearchPoint
import com.tencent.navix.api.plan.DriveRoutePlanOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import map.location.TencentEmptyListener
import map.navi2.Logger2
import app.navigation.Poi2
import app.orderinfo.NavConfig
import app.orderinfo.OrderInfo
import app.orderinfo.PointInfo

/**
 * When syncCallback is null, no order sync is sent and each sync's follow-up action runs at once.
 * Locations then come only from single fresh fixes from the location manager.
 */
class TXDriverSyncManager(syncCallback: SctxService.SyncCallback? = null) : SctxService {

    /**
     * Created once in initialize and set back to null in destroy. While it is null, every ?. call
     * on it does nothing, so order and route calls have no SDK effect.
     */
    private var extendManager: TSLDExtendManager? = null
    /**
     * Set by setPassengerListener; it gets only the first passenger position of each successful
     * pull.
     */
    private var driverCallback: PositionCallback? = null
    private var naviManager: NavixSdk? = null
    private var locationManager: TencentLocationManager? = null

    /**
     * Set by setNormalOrder or setPoolOrder. sendOrderSync and the pool pickup sync read it with
     * !!, so a phase change before an order is set throws.
     */
    private var orderId: String? = null
    /**
     * 2 means picking up and 3 means carrying; destroy resets it to 0. reSearchRoute and
     * applyRouteCalcResult act only on 2 or 3 and do nothing for any other value.
     */
    private var orderStatus = 0
    // 同显状态，如 200/201 接乘、300/301 等客、400/401 送乘
    private var driverSyncStatus = 100
    // 算路状态，如 202/203 接乘算路成功/失败、402/403 送乘算路成功/失败
    private var routeCalcStatus = 100
    /**
     * Last fix delivered by internalRequestLocation; it is the origin of every route planned from
     * the driver's position.
     */
    private var currentLocation: NavSearchPoint? = null
    /**
     * Pickup point from setNormalOrder. It is the destination while picking up and the origin of
     * the waiting-phase preview route.
     */
    private var startPoint: NavSearchPoint? = null
    /**
     * Destination of the carrying route and origin of the relay route. setNormalOrder sets it, or
     * the last type 2 point given to setPoolOrder.
     */
    private var endPoint: NavSearchPoint? = null
    private var config: NavConfig? = null
    private var deviceId: String? = null
    private var view: NaviView? = null
    private var userId: String? = null
    private var syncCallback: SctxService.SyncCallback? = null
    /**
     * Built from this object's identity hash so log lines from different instances can be told
     * apart.
     */
    private val instanceTag = "[" + hashCode() + "]"

    /**
     * Way points for the carrying route. Searches get an ArrayList copy, so later edits such as
     * setDriverPosition do not change a list already handed to the SDK.
     */
    private val wayPointsTLS = ArrayList<TLSDWayPointInfo>()

    init {
        this.syncCallback = syncCallback
    }

    // 设置取消状态
    override fun setCancelState() {
        Logger2.info(TAG, "设置取消状态 orderId=$orderId, hashCode=$instanceTag")
        stopNavi()
        driverSyncStatus = 600
        extendManager?.tlsbOrder?.setDrvierStatus(0)
    }

    /**
     * 初始化默认配置，需要在设置订单前执行
     */
    override fun initialize(context: Context, config: NavConfig, navView: NaviView?) {

        // This runs before the guard, so a repeat call can swap the NaviView while keeping the
        // existing manager and the first config.
        view = navView

        // Only the first call builds the SDK objects; a later config is ignored until destroy
        // clears extendManager.
        if (extendManager != null) {
            return
        }

        this.config = config
        // Sent as the device field of every OrderSyncReq built below.
        deviceId = DeviceUtils.getDeviceId(context.applicationContext)
        // 101 marks a finished initialize; the pickup, waiting, carrying and completed states each
        // move on from here.
        driverSyncStatus = 101

        Logger2.info(TAG, "初始化腾讯司乘同显，deviceId=" + deviceId + ", hashCode=" + instanceTag)

        // 腾讯初始化
        naviManager = NavixSdk.getInstance(context.applicationContext)
        locationManager = TencentLocationManager.getInstance(context.applicationContext)

        val manager = TSLDExtendManager.newInstance()
        // Network config is turned off for init and start, then turned back on once the manager is
        // stored.
        manager.switchToNetConfig(false)
        manager.init(
            context.applicationContext,
            TLSConfigPreference.create()
                .setDeviceId(deviceId)
                .setAccountId(config.accountId)
                .setKey("YOUR_TENCENT_MAP_KEY")          // 输入控制台申请到的 key
                .setSecretKey("YOUR_TENCENT_MAP_SECRET_KEY")        // 输入控制台申请到的secretKey
                .setNetConfigFileName("android_t3_lssdk_protocol.json")
                .setAllTimeLocation(true)
                .setDebuggable(config.isDebuggable())
        )
        manager.setNaviManager(naviManager?.navigator)
        manager.fetchPassengerPositionsEnabled(true)
        // destroy removes this same listener instance, which works because driverListener is a
        // val.
        manager.addTLSDriverListener(driverListener)
        manager.start()

        this.extendManager = manager
        extendManager?.switchToNetConfig(true)
    }


    /**
     * 设置拼车订单
     * @param mainOrderId 主订单号
     */
    override fun setPoolOrder(mainOrderId: String, pointList: List<PointInfo>) {
        // Point type 1 becomes a type 1 way point. Type 2 becomes a type 2 way point and also the
        // endPoint, and other types are skipped. Example: [A type 1, B type 2, C type 2] gives way
        // points A, B, C and endPoint C.
        Logger2.info(TAG, "设置腾讯拼车订单 mainOrderId=" + mainOrderId + ", hashCode=" + instanceTag)
        orderId = mainOrderId
        wayPointsTLS.clear()
        for (p in pointList) {
            if (p.readPointType() == 1) {
                wayPointsTLS.add(
                    TLSDWayPointInfo.newBuilder()
                    .order(p.readOrderId())
                    .latLng(toTlsLatLng(p.readPoint()))
                    .type(1)
                    .build()
                )
            } else if (p.readPointType() == 2) {
                endPoint = toNavSearchPoint(p.readPoint())
                wayPointsTLS.add(
                    TLSDWayPointInfo.newBuilder()
                    .order(p.readOrderId())
                    .latLng(toTlsLatLng(p.readPoint()))
                    .type(2).
                    build())
            }
        }
        // Marks the SDK order as status 3, order type 2 and driver status 2 before any sync or
        // route request goes out.
        extendManager?.tlsbOrder?.setOrderId(orderId)?.setOrderStatus(3)?.setOrderType(2)?.setDrvierStatus(2)
        // The chain is: pickup-point sync, then a location fix, then a route through all way
        // points. If there is no callback or no points, the sync step is skipped and the chain
        // goes straight to the fix.
        sendPickupPointSync(pointList) {
            internalRequestLocation { currentLocation ->
                                this@TXDriverSyncManager.currentLocation = currentLocation
                                Logger2.info(TAG, "设置拼车订单 使用当前位置算路：${currentLocation?.longitude},${currentLocation?.latitude}")
                                searchRoutesWithWayPoints(this.currentLocation, ArrayList(wayPointsTLS), searchCallback)
                            }
        }
        // Set at once, before the async chain ends, so searchCallback sees status 3 and records
        // 402 or 403.
        orderStatus = 3
    }

    /**
     * Every route search is tied to the current orderId. If extendManager is null, no search runs
     * and the callback is never called.
     */
    private fun searchCarRoutes(
        from: NavSearchPoint?, to: NavSearchPoint?,
        ws: List<TLSDWayPointInfo>?, searchOptions: DriveRoutePlanOptions?,
        callBack: DriDataListener.ISearchCallBack?
    ) {
        extendManager?.searchCarRoutes(orderId, from, to, ws, searchOptions, callBack)
    }

    /**
     * There is no explicit destination, only the way-point list. Multi-route defaults to true when
     * config is null.
     */
    private fun searchRoutesWithWayPoints(start: NavSearchPoint?, pointList: List<TLSDWayPointInfo>?, callBack: DriDataListener.ISearchCallBack?) {
        extendManager?.searchCarRoutes(orderId, start, pointList,
            DriveRoutePlanOptions.newBuilder().multiRoute(config?.isEnableAnimation?:true).build(),
            callBack)
    }

    /**
     * Removes every way point whose latitude and longitude equal the given ones exactly, then
     * re-plans from a fresh fix. An empty list returns before any re-plan.
     */
    override fun setDriverPosition(latLng: T3LatLng) {
        if (wayPointsTLS.isEmpty()) {
            return
        }
        val iterator = wayPointsTLS.iterator()
        while (iterator.hasNext()) {
            val point = iterator.next()
            if (point.lat == latLng.latitude && point.lng == latLng.longitude) {
                iterator.remove()
            }
        }
        stopNavigation()
    }

    /**
     * 设置接力单状态
     * @param relayOrderId 接力单号
     * @param start 起点信息
     */
    override fun setRelayOrder(relayOrderId: String, start: Poi2) {
        // Only without a NaviView does it sync the main order with route status 4 and plan the
        // main route through RelayRouteCallback. The relay route is planned in every case.
        Logger2.info(TAG, "设置接力单状态 relayOrderId=" + relayOrderId + ", hashCode=" + instanceTag)
        if (view == null) {
            sendOrderSync(4) {
                Logger2.info(TAG, "主订单同步成功")
                orderStatus = 3
                // Runs only after the main-order sync succeeds, or at once when there is no
                // callback, and sets order type 0 there.
                extendManager?.tlsbOrder?.setOrderStatus(3)?.setOrderId(orderId)?.setOrderType(0)?.setDrvierStatus(2)
            }
            // This fix is requested at the same time as the sync, not after it, so the main route
            // may be planned before the sync finishes.
            internalRequestLocation(){currentLocation ->
                this.currentLocation = currentLocation
                Logger2.info(TAG, "主订单 使用当前位置算路：${currentLocation?.longitude},${currentLocation?.latitude}")
                searchCarRoutes(this.currentLocation, endPoint, ArrayList(wayPointsTLS),
                    DriveRoutePlanOptions.newBuilder().multiRoute(config?.isEnableAnimation?:true).build(),
                    RelayRouteCallback())
            }
        }
        // Runs at once, without waiting for the main-order sync or the location fix started above.
        calcRelayRoute(relayOrderId, start)
    }

    private fun calcRelayRoute(relayOrderId: String, startPoint: Poi2) {

        Logger2.info(TAG, "接力单算路 curOrderStatus=$orderStatus, curDriverSyncStatus=$driverSyncStatus")
        // Registers the relay order id with the order manager before its sync and route search.
        extendManager?.orderManager?.addRelayOrder()?.setOrderId(relayOrderId)
        // Syncs the relay order with route status 2; the relay order status is set to 2 only when
        // that sync calls back.
        sendRelayOrderSync(2, relayOrderId, startPoint) {
            Logger2.info(TAG, "接力单订单信息同步成功")
            extendManager?.orderManager?.relayOrder?.setOrderStatus(2)
        }
        // endPoint must already be set by setNormalOrder, or by a type 2 point in
        // setPoolOrder, or the !! throws. The relay route runs from the current order's end
        // to the relay start.
        extendManager?.searchRelayRoutes(relayOrderId, TLSLatlng(endPoint!!.latitude,endPoint!!.longitude), TLSLatlng(startPoint.readCoordinate().latitude,startPoint.readCoordinate().longitude),
            DrivingParam.Policy.PICKUP, null,
            object : SyncProtocol.OnSearchResultListener {
                // uploadRoutes is called whether or not a route came back. Only a non-empty result
                // marks its first route as the relay route.
                override fun onSuccess(tlsbRoutes: MutableList<TLSBRoute>?) {
                    Logger2.info(TAG, "接力单算路成功")
                    if (!tlsbRoutes.isNullOrEmpty()) {
                        extendManager?.routeManager?.editRelayRoute(tlsbRoutes[0].routeId)?.setRelayOrderRoute(true)
                    } else {
                        Logger2.error(TAG, "接力单算路成功, 接力单路线为空 !!")
                    }
                    //调用接口上传
                    extendManager?.uploadRoutes()
                }

                override fun onFail(code: Int, msg: String?) {
                    Logger2.error(TAG, "接力单算路失败 !!")
                }
            })

    }

    /**
     * 根据算路结果更新算路状态
     * @param calcSuccess 算路是否成功
     */
    private fun applyRouteCalcResult(calcSuccess: Boolean) {
        // Maps the phase and outcome to a route status. Pickup success gives 202 and failure 203;
        // carrying success gives 402 and failure 403. Any other orderStatus leaves routeCalcStatus
        // unchanged.
        if (orderStatus == 2) {
            routeCalcStatus = if (calcSuccess)
                202
            else 203
        } else if (orderStatus == 3) {
            routeCalcStatus = if (calcSuccess)
                402
            else
                403
        }
    }

    /**
     * Copies the platform Location fields one to one, with speed mapped to velocity.
     */
    private fun toTlsPosition(it: Location): TLSBPosition {
        val p = TLSBPosition()
        p.latitude = it.latitude
        p.longitude = it.longitude
        p.accuracy = it.accuracy
        p.altitude = it.altitude
        p.bearing = it.bearing
        p.velocity = it.speed
        p.time = it.time
        return p
    }

    /**
     * Returns an empty list at once when no callback exists, or when config is set and the compass
     * is not shown. Because && binds tighter than ||, a null config with a callback still asks the
     * callback.
     */
    private fun getInternalPreLocations(getPreLocation: (preLocation: List<NavGpsLocation>) -> Unit)  {
        val list = ArrayList<NavGpsLocation>()
        if (config != null && !config!!.isShowCompass || syncCallback == null) {
            getPreLocation(list)
            return
        }
        syncCallback?.let {
            // getPreLocation runs only when the callback delivers its locations, so the route
            // search waiting on it starts only then.
            it.setPreLocationsCallback {
                for (location in it) {
                    list.add(toNavGpsLocation(location))
                }
                getPreLocation(list)
            }
        }
    }


    /**
     * Without a callback the action runs at once, so status updates such as 201 or 401 still
     * happen. With a callback, the action is handed to syncOrder with the request.
     */
    private fun sendOrderSync(
        curRouteStatus: Int,
        action: (() -> Unit)?
    ) {
        if (syncCallback == null) {
            Logger2.error(TAG, "订单信息同步回调为空 !!")
            action?.let {
                action()
            }
            return
        }
        Logger2.info(TAG, "订单信息同步,orderId=$orderId, routeStatus=$curRouteStatus")
        syncCallback?.let {
            // Sync type 1 with no second order id; start and end names and coordinates come from
            // startPoint and endPoint and may be null.
            val orderSyncReq = OrderSyncReq(
                orderId!!, null, 1,
                deviceId, curRouteStatus,
                startPoint?.poiName, endPoint?.poiName, DriLocationReq(startPoint?.latitude, startPoint?.longitude),
                DriLocationReq(endPoint?.latitude, endPoint?.longitude)
            )
            it.syncOrder(orderSyncReq, action)
        }
    }

    /**
     * Only the first point is sent, as both start and end. The main order id goes in the second
     * field, with type 4 and route status 2 for a type 1 point or 4 otherwise.
     */
    private fun sendPickupPointSync(pointInfos: List<PointInfo>,action: () -> Unit) {
        if (syncCallback == null || pointInfos.isEmpty()) {
            Logger2.error(TAG, "上下车点为空")
            action()
            return
        }
        syncCallback?.let {
            val orderSyncReq = OrderSyncReq(
                pointInfos[0].readOrderId(), orderId!!, 4,
                deviceId, if (pointInfos[0].readPointType() == 1) 2 else 4,
                pointInfos[0].readPoint().readName(), pointInfos[0].readPoint().readName(),
                DriLocationReq(pointInfos[0].readPoint().readCoordinate().latitude, pointInfos[0].readPoint().readCoordinate().longitude),
                DriLocationReq(pointInfos[0].readPoint().readCoordinate().latitude, pointInfos[0].readPoint().readCoordinate().longitude)
            )
            it.syncOrder(orderSyncReq, action)
        }
    }

    /**
     * Relay sync with type 1: the start comes from the relay's start POI, the end name from the
     * current endPoint, and no end coordinate is sent.
     */
    private fun sendRelayOrderSync(
        curRouteStatus: Int,
        relayOrderId: String,
        startPoi: Poi2?,
        action: () -> Unit
    ) {
        if (syncCallback == null) {
            Logger2.error(TAG, "接力单订单信息同步回调为空 !!")
            action()
            return
        }
        Logger2.info(TAG, "接力单订单信息同步,orderId=$relayOrderId, routeStatus=$curRouteStatus")
        val orderSyncReq = OrderSyncReq(
            relayOrderId, null, 1,
            deviceId, curRouteStatus,
            startPoi?.readName(), endPoint?.poiName, DriLocationReq(
                startPoi?.readCoordinate()?.latitude,
                startPoi?.readCoordinate()?.longitude
            ),
            null
        )
        syncCallback!!.syncOrder(orderSyncReq, action)

    }

    /**
     * With a callback it waits for the next location change and falls back to a single fresh fix
     * on null. Without one it requests a single fix. The lambda may never run if no fix arrives.
     */
    private fun internalRequestLocation(onLocationChange: (currentLocation: NavSearchPoint?) -> Unit) {
        if (syncCallback == null) {
            requestSingleLocation(onLocationChange)
        } else {
            syncCallback?.setLocationChangeListener {
                if (it != null) {
                    val loc = NavSearchPoint(it.latitude, it.longitude)
                    onLocationChange(loc)
                } else {
                    requestSingleLocation(onLocationChange)
                }
            }
        }

    }

    /**
     * Sets phase 3 and status 400, then starts the order sync and the route plan in parallel. Each
     * of them ends by calling setDeliveredStatus.
     */
    override fun setCarryingState() {
        Logger2.info(TAG, "设置送乘状态 orderId=$orderId, hashCode=$instanceTag")
        orderStatus = 3
        driverSyncStatus = 400
        sendOrderSync(4) {
            Logger2.info(TAG, "送乘订单同步成功")
            driverSyncStatus = 401
            setDeliveredStatus()
        }
        internalRequestLocation { currentLocation ->
            this@TXDriverSyncManager.currentLocation = currentLocation
            // 401 marks the carrying route as in progress; the search result then moves it to 402
            // or 403 through searchCallback.
            routeCalcStatus = 401
            // The navigation session gives a request id and the route in use, which seed the new
            // plan so it can carry on from the existing route.
            extendManager?.pullNaviSession { webServiceRequestId, usingRouteId ->
                Logger2.info(TAG, "拉取导航使用路线 webServiceRequestId=$webServiceRequestId，usingRouteId=$usingRouteId")
                getInternalPreLocations { preLocations ->
                    searchCarRoutes(this@TXDriverSyncManager.currentLocation, endPoint, ArrayList(wayPointsTLS),
                        DriveRoutePlanOptions.newBuilder()
                            .webServiceRequestId(webServiceRequestId)
                            .initialRouteID(usingRouteId)
                            .userId(userId)
                            .preLocations(preLocations)
                            .naviScene(2)
                            .multiRoute(config?.isEnableAnimation?:true).build(),
                        TransportRouteCallback())
                }

            }

        }
    }

    /**
     * Sends route status 5. Only after that sync does it mark 501, drop any relay order and set
     * driver status 0.
     */
    override fun setCompletedState() {
        Logger2.info(TAG, "设置完成状态 orderId=$orderId, hashCode=$instanceTag")
        stopNavi()
        driverSyncStatus = 500
        sendOrderSync(5) {
            driverSyncStatus = 501
            extendManager?.removeRelayOrder()
            extendManager?.tlsbOrder?.setDrvierStatus(0)
        }
    }


    /**
     * 设置途径点
     * @param wayPoints 途径点
     */
    private fun setWayPoints(wayPoints: List<Poi2>?) {
        this.wayPointsTLS.clear()
        if (wayPoints != null) {
            for (poi in wayPoints) {
                this.wayPointsTLS.add(
                    TLSDWayPointInfo.newBuilder()
                    .order(orderId)
                    .latLng(LatLng(poi.readCoordinate().latitude, poi.readCoordinate().longitude))
                    .type(2)
                    .build())
            }
        }
    }

    /**
     * 设置普通订单
     * @param orderInfo
     */
    override fun setNormalOrder(orderInfo: OrderInfo) {
        // 初始化订单数据
        orderId = orderInfo.readSctxId()
        // Only order fields are set here; phase statuses stay as they were until a setXxxState
        // call.
        userId = orderInfo.readPassengerId()
        startPoint = toNavSearchPoint(orderInfo.readStart())
        // locationType 5 is set on the start when isHideBanner is false, and on the end when
        // isShowBanner is false.
        if (config != null && !config!!.isHideBanner) {
            startPoint?.locationType = 5
        }
        endPoint = toNavSearchPoint(orderInfo.readDest())
        if (config != null && !config!!.isShowBanner) {
            endPoint?.locationType = 5
        }
        setWayPoints(orderInfo.readWaypoints())

        // Sets the SDK order id and type 0 but not its status, which the phase methods set later.
        extendManager?.getTLSBOrder()?.setOrderId(orderId)?.setOrderType(0)

        //定位回调时上传位置
        syncCallback?.setLocationChangeListener { it ->
            if (it != null) {
                // 上传定位
                extendManager?.uploadPosition(toTlsPosition(it))
                // 立即上传
                extendManager?.uploadImmediately()

            }
        }
        // From here on, each location change uploads the position and flushes it at once, before
        // any phase is set.
        Logger2.info(TAG, "设置腾讯普通订单 orderInfo=$orderInfo, hashCode=$instanceTag")
    }


    /**
     * A null POI gives a null coordinate.
     */
    private fun toTlsLatLng(p: Poi2?): TLSLatlng? {
        if (p != null) {
            return TLSLatlng(p.readCoordinate().latitude, p.readCoordinate().longitude)
        }
        return null
    }

    /**
     * 使用当前位置重新算路
     */
    override fun stopNavigation() {
        // Despite the name, it re-plans the route for the current phase from a fresh fix.
        // Navigation is stopped only when a successful result reaches searchCallback.
        internalRequestLocation { currentLocation ->
            this@TXDriverSyncManager.currentLocation = currentLocation
            reSearchRoute()
        }
    }

    /**
     * Keeps the POI id and name so order syncs can send the name; null gives null.
     */
    private fun toNavSearchPoint(p: Poi2?): NavSearchPoint? {
        return if (p != null) {
            val sp = NavSearchPoint(p.readCoordinate().latitude, p.readCoordinate().longitude)
            sp.setPoiId(p.readPoiId())
            sp.setPoiName(p.readName())
            sp
        } else {
            null
        }
    }

    /**
     * 设置接驾状态
     */
    override fun setPickupState() {
        // Each half runs once per phase. After the first call the sync status is 201, so no second
        // sync goes out. Example: routeCalcStatus 100 becomes 201 and a re-plan starts; a success
        // moves it to 202, so calling again re-plans again.
        Logger2.info(TAG, "设置接乘状态 orderId=$orderId, curDriverSyncStatus=$driverSyncStatus, hashCode=$instanceTag")

        if (driverSyncStatus != 200 && driverSyncStatus != 201) {
            driverSyncStatus = 200
            orderStatus = 2
            sendOrderSync(2) {
                driverSyncStatus = 201
                extendManager?.tlsbOrder?.setOrderStatus(2)?.setOrderId(orderId)?.setOrderType(0)?.setDrvierStatus(2)
            }

        }
        if (routeCalcStatus != 201) {
            routeCalcStatus = 201
            Logger2.info(TAG, "接乘算路")
            stopNavigation()
        }
    }

    /**
     * Both conditions must hold, and it is called after the sync and after the route. Example:
     * sync first gives 401/401, so nothing happens; then route success gives 401/402 and the SDK
     * order is set to status 3.
     */
    private fun setDeliveredStatus() {
        Logger2.info(TAG, "设置同显订单状态为送乘，curDriverSyncStatus：$driverSyncStatus")
        if (driverSyncStatus == 401 && routeCalcStatus == 402) {
            Logger2.info(TAG, "设置同显订单状态为送乘")
            extendManager?.tlsbOrder?.setOrderStatus(3)
                ?.setOrderId(orderId)
                ?.setOrderType(0)
                ?.setDrvierStatus(2)
        }
    }

    /**
     * Only removes the relay order from the SDK; no sync is sent.
     */
    override fun removeRelayOrder() {
        Logger2.info(TAG, "移除接力单信息 orderId=" + orderId + ", hashCode=" + instanceTag)
        extendManager?.removeRelayOrder()
    }

    /**
     * A null location gives a NavGpsLocation with default fields.
     */
    private fun toNavGpsLocation(location: Location?): NavGpsLocation {
        val navGpsLocation = NavGpsLocation()
        location?.let {
            navGpsLocation.latitude = it.latitude
            navGpsLocation.longitude = it.longitude
            navGpsLocation.accuracy = it.accuracy
            navGpsLocation.direction = it.bearing
            navGpsLocation.velocity = it.speed
            navGpsLocation.time = it.time
            navGpsLocation.altitude = it.altitude
        }
        return navGpsLocation
    }

    /**
     * 设置等客状态
     */
    override fun setWaitingPassengerState() {
        // Sets status 300, stops navigation and syncs with route status 3; the SDK order is
        // updated only when that sync calls back.
        Logger2.info(TAG, "设置等客状态 orderId=$orderId, hashCode=$instanceTag")
        driverSyncStatus = 300
        stopNavi()
        sendOrderSync(3) {
            driverSyncStatus = 301
            // 设置同显消息
            extendManager?.tlsbOrder?.setOrderStatus(2)?.setOrderId(orderId)?.setOrderType(0)?.setDrvierStatus(2)
        }
        // Only with rerouting enabled and a view does it plan the startPoint-to-endPoint route.
        // The first route is shown in the view and navigation is not started.
        if (config != null && config!!.isEnableReroute && view != null) {
            extendManager?.pullNaviSession { webServiceRequestId, usingRouteId ->
                Logger2.info(TAG, "拉取送乘导航路线 webServiceRequestId=" + webServiceRequestId + "，usingRouteId=" + usingRouteId)
                var searchOptions = DriveRoutePlanOptions.newBuilder()
                    .webServiceRequestId(webServiceRequestId)
                    .initialRouteID(usingRouteId)
                    .naviScene(2)
                    .userId(userId)
                    .build()
                searchCarRoutes(startPoint, endPoint, ArrayList(wayPointsTLS), searchOptions,
                    object : DriDataListener.ISearchCallBack {
                        override fun onResultCallback(navRoutePlan: NavRoutePlan<*>?, error: NavError?) {
                            // The preview is skipped once the phase has moved to carrying, so a
                            // late result does not replace the carrying route.
                            if (orderStatus != 3 && navRoutePlan?.routes != null && navRoutePlan.routes.isNotEmpty()) {
                                view?.setHostView(navRoutePlan.routes[0] as NavDriveRoute)
                            }
                        }

                        override fun onInternalError(code: Int, message: String?) {}
                    })
            }
        }
    }

    /**
     * In debuggable builds mock GPS is enabled. A simulation runs only when the build is
     * debuggable and emulator navigation is set (isEnableTraffic); every other case starts real
     * navigation.
     */
    private fun setUsingRoute(routeId: String?) {
        // Mock GPS is turned on for any debuggable config, whether it then simulates or navigates.
        if (config != null && config!!.isDebuggable()) {
            TencentLocationAdapter.setMockGpsEnable(true)
        }
        try {
            if (config != null && config!!.isDebuggable() && config!!.isEnableTraffic) {
                naviManager?.run {
                    startSimulation(routeId)
                }
            } else {
                naviManager?.run {
                    startNavigation(routeId)
                }
            }
        } catch (throwable: Throwable) {
            Logger2.error(TAG, throwable.toString())
        }
    }

    /**
     * 停止导航
     */
    private fun stopNavi() {
        // Stops only a running navigation. Errors from the navigator are logged, not thrown.
        try {
            naviManager?.run {
                if (isNavigating()) {
                    stopNavigation()
                }
            }
        } catch (throwable: Throwable) {
            Logger2.error(TAG, throwable.toString())
        }
    }

    override fun getMapType(): Int {
        return 3
    }

    /**
     * Phase 2 plans from currentLocation to startPoint with no way points and scene 1. Phase 3
     * plans to endPoint through the way points with scene 2 and the userId. Any other phase does
     * nothing.
     */
    private fun reSearchRoute() {
        try {
            Logger2.info(TAG, "算路, curOrderStatus" + orderStatus)
            if (orderStatus == 2) {
                getInternalPreLocations { preLocation ->
                    searchCarRoutes(currentLocation, startPoint, ArrayList(),
                        DriveRoutePlanOptions.newBuilder()
                            .preLocations(preLocation)
                            .naviScene(1)
                            .multiRoute(config?.isEnableAnimation?:true)
                            .build(),
                        searchCallback
                    )
                }

            } else if (orderStatus == 3) {
                getInternalPreLocations { preLocation ->
                    searchCarRoutes(currentLocation, endPoint, ArrayList(wayPointsTLS), DriveRoutePlanOptions.newBuilder()
                        .userId(userId)
                        .preLocations(preLocation)
                        .naviScene(2)
                        .multiRoute(config?.isEnableAnimation?:true)
                        .build(),
                        searchCallback
                    )
                }
            }
        } catch (e: Exception) {
            // This catches only exceptions thrown while the request is being set up, not failures
            // reported later through the callbacks.
            e.printStackTrace()
        }
    }


    /**
     * 乘客位置回调
     * @param positionCallback
     */
    override fun setPassengerListener(positionCallback: PositionCallback?) {
        driverCallback = positionCallback
    }

    /**
     * A single fresh fix with default request settings, delivered on the main looper.
     */
    private fun requestSingleLocation(onLocationChange: (NavSearchPoint?) -> Unit) {
        locationManager?.requestSingleFreshLocation(TencentLocationRequest.create(),
            SingleLocationCallback(onLocationChange), Looper.getMainLooper())

    }

    /**
     * Stops navigation and resets statuses first, while the manager still exists. The listener is
     * removed before stop and destroy, and the manager is nulled last, so a later initialize
     * builds a new one. orderId, points and config are not cleared.
     */
    override fun destroy() {
        Logger2.info(TAG, "销毁腾讯司乘同显 orderId=" + orderId + ", hashCode=" + instanceTag)
        stopNavi()
        driverSyncStatus = 700
        orderStatus = 0
        extendManager?.tlsbOrder?.setOrderStatus(orderStatus)?.setOrderType(0)?.setDrvierStatus(1)
        extendManager?.removeTLSDriverListener(driverListener)
        extendManager?.stop()
        // 移除接力单信息
        extendManager?.removeRelayOrder()
        //销毁同显sdk
        extendManager?.destroy()
        extendManager = null
        view = null

    }

    /**
     * One shared callback used by pool orders, re-plans and the carrying search. Its results
     * always go through applyRouteCalcResult and the current orderStatus.
     */
    private val searchCallback: RouteSearchCallback = RouteSearchCallback()


    private val driverListener = object : DriDataListener.ITLSDriverListener {
        override fun onPushRouteSuc() {
            Logger2.info(TAG, "上传路线成功")
        }

        override fun onPushRouteFail(code: Int, msg: String?) {
            Logger2.info(TAG, "上传路线失败 code=$code, msg=$msg")
        }

        // Only the first position of a non-empty pull reaches driverCallback, tagged with the
        // value 3.
        override fun onPullLsInfoSuc(positions: List<TLSBPosition>?) {
            if (!positions.isNullOrEmpty()) {
                Logger2.debug(TAG, "乘客位置拉取成功 ${positions[0].longitude},${positions[0].latitude}")
                val latLng = T3LatLng(positions[0].latitude, positions[0].longitude)
                driverCallback?.onPositionChanged(latLng, 3)
            }
        }

        override fun onPullLsInfoSuc(msg: String?) {

        }

        override fun onPullLsInfoFail(code: Int, msg: String?) {
            Logger2.debug(TAG, "乘客位置拉取失败 code=$code, msg=$msg")
        }

        override fun onPushPositionSuc() {

        }

        override fun onPushPositionFail(code: Int, msg: String?) {
            Logger2.debug(TAG, "上传位置失败 code=$code, msg=$msg")
        }

        // Switches the SDK to the passenger's route, reports an event code chosen by phase
        // (waiting, carrying or other), then makes that route the navigator's main route.
        override fun onSelectedRouteWantToChangeNotify(selectedRoute: TLSBRoute) {
            Logger2.info(TAG, "乘客选路通知，routeId=" + selectedRoute.routeId + ", curDriverSyncStatus=" + driverSyncStatus + " 偏航类型: " + selectedRoute.recalculateType + "  剩余时间: "
                    + selectedRoute.remainingTime + " 剩余距离: " + selectedRoute.remainingDistance
            )
            // 乘客选路时，先使用通知返回的routeId
            extendManager?.routeManager?.useRouteId(selectedRoute.routeId)
            when (driverSyncStatus) {
                300, 301 ->
                    syncCallback?.onDriverRouteEvent(3021)
                400, 401 ->
                    syncCallback?.onDriverRouteEvent(
                    3005)
                else -> syncCallback?.onDriverRouteEvent(3007)
            }
            val routeId: String = selectedRoute.routeId
            naviManager?.setMainRoute(routeId)
        }



        override fun onDestinationChangeResult(code: Int, msg: String?) {
            Logger2.info(TAG, "终点变更结果 code=$code, msg=$msg")

        }

        override fun onNewDestinationNotify(latLng: TLSLatlng?, type: Long) {
            Logger2.info(TAG, "终点变更通知 loc=$latLng, msg=$type")
        }

        // Reports a not-found event code chosen by the same phase groups; the route in use is not
        // changed.
        override fun onSelectedRouteNotFoundNotify(routeId: String?) {
            Logger2.info(TAG, "乘客选路NotFound，p0" + routeId + ", curDriverSyncStatus=" + driverSyncStatus)
            when (driverSyncStatus) {
                300, 301 ->
                    syncCallback?.onDriverRouteEvent(3022)
                400, 401 ->
                    syncCallback?.onDriverRouteEvent(3006)
                else -> syncCallback?.onDriverRouteEvent(3008)
            }
        }
    }

    /**
     * 线路算路回调结果
     */
    inner class RouteSearchCallback : DriDataListener.ISearchCallBack {

        /**
         * Counts as a failed search for the current phase.
         */
        override fun onInternalError(code: Int, message: String?) {
            Logger2.info(TAG, "算路失败 code=" + code + ", reason=" + message + "}")
            applyRouteCalcResult(false)
        }

        /**
         * The plan is first forwarded to the navigator's own callback, whatever the outcome. On a
         * non-empty plan it records success, uploads route 0, stops any running navigation and
         * starts navigating on that route.
         */
        override fun onResultCallback(
            navRoutePlan: NavRoutePlan<*>?,
            error: NavError?
        ) {
            Logger2.info(TAG, "算路结果 code=" + error?.errorCode + ", message=" + error?.message)
            naviManager?.callback?.onResultCallback(
                navRoutePlan as NavRoutePlan<NavDriveRoute>?,
                error
            )
            if (navRoutePlan?.routes != null && !navRoutePlan.routes.isEmpty()) {
                applyRouteCalcResult(true)
                extendManager?.routeManager?.useRouteIndex(0)
                // 上传路线
                extendManager?.uploadUsingRoute()
                Logger2.info(TAG, "上报路线")
                stopNavi()
                val routeId = navRoutePlan.routes[0].routeId
                setUsingRoute(routeId)
            } else {
                applyRouteCalcResult(false)
            }
        }
    }

    /**
     * The callback runs only for ERROR_OK with a non-null location. On an error it is never
     * called, so a route plan waiting on the fix does not start.
     */
    class SingleLocationCallback(private val onLocationChange: (loc: NavSearchPoint?) -> Unit) : TencentEmptyListener() {


        override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
            Logger2.debug(
                TAG,
                "请求腾讯定位结果：error：" + error + "，reason：" + reason
            )
            if (error == TencentLocation.ERROR_OK) {
                if (location != null) {
                    Logger2.info(
                        TAG,
                        "请求腾讯定位位置算路：" + location.longitude + "," + location.latitude
                    )
                    onLocationChange.invoke(NavSearchPoint(location.latitude,location.longitude))
                }

            } else {
                Logger2.error(
                    TAG,
                    "请求腾讯定位结果失败：error：" + error + "，reason：" + reason
                )
            }
        }
    }


    /**
     * Handles the carrying route: normal result handling first, so routeCalcStatus is updated
     * before setDeliveredStatus checks it.
     */
    inner class TransportRouteCallback : DriDataListener.ISearchCallBack {

        override fun onInternalError(code: Int, message: String?) {
            searchCallback.onInternalError(code, message)
        }

        override fun onResultCallback(
            navRoutePlan: NavRoutePlan<*>?,
            error: NavError?
        ) {
            searchCallback.onResultCallback(navRoutePlan, error)
            setDeliveredStatus()
        }
    }

    /**
     * For the main route of a relay. Unlike searchCallback, it neither forwards to the navigator
     * callback nor changes routeCalcStatus.
     */
    inner class RelayRouteCallback : DriDataListener.ISearchCallBack {

        override fun onInternalError(code: Int, message: String?) {
            Logger2.error(
                TAG,
                "主订单算路失败，非法参数 code=$code msg=$message"
            )
        }

        override fun onResultCallback(
            navRoutePlan: NavRoutePlan<*>?,
            error: NavError?
        ) {
            Logger2.info(
                TAG,
                "主订单算路结果 code=" + error?.errorCode + ", message=" + error?.message
            )
            if (navRoutePlan?.routes != null && !navRoutePlan.routes.isEmpty()) {
                // 选择第一条路线
                extendManager?.routeManager?.useRouteIndex(0)
                // 上传路线
                extendManager?.uploadUsingRoute()
                stopNavi()
                val routeId = navRoutePlan.routes[0].routeId
                setUsingRoute(routeId)
            }
        }
    }

    companion object {
        /**
         * Log tag shared by every log line here and by SingleLocationCallback.
         */
        const val TAG = "<TM>TXDriverSyncManager"
    }

}
