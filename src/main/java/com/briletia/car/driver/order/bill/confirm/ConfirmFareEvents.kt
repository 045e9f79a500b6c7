/*
 * Holds the tracking page name and event-name constants for the trip fare confirmation flow. The
 * nested ConfirmFareEventNames object has no code of its own; it only groups the string values
 * that reports send for network failures, data errors and successful steps.
 */
package com.briletia.car.driver.order.bill.confirm

object ConfirmFareEvents {
    /**
     * Page name passed to TrackingReporter.report when the sub-order confirm dialog opens.
     */
    const val PAGE_NAME = "TRIP_CONFIRM_FARE"

    /**
     * 页面事件
     */
    object ConfirmFareEventNames {
        /**
         * 查询可结算费用调用失败
         */
        const val QUERY_CONFIRM_FARE_NET_FAIL = "QueryConfirmFareNetFail"

        /**
         * 预先结账调用失败
         */
        const val ADVANCE_DUTY_NET_FAIL = "AdvanceDutyNetFail"

        /**
         * 预先结账调用成功但是数据异常
         */
        const val ADVANCE_DUTY_DATA_ERROR = "AdvanceDutyDataError"

        /**
         * 现金账单详情查询调用失败
         */
        const val QUERY_CASH_FARE_NET_FAIL = "QueryCashFareNetFail"

        /**
         * 行程报数任务调用失败
         */
        const val ORDER_REPORT_TASK_FAIL = "OrderReportTaskFail"

        /**
         * 订单正常结单失败
         */
        const val CONFIRM_FARE_FAIL = "ConfirmFareFail"

        /**
         * 订单结单现金账单详情查询失败
         */
        const val CASH_FARE_FAIL = "CashFareFail"

        /**
         * 预先结账调成功且数据正常
         */
        const val ADVANCE_DUTY_SUCCESS = "AdvanceDutySuccess"

        /**
         * 结单超出可加收费用
         */
        const val CONFIRM_FARE_OUT_ADDITION_FARE = "ConfirmFareOutAdditionFare"

        /**
         * 现金账单详情查询调用成功
         */
        const val QUERY_CASH_FARE_SUCCESS = "QueryCashFareSuccess"

        /**
         * 正常结单成功
         */
        const val CONFIRM_FARE_SUCCESS = "ConfirmFareSuccess"
    }
}
