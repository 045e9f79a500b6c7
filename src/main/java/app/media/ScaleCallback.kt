/*
 * Callback that reports a scale factor and whether scaling has completed.
 */
package app.media

interface ScaleCallback {
    fun onScale(scale: Float, completed: Boolean)
}
