/*
 * Carries the home-page announcement text in one public string field.
 */
package com.briletia.lib.data.entity;

public class HomeSignEntity {
    /**
     * 首页公告
     */
    public String notification;
}
