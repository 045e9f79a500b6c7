/*
 * Wraps a single nullable discount order reminder, so callers must null-check it before reading
 * any tips.
 */
package com.briletia.lib.data.entity

/**
 * 空驶实体类
 */
data class EmptyDriveEntity(var discountsOrderRemind:DiscountOrderRemind?){
    /**
     * The three tip texts may be null, while the flag and both accept numbers are always present.
     */
    data class DiscountOrderRemind(var showType:Boolean,
                                   var tipsName:String?,
                                   var tipsCarNo:String?,
                                   var tipsContent:String?,
                                   var acceptId: Int,
                                   var acceptType:Int)
}
