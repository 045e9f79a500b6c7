/*
 * Holds one speed camera's coordinates, distance and speed, each defaulting to zero.
 */
package navigation

data class T3SpeedCamera(val longitude: Double = 0.0,
                         val latitude: Double = 0.0,
                         val cameraDistance: Int = 0,
                         val cameraSpeed: Int = 0) {
}
