/*
 * Request object extending PassengerPoint that adds a token and an amount. It parcels only those
 * two fields, the token as a string and then the amount as a double.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import app.route3.PassengerPoint;

public final class UserInfoQueryRequest extends PassengerPoint implements Parcelable {

    public String token;

    /**
     * Stays 0 if setAmount is never called.
     */
    public double amount = 0;

    public UserInfoQueryRequest() {
        super();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setAmount(double radius){
        this.amount=radius;
    }

    public final void setToken(String id){
        this.token=id;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        // Only token and amount are written. State inherited from PassengerPoint is not parcelled,
        // and the Parcel constructor sets it up only through PassengerPoint's no-argument
        // constructor.
        parcel.writeString(this.token);
        parcel.writeDouble(this.amount);
    }

    public UserInfoQueryRequest(Parcel in){
        this.token=in.readString();
        this.amount=in.readDouble();
    }

    public static final Creator<UserInfoQueryRequest> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static UserInfoQueryRequest fromParcel(Parcel in) {
            return new UserInfoQueryRequest(in);
        }

        public static UserInfoQueryRequest[] newArrayOf(int size) {
            return new UserInfoQueryRequest[size];
        }

    };
}
