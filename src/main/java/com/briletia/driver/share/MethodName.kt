/*
 * Lists the call names SharePlugin.onMethodCall matches on the share channel; the last three relay
 * share-panel events from Flutter to ShareResultHandlers, and any other name gets notImplemented.
 */
package com.briletia.driver.share

enum class MethodName(val methodName: String) {

    GET_PLATFORM_VERSION("getPlatformVersion"), // 获取设备系统版本
    CONFIG_WECHAT("configWechat"),              // 配置微信

    SHARE_WEB("shareWeb"),                      // 分享链接(H5网页)
    SHARE_IMAGE("shareImage"),                  // 分享图片
    SHARE_MINI_PROGRAM("shareMiniProgram"),     // 分享小程序

    ON_SELECT_SHARE_MEDIUM("onSelectShareMedium"),
    ON_SHARE_COMPLETION("onShareCompletion"),   // 分享完成
    ON_SHARE_CANCEL("onShareCancel")            // 取消分享
}
