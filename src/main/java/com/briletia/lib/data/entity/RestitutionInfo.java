/*
 * Carries three values across Android Parcels: writeToParcel writes lostThingDesc, destWaitTime
 * and serviceCompleteReason in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. The only constructor takes a Parcel, so instances are built
 * from parcel data.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RestitutionInfo implements Parcelable,Cloneable{
    public String lostThingDesc;
    public long destWaitTime;
    public int serviceCompleteReason;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(lostThingDesc);
        out.writeLong(destWaitTime);
        out.writeInt(serviceCompleteReason);
    }

    public RestitutionInfo(Parcel in){
        lostThingDesc = in.readString();
        destWaitTime = in.readLong();
        serviceCompleteReason = in.readInt();
    }

    public static final Creator<RestitutionInfo> CREATOR = new Creator<RestitutionInfo>() {
        @Override
        public RestitutionInfo createFromParcel(Parcel in) {
            return new RestitutionInfo(in);
        }

        @Override
        public RestitutionInfo[] newArray(int size) {
            return new RestitutionInfo[size];
        }
    };
}
