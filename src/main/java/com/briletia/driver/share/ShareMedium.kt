/*
 * Maps the share targets Flutter reports to Umeng SHARE_MEDIA platforms; DOWNLOAD has no platform,
 * so its platform is null.
 */
package com.briletia.driver.share

import com.umeng.socialize.bean.SHARE_MEDIA

enum class ShareMedium(val platform: SHARE_MEDIA?) {

    WECHAT_SESSION(SHARE_MEDIA.WEIXIN),             // 微信好友(消息页面)
    WECHAT_TIMELINE(SHARE_MEDIA.WEIXIN_CIRCLE),     // 微信朋友圈

    DOWNLOAD(null);                                 // 下载图片

    companion object ShareMediumParser {
        // 从 name 中解析出对应的枚举
        fun fromName(name: String): ShareMedium = when(name) {
            "wechatSession" -> WECHAT_SESSION
            "wechatTimeLine" -> WECHAT_TIMELINE
            "download" -> DOWNLOAD
            else -> throw IllegalArgumentException()
        }
    }
}
