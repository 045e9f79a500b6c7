/*
 * Plain holder of payment strings and the selected payment way, with no logic.
 */
package com.briletia.lib.data.entity;

/**
 * Description:支付信息实体类
 */
public class PayEntity {
    public String data;
    //三方填充的数据
    public String payString;
    //支付方式
    public int payWay;
    //招行联网支付
    public String cmbConenet;
}
