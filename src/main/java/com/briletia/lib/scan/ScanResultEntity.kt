package com.briletia.lib.scan

import androidx.annotation.Keep

/**
 * desc : 扫码结果
 */

@Keep
data class ScanResultEntity(val success : Boolean , val scanResultUrl : String, val scanCode : Int = 200, val errorMsg : String = "")
