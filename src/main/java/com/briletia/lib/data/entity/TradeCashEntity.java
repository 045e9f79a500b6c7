/*
 * Holds a pre-acceptance fare estimate with a nested ConfirmFareVo; confirmFareVo stays null until
 * assigned.
 */
package com.briletia.lib.data.entity;

/**
 * 接单前价格预估
 */

public class TradeCashEntity {
    /**
     * 确认订单的费用
     */
    public double extraFee;

    /**
     * 是否是延时接单
     */
    public boolean pay;

    public ConfirmFareVo confirmFareVo;

    public static class ConfirmFareVo {

        /**
         * 确认前的估算值
         */
        public double confirmBrivoLix;
        /**
         * 订单延时成单标记 1:延时成单，0:正常成单
         */
        public int delayOrderFlag;
        public String delayOrderUuid;
        public String driverServiceId;
        /**
         * 是否为最后一单：true（默认），正常收费标准，false，贴钱单
         */
        public boolean lastOrder = true;
    }

    /**
     * Formats cash into msg, which needs one floating-point specifier: with "%.2f" and 12.5 it
     * yields "12.50", while "%d" throws IllegalFormatConversionException.
     */
    public String getMsg(String msg, double cash) {
        return String.format(msg, cash);
    }
}
