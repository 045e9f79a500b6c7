/*
 * Parcelable coordinate pair whose equality, hashing and parceling all work on the two doubles, so
 * it can serve as a hash key and be passed in a Parcel. The Parcel constructor must read latitude
 * then longitude, the same order in which writeToParcel writes them.
 */
package com.briletia.driver.map.bean

import android.os.Parcel
import android.os.Parcelable

class T3LatLng(
    var latitude: Double, // 纬度
    var longitude: Double // 经度
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    override fun equals(other: Any?): Boolean {
        var isEqual = true
        if (this !== other) {
            val otherLatLng = if (other is T3LatLng) other else null
            // Comparing bit patterns rather than values with == makes NaN equal to NaN and makes
            // 0.0 differ from -0.0, which keeps equals consistent with hashCode.
            isEqual = otherLatLng != null && java.lang.Double.doubleToLongBits(this.latitude) == java.lang.Double.doubleToLongBits(
                otherLatLng.latitude
            ) && java.lang.Double.doubleToLongBits(this.longitude) == java.lang.Double.doubleToLongBits(
                otherLatLng.longitude
            )
        }
        return isEqual
    }

    override fun hashCode(): Int {
        val latBits = java.lang.Double.doubleToLongBits(this.latitude)
        val lngBits = java.lang.Double.doubleToLongBits(this.longitude)
        // Folds each 64-bit pattern into 32 bits the way Double.hashCode does; for example,
        // latitude 0.0 and longitude 0.0 give 31*0+0 = 0.
        return 31 * (latBits xor (latBits ushr 32)).toInt() + (lngBits xor (lngBits ushr 32)).toInt()
    }

    override fun toString(): String {
        return "${this.latitude},${this.longitude}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<T3LatLng> {
        override fun createFromParcel(parcel: Parcel): T3LatLng {
            return T3LatLng(parcel)
        }

        override fun newArray(size: Int): Array<T3LatLng?> {
            return arrayOfNulls(size)
        }
    }
}
