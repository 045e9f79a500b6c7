/*
 * Serializable passenger position with a user id, coordinates and an optional location report
 * time.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

class PassengerLocEntity:Serializable {

    var userId:String? = null
    var longitude:Double = 0.0
    var latitude:Double = 0.0
    var locatetime:Long? = null//定位回传时间
}
