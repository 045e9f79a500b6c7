/*
 * Parcelable response entry that adds a timestamp and success and retry flags to the code, message
 * and detail fields it inherits from BaseResponse. It writes and reads all six in one fixed order.
 */
package com.amap.sctx.request.tsapiLog.event;

import android.os.Parcel;
import android.os.Parcelable;

import push.net.BaseResponse;

public final class RouteLogEntry extends BaseResponse implements Parcelable {
    /**
     * Stays -1 until it is assigned. A rebuilt entry carries whatever value was parcelled.
     */
    public long timestamp = -1L;
    public boolean success = false;
    public boolean retry = false;

    public RouteLogEntry() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
        parcel.writeString(this.detail);
        parcel.writeLong(timestamp);
        // Booleans are sent as the ints 1 or 0. The reader treats only 1 as true, so any other int
        // reads as false.
        parcel.writeInt(this.success?1:0);
        parcel.writeInt(this.retry?1:0);
    }

    public RouteLogEntry(Parcel in){
        this.code=in.readInt();
        this.message=in.readString();
        this.detail=in.readString();
        this.timestamp=in.readLong();
        this.success=in.readInt()==1;
        this.retry=in.readInt()==1;
    }

    public static final Creator<RouteLogEntry> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public final Object[] newArray(int size) {
            return newArrayOf(size);
        }

        public static RouteLogEntry fromParcel(Parcel in) {
            return new RouteLogEntry(in);
        }

        public static RouteLogEntry[] newArrayOf(int size) {
            return new RouteLogEntry[size];
        }
    };
}
