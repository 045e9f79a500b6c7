/*
 * Holds a scanned URL with a boolean result; @Keep preserves it through code shrinking.
 */
package com.briletia.lib.scan

import androidx.annotation.Keep

@Keep
data class FormatScanResultEntity(
    var scanResultUrl: String,
    var scanResult: Boolean
)
