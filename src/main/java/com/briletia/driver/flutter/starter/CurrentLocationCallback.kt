package com.briletia.driver.flutter.starter

import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.utils.permission.PermissionType
import io.flutter.plugin.common.BasicMessageChannel
import permission.PermissionCallback

/**
 * 获取当前位置：定位权限授予后定位（带地址），把经纬度和地址回给 Flutter；未授权或定位失败回 null
 */
class CurrentLocationCallback(private val reply: BasicMessageChannel.Reply<Any?>) : PermissionCallback,
    T3LocationManager.LocationListener {
    override fun onSuccess() {
        T3LocationManager.requestLocationWithAddress(this, true)
    }

    override fun onDenied(type: PermissionType) {
        reply.reply(null)
    }

    override fun onNeverAskAgain(type: PermissionType) {
        reply.reply(null)
    }

    override fun onLocated(location: T3Location?) {
        if (location == null) {
            reply.reply(null)
            return
        }
        val address = location.address
        reply.reply(
            mapOf(
                "latitude" to location.latitude,
                "longitude" to location.longitude,
                "address" to address?.address,
                "fullAddress" to address?.fullAddress,
                "city" to address?.city,
                "cityCode" to address?.cityCode,
                "areaCode" to address?.areaCode
            )
        )
    }
}
