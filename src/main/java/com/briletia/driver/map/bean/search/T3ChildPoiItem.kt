/*
 * Kept, field-only holder for a child point of interest; every field starts null.
 */
package com.briletia.driver.map.bean.search

import androidx.annotation.Keep
import com.briletia.driver.map.bean.T3LatLng

@Keep
class T3ChildPoiItem {
    var address:String?=null

    var location:T3LatLng?=null
    var name:String?=null
    var sname:String?=null
}
