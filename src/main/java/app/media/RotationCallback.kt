/*
 * Callback that reports a rotation as an integer.
 */
package app.media

interface RotationCallback {
    fun onRotation(rotation: Int)
}
