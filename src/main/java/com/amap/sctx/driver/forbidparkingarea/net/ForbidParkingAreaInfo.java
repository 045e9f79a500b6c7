/*
 * Holds one parking-area record made of two map points, a name, an integer type, an address and a
 * remark, and lets it travel inside an Android Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR sends unparcelling to that constructor.
 */
package com.amap.sctx.driver.forbidparkingarea.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public final class ForbidParkingAreaInfo implements Parcelable {
    public LatLng startPoint;
    public LatLng endPoint;
    public String name;
    public int type;
    public String address;
    public String remark;


    public LatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as name, start, end, type, address, remark, which is not their
        // declaration order. The Parcel constructor reads them in exactly this order, so adding or
        // moving a field means changing both methods together.
        dest.writeString(name);
        dest.writeParcelable(startPoint, flags);
        dest.writeParcelable(endPoint, flags);
        dest.writeInt(type);
        dest.writeString(address);
        dest.writeString(remark);
    }

    /**
     * No-argument constructor for building a record with the setters. Until they are called, every
     * reference field is null and type is 0.
     */
    public ForbidParkingAreaInfo() {

    }

    public ForbidParkingAreaInfo(Parcel in) {
        name = in.readString();
        // LatLng's class loader is passed so the nested Parcelable can be rebuilt. A point written
        // as null by writeParcelable reads back as null.
        startPoint = in.readParcelable(LatLng.class.getClassLoader());
        endPoint = in.readParcelable(LatLng.class.getClassLoader());
        type = in.readInt();
        address = in.readString();
        remark = in.readString();
    }

    public static final Creator<ForbidParkingAreaInfo> CREATOR = new Creator<ForbidParkingAreaInfo>() {
        @Override
        public ForbidParkingAreaInfo createFromParcel(Parcel source) {
            return new ForbidParkingAreaInfo(source);
        }

        @Override
        public ForbidParkingAreaInfo[] newArray(int size) {
            return new ForbidParkingAreaInfo[size];
        }
    };
}
