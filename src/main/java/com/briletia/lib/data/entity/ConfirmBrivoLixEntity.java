package com.briletia.lib.data.entity;

public class ConfirmBrivoLixEntity {
    public String combineRouteId;
    public String delayRouteId;
    //预计溢价费用
    public double extraFee;
    /**
     * Starts true, so a fare left unset is treated as the last order.
     */
    public boolean isLastOrder = true;
    //确认的车费（元）
    public double confirmBrivoLix;
    //预付款流水号，取自订单
    public String advanceSerial;
    //是否代客支付 1:是 0:否
    public int isValetPay;

}
