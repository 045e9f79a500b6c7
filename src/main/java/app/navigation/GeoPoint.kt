/*
 * A mutable coordinate pair that also carries a segment index, a kind and a weight, each starting
 * at zero.
 */
package app.navigation

class GeoPoint(var latitude: Double, var longitude: Double) {
    var segmentIndex: Int = 0
    var kind: Int = 0
    var weight: Int = 0
}
