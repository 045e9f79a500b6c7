/*
 * Holds a latitude and longitude pair; isValid rejects only exact zeros.
 */
package com.briletia.driver.map.bean

import androidx.annotation.Keep

@Keep
data class DriLocationReq(
        var lat: Double?,
        var lng: Double?
) {
    val isValid: Boolean get() = lat != 0.0 && lng != 0.0
}
