package app.constants

/**
 * Receives the device's OAID, or the reason it could not be read.
 */
interface OaIdCallback {
    fun onSuccess(oaId: String)

    fun onError(e: Exception)
}
