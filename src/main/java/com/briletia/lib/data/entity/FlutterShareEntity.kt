/*
 * Describes a share request as a platform code, an object-type code and the object to share, with
 * named constants for the platform and object-type codes.
 */
package com.briletia.lib.data.entity

class FlutterShareEntity {
    var shareType: Int? = null // 分享平台
    var shareObjectType: Int? = null
    var shareObject: ShareObject? = null

    companion object {
        // 微信好友分享
        const val SHARE_TYPE_WEIXIN_FRIEND = 1
        // 微信圈分享
        const val SHARE_TYPE_WEIXIN_CIRCLE = 2

        // 图片类型
        const val SHARE_OBJECT_TYPE_IMAGE = 0

        // h5网页类型
        const val SHARE_OBJECT_TYPE_H5 = 2

        // 小程序类型
        const val SHARE_OBJECT_TYPE_MINIPROGRAM = 3

    }
}
