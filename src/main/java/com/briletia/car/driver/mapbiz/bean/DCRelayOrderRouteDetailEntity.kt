/*
 * Extends the common order route detail bean with two extra string fields, pOrderId and pSctxId.
 */
package com.briletia.car.driver.mapbiz.bean

import androidx.annotation.Keep

@Keep
class DCRelayOrderRouteDetailEntity: DCCommonOrderRouteDetailEntity() {

    var pOrderId: String? = null
    var pSctxId: String? = null
}
