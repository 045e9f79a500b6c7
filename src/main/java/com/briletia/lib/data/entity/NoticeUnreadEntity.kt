/*
 * Carries unread counts for system notices and order notices as plain integers.
 */
package com.briletia.lib.data.entity

data class NoticeUnreadEntity(
        /**
         * 是否显示系统消息
         */
        val systemUnreadNum: Int,
        /**
         * 0-10 正常item展示，11以上展示数字11
         * 隐藏红点传-1
         */
        val orderUnreadNum: Int
)
