/*
 * Callback invoked with no arguments when something starts.
 */
package app.media

interface StartCallback {
    fun onStart()
}
