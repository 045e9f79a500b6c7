/*
 * Mutable holder of a start and end timestamp and the business line type ids they cover.
 */
package com.briletia.lib.data.bean

import java.util.ArrayList

data class EffectiveTimeBean(
    var startTimeStamp:Long,
    var endTimeStamp:Long,
    var bizLineTypeList:ArrayList<Int>
)
