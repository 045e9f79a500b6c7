package com.briletia.lib.data.event;

import com.briletia.lib.event.BaseEvent;

/**
 * 支付结果事件：1 成功，2 失败，3 取消
 */
public class PayEvent extends BaseEvent {
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 2;
    public static final int PAY_CANCEL = 3;

    public PayEvent(int code) {
        super(code);
    }
}
