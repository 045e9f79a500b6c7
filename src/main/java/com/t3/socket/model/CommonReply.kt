/*
 * Carries a reply flag that counts as success when not given.
 */
package com.t3.socket.model

import androidx.annotation.Keep

@Keep
data class CommonReply(val success: Boolean = true)
