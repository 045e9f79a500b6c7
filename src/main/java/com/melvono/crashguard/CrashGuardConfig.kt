/*
 * Groups exception details with app, OS and device lists into one immutable value; only the
 * exception class name is required, and every other field may be null.
 */
package com.melvono.crashguard

/**
 * As a data class, its equality, hashCode and copy cover all ten constructor properties.
 */
data class CrashGuardConfig(
    /**
     * 异常类名
     */
    val exceptionClassName: String,
    /**
     * 异常信息
     */
    val exceptionMsg: String?,
    /**
     * 异常所属的线程名
     */
    val exceptionThread: String?,
    /**
     * 堆栈信息
     */
    val crashStack: List<String>?,
    /**
     * App版本
     */
    val appVersion: List<String>?,
    /**
     * App构建版本
     */
    val appBuild: List<String>?,
    /**
     * 操作系统版本
     */
    val osVersion: List<String>?,
    /**
     * 描述信息
     */
    val prompt: String?,

    /**
     * 手机型号
     */
    val deviceModel: List<String>?,

    /**
     * 手机品牌
     */
    val deviceBrand: List<String>?
)
