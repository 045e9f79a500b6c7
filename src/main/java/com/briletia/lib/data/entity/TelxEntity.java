package com.briletia.lib.data.entity;

/**
 * 第三方服务返回的通讯X号码
 */
public class TelxEntity {
    /**
     * 第三方通讯服务返回的租户hotlineX
     */
    public String telX;
}
