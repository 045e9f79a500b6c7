/*
 * Share targets offered in the dialog, each mapped to an icon and a title.
 */
package com.briletia.passenger.share.platform

enum class ShareMediaType {
    WX,
    WX_TIME_LINE,
    QQ,
    QZONE,
    SINA,
    ALIPAY,
    SMS,
    DOWNLOAD
}
