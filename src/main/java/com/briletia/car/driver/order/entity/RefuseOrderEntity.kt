/*
 * Pairs refusal content text with a popupCode, whose named value is SHOW_DIALOG.
 */
package com.briletia.car.driver.order.entity

data class RefuseOrderEntity(
        var content: String,
        var popupCode: Int
) {
    companion object {
        //    2-弹确认弹窗
        const val SHOW_DIALOG = 2
    }

}
