/*
 * Wraps a single int, grabTotalTime, as a Parcelable that writes and reads it as one int.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GrabVOEntity implements Parcelable {

    public int grabTotalTime;

    /**
     * The only constructor takes a Parcel, so Java supplies no no-argument constructor and every
     * instance must be built from a Parcel.
     */
    public GrabVOEntity(Parcel in) {
        grabTotalTime = in.readInt();
    }

    public static final Creator<GrabVOEntity> CREATOR = new Creator<GrabVOEntity>() {
        @Override
        public GrabVOEntity createFromParcel(Parcel in) {
            return new GrabVOEntity(in);
        }

        @Override
        public GrabVOEntity[] newArray(int size) {
            return new GrabVOEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(grabTotalTime);
    }
}
