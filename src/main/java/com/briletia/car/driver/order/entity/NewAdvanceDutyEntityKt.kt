@file:JvmName("NewAdvanceDutyEntityKt")

package com.briletia.car.driver.order.entity

/**
 * 修改费用
 */
const val ACTION_CHANGE_FEE = 10011

/**
 * 申请举报
 */
const val ACTION_REPORT = 10012
