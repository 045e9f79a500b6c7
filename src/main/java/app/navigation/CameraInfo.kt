/*
 * Holds one camera's type, position, distance and speed as an immutable value. Longitude, latitude
 * and speed default to zero when they are left out.
 */
package app.navigation

data class CameraInfo(
    val type: Int,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val distance: Int,
    val cameraSpeed: Int = 0
) {

    override fun toString(): String {
        // The output is labelled T3CameraInfo rather than the class name, so logs show that
        // prefix.
        return "T3CameraInfo(type=$type, longitude=$longitude, latitude=$latitude, distance=$distance, cameraSpeed=$cameraSpeed)"
    }

    companion object {
        const val MODE_NONE: Int = 0
        const val MODE_FIXED: Int = 1
        const val MODE_FOLLOW: Int = 2
        const val MODE_OVERVIEW: Int = 3
        const val MODE_TOP: Int = 4
    }

}
