/*
 * Tags an order with a timing type and a status; the companion constants give the known codes for
 * each.
 */
package com.briletia.lib.data.entity

class ReportOrderEntity (var typeTime:Int, var orderStatus:Int){
    companion object {
        //实时单
        const val TYPE_TIME_REAL = 1

        //预约单
        const val TYPE_TIME_RESERVED = 2
        //完成
        const val ORDER_STATUS_COMPLETE = 6
        //取消
        const val ORDER_STATUS_CANCEL = 9
    }
}
