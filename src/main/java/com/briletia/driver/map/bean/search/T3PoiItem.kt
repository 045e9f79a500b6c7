/*
 * Holds one point-of-interest search result, including separate entrance, navigation and parking
 * coordinates, and makes it Parcelable so it can travel in Intents and Bundles. The parcel
 * constructor and writeToParcel form a pair that must keep the same field order.
 */
package com.briletia.driver.map.bean.search

import android.os.Parcel
import android.os.Parcelable
import com.briletia.driver.map.bean.T3LatLng

class T3PoiItem : Parcelable {

    /**
     * Android looks this creator up by the name CREATOR to rebuild items; newArray yields nullable
     * slots.
     */
    companion object CREATOR : Parcelable.Creator<T3PoiItem> {
        override fun createFromParcel(parcel: Parcel): T3PoiItem = T3PoiItem(parcel)
        override fun newArray(size:Int)=arrayOfNulls<T3PoiItem?>(size)
    }

    // the main channel uid
    var uid:String?=null
    // the main poi name
    var name:String?=null

    // the main address
    var address:String?=null
    var city:String?=null
    var category:String?=null
    var type:Int = 0
    var tel:String?=null
    var district:String?=null

    var shortName:String?=null

    // 入口
    var entranceLocation:T3LatLng?=null

    // 路线规划使用的坐标
    var naviLocation:T3LatLng?=null

    // 停车点
    var parkingLocation:T3LatLng?=null

    var children:List<T3ChildPoiItem>?=null

    constructor()

    /**
     * Reads in exactly the order writeToParcel writes: eight simple fields, three optional
     * T3LatLng values through T3LatLng's class loader, then shortName; adding a field to one
     * method but not at the same spot in the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        uid=parcel.readString()
        name=parcel.readString()
        address=parcel.readString()
        city=parcel.readString()
        category=parcel.readString()
        type=parcel.readInt()
        tel=parcel.readString()
        district=parcel.readString()
        entranceLocation=parcel.readParcelable(T3LatLng::class.java.classLoader)
        naviLocation=parcel.readParcelable(T3LatLng::class.java.classLoader)
        parkingLocation=parcel.readParcelable(T3LatLng::class.java.classLoader)
        shortName=parcel.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(category)
        parcel.writeInt(type)
        parcel.writeString(tel)
        parcel.writeString(district)
        parcel.writeParcelable(entranceLocation,flags)
        parcel.writeParcelable(naviLocation,flags)
        parcel.writeParcelable(parkingLocation,flags)
        parcel.writeString(shortName)
    }
}
