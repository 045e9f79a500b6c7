package com.briletia.car.driver.order.entity

import java.io.Serializable

/**
 * 有异议的费用项
 */
class DissentFareItemVO : Serializable {
    /**
     * 费用项文案
     */
    var fareItemDesc: String? = null

    // 实际费用（包含了虚拟金额）
    var actualFare: String? = "0"
    // 计价原费用（原里程费+原时长费）
    var valuationFare: String? = "0"
    // 申责后费用
    var dutyFare: String? = "0"

    // 超出里程部分费用
    var exceedValuationFare: String? = "0"
}
