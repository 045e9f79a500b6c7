/*
 * Per-message retry count and timeout, both zero unless set.
 */
package com.t3.socket.model

data class MessageConfig(
    val retry :Int=0,
    val timeOut:Int=0
    )
