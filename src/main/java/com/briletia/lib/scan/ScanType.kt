package com.briletia.lib.scan

/**
 * Codes run from 1000 to 1003, and Int lookups must match them exactly.
 */
enum class ScanType(val scanType : Int) {
    // 充电
    TYPE_CHARGE(1000),
    // 人脸核身
    TYPE_FACE_CHECK(1001),
    // 扫码登录
    TYPE_SCAN_LOGIN(1002),
    // H5 链接
    TYPE_SCAN_H5(1003),
}
