/*
 * Holds the result of a QR scan: a vin string and an int code, passed between components through
 * Parcel.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeScanEntity implements Parcelable {
    public String vin;
    public int code;
    /**
     * Leaves vin null and code 0 until the fields are assigned.
     */
    public QrCodeScanEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes vin then code; the Parcel constructor must read them in this order.
        dest.writeString(this.vin);
        dest.writeInt(this.code);
    }

    public QrCodeScanEntity(Parcel in) {
        this.vin = in.readString();
        this.code = in.readInt();
    }

    public static final Creator<QrCodeScanEntity> CREATOR = new Creator<QrCodeScanEntity>() {
        @Override
        public QrCodeScanEntity createFromParcel(Parcel source) {
            return new QrCodeScanEntity(source);
        }

        @Override
        public QrCodeScanEntity[] newArray(int size) {
            return new QrCodeScanEntity[size];
        }
    };

}
