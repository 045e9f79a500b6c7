/*
 * Contract for the shared order display: an implementation is initialized with a context, config
 * and optional view, given orders, switched between pickup, waiting, carrying, cancel and
 * completed states, fed the driver position and asked for passenger positions, then destroyed;
 * SyncCallback carries events back to the caller.
 */
package com.briletia.driver.map.sctx

import android.content.Context
import android.location.Location
import app.navigation.Poi2
import app.orderinfo.NavConfig
import app.orderinfo.OrderInfo
import app.orderinfo.PointInfo
import com.briletia.driver.map.bean.OrderSyncReq
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.NaviView

/**
 *   描述：高德司乘同显能力
 */
interface SctxService {

    fun initialize(context: Context, config: NavConfig, naviView: NaviView?)

    fun destroy()

    //添加普通单
    fun setNormalOrder(orderInfo: OrderInfo)

    fun setRelayOrder(relayOrderId: String, start: Poi2)

    fun removeRelayOrder()

    //添加拼单
    fun setPoolOrder(mainOrderId: String, pointList: List<PointInfo>)

    fun getMapType(): Int

    //地图状态变更
    fun setCarryingState()

    fun setPickupState()

    fun setWaitingPassengerState()

    fun setCancelState()

    fun setCompletedState()

    fun setPassengerListener(callback: PositionCallback?)

    fun setDriverPosition(latLng: T3LatLng)

    //停止导航
    fun stopNavigation()

    /**
     * Every method has an empty default body, so a caller overrides only the events it needs.
     */
    interface SyncCallback {

        fun syncOrder(orderSyncReq: OrderSyncReq, action: (() -> Unit)?) {}

        fun onDriverRouteEvent(code: Int) {}

        fun setLocationChangeListener(onLocationChange: (location: Location) -> Unit) {}

        fun setPreLocationsCallback(getPreLocations: (List<Location>) -> Unit) {}

    }
}
