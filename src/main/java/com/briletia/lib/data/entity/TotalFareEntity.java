/*
 * Carries one total fare as a double and passes it through an Android Parcel.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TotalFareEntity extends BaseEntity implements Parcelable{
    public double totalFare;

    /**
     * Empty constructor for building an instance in code; the Parcel constructor below is used
     * when reading back.
     */
    public TotalFareEntity(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only totalFare is written, and the Parcel constructor reads back exactly this one
        // double.
        dest.writeDouble(this.totalFare);
    }

    public TotalFareEntity(Parcel in) {
        this.totalFare = in.readDouble();
    }

    public static final Parcelable.Creator<TotalFareEntity> CREATOR = new Parcelable.Creator<TotalFareEntity>() {
        @Override
        public TotalFareEntity createFromParcel(Parcel source) {
            return new TotalFareEntity(source);
        }

        @Override
        public TotalFareEntity[] newArray(int size) {
            return new TotalFareEntity[size];
        }
    };
}
