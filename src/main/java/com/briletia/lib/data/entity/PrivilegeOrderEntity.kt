/*
 * Groups a list of privilege order details with a read status that defaults to 2.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

class PrivilegeOrderEntity : Serializable {
    var orderList: List<PrivilegeOrderDetailEntity>? = null

    var readStatus: Int = 2
}
