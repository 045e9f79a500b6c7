/*
 * Response wrapper whose data payload is a UserLocationInfo. It parcels the code, message and
 * detail inherited from BaseResponse, then the payload as a nested Parcelable.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import push.net.BaseResponse;

public class UserInfoQueryResponse extends BaseResponse<UserLocationInfo> implements Parcelable{

    public UserInfoQueryResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
        parcel.writeString(this.detail);
        // writeParcelable records the payload's class name, and the constructor resolves it with
        // UserLocationInfo's class loader. A null payload round-trips as null.
        parcel.writeParcelable(this.data, flag);
    }

    public UserInfoQueryResponse(Parcel in){
        // The three header fields are read before the payload, in the order writeToParcel wrote
        // them.
        this.code=in.readInt();
        this.message=in.readString();
        this.detail=in.readString();
        this.data=in.readParcelable(UserLocationInfo.class.getClassLoader());
    }

    public static final Creator<UserInfoQueryResponse> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static UserInfoQueryResponse fromParcel(Parcel in) {
            return new UserInfoQueryResponse(in);
        }

        public static UserInfoQueryResponse[] newArrayOf(int size) {
            return new UserInfoQueryResponse[size];
        }

    };
 }
