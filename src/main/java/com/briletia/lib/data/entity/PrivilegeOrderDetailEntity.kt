/*
 * Describes one privilege order as text fields: order number, fare name, origin and destination
 * addresses, and departure time.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

class PrivilegeOrderDetailEntity : Serializable {
    var orderNO: String? = null
    var fareName: String? = null
    var originPointAddress: String? = null
    var destPointAddress: String? = null
    var deparTime: String? = null
}
