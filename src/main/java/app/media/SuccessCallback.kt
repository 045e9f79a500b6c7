/*
 * Callback that receives a single boolean success flag.
 */
package app.media

interface SuccessCallback {
    fun onResult(success: Boolean)
}
