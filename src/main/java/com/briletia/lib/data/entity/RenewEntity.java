/*
 * Single string holder with no logic beyond its public field.
 */
package com.briletia.lib.data.entity;

public class RenewEntity {

    /**
     * 待续约模块轮训接口返回中携带
     * 用于配置webview的密钥验证
     */
    public String url;

}
