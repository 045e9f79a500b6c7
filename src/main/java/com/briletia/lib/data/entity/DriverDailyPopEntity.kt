/*
 * Carries the button settings for a daily pop-up; an empty confirm text falls back to one of two
 * fixed labels, depending on whether the url from SocketData is set.
 */
package com.briletia.lib.data.entity

import com.briletia.lib.socket.SocketData

data class DriverDailyPopEntity(
    val confirmButton: String?,
    val cancelButton: String?,
    val showClose: Boolean?
) : SocketData() {

    // 底部确认按钮描述
    fun getConfirmTitle(): String = if (!confirmButton.isNullOrEmpty()) {
        confirmButton
    } else if (!url.isNullOrEmpty()) {
        "点击去查看"
    } else {
        "我知道了"
    }

}
