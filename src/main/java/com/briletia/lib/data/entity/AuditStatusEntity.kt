package com.briletia.lib.data.entity

/**
 * A missing status defaults to 2, so the driver is treated as waiting for review.
 */
data class AuditStatusEntity(
        var status: Int = 2,//1：可正常接单 2：等待审核
        var jumpUrl: String?,//相关灰度发布展示内容
        var plateNum: String?,//相关灰度车牌号
)
