package com.briletia.lib.config;

/**
 * 联系方式 - 请求接口的参数
 *
 */
public class PhoneType {
    /**
     * 联系机主号
     */
    public static final int PASSENGER_TYPE = 0;
    /**
     * 联系实际使用者号码
     */
    public static final int ACTUAL_TYPE = 1;
}
