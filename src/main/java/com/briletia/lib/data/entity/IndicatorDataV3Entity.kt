/*
 * Wraps a return code and a list of indicator title and value pairs, shaped like the JSON sample
 * in the class comment.
 */
package com.briletia.lib.data.entity

class IndicatorDataV3Entity {
    /**
     * reCode : 0
     * indicators : [{"indicatorTitle":"今日订单","indicatorValue":"19"},{"indicatorTitle":"累计订单","indicatorValue":"53"},{"indicatorTitle":"今日营收","indicatorValue":"533.11"},{"indicatorTitle":"累计营收","indicatorValue":"7823.11"}]
     */
    // 返回代码
    var reCode: Int? = null
    // 指标值
    var indicators: List<IndicatorDataEntity>? = null
}
