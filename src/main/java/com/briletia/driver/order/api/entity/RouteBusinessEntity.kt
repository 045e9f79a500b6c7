/*
 * Holds a route's business classification codes (grab, composite, extension, source, time, trip,
 * vehicle, business and order-time types, plus evaluation status) and a vehicle brand alias. All
 * of these are nullable mutable fields that can travel through an Android Parcel and be
 * shallow-copied. writeToParcel writes the eleven values with writeValue in a fixed order. The
 * Parcel constructor reads them back in that same order, and CREATOR calls that constructor when
 * rebuilding an instance.
 */
package com.briletia.driver.order.api.entity

import android.os.Parcel
import android.os.Parcelable

class RouteBusinessEntity() : Parcelable, Cloneable {
    /**
     * 抢单类型
     */
    var grapType: Int? = 2
    /**
     * 综合类型
     */
    var typeSelf: Int? = 0
    /**
     * 扩展类型
     */
    var expandBizLine: Int? = 0
    /**
     * 渠道编码     路线来源
     */
    var source: Int? = 0
    /**
     * 时效类型
     */
    var typeTime: Int? = 0
    /**
     * 行程类型
     */
    var typeTrip: Int? = 0
    /**
     * 车型
     */
    var vehicleLevel: Int? = 0
    /**
     * 业务类型
     */
    var bizType: Int? = 0
    /**
     * 下单类型
     */
    var routeTimeSubType: Int? = 0

    /**
     * 司机评价状态
     */
    var driverEvaluateStatus: Int? = 0
    /**
     * 司机所属车辆品牌
     */
    var driverVehicleAlias: String? = null
    /**
     * Starts from the no-arg defaults and then overwrites every field. A null that was written
     * stays null rather than falling back to the default, and as? yields null instead of throwing
     * if a slot holds another type.
     */
    constructor(parcel: Parcel) : this() {
        grapType = parcel.readValue(Int::class.java.classLoader) as? Int
        typeSelf = parcel.readValue(Int::class.java.classLoader) as? Int
        expandBizLine = parcel.readValue(Int::class.java.classLoader) as? Int
        source = parcel.readValue(Int::class.java.classLoader) as? Int
        typeTime = parcel.readValue(Int::class.java.classLoader) as? Int
        typeTrip = parcel.readValue(Int::class.java.classLoader) as? Int
        vehicleLevel = parcel.readValue(Int::class.java.classLoader) as? Int
        bizType = parcel.readValue(Int::class.java.classLoader) as? Int
        routeTimeSubType = parcel.readValue(Int::class.java.classLoader) as? Int
        driverEvaluateStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        driverVehicleAlias = parcel.readValue(Int::class.java.classLoader) as? String
    }

    /**
     * Shallow copy through Object.clone, allowed by the Cloneable marker; the boxed numbers and
     * String can be reassigned on the copy without affecting the original.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Must list the fields in the same order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(grapType)
        parcel.writeValue(typeSelf)
        parcel.writeValue(expandBizLine)
        parcel.writeValue(source)
        parcel.writeValue(typeTime)
        parcel.writeValue(typeTrip)
        parcel.writeValue(vehicleLevel)
        parcel.writeValue(bizType)
        parcel.writeValue(routeTimeSubType)
        parcel.writeValue(driverEvaluateStatus)
        parcel.writeValue(driverVehicleAlias)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteBusinessEntity> {
        override fun createFromParcel(parcel: Parcel): RouteBusinessEntity {
            return RouteBusinessEntity(parcel)
        }

        override fun newArray(size: Int): Array<RouteBusinessEntity?> {
            return arrayOfNulls(size)
        }
    }
}
