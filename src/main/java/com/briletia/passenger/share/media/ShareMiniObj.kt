package com.briletia.passenger.share.media

// 分享给微信的类型
class ShareMiniObj @JvmOverloads constructor(
    val path: String, // 小程序页面路径
    val userName: String, // 小程序原始id
    val thumbPath: String?, // 小程序的预览图。
    val webpageUrl: String?= null, // 兼容低版本的网页链接
    val miniprogramType: Int = 0) : ShareBaseObj()
