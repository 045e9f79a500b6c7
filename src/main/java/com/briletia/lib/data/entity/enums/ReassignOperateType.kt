/*
 * Defines the Int codes for what produced a reassignment order: the driver by hand (1), the
 * backend system (2) or a risk reminder (3).
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

@IntDef(
    ReassignOperateType.OPERATE_BY_DRIVER,
    ReassignOperateType.OPERATE_BY_SYSTEM,
    ReassignOperateType.OPERATE_DUE_RISK_REMIND)

@Retention(AnnotationRetention.SOURCE)
annotation class ReassignOperateType {
    companion object {
        const val OPERATE_BY_DRIVER = 1 //订单由司机手动生成
        const val OPERATE_BY_SYSTEM = 2 //订单由后台系统自动生成
        const val OPERATE_DUE_RISK_REMIND = 3 //风险提醒生成
    }
}
