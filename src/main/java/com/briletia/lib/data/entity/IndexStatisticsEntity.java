/*
 * Holds three driver rankings (finished orders, revenue, online time) as private strings behind
 * plain getters and setters, which store and return them unchanged.
 */
package com.briletia.lib.data.entity;

public class IndexStatisticsEntity {
    /**
     * 完单排名
     */
    private String finishOrdRanking;
    /**
     * 营收排名
     */
    private String cashFlowRanking;
    /**
     * 在线时长排名
     */
    private String onlineRanking;

    /**
     * Rankings stay strings, so no parsing to numbers or formatting happens here.
     */
    public String getCashFlowRanking() {
        return cashFlowRanking;
    }

    public String getFinishOrdRanking() {
        return finishOrdRanking;
    }

    public String getOnlineRanking() {
        return onlineRanking;
    }

    public void setCashFlowRanking(String cashFlowRanking) {
        this.cashFlowRanking = cashFlowRanking;
    }

    public void setFinishOrdRanking(String finishOrdRanking) {
        this.finishOrdRanking = finishOrdRanking;
    }

    public void setOnlineRanking(String onlineRanking) {
        this.onlineRanking = onlineRanking;
    }
}
