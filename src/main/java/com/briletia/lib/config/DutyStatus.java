/*
 * Plain int codes for the two duty states, compared by value.
 */
package com.briletia.lib.config;

/**
 * 工作状态：1.下班 2.上班
 */
public class DutyStatus {
    public static final int OFF_DUTY = 1;
    public static final int ON_DUTY = 2;
}
