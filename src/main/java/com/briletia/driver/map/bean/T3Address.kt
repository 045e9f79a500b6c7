/*
 * Serializable address record: text, coordinates defaulting to 0.0, city and area codes, and
 * poiId.
 */
package com.briletia.driver.map.bean

import java.io.Serializable

class T3Address : Serializable {
    var address: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var fullAddress: String? = null
    var city: String? = null
    var cityCode: String? = null
    var areaCode: String? = null
    var poiId: String? = null
}
