/*
 * Lists connection kinds, each with a distinct single-bit code (except zero) and a display label.
 */
package com.t3.common.utils

enum class NetType(val type: Int, val value: String) {
    TYPE_NULL(0x00000000, "NULL"),
    TYPE_UNKNOWN(0x00000001, "UNKNOWN"),
    TYPE_WIFI(0x00000002, "WIFI"),
    TYPE_2G(0x00000004, "2G"),
    TYPE_3G(0x00000008, "3G"),
    TYPE_4G(0x00000010, "4G"),
    TYPE_5G(0x00000020, "5G")
}
