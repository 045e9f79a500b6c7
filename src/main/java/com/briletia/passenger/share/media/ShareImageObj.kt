/*
 * Image share content: a bitmap or a stored image path, plus a format.
 */
package com.briletia.passenger.share.media

import android.graphics.Bitmap

class ShareImageObj : ShareBaseObj() {
    var bitmap: Bitmap? = null

    var format = 0

    // 图片存放地址
    var imagePath: String? = null

}
