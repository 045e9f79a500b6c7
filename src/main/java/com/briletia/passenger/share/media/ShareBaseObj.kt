/*
 * Common title, description and image fields carried by the share content objects.
 */
package com.briletia.passenger.share.media

abstract class ShareBaseObj {
    var title: String? = null
    var description: String? = null

    // 图片地址（网络或本地），优先于 imageRes
    var imageUrl: String? = null

    // 图片资源id，0 表示没有
    var imageRes: Int = 0
}
