/*
 * Holds a route's status codes and three time values as nullable mutable fields that can travel
 * through an Android Parcel and be shallow-copied. writeToParcel and the Parcel constructor handle
 * the eight fields in the same fixed order, and CREATOR builds instances from a Parcel through
 * that constructor.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 当前行程状态详情
 */
class RouteDetailStateEntity() : Parcelable, Cloneable {
    /**
     * 行程的子状态
     */
    var subStatus: Int? = 0
    /**
     * 行程主状态
     */
    var mainStatus: Int? = 0
    /**
     * 状态标识
     */
    var routeStatus: Int? = 0
    /**
     * 行程处理状态
     */
    var processStatus: Int? = 0
    /**
     * 司机接单时间
     */
    var driReceiveTime: Long? = 0L
    /**
     * 送达时间
     */
    var arriveTime: Long? = 0L
    /**
     * 司机点击到达时间
     */
    var driArrTime: Long? = 0L

    /**
     * 司机评价状态
     */
    var driverEvaluateStatus: Int? = 0

    /**
     * Shallow field-by-field copy through Object.clone, permitted by the Cloneable marker.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Order here must match the Parcel constructor. writeValue records each value's type,
     * including null, so a mismatched order leads to wrong or null fields after the as? casts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(subStatus)
        parcel.writeValue(mainStatus)
        parcel.writeValue(routeStatus)
        parcel.writeValue(processStatus)
        parcel.writeValue(driReceiveTime)
        parcel.writeValue(arriveTime)
        parcel.writeValue(driArrTime)
        parcel.writeValue(driverEvaluateStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Defaults from this() are overwritten by whatever was written, so a time written as null
     * stays null.
     */
    constructor(parcel: Parcel) : this() {
        subStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        mainStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        routeStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        processStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        driReceiveTime = parcel.readValue(Long::class.java.classLoader) as? Long
        arriveTime = parcel.readValue(Long::class.java.classLoader) as? Long
        driArrTime = parcel.readValue(Long::class.java.classLoader) as? Long
        driverEvaluateStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    companion object CREATOR : Parcelable.Creator<RouteDetailStateEntity> {
        override fun createFromParcel(parcel: Parcel): RouteDetailStateEntity {
            return RouteDetailStateEntity(parcel)
        }

        override fun newArray(size: Int): Array<RouteDetailStateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
