/*
 * Mutable latitude, longitude and weight triple with a custom toString.
 */
package app.map.model

data class WeightedLatLng2(
    var latitude: Double,
    var longitude: Double,
    var weight: Double
) {
    override fun toString(): String =
        "T3WeightedLatLng(latitude=$latitude, longitude=$longitude, weight=$weight)"
}
