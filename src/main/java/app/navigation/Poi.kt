package app.navigation

import com.briletia.driver.map.bean.T3LatLng

data class Poi(
    val coordinate: T3LatLng,
    val poiId: String? = null,
    val name: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore score.
     */
    var score: Float? = null

    constructor(lat: Double, lng: Double) : this(T3LatLng(lat, lng))
    constructor(lat: Double, lng: Double, poiId: String?) : this(T3LatLng(lat, lng), poiId)

    override fun toString(): String {
        return "T3Poi(coordinate=$coordinate, poiId=$poiId, name=$name)"
    }
}
