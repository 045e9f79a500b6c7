/*
 * Web page share content with a link, a thumbnail path and a mutable scene.
 */
package com.briletia.passenger.share.media

class ShareWebObj (
    val url: String?,
    val thumbPath: String?
) : ShareBaseObj() {
    var scene = 0
}
