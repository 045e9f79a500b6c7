package com.briletia.car.driver.mapbiz

import com.briletia.driver.map.bean.T3Location

/**
 * The driver's current location, as kept by T3LocationManager.
 */
object DriverLocationManager {

    @JvmStatic
    fun getCurrentLocation(): T3Location? = T3LocationManager.currentLocation
}
