/*
 * Plain data holder for one message-center entry, kept by @Keep so shrinking does not strip or
 * rename it.
 */
package com.briletia.car.driver.msglib.center

import androidx.annotation.Keep

@Keep
data class MsgCenterEntity(
    var messageId: String,
    var type: Int,
    var typeDesc: String,
    var title: String,
    var content: String,
    var url: String = "",
    var mark: String = "",
    var dateTime: Long,
    var readStatus: Int,
    var orderUuid: String,
    var isNew: Int
)
