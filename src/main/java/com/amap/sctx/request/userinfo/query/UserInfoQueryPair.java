/*
 * Pair of key and value strings. The key is fixed at construction, the value is filled in later
 * through setValue, and both are parcelled with the key first.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserInfoQueryPair implements Parcelable {
    public String key;
    /**
     * Null until setValue is called. A null value is written and read back as null.
     */
    public String value;

    public UserInfoQueryPair(String key){
        this.key=key;
    }

    public final String getKey(){
        return this.key;
    }
    public final void setValue(String value){
        this.value=value;
    }

    public final String getValue(){
        return this.value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    /**
     * Reads key then value, in the order writeToParcel wrote them, so a round trip returns the
     * same pair, null values included.
     */
    public UserInfoQueryPair(Parcel in){
        this.key=in.readString();
        this.value=in.readString();
    }

    public static final Creator<UserInfoQueryPair> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static UserInfoQueryPair fromParcel(Parcel in) {
            return new UserInfoQueryPair(in);
        }

        public static UserInfoQueryPair[] newArrayOf(int size) {
            return new UserInfoQueryPair[size];
        }

    };
}
