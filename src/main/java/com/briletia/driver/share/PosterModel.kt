/*
 * Holds the settings for a poster share: a required image URL plus an optional QR code URL, sizes
 * and offsets. toMap flattens them into a string-keyed map whose keys match the property names.
 */
package com.briletia.driver.share

data class PosterModel(
    val imageURL: String,
    val qrCodeURL: String? = null,
    val width: Float? = null,
    val height: Float? = null,
    val qrCodeWidth: Float? = null,
    val qrCodeHeight: Float? = null,
    val qrCodeOffsetX: Float? = null,
    val qrCodeOffsetY: Float? = null,
    var isHiddenDownloadButton: Boolean = true,
) {
    /**
     * Null properties stay in the map as null values rather than being dropped.
     */
    fun toMap(): Map<String, *> = mapOf(
        "imageURL" to imageURL,
        "qrCodeURL" to qrCodeURL,
        "width" to width,
        "height" to height,
        "qrCodeWidth" to qrCodeWidth,
        "qrCodeHeight" to qrCodeHeight,
        "qrCodeOffsetX" to qrCodeOffsetX,
        "qrCodeOffsetY" to qrCodeOffsetY,
        "isHiddenDownloadButton" to isHiddenDownloadButton
    )
}
