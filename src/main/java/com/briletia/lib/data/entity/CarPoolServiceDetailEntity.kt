/*
 * Mutable carpool service detail holding a status, two ids, the ongoing order and a list of route
 * points. Callers remove points with removeServicePoint, pick the active id with getSCTXId, and
 * copy the object with clone. The Parcel constructor runs the no-arg constructor first, so
 * subOrderList exists before it is filled.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class CarPoolServiceDetailEntity() : Parcelable, Cloneable {
    var carPoolStatus = 0
    var driverServiceId: String? = null
    var ongoingOrderDetail: OrderDetailEntity? =
        null
    var decidedSegmentId: String? = null
    var subOrderList = arrayListOf<CarPoolServicePoint>()//路线点List


    /**
     * Object.clone makes a shallow copy, then ongoingOrderDetail is copied separately when
     * present. subOrderList stays the same list instance in both objects, so removing a point from
     * one also removes it from the other.
     */
    public override fun clone(): CarPoolServiceDetailEntity {
        val target = super.clone() as CarPoolServiceDetailEntity
        target.ongoingOrderDetail = this.ongoingOrderDetail?.clone() as OrderDetailEntity?
        return target
    }

    /**
     * 获取某个路线规划ID 某个点类型的服务点,并移除
     */
    fun removeServicePoint(orderUuid: String, pointType: Int) {
        // Removes only the first point that matches both the route plan id and the point type. If
        // no point matches, the list is left unchanged.
        var target: CarPoolServicePoint? = null
        for (point in subOrderList) {
            if (TextUtils.equals(point.routePlanUuid, orderUuid) && point.pointType == pointType) {
                target = point
                break
            }
        }
        if (target != null) {
            subOrderList.remove(target)
        }
    }


    /**
     * Prefers decidedSegmentId. With decidedSegmentId "B" and driverServiceId "A" it returns "B";
     * with decidedSegmentId null it returns "A"; if both are null it returns null.
     */
    fun getSCTXId(): String? {
        if (decidedSegmentId != null) {
            return decidedSegmentId
        }
        return driverServiceId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * decidedSegmentId is written too, so after restoring, getSCTXId returns the same id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(carPoolStatus)
        parcel.writeString(driverServiceId)
        parcel.writeString(decidedSegmentId)
        parcel.writeParcelable(ongoingOrderDetail, flags)
        parcel.writeTypedList(subOrderList)
    }

    constructor(parcel: Parcel) : this() {
        carPoolStatus = parcel.readInt()
        driverServiceId = parcel.readString()
        decidedSegmentId = parcel.readString()
        ongoingOrderDetail = parcel.readParcelable(OrderDetailEntity::class.java.classLoader)
        parcel.readTypedList(subOrderList, CarPoolServicePoint.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<CarPoolServiceDetailEntity> {
        override fun createFromParcel(parcel: Parcel): CarPoolServiceDetailEntity {
            return CarPoolServiceDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<CarPoolServiceDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

}
