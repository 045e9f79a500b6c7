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

}
