/*
 * Callback that receives the path a save produced.
 */
package app.media

interface SavePathCallback {
    fun onSaved(savePath: String)
}
