/*
 * One payment's amount, channel and time. The amount is a BigDecimal, which keeps decimal values
 * exact.
 */
package com.briletia.lib.data.entity;

import java.math.BigDecimal;

public class PaymentRecordEntity {

    /**
     * amount : 3
     * paymentChannel : 微信支付
     * paymentTime : 2019-10-15 17:30:15
     */

    public BigDecimal amount;
    public String paymentChannel;
    public String paymentTime;

}
