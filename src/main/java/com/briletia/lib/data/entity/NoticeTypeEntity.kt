/*
 * Pairs a numeric notice type with its description text.
 */
package com.briletia.lib.data.entity

data class NoticeTypeEntity(
        val noticeType: Int,
        val noticeDesc: String
)
