package com.briletia.lib.data.entity;

/**
 * Call times are kept as text. This class enforces no format on them.
 */
public class UnconnectedRecordFormEntity {
    /**
     * 被呼叫着信息
     * <p>
     * 取值范围如下：
     * driver：司机
     * 乘客或90210：乘客
     * customer_service：客服帐号
     */
    public String receiver;

    /**
     * 开始时间
     */
    public String callBeginTime;

    /**
     * 结束时间
     */
    public String callEndTime;

    /**
     * 呼叫Id
     */
    public String callId;
}
