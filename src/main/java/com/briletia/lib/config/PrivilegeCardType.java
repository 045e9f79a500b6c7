package com.briletia.lib.config;

/**
 * 特权卡类型
 *
 */
public interface PrivilegeCardType {

    /**
     * 约车券
     */
    int APPOINTMENT_CARD = 1;
    /**
     * 放单券
     */
    int LONG_ORDER_CARD = 2;
    /**
     * 选单券
     */
    int CHOOSE_ORDER_CARD = 3;
    /**
     * 神单提醒券
     */
    int PRIOR_PUSH_ORDER_CARD = 4;
    /**
     * 接机券
     */
    int AIRPLANE_SHUTTLE = 6;
}
