package com.briletia.lib.data.entity

import java.io.Serializable

/**
 * 启动广告实体类
 */
data class LaunchAdEntity(
    var uuid: String,
    var name: String,
    var logoFlag: Boolean,
    var openScreenType: Int,
    var showTime: Int = 3,
    var adUrl: String?,
    var imageUrl: String,
    var startTime: Long,
    var endTime: Long,
    var effectPeriods: List<EffectPeriod>?
) : Serializable
