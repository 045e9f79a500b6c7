/*
 * Holds a status string and its description, both required.
 */
package com.t3.socket.model

import androidx.annotation.Keep

@Keep
data class LoginResponse(
    val status: String,
    val desc: String
)
