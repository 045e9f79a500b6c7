package com.briletia.lib.config;

/**
 * 提醒类型
 */
public class RemindType {
    /**
     * 全部
     */
    public static final int ALL = 1;
    /**
     * 实时
     */
    public static final int REALTIME = 2;
    /**
     * 预约
     */
    public static final int APPOINT = 3;
    /**
     * 租车
     */
    public static final int RENT = 4;
}
