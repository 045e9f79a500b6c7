/*
 * Data class holding a nullable login token and device number.
 */
package com.briletia.lib.data.entity

import androidx.annotation.Keep

@Keep
data class OneKeyLoginReq(
    var loginToken: String?,
    var deviceNo: String?
)
