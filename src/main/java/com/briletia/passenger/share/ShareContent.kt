package com.briletia.passenger.share

import com.briletia.passenger.share.media.ShareImageObj
import com.briletia.passenger.share.media.ShareMiniObj
import com.briletia.passenger.share.media.ShareTextObj
import com.briletia.passenger.share.media.ShareWebObj

/**
 * 一次分享的内容，按类型各放一个对象
 */
class ShareContent {
    var imageObj: ShareImageObj? = null
    var textObj: ShareTextObj? = null
    var webObj: ShareWebObj? = null
    var miniObj: ShareMiniObj? = null
}
