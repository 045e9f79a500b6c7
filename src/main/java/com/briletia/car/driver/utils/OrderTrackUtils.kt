/*
 * Maps order type and status codes to display labels, and builds the common order properties used
 * for tracking.
 */
package com.briletia.car.driver.utils

import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.vo.OrderBean
import java.util.HashMap

object OrderTrackUtils {
    @JvmStatic
    fun getOrderTypeName(orderType: Int): String = run {
        when(orderType){
            1 -> "实时单"
            2 -> "预约单"
            else -> "unknown"
        }
    }

    @JvmStatic
    fun getOrderStatusLabel(orderStatus: Int): String? {
        return when(orderStatus){
            200 -> "待服务"
            210 ->"接乘"
            220 -> "等客"
            300 -> "送客"
            310 -> "等客"
            else -> ""
        }
    }

    @JvmStatic
    fun getOrderStatusText(orderBean: OrderBean?) =  run {
        if(orderBean == null){
            ""
        }else{
            val orderStatus = orderBean.orderStatus
            getOrderStatusLabel(orderStatus)
        }
    }

    @JvmStatic
    fun getTrackParams(orderBean:OrderBean?) = run {
        // A null bean still produces all four keys, with null order, passenger and type_time
        // values; driver_id always comes from the current user repository.
        val properties = HashMap<String, Any?>()
        properties["order_id"] = orderBean?.orderUuid
        properties["passenger_id"] = orderBean?.passengerUuid
        properties["driver_id"] = BaseApp.getInstance().appComponent.userRepository().driverUuid
        properties["type_time"] = orderBean?.typeTime
        properties
    }
}
