package com.briletia.driver.flutter.starter

import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.driver.map.bean.T3Location
import io.flutter.plugin.common.BasicMessageChannel

/**
 * 当前位置的经纬度回给 Flutter（latitude/longitude），取不到位置回 null
 */
class LocationFastCallback(private val reply: BasicMessageChannel.Reply<Any?>) : T3LocationManager.LocationListener {
    override fun onLocated(location: T3Location?) {
        if (location == null) {
            reply.reply(null)
            return
        }
        reply.reply(mapOf("latitude" to location.latitude, "longitude" to location.longitude))
    }
}
