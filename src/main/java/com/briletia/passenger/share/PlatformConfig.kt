package com.briletia.passenger.share

import com.briletia.passenger.share.platform.ShareMediaType

/**
 * 各分享平台的配置（如微信 appId），以平台类型为键
 */
object PlatformConfig {

    @JvmField
    val platforms: MutableMap<ShareMediaType, Platform> = HashMap()

    interface Platform {
        val mediaType: ShareMediaType
    }

    class AppPlatform(override val mediaType: ShareMediaType, val appId: String) : Platform
}
