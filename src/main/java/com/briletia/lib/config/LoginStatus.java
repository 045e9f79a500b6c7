/*
 * Boxed Integer flags for a first login versus a repeat login; compare them with equals, not ==.
 */
package com.briletia.lib.config;

public class LoginStatus {

    /***
     * 是首次登录
     */
    public static final Integer IS_FIRST = 1;
    /***
     * 不是首次登录
     */
    public static final Integer IS_NOT_FIRST = 2;
}
