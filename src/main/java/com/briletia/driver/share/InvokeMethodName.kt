/*
 * Names the one method the native side invokes on the Flutter share channel.
 */
package com.briletia.driver.share

enum class InvokeMethodName(val methodName: String) {

    SHOW_SHARE_PANEL("showSharePanel")   // 显示分享面板
}
