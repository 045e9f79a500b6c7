/*
 * Network types, each pairing a distinct integer code (powers of two except NULL's 0) with a
 * display string.
 */
package com.melberen.common.utils

/**
 * NetType: 网络类型
 */
enum class NetType(val type:Int, val value:String) {
    TYPE_NULL(0,"NULL"), TYPE_UNKNOWN(1,"UNKNOWN"),
    TYPE_WIFI(2,"WIFI"), TYPE_2G(4,"2G"),
    TYPE_3G(8,"3G"), TYPE_4G(16,"4G"), TYPE_5G(32,"5G")
}
