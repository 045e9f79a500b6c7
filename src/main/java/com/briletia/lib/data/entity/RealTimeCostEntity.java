package com.briletia.lib.data.entity;

/**
 * 实时行程费用数据
 */
public class RealTimeCostEntity {

    /**
     * 实时客户行程费用
     * 大于0时，才进行toast播报
     */
    public double actPaid;
    /**
     * 乘客消息调价调整消息体
     */
    public String adjustNotice;
    /**
     * 是否使用一口价 onePriceFlag为true 使用 否则不使用
     */
    public boolean onePriceFlag;
    /**
     * 实时总费用（分）
     */
    public double totalFare;
}
