package com.tencent.map.lssupport.bean;

/**
 * 订单类型
 */
public class TLSBOrderType {

    //普通订单
    public static final int TLSDOrderTypeNormal = 0;
    //顺路订单
    public static final int TLSDOrderTypeHitchRide = 1;

    /**
     * synergy         0  协同模式 普通订单
     *                 1  顺路模式
     *                 2  拼车模式（可归纳为多乘客的顺路一种）
     */
    public static final int TLSBOrderTypeRidesharing = 2;

}
