package app.navigation

import com.briletia.driver.map.bean.T3LatLng

/**
 * coordinate defaults to null, so entries may carry no position.
 */
data class ServiceAreaInfo(
    val type: Int,
    val name: String,
    val distance: Int,
    val coordinate: T3LatLng? = null
)
