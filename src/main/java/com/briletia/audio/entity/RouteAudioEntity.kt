package com.briletia.audio.entity

/**
 * appRole is a plain Int, so lint never checks RoleType values here.
 */
data class RouteAudioEntity(
    val orderUuid: String, // 唯一订单号
    val bizLine: Int, // 业务线
    val appRole: Int// 角色
)
