/*
 * Holds mobile, code and imei as nullable fields; the secondary constructor fills only mobile and
 * leaves the other two null.
 */
package com.briletia.lib.data.entity

import androidx.annotation.Keep

@Keep
data class LoginReq(
    var mobile: String?,
    var code: String?,
    var imei: String?
) {
    constructor(mobile: String?) : this(mobile, null, null)
}
