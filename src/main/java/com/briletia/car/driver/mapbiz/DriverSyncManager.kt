/*
 * Keeps groups of SctxService instances keyed by sctx id, with at most one service per sync map
 * type (3, or 2 for any other type), and mirrors every order setup and state change onto one
 * shared RouteSyncManager. initOrder or initCarpoolOrder must run first. They create or reuse
 * services, initialize them with the shared naviConfig, and store the order details that the
 * map-type-3 callback later reads to fill sync requests. State setters look up a group by sctx id,
 * forward to each service and then to the relay manager, and most also report a tracking event.
 * Relay orders attach to an existing group, and the destroy methods tear groups down and drop
 * their stored details.
 */
package com.briletia.car.driver.mapbiz

import android.content.Context
import android.location.Location
import android.text.TextUtils
import androidx.core.util.Consumer
import app.api.BaseApplication
import com.briletia.car.driver.R
import app.common.EmptyUtils
import app.common.Logger2
import app.common.RxUtils
import app.common.ThreadUtil
import app.map.model.NaviSession
import app.mapfactory.MapFactoryRegistry
import app.navigation.Poi2
import app.navigation.RouteInfo
import app.orderinfo.NavConfig
import app.orderinfo.OrderInfo
import app.orderinfo.PointInfo
import app.tracking.EventTracker
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.driver.map.bean.DriLocationReq
import com.briletia.driver.map.bean.OrderSyncReq
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import com.briletia.driver.map.navi.NaviEngineManager
import com.briletia.driver.map.navi.NaviView
import com.briletia.driver.map.sctx.PositionCallback
import com.briletia.driver.map.sctx.SctxService
import com.briletia.lib.config.AppConfig
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.RelayOrderEntity
import com.briletia.t3_tracking_report.TrackingReporter
import toast.ToastUtils
import map.routesync.RouteSyncManager
import observer.OrderSession
import observer.ServiceLocator
import order.route.RouteConverter

/**
 * 司乘同显管理器 - 司机端
 * 
 * 统一管理司乘同显实例的创建、初始化和生命周期
 * 支持多种场景：普通订单、拼车订单、接力订单
 */
object DriverSyncManager {

    private const val TAG = "T3DriverSyncManager"
    /**
     * Groups are keyed by sctx id, and the LinkedHashMap keeps insertion order, so destroyAll
     * visits them in creation order. initOrder, initCarpoolOrder and setRelayOrder each check for
     * an existing service of the needed type before adding one, so a group they fill never holds
     * two services of one sync map type.
     */
    private val sctxGroups: MutableMap<String, ArrayList<SctxService>> = LinkedHashMap()

    /**
     * A single relay sync instance is shared by all orders. Every init re-initializes it, and
     * every state setter forwards to it even when no group exists for the order.
     */
    private val relayManager = RouteSyncManager()

    /**
     * Details are keyed by sctx id, and a relay order is keyed by its own sctx id. Values can be
     * null when a carpool has no ongoing order. syncOrder reads them by request orderId, and
     * destroyByOrderId scans the values to map an order uuid back to its key.
     */
    private val orderDetails = mutableMapOf<String, OrderDetailEntity?>()

    /**
     * One config object is passed to every service and to the relay manager.
     * updateDestinationVisibility mutates it before each initOrder initialize, so a service
     * initialized later sees the flags left by the most recent initOrder.
     */
    private val naviConfig = NavConfig().apply {
        // 模拟导航配置
        isEnableTraffic = BaseApplication.getBaseApp().appComponent.appSettings().isEnableEmulatorNavi
        isEnableVoice = (AppConfig.isEnvDebug)
        label = (BaseApplication.getBaseApp().getAppComponent().driverInfo().getDriverEntityUuid())
        // 车辆图标
        retryCount = (R.drawable.ic_map_icon_car)
        timeoutMs = (DriverAppStrategy.getConfig().locUploadIntervalPickup)
        maxTimeoutMs = (DriverAppStrategy.getConfig().locUploadIntervalTrans)
        isHideBanner = (DriverAppStrategy.localConfig().reverseCheckOrigin)
        isShowBanner = (DriverAppStrategy.localConfig().reverseCheckDest)
        isShowCompass = (true)
    }

    /**
     * 根据下发规则配置是否展示目的地
     */
    private fun updateDestinationVisibility(orderBean: OrderDetailEntity) {
        // Any exception in the config chain is swallowed, and the two flags then keep their
        // previous values.
        try {
            val driverCommonConfigInfo = BaseApplication.getBaseApp().getAppComponent().driverInfo().driverCommonConfigInfo
            val configInfo = driverCommonConfigInfo?.configInfo
            val showDestinationRule = configInfo?.showDestinationRule
            val value = showDestinationRule?.getValue(orderBean.typeModule)
            // Only rule values 2 and 3 count. For example, value 2 with a destination of (30.5,
            // 114.3) enables the flag, while value 2 with destLat 0.0, or a missing rule that
            // yields null, disables it.
            val hasVisibility = value == 2 || value == 3
            naviConfig.isEnableReroute = (hasVisibility && orderBean.destLat != 0.0 && orderBean.destLng != 0.0)
            // This flag is set only for orders whose source equals 1.
            naviConfig.isEnableAnimation = (orderBean.source == 1)
        } catch (_: Throwable) {
        }
    }

    /**
     * 地图类型 2 的回调实现
     */
    private val mapType2Listener = object : SctxService.SyncCallback {
        // toList hands the service a snapshot copy, so later additions to the location history do
        // not change the list it received.
        override fun setPreLocationsCallback(getPreLocations: (List<Location>) -> Unit) {
            getPreLocations.invoke(T3LocationManager.locationHistory.toList())
        }

        // Route events from both listeners go to onRouteRecoverResult, which toasts and reports
        // them.
        override fun onDriverRouteEvent(code: Int) {
            onRouteRecoverResult(code)
        }
    }

    /**
     * 地图类型 3 的回调实现
     */
    private val mapType3Listener = object : SctxService.SyncCallback {
        override fun setPreLocationsCallback(getPreLocations: (List<Location>) -> Unit) {
            getPreLocations.invoke(T3LocationManager.locationHistory.toList())
        }

        // When the request's orderId is a key in orderDetails, addresses and arrive coordinates
        // are copied from the stored order. Otherwise the request goes out unchanged. Either way
        // it is sent with the config label and the driver's city code, and the optional action is
        // passed along.
        override fun syncOrder(
            orderSyncReq: OrderSyncReq,
            action: (() -> Unit)?
        ) {
            // 同步订单数据
            val orderBean = orderDetails[orderSyncReq.orderId]
            if (orderBean != null) {
                orderSyncReq.startAddress = orderBean.originAddress
                orderSyncReq.destAddress = orderBean.destAddress
                orderSyncReq.startLocation = DriLocationReq(
                    orderBean.originArriveLat,
                    orderBean.originArriveLng
                )
                orderSyncReq.destLocation = DriLocationReq(
                    orderBean.destArriveLat,
                    orderBean.destArriveLng
                )
            }
            NaviRouteReporter
                .syncOrderRoute(
                    naviConfig.label,
                    BaseApplication.getBaseApp().getAppComponent().driverInfo().getCityCode(),
                    orderSyncReq,
                    action
                )
        }

        override fun setLocationChangeListener(onLocationChange: (Location) -> Unit) {
            // Each call registers a new fast-location listener that forwards every located result
            // to the service's callback.
            T3LocationManager.requestLocationFast(object : T3LocationManager.LocationListener {
                override fun onLocated(location: T3Location?) {
                    onLocationChange.invoke(location as Location)
                }
            })
        }

        override fun onDriverRouteEvent(code: Int) {
            onRouteRecoverResult(code)
        }
    }

    /**
     * 查询订单地图类型对应的SCTXService
     */
    private fun findSyncByOrder(orderBean: OrderDetailEntity): SctxService? {
        // Returns null when the group is missing or has no service of the order's map type (3,
        // or 2 for any other type, as initOrder creates it).
        return sctxGroups[orderBean.sctxId]?.firstOrNull { syncMapType(orderBean.mapType) == it.getMapType() }
    }

    /** The map type of the service an order of this map type runs on: 3, or 2 for any other type. */
    private fun syncMapType(mapType: Int) = if (mapType == 3) 3 else 2

    /**
     * 设置同显监听器
     */
    fun setSyncCallback(orderBean: OrderDetailEntity, callback: PositionCallback?) {
        // Does nothing when the order's group has no service of its sync map type.
        val sctxService = findSyncByOrder(orderBean)
        sctxService?.setPassengerListener(callback)
    }

    /**
     * 判断是否存在SCTXService
     */
    fun hasSync(orderBean: OrderDetailEntity): Boolean {
        // True only when the group under the order's sctx id holds a service of the order's sync
        // map type.
        return findSyncByOrder(orderBean) != null
    }

    /**
     * 初始化拼车同显
     */
    fun initCarpoolOrder(
        context: Context,
        carpoolOrderBean: CarPoolServiceDetailEntity,
        naviView: NaviView?
    ): String {
        Logger2.infoTagged(TAG, "初始化拼车订单司乘同显, driverServiceId=" + carpoolOrderBean.getSCTXId())

        val subOrderList = carpoolOrderBean.subOrderList
        val passingPoint = ArrayList<PointInfo>()


        // The ongoing order may be null, so the map type passed here can be null too.
        T3MapFactory.createMapProvider(context, carpoolOrderBean.ongoingOrderDetail?.mapType)
        val planKey = carpoolOrderBean.driverServiceId
        NaviEngineManager.getEngine()?.plan = NaviSession(planKey, 7)

        // The group is keyed by the carpool sctx id and created on first use, so repeated calls
        // reuse the services already in it.
        var orderSctxList = sctxGroups[carpoolOrderBean.getSCTXId()]
        if (orderSctxList == null) {
            orderSctxList = ArrayList<SctxService>()
            sctxGroups[carpoolOrderBean.getSCTXId()!!] = orderSctxList
        }
        var need2DMap = false
        var need3DMap = false

        // Each sub order becomes a passing point. The sub order matching the ongoing order takes
        // that order's map type, and the loop records which sync map types are needed. For
        // example, sub orders of types 3 and 1 set both flags.
        for (servicePoint in subOrderList) {
            val currentOrder = carpoolOrderBean.ongoingOrderDetail
            if (currentOrder != null && TextUtils.equals(currentOrder.orderUuid,
                    servicePoint.routePlanUuid)
            ) {
                servicePoint.mapType = currentOrder.mapType
            }
            passingPoint.add(
                PointInfo(
                    servicePoint.routePlanUuid!!,
                    Poi2(
                        T3LatLng(servicePoint.latitude, servicePoint.longitude), servicePoint.poiId, null
                    ),
                    servicePoint.pointType,
                    servicePoint.distance,
                    servicePoint.eta
                )
            )
            val mapType = servicePoint.mapType
            if (mapType == 3) {
                need3DMap = true
            } else {
                need2DMap = true
            }
        }

        // A flag is cleared when the group already holds a service of that type, so a second call
        // with the same sub orders creates no new service.
        for (sctxService in orderSctxList) {
            if (sctxService.getMapType() == 3) {
                need3DMap = false
            } else {
                need2DMap = false
            }
        }
        // Each new service is added to the group before initialize and gets the listener that
        // matches its type.
        if (need2DMap) {
            val sctxService2d = MapFactoryRegistry.createDriverSyncManager(
                2, mapType2Listener
            )
            orderSctxList.add(sctxService2d)
            sctxService2d.initialize(context, naviConfig, naviView)
        }
        if (need3DMap) {
            val sctxService3d = MapFactoryRegistry.createDriverSyncManager(
                3, mapType3Listener
            )
            orderSctxList.add(sctxService3d)
            sctxService3d.initialize(context, naviConfig, naviView)
        }
        // Every service in the group, new or reused, receives the full passing-point list under
        // the carpool sctx id.
        for (sctxService in orderSctxList) {
            sctxService.setPoolOrder(carpoolOrderBean.getSCTXId()!!, passingPoint)
        }
        // The ongoing order is stored even when null, under the key that syncOrder and
        // destroyByOrderId use.
        orderDetails[carpoolOrderBean.getSCTXId()!!] = carpoolOrderBean.ongoingOrderDetail

        // The relay manager is initialized without a view and receives the same passing points as
        // the services.
        relayManager.initialize(context, naviConfig, null)
        relayManager.setPoolOrder(carpoolOrderBean.getSCTXId()!!, passingPoint)
        return carpoolOrderBean.getSCTXId()!!
    }

    /**
     * 初始化订单
     */
    fun initOrder(context: Context, orderBean: OrderDetailEntity, naviView: NaviView?): String {

        Logger2.infoTagged(TAG, "初始化普通订单司乘同显, sctxId=" + orderBean.sctxId)

        // Reuses a service of the order's sync map type if one exists. Otherwise it creates a type
        // 3 or type 2 service and appends it to the order's group, creating the group if needed.
        // The map provider is created only on this creation path.
        var sctxService = findSyncByOrder(orderBean)
        if (sctxService == null) {
            when (orderBean.mapType) {
                3 -> {
                    sctxService = MapFactoryRegistry.createDriverSyncManager(
                        3, mapType3Listener
                    )
                }
                else -> {
                    sctxService = MapFactoryRegistry.createDriverSyncManager(
                        2, mapType2Listener
                    )
                }
            }
            var orderSctxList = sctxGroups[orderBean.sctxId]
            if (orderSctxList == null) {
                orderSctxList = ArrayList<SctxService>()
                sctxGroups[orderBean.sctxId] = orderSctxList
            }
            orderSctxList.add(sctxService)
            T3MapFactory.createMapProvider(context, orderBean.mapType)
        }
        // Must run before initialize so the service is set up with this order's destination flags.
        updateDestinationVisibility(orderBean)
        // initialize runs on both paths, so calling initOrder again re-initializes the reused
        // service.
        sctxService.initialize(context, naviConfig, naviView)

        // Stored so that syncOrder can fill requests for this sctx id and destroyByOrderId can
        // find it.
        orderDetails[orderBean.sctxId] = orderBean

        // The same converted order is given to both the service and the relay manager.
        val orderInfo: OrderInfo =
            RouteConverter.fromOrderDetail(orderBean)
        sctxService.setNormalOrder(orderInfo)
        relayManager.initialize(context, naviConfig, null)
        relayManager.setNormalOrder(orderInfo)

        return orderBean.getSCTXId()
    }

    /**
     * The debug toast always runs first. Reporting happens only when the "order" data source holds
     * a current order, and the tracker event is posted to the UI thread.
     */
    private fun onRouteRecoverResult(code: Int) {
        showRouteRecoverToast(code)
        val orderDetailSession = ServiceLocator.getDataSource("order") as OrderSession?
        val orderBean: OrderDetailEntity?
        if (orderDetailSession != null) {
            orderBean = orderDetailSession.getOrderInfo().value as OrderDetailEntity?
            if (orderBean != null) {
                val params = HashMap<String, Any?>()
                params["route_recover_code"] = code
                params["map_type"] = orderBean.mapType.toString()
                params["order_source"] = orderBean.source.toString()
                params["type_time"] = orderBean.typeTime.toString()
                params["navi_event_type"] = 1
                // The value is "1" when the order has passing points and "0" when the list is
                // empty.
                params["has_viapoints"] =
                    if (EmptyUtils.isEmptyCollection(orderBean.passingPoint)) "0" else "1"
                TrackingReporter.reportEvent(
                    "TRIP_NAVI",
                    "路线还原结果: $code",
                    orderBean.orderUuid,
                    "",
                    params
                )
                ThreadUtil.INSTANCE.runOnUiThread { trackRouteRecover(orderBean, code) }
            }
        }
    }

    /**
     * ext3 carries the same "0" or "1" passing-point flag used in the TRIP_NAVI report.
     */
    private fun trackRouteRecover(orderBean: OrderDetailEntity, code: Int) {
        EventTracker.event("B_109901200100123", "ext0",
                orderBean.orderUuid)
            .put("ext1", code.toString())
            .put("ext2", orderBean.source.toString())
            .put("ext3",
                if (EmptyUtils.isEmptyCollection(orderBean.passingPoint)) "0" else "1")
            .put("mapType", orderBean.mapType.toString())
            .put("type_time", orderBean.typeTime.toString())
            .report()
    }

    private fun showRouteRecoverToast(code: Int) {
        // Toasts appear only in debug builds and only for the listed codes; any other code shows
        // nothing.
        if (AppConfig.isEnvDebug) {
            when (code) {
                3005 -> ToastUtils.show("行前选路：路线还原成功")
                3006 -> ToastUtils.show("行前选路：路线还原失败")
                3007 -> ToastUtils.show("行中选路：路线还原成功")
                3008 -> ToastUtils.show("行中选路：路线还原失败")
                3013 -> ToastUtils.show("行前选路：高德渠道共享路线还原成功")
                3021 -> ToastUtils.show("等客：乘客路线还原成功")
                3022 -> ToastUtils.show("等客：乘客路线还原失败")
                else -> {}
            }
        }
    }


    /**
     * 设置送乘状态
     */
    fun setTransportStatus(orderBean: OrderDetailEntity) {
        Logger2.infoTagged(TAG, "设置送乘状态, orderId=" + orderBean.sctxId)
        val sctxServices = sctxGroups[orderBean.sctxId]
        // The engine plan and service states change only when the group has services. The relay
        // manager call and the tracking report run in every case.
        if (!sctxServices.isNullOrEmpty()) {
            NaviEngineManager.getEngine()
                ?.plan = NaviSession(orderBean.orderUuid, 6)
            sctxServices.forEach { it.setCarryingState() }
        }
        relayManager.setCarryingState()

        EventTracker.event("B_SetSCTXTransport", "order_id",
                orderBean.orderUuid)
            .put("mapType", orderBean.mapType.toString())
            .put("order_source", orderBean.source.toString())
            .put("type_time", orderBean.typeTime.toString())
            .put("ext0",
                if (EmptyUtils.isEmptyCollection(orderBean.passingPoint)) "0" else "1")
            .report()
    }

    fun setCompleted(orderBean: OrderDetailEntity) {
        Logger2.infoTagged(TAG, "设置完成状态, orderId=" + orderBean.sctxId)

        val sctxServices = sctxGroups[orderBean.sctxId]
        // When no group exists, only the relay manager and the tracking report are affected.
        if (!sctxServices.isNullOrEmpty()) {
            sctxServices
                .forEach { it.setCompletedState() }
        }
        relayManager.setCompletedState()

        EventTracker.event("B_SetSCTXComplete", "order_id",
                orderBean.orderUuid)
            .put("mapType", orderBean.mapType.toString())
            .put("order_source", orderBean.source.toString())
            .report()
    }

    fun setPickUpStatus(orderBean: OrderDetailEntity) {
        Logger2.infoTagged(TAG, "设置接乘状态, orderId=" + orderBean.sctxId)

        val sctxServices = sctxGroups[orderBean.sctxId]
        // Same pattern as the other setters: the engine plan and services are updated only for a
        // non-empty group.
        if (!sctxServices.isNullOrEmpty()) {

            NaviEngineManager.getEngine()
                ?.plan = NaviSession(orderBean.orderUuid, 5)

            sctxServices
                .forEach { it.setPickupState() }
        }
        relayManager.setPickupState()

        EventTracker.event("B_SetSCTXPickUp", "order_id",
                orderBean.orderUuid)
            .put("mapType", orderBean.mapType.toString())
            .put("order_source", orderBean.source.toString())
            .report()
    }

    /**
     * 设置接力单
     */
    fun setRelayOrder(transId: String, relayOrderEntity: RelayOrderEntity, priceCallback: Consumer<RouteInfo>?) {
        Logger2.infoTagged(
            TAG,
            "设置接力单, orderId=" + transId + "，relayId=" + relayOrderEntity.sctxId
        )
        // Both the main order's details and its group are looked up by transId, not by the relay's
        // sctx id.
        val mainOrder = orderDetails[transId]
        var sctxServices = sctxGroups[transId]

        val poi2 = Poi2(T3LatLng(relayOrderEntity.originLat, relayOrderEntity.originLng))
        // If the group already has a service of the relay's sync map type, it receives the relay's
        // sctx id and origin point.
        if (!sctxServices.isNullOrEmpty()) {
            val sctxServiceSameType = sctxServices.firstOrNull { it.getMapType() == syncMapType(relayOrderEntity.mapType) }
            if (sctxServiceSameType != null) {
                sctxServiceSameType.setRelayOrder(relayOrderEntity.sctxId, poi2)
            }
        }
        // Plans a route from the main order's destination to the relay origin, only when main
        // details exist. Work runs on io and results arrive on the main thread. On success the
        // route goes to the callback and the relay manager; on failure the callback receives null.
        if (mainOrder != null)
            T3MapFactory.planRoute(
                Poi2(
                    mainOrder.destArriveLat, mainOrder.destArriveLng,
                    mainOrder.destPoiId
                ),
                poi2, null
            )
                .compose(RxUtils.applyIoMain()).subscribe({ onRelayRouteSuccess(priceCallback,
                    relayOrderEntity, it) }, { onRelayRouteError(priceCallback, it) })

        // Repeats the earlier check. When a matching service exists the method ends here, so no
        // new service is created and the tracking event is not sent.
        if (sctxServices?.firstOrNull { it.getMapType() == syncMapType(relayOrderEntity.mapType) } != null) {
            Logger2.infoTagged(
                TAG,
                "设置接力单，接力单与主订单地图类型相同"
            )
            return
        }
        // Otherwise a service of the relay's type is created. For example, a type-3 main order
        // with a relay of type 1 gains a type-2 service, which is appended to the group (the group
        // is created if missing).
        val thisOrderSctxService = MapFactoryRegistry.createDriverSyncManager(
            if (relayOrderEntity.mapType == 3) 3 else 2, if (relayOrderEntity.mapType == 3) mapType3Listener else mapType2Listener
        )
        if (sctxServices == null) {
            sctxServices = ArrayList<SctxService>()
            sctxGroups[transId] = sctxServices
        }

        sctxServices.add(thisOrderSctxService)

        // Initialized with the application context and no view, because this path has no caller
        // context.
        thisOrderSctxService.initialize(BaseApplication.getApplication(), naviConfig, null)
        // Without main order details, the new service is initialized but given no order.
        if (mainOrder != null) {
            val orderInfo: OrderInfo =
                RouteConverter.fromOrderDetail(mainOrder)
            // Stored under the relay's sctx id, so syncOrder can fill requests whose orderId
            // equals that id.
            orderDetails[relayOrderEntity.sctxId] = relayOrderEntity.toOrderDetailEntity()
            thisOrderSctxService.setNormalOrder(orderInfo)
            thisOrderSctxService.setRelayOrder(relayOrderEntity.sctxId, poi2)
        }
        EventTracker.event("B_SCTXRelayOrder", "order_id",
                relayOrderEntity.routePlanId)
            .put("mapType", relayOrderEntity.getMapType().toString())
            .report()
    }

    private fun onRelayRouteSuccess(priceCallback: Consumer<RouteInfo>?, relayOrderEntity: RelayOrderEntity, routePath :RouteInfo) {
        // The callback receives the planned route before the relay manager reports it.
        priceCallback?.accept(routePath)
        relayManager.reportRelayRoute(RouteConverter.fromRelayOrder(relayOrderEntity), routePath)
    }

    private fun onRelayRouteError(priceCallback: Consumer<RouteInfo>?, error: Throwable?) {
        // A null route tells the callback that planning failed; the error itself is not forwarded.
        priceCallback?.accept(null)
    }

    /**
     * 设置等客状态
     */
    fun setWaitStatus(orderBean: OrderDetailEntity) {
        Logger2.infoTagged(TAG, "设置等客状态, orderId=" + orderBean.sctxId)
        var sctxServices = sctxGroups[orderBean.sctxId]
        // Each service in the group gets the waiting state, then the relay manager does, whether
        // or not the group exists.
        if (!sctxServices.isNullOrEmpty()) {
            sctxServices
                .forEach { it.setWaitingPassengerState() }
        }
        relayManager.setWaitingPassengerState()

        EventTracker.event("B_SetSCTXWait", "order_id",
                orderBean.orderUuid)
            .put("mapType", orderBean.mapType.toString())
            .put("order_source", orderBean.source.toString())
            .put("type_time", orderBean.typeTime.toString())
            .report()
    }


    /**
     * 删除司乘同显
     */
    fun destroyByOrderId(orderId: String) {

        Logger2.infoTagged(TAG, "销毁司乘同显, orderId=$orderId")

        var targetServiceId: String? = null
        if (orderDetails.isNotEmpty()) {
            // Finds the sctx id whose stored order has this uuid. If several entries match, the
            // last one in iteration order wins.
            orderDetails.forEach { (serviceId, orderBean) ->
                if (orderBean?.orderUuid == orderId) {
                    targetServiceId = orderBean?.sctxId
                }
            }
        }
        // When no stored order matches, nothing is torn down, the relay manager included.
        if (targetServiceId.isNullOrEmpty()) return
        var orderSctxList = sctxGroups[targetServiceId]
        if (!orderSctxList.isNullOrEmpty()) {
            orderSctxList
                .forEach { it.destroy() }
            sctxGroups.remove(targetServiceId)

        }
        // Only this order's relay sync is stopped; destroyByTransId destroys the relay manager
        // instead.
        relayManager.stopForOrder(orderId)
        orderDetails.remove(targetServiceId)

    }

    fun destroyByTransId(transId: String) {

        Logger2.infoTagged(TAG, "销毁司乘同显, transId=$transId")

        val orderSctxList = sctxGroups[transId]
        if (!orderSctxList.isNullOrEmpty()) {
            orderSctxList
                .forEach { it.destroy() }
            sctxGroups.remove(transId)
        }
        // Destroys the shared relay manager outright, not just the part for this transId.
        relayManager.destroy()
        orderDetails.remove(transId)

    }

    /**
     * 删除所有 SCTXService
     */
    fun destroyAll() {
        // Returns early when no group exists, which leaves the relay manager and orderDetails
        // untouched.
        if (sctxGroups.isEmpty()) return
        Logger2.infoTagged(TAG, "销毁All司乘同显")
        sctxGroups.forEach { serviceId, orderSctxList ->
            if (orderSctxList.isNotEmpty()) {
                orderSctxList
                    .forEach { it.destroy() }
            }
        }
        // Services are destroyed before the relay manager, and both maps are cleared last.
        relayManager.destroy()
        sctxGroups.clear()
        orderDetails.clear()
    }

    fun recalculateRoute(transId: String) {
        
        Logger2.infoTagged(TAG, "重新算路, orderId=$transId")
        // A missing group skips only the services; the relay manager still stops navigation.
        val sctxServices = sctxGroups[transId]
        sctxServices?.forEach { it.stopNavigation() }
        relayManager.stopNavigation()
    }

    fun removeRelayOrderInfo(orderBean: OrderDetailEntity) {
        
        Logger2.infoTagged(TAG, "移除接力单信息, orderId=" + orderBean.sctxId)
        // Relay info is removed from every service in the group and then from the relay manager.
        var orderSctxList= sctxGroups[orderBean.sctxId]
        if (!orderSctxList.isNullOrEmpty()) {
            orderSctxList
                .forEach { it.removeRelayOrder() }
        }
        relayManager.removeRelayOrder()
    }

    /**
     * 移除途经点
     */
    fun removePassingPoint(
        orderBean: OrderDetailEntity,
        position: Int
    ) {
        Logger2.infoTagged(
            TAG,
            "移除途经点, orderId=" + orderBean.sctxId + "，position=" + position
        )
        // position must be a valid index into the order's passing points.
        val passingPoint = orderBean.passingPoint.get(position)

        // The dropped point's arrive coordinates are sent as a driver position to every service in
        // the group and to the relay manager.
        val droppedPoint = T3LatLng(passingPoint.arriveLat, passingPoint.arriveLng)

        var orderSctxList= sctxGroups[orderBean.sctxId]
        if (!orderSctxList.isNullOrEmpty()) {
            if (orderBean.passingPoint.isNullOrEmpty()) return
            orderSctxList
                .forEach { it.setDriverPosition(droppedPoint) }
        }
        relayManager.setDriverPosition(droppedPoint)

    }

    fun pauseSync(orderBean: OrderDetailEntity) {
        // Every service in the group gets the cancel state, then the relay manager does, even when
        // no group exists.
        val orderSctxList = sctxGroups[orderBean.sctxId]
        if (!orderSctxList.isNullOrEmpty()) {
            orderSctxList
                .forEach { it.setCancelState() }
        }
        relayManager.setCancelState()
    }
}
