/*
 * Serializable holder for a prepayment's amount, number and route plan id, all nullable.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

class OrderPrePayEntity : Serializable {
    var payAmount: String? = null
    var prePayNo: String? = null
    var routePlanUuid: String? = null

}
