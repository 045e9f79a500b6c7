/*
 * Location result holding a coordinate, a name, a score, an address and a list of
 * UserInfoQueryRequest items. The fields are parcelled and rebuilt in that order.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class UserLocationInfo implements Parcelable{
    public LatLng location = null;
    public String name = null;
    public double score = 0.0;
    public String address = null;
    /**
     * Each item is parcelled through UserInfoQueryRequest's own writeToParcel, so only its token
     * and amount survive. A null list comes back null.
     */
    public List<UserInfoQueryRequest> items = null;

    public UserLocationInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeParcelable(this.location, flag);
        parcel.writeString(this.name);
        parcel.writeDouble(this.score);
        parcel.writeString(this.address);
        parcel.writeTypedList(this.items);
    }

    public UserLocationInfo(Parcel in){
        // location is nested with writeParcelable, so a null location reads back as null. name and
        // address likewise come back null when written null.
        this.location=in.readParcelable(LatLng.class.getClassLoader());
        this.name=in.readString();
        this.score=in.readDouble();
        this.address=in.readString();
        this.items=in.createTypedArrayList(UserInfoQueryRequest.CREATOR);
    }

    public static final Creator<UserLocationInfo> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static UserLocationInfo fromParcel(Parcel in) {
            return new UserLocationInfo(in);
        }

        public static UserLocationInfo[] newArrayOf(int size) {
            return new UserLocationInfo[size];
        }

    };

}
