/*
 * A single-method callback that reports whether a permission was granted or denied.
 */
package app.recordaudio

interface PermissionResultCallback {
    fun onResult(granted: Boolean)
}
