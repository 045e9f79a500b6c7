package com.t3.upgrade.entity;

/**
 * Not Serializable. date holds milliseconds as a String, not a long.
 */
public class CrashEntity {
    /**
     * 加密后的错误信息
     */
    public String errorStack;

    /**
     * 错误时间，毫秒
     */
    public String date;

    /**
     * 错误类型
     * 1: Java错误
     * 2: JS错误
     */
    public String errorType;
}
