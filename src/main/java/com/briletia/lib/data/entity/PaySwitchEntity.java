/*
 * Exposes two payment switches sent as strings; each check is true only for exactly "1", so null,
 * "0" or " 1" give false.
 */
package com.briletia.lib.data.entity;

/**
 * Description: 支付开关
 */
public class PaySwitchEntity {

    public String alipaySwitch;
    public String weChatPaySwitch;

    public boolean isOpenAlipay() {
        if ("1".equals(alipaySwitch)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isWeChatPay() {
        if ("1".equals(weChatPaySwitch)) {
            return true;
        } else {
            return false;
        }
    }


}
