package com.briletia.lib.data.entity

/**
 * Values are text, covering both counts like "19" and amounts like "533.11".
 */
class IndicatorDataEntity {
    /**
     * indicatorTitle : 今日订单
     * indicatorValue : 19
     */
    // 数据标题
    var indicatorTitle: String? = null
    // 指标值
    var indicatorValue: String? = null
}
