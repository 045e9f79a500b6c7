package com.tencent.map.lssupport.bean;

/**
 * TLSDOrderStatus 订单业务状态
 */
public class TLSBOrderStatus {

    //空
    public static final int TLSDOrderStatusNone = 0;
    //已接单初始化
    public static final int TLSDOrderStatusInit = 1;
    //接到乘客接驾
    public static final int TLSDOrderStatusPickUp = 2;
    //行程中
    public static final int TLSDOrderStatusTrip = 3;
}
