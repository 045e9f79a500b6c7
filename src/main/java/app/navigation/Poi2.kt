package app.navigation

import com.briletia.driver.map.bean.T3LatLng

data class Poi2(
    val coordinate: T3LatLng,
    val poiId: String? = null,
    val name: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore score.
     */
    @JvmField
    var score: Float? = null

    /** Accessors in the read-/get- form that callers use. */
    fun readCoordinate() = coordinate
    fun readPoiId() = poiId
    fun readName() = name
    fun getScore() = score

    constructor(lat: Double, lng: Double) : this(T3LatLng(lat, lng))
    constructor(lat: Double, lng: Double, poiId: String?) : this(T3LatLng(lat, lng), poiId)

    override fun toString(): String {
        return "T3Poi(coordinate=$coordinate, poiId=$poiId, name=$name)"
    }
}
