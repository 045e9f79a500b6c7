/*
 * Public-field holder for two strings, with no behaviour.
 */
package com.briletia.lib.data.entity;

public class BitmapVerifyCodeEntity {
    /**
     * 图片的唯一标识
     */
    public String random;

    /**
     * 图片的base字符串
     */
    public String imageCode;
}
