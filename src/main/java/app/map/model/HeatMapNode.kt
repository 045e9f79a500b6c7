/*
 * Heat-map cell holding a center point, a weight and an array of indexes; toString prints the
 * array's contents.
 */
package app.map.model

import com.briletia.driver.map.bean.T3LatLng

data class HeatMapNode(
    val center: T3LatLng,
    val weight: Double,
    val indexes: IntArray
) {
    override fun toString(): String =
        "T3HeatMapNode(center=$center, weight=$weight, indexes=${indexes.contentToString()})"
}
